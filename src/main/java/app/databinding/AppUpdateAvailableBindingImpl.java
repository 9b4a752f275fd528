/*
 * Binds a layout made of a ConstraintLayout root, an icon, a text and two buttons, and has no
 * variables, so binding work is only the clearing of one dirty bit. The public constructor has
 * mapBindings collect five view slots. The private constructor passes slots 1–4 to the superclass
 * and keeps slot 0 as the root. It then calls invalidateAll, which marks the binding dirty and
 * requests a rebind. The later executeBindings call only resets the flags.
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

public class AppUpdateAvailableBindingImpl extends AppUpdateAvailableFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_update_available_icon, 1);
        sViewsWithIds.put(R.id.app_update_available_text, 2);
        sViewsWithIds.put(R.id.app_update_available_action, 3);
        sViewsWithIds.put(R.id.app_update_available_action_secondary, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AppUpdateAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppUpdateAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes action, secondary action, icon, text in that order, so the slots go
        // in as 3, 4, 1, 2 rather than ascending.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root, then setRootTag marks the root view as owned by this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1, so hasPendingBindings returns true until the
        // first executeBindings.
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
        // Nothing is bound here, so the flags are cleared under the same lock the setters and
        // invalidateAll use.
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
        // Stores nothing and returns true for any id.
        return true;
    }
}
