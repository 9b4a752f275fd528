/*
 * Abstract binding for the app-update screen. It exposes the dismiss and update buttons to callers
 * and inflates its layout through the data binding library.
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
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class AppUpdateAvailableFragmentBinding extends ViewDataBinding {
    /**
     * Called by the generated subclass with views found in the inflated layout, and stores the two
     * buttons passed in.
     */
    protected AppUpdateAvailableFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button dismissButton
        , Button updateButton
        , ImageView appUpdateAvailableIcon
        , TextView appUpdateTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissButton = dismissButton;
        this.updateButton = updateButton;
    }

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final Button updateButton;

    @NonNull
    public static AppUpdateAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the view is added to root;
        // otherwise root only supplies layout parameters, as with LayoutInflater.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppUpdateAvailableFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup root,
                                                                         boolean attachToRoot,
                                                                         @Nullable Object BindingComponent) {
        // The cast holds because the data binding library creates the binding class registered for
        // this layout resource.
        return (AppUpdateAvailableFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_update_available_fragment,
                    root, attachToRoot, BindingComponent);
    }
}
