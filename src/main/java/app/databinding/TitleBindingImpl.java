/*
 * Binds one TextView, which is also the layout root, to the name of a PlacesHeader view model.
 * setHeaderViewModel stores the model, sets bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears those bits, then rewrites the text when either bit
 * is set. The name is read once per pass and is not observed, so a later change to it appears only
 * after the model is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.ixnovik.ixnovik.features.home.PlacesHeader;

public class TitleBindingImpl extends PlacesItemHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts viewIdMap = null;
    private static final SparseIntArray viewIds = null;

    private long pendingFlags;
    private final TextView titleView;

    public TitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, viewIdMap, viewIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        pendingFlags = -1;
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);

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
            // Replaces the -1 set in the constructor with the full-refresh bit 0x2, so the first
            // executeBindings writes the title.
            pendingFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setHeaderViewModel(PlacesHeader headerViewModel) {
        this.mHeaderViewModel = headerViewModel;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        PlacesHeader headerViewModel = this.mHeaderViewModel;
        String headerviewModelBn = null;

        // Mask 0x3 covers a new view model (0x1) and a full refresh (0x2). With a null view model
        // the name stays null, so the text is cleared rather than left stale.
        if ((dirtyFlags & 0x3L) != 0) {
            if (headerViewModel != null) {
                headerviewModelBn = headerViewModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, headerviewModelBn);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the header view model id is accepted. Any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (BR.headerViewModel == variableId) {
            setHeaderViewModel((PlacesHeader) variable);
        } else {
            return false;
        }
        return true;
    }
}
