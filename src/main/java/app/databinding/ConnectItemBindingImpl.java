/*
 * Applies the connected flag to the title of a connect list item. setConnected() stores the flag,
 * sets dirty bit 0x1 and requests a rebind. executeBindings() takes the bits under the lock and,
 * when 0x1 or the full-rebind bit 0x2 is set, passes the flag to setGoneIf for the title. No
 * LiveData is observed, so onFieldChange() always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.ConnectIndicatorView;

public class ConnectItemBindingImpl extends ConnectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are views that are only looked up by id. Slot 1 is the title, bound in executeBindings(),
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.item_connect_indicator, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_subtitle, 4);
        sViewsWithIds.put(R.id.item_action, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll() replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ConnectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConnectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because this layout binds no LiveData.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ConnectIndicatorView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[3]
            );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings() used to locate the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the full-rebind bit. It falls inside the 0x3 mask in executeBindings(), so the title's visibility
     * is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setConnected(@Nullable Boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean connected = mConnected;
        boolean connectedBool = false;

        // dirty bits: 0x1 connected, 0x2 full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null connected into false. Example: connected TRUE gives
            // setGoneIf(title, true), and null or FALSE gives setGoneIf(title, false).
            connectedBool = ViewDataBinding.safeUnbox(connected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityUtils.setGoneIf(this.title, connectedBool);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than connected, telling the caller the variable is not
        // part of this layout.
        if (BR.connected == variableId) {
            setConnected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
