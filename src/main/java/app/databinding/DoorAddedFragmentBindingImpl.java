/*
 * Binds two strings, name and prefix, onto two text views of the door-added layout. Each setter
 * stores its value, sets a bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose bit, or the
 * full-rebind bit 0x4, is set. The constructor maps the inflated views into an array, hands them
 * to the parent and calls invalidateAll, so the first pass fills both views.
 */
package app.databinding;

import android.view.View;
import co.ixnovik.ixnovik.BR;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DoorAddedFragmentBindingImpl extends DoorAddedFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, using slots 3 to 9. Slots 0 to 2 hold the
        // root, the name text and the prefix text, which are found without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_domain_name_prefix, 3);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_name_suffix, 4);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_icon, 5);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_validate_title, 6);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_validate_message, 7);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_validate_action, 8);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.door_added_add_another_door, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView nameText;

    public DoorAddedFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 covers slots 0 through 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DoorAddedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes are reordered to match the parent's parameter order; for example, slot 2
        // becomes doorAddedNamePrefix, which the parent stores as prefixText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings located this view by its tag; the tag is cleared now that the view is held
        // in a field.
        this.prefixText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit, so the next executeBindings
                // rewrites both text views.
                mDirtyFlags = 0x4L;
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
        // No observable fields are registered (local field count 0), so this never asks for a
        // rebind.
        return false;
    }
    @Override
    public void setName(java.lang.String Name) {
        // Bit 0x1 marks name as dirty. A rebind is scheduled even when the same value is set
        // again, because old and new values are never compared.
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPrefix(java.lang.String Prefix) {
        this.prefix = Prefix;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called during binding sets a
        // fresh bit for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String prefix = this.prefix;
        // Mask 0x6 is prefix (0x2) plus full rebind (0x4). After setName alone the flags are 0x1,
        // so 0x1 & 0x6 is 0 and the prefix view is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.prefixText, prefix);
        }
        // Mask 0x5 is name (0x1) plus full rebind (0x4). A null name is passed to the adapter
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
    // dirty flags: 0x1 name, 0x2 prefix, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two known variable ids. A value that is not a String makes the
        // cast throw ClassCastException.
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        } else if (BR.prefix == variableId) {
            setPrefix((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
