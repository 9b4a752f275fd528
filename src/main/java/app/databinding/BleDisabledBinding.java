/*
 * Abstract binding for the ble_disabled_fragment layout that exposes a turn-on button, a floating
 * action button, a progress bar and a status text, and holds a HomeViewModel presenter. The
 * subclass supplies setPresenter, which stores the model in mPresenter. inflate creates the
 * subclass through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.HomeViewModel;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BleDisabledBinding extends ViewDataBinding {
    @NonNull
    public final Button turnOnButton;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ProgressBar turnOnProgress;
    @NonNull
    public final TextView statusText;
    /**
     * Holds the last value given to setPresenter; null until one is set.
     */
    protected HomeViewModel mPresenter;

    protected BleDisabledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , FloatingActionButton fab
        , FABProgressCircle fabProgress
        , ImageView icon
        , ProgressBar progressBar
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The public field turnOnButton holds the constructor's actionButton argument.
        this.turnOnButton = actionButton;
        this.fab = fab;
        // turnOnProgress holds the constructor's progressBar argument.
        this.turnOnProgress = progressBar;
        this.statusText = statusText;
    }

    /**
     * Implemented by the subclass, which stores the model for its expressions.
     */
    public abstract void setPresenter(@Nullable HomeViewModel presenter);

    @NonNull
    public static BleDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BleDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding built for ble_disabled_fragment extends this type.
        return (BleDisabledBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ble_disabled_fragment, root, attachToRoot, bindingComponent);
    }
}
