/*
 * Abstract binding for a layout with one reason TextView, exposing that view and a nullable reason
 * string that subclasses push into it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ReasonTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView reasonView;
    // variables
    protected String mReason;
    protected ReasonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView reasonView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonView = reasonView;
    }
    /**
     * Implementations store the string and schedule a rebind that copies it into reasonView.
     */
    public abstract void setReason(@Nullable String Reason);


}
