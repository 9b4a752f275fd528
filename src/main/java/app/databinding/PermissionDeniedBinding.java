/*
 * Exposes the action button and message text of the permission denied fragment layout. Callers
 * obtain it from the inflate methods, which use the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class PermissionDeniedBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView messageView;

    protected PermissionDeniedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView iconView
        , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    public static PermissionDeniedBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // supplies layout parameters and the view is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PermissionDeniedBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PermissionDeniedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_denied_fragment, root, attachToRoot, bindingComponent);
    }
}
