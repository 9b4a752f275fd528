/*
 * Binds the support form layout, which has no variables, into a SupportActivityBinding. The
 * constructor maps the root and seven id-bearing views into the parent's fields and marks a full
 * rebind. Because nothing is bound, executeBindings only clears the flags. hasPendingBindings
 * therefore turns false after the first pass and stays false until invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

public class SupportFragmentBindingImpl extends SupportActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven ids fill slots 1 to 7; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_reason_spinner_label, 1);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_reason_spinner, 2);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_body_layout_header, 3);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_body_layout, 4);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_body_input, 5);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_submit, 6);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.support_progress, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SupportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SupportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order, beginning with the body input in
        // slot 5 and its layout in slot 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to write, so consuming the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
