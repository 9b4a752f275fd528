/*
 * Binds an AccessStatusItem and a click handler onto a places list row. The setters record bit 0x1
 * (item) or 0x2 (click handler) in mDirtyFlags and request a rebind. executeBindings consumes the
 * bits and derives the label and a pluralised door count from the item. It then pushes text,
 * status text, status colour and the click listener only for the parts whose bits, or the
 * full-rebind bit 0x4, are set. A single cached OnClickListenerImpl forwards clicks to whichever
 * handler was last bound.
 */
package app.databinding;

import android.view.View;
import co.ixnovik.ixnovik.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.AccessStatusItem;

public class PlacesItemAccessBindingImpl extends PlacesItemAccessBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow has an id-based slot (5); slots 0 to 4 are the root and the four tagged
        // views.
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.places_item_arrow, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // cached wrapper for the click handler
    private PlacesItemAccessBindingImpl.OnClickListenerImpl mClickListener;
    public PlacesItemAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlacesItemAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's order: slot 3 is the door count, 2 the name, 4 the
        // status text and 1 the status icon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doorCountText.setTag(null);
        this.nameText.setTag(null);
        this.accessText.setTag(null);
        this.accessIcon.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even though no setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing observable is registered, so field changes never request a rebind.
        return false;
    }
    @Override
    public void setItem(co.ixnovik.ixnovik.features.home.AccessStatusItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccessStatusItem item = this.item;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        OnClickListenerImpl clickHandlerImpl = null;
        // Mask 0x5 is item (0x1) plus full rebind (0x4).
        long itemFlags = dirtyFlags & 0x5L;
        java.lang.String itemLabel;
        java.lang.String doorCountString;
        if (itemFlags != 0) {
            int itemCount;
            // A null item yields a null label and a count of 0, so the count text still receives
            // the plural form for zero.
            if (item != null) {
                itemCount = item.getCount();
                itemLabel = item.getLabel();
            }
            else {
                itemLabel = null;
                itemCount = 0;
            }
            this.doorCountText.getResources().getQuantityString(R.plurals.door_count, itemCount, Integer.valueOf(itemCount));
            // getQuantityString picks the plural category for itemCount in the current locale and
            // formats that same count into it; for example, 3 selects the category for 3 and
            // inserts 3.
            doorCountString = this.doorCountText.getResources().getQuantityString(R.plurals.door_count, itemCount, Integer.valueOf(itemCount));
        }
        else {
            doorCountString = null;
            itemLabel = null;
        }
        // Mask 0x6 is click handler (0x2) plus full rebind (0x4).
        long clickHandlerFlags = dirtyFlags & 0x6L;
        if (clickHandlerFlags != 0 && clickHandler != null) {
            // The wrapper is created once and reused, so binding a new handler only swaps its
            // target instead of allocating another listener.
            OnClickListenerImpl cachedImpl = mClickListener;
            if (cachedImpl == null) {
                cachedImpl = new OnClickListenerImpl();
                mClickListener = cachedImpl;
            }
            clickHandlerImpl = cachedImpl.setValue(clickHandler);
        }
        // When the handler is null, clickHandlerImpl stays null and the row's listener is cleared.
        if (clickHandlerFlags != 0) {
            this.rootLayout.setOnClickListener(clickHandlerImpl);
        }
        if (itemFlags != 0) {
            TextViewBindingAdapter.setText(this.doorCountText, doorCountString);
            TextViewBindingAdapter.setText(this.nameText, itemLabel);
            // Status text and icon colour come from static helpers on AccessStatusItem, which
            // receive the item even when it is null.
            AccessStatusItem.bindStatusText(this.accessText, item);
            AccessStatusItem.bindStatusColor(this.accessIcon, item);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so callers can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // The wrapper is only installed after setValue has returned it, which happens only for
            // a non-null target.
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 item, 0x2 clickHandler, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown variable ids. For matching ids the value is cast, so a value
        // of the wrong type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((co.ixnovik.ixnovik.features.home.AccessStatusItem) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
