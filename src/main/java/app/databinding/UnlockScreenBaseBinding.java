/*
 * Abstract unlock-screen binding that holds no view fields or variables; its constructor passes
 * the component, root and slot count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UnlockScreenBaseBinding extends ViewDataBinding {
    protected UnlockScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout unlockContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
