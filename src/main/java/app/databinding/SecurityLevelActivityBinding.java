package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelViewModel;

/**
 * The abstract class for the data binding layout impl class. This
 * provides the base class that the generated code uses and extends.
 */
public abstract class SecurityLevelActivityBinding extends ViewDataBinding {
    /**
     * Every view field is final and filled once in the constructor. Views that have no field are
     * reached only through the root.
     */
    @NonNull
    public final Spinner levelSpinner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView levelLabel;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView warningText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView levelNameText;
    @NonNull
    public final TextView levelDescText;
    @NonNull
    public final TextView stepsHeaderText;
    @NonNull
    public final TextView stepOneText;
    @NonNull
    public final TextView stepTwoText;
    @NonNull
    public final TextView stepThreeText;
    @NonNull
    public final TextView stepFourText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * This is set only through setViewModel in the subclass.
     */
    @Bindable
    protected SecurityLevelViewModel viewModel;

    /**
     * The arguments are positional, and most of them share the type TextView. A subclass that
     * passes two of them in swapped order still compiles but binds the wrong views. Keep this
     * order in step with the subclass's bindings-array casts.
     */
    protected SecurityLevelActivityBinding(@Nullable Object BindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView textView
        , @NonNull Spinner levelSpinner
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView levelLabel
        , @NonNull TextView hintText
        , @NonNull TextView infoText
        , @NonNull TextView warningText
        , @NonNull TextView footerText
        , @NonNull TextView headerText
        , @NonNull TextView detailText
        , @NonNull TextView noteText
        , @NonNull TextView summaryText
        , @NonNull TextView levelNameText
        , @NonNull TextView levelDescText
        , @NonNull TextView stepsHeaderText
        , @NonNull TextView stepOneText
        , @NonNull TextView stepTwoText
        , @NonNull TextView stepThreeText
        , @NonNull TextView stepFourText
        , @NonNull TextView tipText
        , @NonNull TextView linkText
        , @NonNull TextView valueText
        , @NonNull TextView captionText
        , @NonNull TextView badgeText
        , @NonNull TextView counterText
        , @NonNull ScrollView mainScrollView
        , @NonNull Toolbar toolbar
    ) {
        super(BindingComponent, root, localFieldCount);
        this.levelSpinner = levelSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelLabel = levelLabel;
        this.hintText = hintText;
        this.infoText = infoText;
        this.warningText = warningText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.summaryText = summaryText;
        this.levelNameText = levelNameText;
        this.levelDescText = levelDescText;
        this.stepsHeaderText = stepsHeaderText;
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.stepFourText = stepFourText;
        this.tipText = tipText;
        this.linkText = linkText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.badgeText = badgeText;
        this.counterText = counterText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SecurityLevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecurityLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the layout_* attributes on the layout's root element are not
        // applied by the inflater. The caller attaches the returned root.
        return (SecurityLevelActivityBinding) ViewDataBinding.inflateInternal(inflater, co.ixnovik.ixnovik.R.layout.security_level_activity, null, false, component);
    }

    public abstract void setViewModel(@Nullable SecurityLevelViewModel viewModel);
}
