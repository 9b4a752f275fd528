/*
 * Holds references to the signal activity layout's views (action button, code input and error,
 * texts, secondary input, toolbar and root layout) and the SignalViewModel bound to them. A
 * concrete subclass implements setViewModel to push the model into those views. Callers obtain an
 * instance through inflate, which creates the layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.features.installer.SignalViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignalActivityBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView codeError;
    public final TextInputEditText codeInput;
    public final TextView detailText;
    public final TextView footerText;
    public final ImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText secondaryInput;
    public final TextView stepOneText;
    public final TextView stepThreeText;
    public final TextView stepTwoText;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;
    /**
     * Null until assigned; getViewModel returns it as is.
     */
    protected SignalViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it;
     * the view arguments are copied into the public final fields.
     */
    protected SignalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView logoImage
        , TextInputEditText codeInput
        , TextInputLayout codeLayout
        , TextView codeError
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , TextView stepOne
        , TextView stepTwo
        , TextView stepThree
        , TextView footerText
        , TextView secondaryText
        , TextInputEditText secondaryInput
        , TextInputLayout secondaryLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.logoImage = logoImage;
        this.codeInput = codeInput;
        this.codeError = codeError;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.stepOneText = stepOne;
        this.stepTwoText = stepTwo;
        this.stepThreeText = stepThree;
        this.footerText = footerText;
        this.secondaryInput = secondaryInput;
        this.toolbar = toolbar;
    }
    public SignalViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so what binding a model does lives in the concrete subclass that inflateInternal
     * returns.
     */
    public abstract void setViewModel(SignalViewModel ViewModel);
    public static SignalActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SignalActivityBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // inflateInternal inflates signal_activity with a null parent and attachToRoot false, and
        // the result is cast to this type.
        return (SignalActivityBinding)ViewDataBinding.inflateInternal(inflater, co.ixnovik.ixnovik.R.layout.signal_activity, null, false, bindingComponent);
    }
}
