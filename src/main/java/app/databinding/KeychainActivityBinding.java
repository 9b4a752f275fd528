/*
 * Abstract binding for the keychain screen. It holds the key list and toolbar and inflates the
 * layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class KeychainActivityBinding extends ViewDataBinding {
    protected KeychainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView keyList
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyList = keyList;
        this.toolbar = toolbar;
    }

    @NonNull
    public final ListView keyList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static KeychainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root has no parent, so the caller attaches it, for example by passing
        // getRoot() to setContentView().
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static KeychainActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object BindingComponent) {
        // Passes a null parent and attachToRoot false, matching an activity layout that is set as
        // content afterwards.
        return (KeychainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.keychain_activity,
                    null, false, BindingComponent);
    }
}
