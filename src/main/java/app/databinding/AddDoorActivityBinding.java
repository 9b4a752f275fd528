/*
 * Abstract binding for the add-door activity layout that exposes the layout's toolbar as a public
 * field. The one-argument inflate supplies the default binding component and delegates to the
 * deprecated overload, which inflates the layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class AddDoorActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    protected AddDoorActivityBinding(Object bindingComponent, View view, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
    }

    public static AddDoorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddDoorActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the caller gets back a detached root
        // view and must attach it itself.
        return (AddDoorActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_door_activity, null, false, bindingComponent);
    }
}
