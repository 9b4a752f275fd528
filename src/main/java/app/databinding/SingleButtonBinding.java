/*
 * Abstract binding base whose constructor forwards the component, root view and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {

    protected SingleButtonBinding(Object bindingComponent, View view, int localFieldCount
        , Button button) {
        super(bindingComponent, view, localFieldCount);
    }

}
