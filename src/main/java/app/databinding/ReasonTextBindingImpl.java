/*
 * Shows a reason string in a single TextView. setReason records the string, raises bit 0x1 and
 * asks for a rebind, while invalidateAll raises 0x2 instead. executeBindings snapshots and clears
 * the flags under the lock and, when either bit is set, writes the stored string into reasonView
 * through TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReasonTextBindingImpl extends ReasonTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id; the text view is found through its binding tag and lands at
        // index 1 of the two-slot mapped array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setReason(@Nullable String Reason) {
        this.mReason = Reason;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ReasonTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReasonTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.reasonView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setReason arriving mid-pass raises a fresh bit and
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String reason = mReason;
        // Mask 0x3 covers a reason change (0x1) and invalidateAll (0x2); after setReason("x") the
        // flags are 0x1, 0x1 & 0x3 is non-zero, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.reasonView, reason);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the reason id is accepted and any other returns false; a non-String value makes the
        // cast throw ClassCastException.
        if (BR.reason == variableId) {
            setReason((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
