/*
 * Binding for a layout with no variables and no observed fields: it maps only the root
 * ConstraintLayout and tracks whether a bind pass is still pending. The constructor tags the root
 * and calls invalidateAll, which sets a single flag bit and schedules a rebind. executeBindings
 * then only clears the bits, because there is nothing to write into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts viewIdMap = null;
    private static final SparseIntArray viewIds = null;

    private final ConstraintLayout rootLayout;
    private long pendingFlags;

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Both lookup tables are null, so mapBindings finds only the tagged root and stores it at
        // index 0 of a one-slot array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, viewIdMap, viewIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        pendingFlags = -1;
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
