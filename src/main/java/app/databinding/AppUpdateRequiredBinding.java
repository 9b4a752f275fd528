/*
 * Abstract binding for the app_update_required_fragment layout that exposes only its action
 * button. Both inflate overloads end in ViewDataBinding.inflateInternal with that layout id, which
 * builds the concrete subclass and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class AppUpdateRequiredBinding extends ViewDataBinding {
    @NonNull
    public final Button action;

    protected AppUpdateRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button action
        , ImageView appUpdateRequiredIcon
        , TextView appUpdateRequiredText
    ) {
        // _localFieldCount is passed straight to ViewDataBinding; subclasses pass 0 because no
        // observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
    }

    @NonNull
    public static AppUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot have LayoutInflater's meaning: with attachToRoot false, root only
        // supplies layout params.
        return (AppUpdateRequiredBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_update_required_fragment, root, attachToRoot, bindingComponent);
    }
}
