/*
 * Binds the places screen's loading, empty and refreshing flags and a click listener onto its
 * list, top progress bar, body layout, bottom progress bar and action button. It also drives an
 * included separator binding, stateView. Each setter sets one bit in mDirtyFlags (0x2 refreshing,
 * 0x4 empty, 0x8 loading, 0x10 click listener) and requests a rebind. executeBindings takes and
 * clears the bits, computes a visibility for each affected view and applies only those.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn all reach into the
 * included binding too, so it rebinds and observes in step with this one.
 */
package app.databinding;

import android.view.View;
import co.ixnovik.ixnovik.BR;

public class PlacesNoAccessBindingImpl extends PlacesFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The body layout in slot 2 includes the include_separator layout, whose binding lands in
        // slot 6 and becomes stateView.
        sIncludes.setIncludes(2, 
            new String[] {"include_separator"},
            new int[] {6},
            new int[] {co.ixnovik.ixnovik.R.layout.include_separator});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the two body texts are found by id into slots 7 to 9; the remaining slots
        // come from tags or from the include.
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.places_no_access_title, 7);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.places_no_access_body1, 8);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.places_no_access_body2, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBarTop;
    private final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    private final me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar;
    // cached wrapper for the click listener
    private OnClickListenerImpl mClickListenerImpl;

    public PlacesNoAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlacesNoAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; onFieldChange treats slot 0 as the included
        // ReasonTextBinding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (app.databinding.ReasonTextBinding) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarTop = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.progressBarTop.setTag(null);
        this.bodyLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.bodyLayout.setTag(null);
        this.progressBar = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x20 replaces all pending bits, and the included binding is
                // invalidated as well so it also rebinds fully.
                mDirtyFlags = 0x20L;
        }
        stateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (stateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        stateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((app.databinding.ReasonTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChanged(app.databinding.ReasonTextBinding Include, int fieldId) {
        // A change with field id 0 marks bit 0x1 and returns true, so the base class treats the
        // binding as changed; any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Bit 0x8 marks loading. As with the other setters, a rebind is requested even when the
        // value is unchanged.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(boolean Refreshing) {
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refreshing = mRefreshing;
        boolean empty = mEmpty;
        boolean loading = mLoading;
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x22 is refreshing (0x2) plus full rebind (0x20). Refreshing true gives 0
        // (View.VISIBLE) for the bottom progress bar; false gives 8 (View.GONE).
        long refreshingFlags = dirtyFlags & 0x22L;
        int progressBarVisibility;
        if (refreshingFlags != 0) {
            if (refreshingFlags != 0) {
                dirtyFlags |= refreshing ? 0x800L : 0x400L;
            }
            if (!refreshing) {
                progressBarVisibility = 8;
            }
            else {
                progressBarVisibility = 0;
            }
        }
        else {
            progressBarVisibility = 0;
        }
        // Mask 0x2c is empty (0x4), loading (0x8) and full rebind (0x20). Bits above 0x20 are only
        // added locally, so bodyFlags below always equals emptyFlags, and notEmpty is computed
        // whenever the body is rebound.
        long emptyFlags = dirtyFlags & 0x2cL;
        boolean notEmpty;
        int progressBarTopVisibility;
        if (emptyFlags != 0) {
            notEmpty = !empty;
            if (emptyFlags != 0) {
                if (notEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        // Bit 0x100 records an empty list; it is checked again before the body
                        // visibility is worked out.
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= notEmpty ? 0x2000L : 0x1000L;
            }
            // The top progress bar is visible (0) when the list is not empty and gone (8) when it
            // is empty. If only loading changed, the value is computed but not applied.
            progressBarTopVisibility = (dirtyFlags & 0x24L) != 0 ? notEmpty ? 0 : 8 : 0;
        }
        else {
            progressBarTopVisibility = 0;
            notEmpty = false;
        }
        long loadingFlags = dirtyFlags & 0x28L;
        int recyclerViewVisibility;
        if (loadingFlags != 0) {
            if (loadingFlags != 0) {
                if (loading) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Loading true gives 0 for the recycler view and false gives 8; the value is applied
            // only under mask 0x28.
            recyclerViewVisibility = loading ? 0 : 8;
        }
        else {
            recyclerViewVisibility = 0;
        }
        OnClickListenerImpl clickListenerImpl;
        // Mask 0x30 is click listener (0x10) plus full rebind. The cached wrapper is reused and
        // only its target is swapped.
        if ((dirtyFlags & 0x30L) != 0 && clickListener != null) {
            OnClickListenerImpl cachedImpl = mClickListenerImpl;
            if (cachedImpl == null) {
                cachedImpl = new OnClickListenerImpl();
                mClickListenerImpl = cachedImpl;
            }
            clickListenerImpl = cachedImpl.setValue(clickListener);
        }
        else {
            clickListenerImpl = null;
        }
        // Marks the loading branch bits again when the list was found empty and loading or a full
        // rebind is pending.
        if ((dirtyFlags & 0x100L) != 0 && (dirtyFlags & 0x28L) != 0) {
            if (loading) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // For example, empty true with loading false gives notEmpty false, so the body is visible
        // (0); empty false forces loading true, so the body is gone (8). Only the local copy of
        // loading is overwritten, and mLoading keeps its value. recyclerViewVisibility must
        // therefore stay computed before this point.
        long bodyFlags = dirtyFlags & 0x2cL;
        int bodyLayoutVisibility;
        if (bodyFlags != 0) {
            // the body is hidden while loading or when the list is not empty
            if (notEmpty) {
                loading = true;
            }
            if (bodyFlags != 0) {
                dirtyFlags |= loading ? 0x80L : 0x40L;
            }
            bodyLayoutVisibility = loading ? 8 : 0;
        }
        else {
            bodyLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.progressBarTop.setVisibility(progressBarTopVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.bodyLayout.setVisibility(bodyLayoutVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionButton.setOnClickListener(clickListenerImpl);
        }
        // The separator's reason text is set only on a full rebind, from the
        // places_no_access_separator string.
        if ((dirtyFlags & 0x20L) != 0) {
            this.stateView.setReason(getRoot().getResources().getString(co.ixnovik.ixnovik.R.string.places_no_access_separator));
        }
        // Runs the included binding's pending work in the same pass, after this binding's views
        // are updated.
        executeBindingsOn(stateView);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so the action button's listener is cleared rather than
         * set to an empty wrapper.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 stateView, 0x2 refreshing, 0x4 empty, 0x8 loading, 0x10 clickListener, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The setters unbox the Boolean, so a null value throws NullPointerException and a
        // non-Boolean value throws ClassCastException. Unknown ids return false.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (BR.empty == variableId) {
            setEmpty((Boolean) variable);
        } else if (BR.refreshing == variableId) {
            setRefreshing((Boolean) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
