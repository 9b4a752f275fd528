/*
 * Abstract binding for the fragment_unlock layout that exposes one FrameLayout, stored as
 * unlockContainer from the constructor's container argument. The short inflate supplies the
 * default binding component and delegates to the deprecated overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class UnlockFragmentBinding extends ViewDataBinding {
    public final FrameLayout unlockContainer;

    protected UnlockFragmentBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.unlockContainer = container;
    }

    public static UnlockFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnlockFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates into the given parent and casts the result, so the binding created for this
        // layout has to be an instance of this class.
        return (UnlockFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unlock, root, attachToRoot, bindingComponent);
    }
}
