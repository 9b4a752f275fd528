/*
 * Concrete binding for the app_update_required_fragment layout: a ConstraintLayout root with an
 * icon, a text and one action button. The constructor chain has mapBindings fill four slots. It
 * hands slots 3, 1 and 2 to the superclass, keeps slot 0 as the root and ends with invalidateAll.
 * The layout has no variables, so executeBindings only clears the dirty flags that invalidateAll
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public class AppUpdateRequiredBindingImpl extends AppUpdateRequiredBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1–3; slot 0 is the root, which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_update_required_icon, 1);
        sViewsWithIds.put(R.id.app_update_required_text, 2);
        sViewsWithIds.put(R.id.app_update_required_action, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AppUpdateRequiredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppUpdateRequiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is button, icon, text, so slot 3 comes first.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the initial all-ones flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The only flag is bit 0 (0x1), so any invalidation sets exactly that bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only returns hasPendingBindings to false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id by returning true and keeps nothing.
        return true;
    }
}
