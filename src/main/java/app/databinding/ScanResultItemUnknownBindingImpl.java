/*
 * Binds scan_result_item_unknown, whose root includes the scan_result_item_placeholder layout as a
 * child binding. This binding forwards its work to the child: invalidation, the pending-bindings
 * check and the lifecycle owner. When its own flag or a full invalidation is pending,
 * executeBindings passes unknownFlag to the child through setConnected. It then runs the child's
 * own pending bindings in the same pass.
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
import androidx.lifecycle.LifecycleOwner;

import co.ixnovik.ixnovik.R;

public class ScanResultItemUnknownBindingImpl extends ScanResultItemUnknownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root (0) and the included layout (1). setIncludes declares that the view
        // at slot 0 contains scan_result_item_placeholder, stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"scan_result_item_placeholder"}, new int[]{1}, new int[]{R.layout.scan_result_item_placeholder});
        // No views are found by id, so the lookup table is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConnectItemBinding scanResultPlaceholder;

    public ScanResultItemUnknownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the included layout's binding object in slot 1 rather than a View.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScanResultItemUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scanResultPlaceholder = (ConnectItemBinding) bindings[1];
        // Registers the child with this binding so the two are treated as one tree.
        setContainedBinding(this.scanResultPlaceholder);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts, so callers that wait for this binding also wait for the
        // child.
        if (scanResultPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 1 (0x2) is the full-invalidation bit; the child is invalidated too, so both
                // redraw on the next pass.
                dirtyFlags = 0x2L;
        }
        scanResultPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child observes data with the same lifecycle.
        scanResultPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUnknownFlag(@Nullable Boolean unknown) {
        this.unknownFlag = unknown;
        synchronized(this) {
            // Sets bit 0, which together with bit 1 makes up the 0x3 mask in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unknownFlag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean unknownFlag = this.unknownFlag;
        // Mask 0x3 is unknownFlag (0x1) or a full invalidation (0x2). The first pass has flags
        // 0x2, so a null flag is also sent to the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.scanResultPlaceholder.setConnected(unknownFlag);
        }
        // Runs the child's own pass after its value is set, so the child's views show the new flag
        // within this same pass.
        ViewDataBinding.executeBindingsOn(scanResultPlaceholder);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unknownFlag
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the unknownFlag id is accepted; any other id returns false.
        if (BR.unknownFlag == variableId) {
            setUnknownFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
