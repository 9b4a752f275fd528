/*
 * Concrete binding for keychain_list_header that shows two nullable dates in text views. Each
 * setter stores its date, sets its own dirty bit, fires a property change and requests a rebind.
 * executeBindings takes the flags and clears them under a lock. It then calls
 * KeychainActivity.showDateTime only for the views whose date bit, or the invalidate-all bit 0x4,
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.keychain.KeychainActivity;

import java.util.Date;

public class KeychainListHeaderBindingImpl extends KeychainListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3–11; slots 1 and 2 hold the date text views, which are not
        // listed here, and slot 0 is the root.
        sViewsWithIds.put(R.id.keychain_header_title, 3);
        sViewsWithIds.put(R.id.keychain_header_time_zone_notice, 4);
        sViewsWithIds.put(R.id.keychain_header_access_start, 5);
        sViewsWithIds.put(R.id.keychain_header_access_expiration, 6);
        sViewsWithIds.put(R.id.keychain_header_separator, 7);
        sViewsWithIds.put(R.id.keychain_header_security_level_container, 8);
        sViewsWithIds.put(R.id.keychain_header_security_level, 9);
        sViewsWithIds.put(R.id.keychain_header_security_level_arrow, 10);
        sViewsWithIds.put(R.id.keychain_header_doors_title, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout3;

    public KeychainListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the two date views and the nine views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private KeychainListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (the security level container) fills the superclass rootLayout parameter; slot 1
        // becomes expirationView and slot 2 startView.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags on the two date views and the root before the root is tagged with this
        // binding.
        this.expirationView.setTag(null);
        this.startView.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 (0x4) is checked by both date branches in executeBindings, so a full
                // invalidation redraws both views.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAccessStart(@Nullable Date start) {
        this.start = start;
        synchronized(this) {
            // Sets bit 0, which only the start branch (mask 0x5) checks.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers using the property id 7, then asks for a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them in one locked step, so a setter called during the pass
        // sets a bit that the next pass sees.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Date start = this.start;
        Date expiration = this.expiration;
        // Mask 0x6 is expiration (0x2) or a full invalidation (0x4). After only setAccessStart the
        // flags are 0x1, and 0x1 & 0x6 = 0, so the expiration view is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            KeychainActivity.showDateTime(this.expirationView, expiration);
        }
        // Mask 0x5 is start (0x1) or a full invalidation (0x4). For example, 0x4 & 0x5 = 0x4 ≠ 0,
        // so the first pass draws the start date too.
        if ((dirtyFlags & 0x5L) != 0) {
            KeychainActivity.showDateTime(this.startView, start);
        }
    }

    @Override
    public void setAccessExpiration(@Nullable Date expiration) {
        this.expiration = expiration;
        synchronized(this) {
            // Sets bit 1, which only the expiration branch checks.
            dirtyFlags |= 0x2L;
        }
        // Uses the property id 31 for the change notice.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): start
        flag 1 (0x2L): expiration
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by its id to the typed setter; any other id returns false so the
        // caller knows it was not handled.
        if (BR.accessStart == variableId) {
            setAccessStart((Date) variable);
        } else if (BR.accessExpiration == variableId) {
            setAccessExpiration((Date) variable);
        } else {
            return false;
        }
        return true;
    }
}
