/*
 * Binds the BLE-disabled screen to a HomeViewModel. The turn-on button is shown only while the
 * presenter's power state is OFF, the progress bar only while it is TURNING_ON, and button clicks
 * are forwarded to presenter.turnOn(). Setters and the observed LiveData set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits under the object lock
 * and reapplies only the parts they cover. The click listener is attached once, on a full
 * invalidate, while the visibility pair is recomputed whenever the presenter, its state LiveData
 * or everything changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listener.ClickListener;
import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.HomeViewModel;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ClickCallback so that the single ClickListener built in the constructor routes clicks
 * back into onItemClick.
 */
public class BleDisabledBindingImpl extends BleDisabledBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to slots 3 to 6 of the bindings
     * array; slots 0 to 2 are found through the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ble_disabled_icon, 3);
        sViewsWithIds.put(R.id.ble_disabled_text, 4);
        sViewsWithIds.put(R.id.ble_disabled_fab_progress, 5);
        sViewsWithIds.put(R.id.ble_disabled_fab, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback3;

    /**
     * Bits: 0x1 the state LiveData changed, 0x2 a new presenter was set, 0x4 full invalidate. It
     * starts non-zero, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BleDisabledBindingImpl(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // Looks up seven views: the root, the button and the progress bar by tag, and the four ids
        // registered above.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BleDisabledBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the presenter's state LiveData.
        super(BindingComponent, root, 1
            , (Button) bindings[1]
            , (FloatingActionButton) bindings[6]
            , (FABProgressCircle) bindings[5]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tags that were used to locate these views.
        this.turnOnButton.setTag(null);
        this.turnOnProgress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listener and computes
        // visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing: 0x4 is included in every mask that executeBindings
            // checks, so this bit alone forces a full rebind.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<HomeViewModel.PowerState>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData's whole value, marks slot 0 dirty; any other id
     * returns false and requests no rebind.
     */
    private boolean onStateChanged(LiveData<HomeViewModel.PowerState> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        HomeViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.turnOn();
        }
    }

    @Override
    public void setPresenter(@Nullable HomeViewModel Presenter) {
        this.mPresenter = Presenter;
        // The field is written before the lock; only the dirty bit is guarded.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter running after
            // this point sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter.state
        LiveData<HomeViewModel.PowerState> presenterState = null;
        // presenter.state.getValue()
        HomeViewModel.PowerState presenterStateGetValue = null;
        HomeViewModel presenter = mPresenter;
        // presenter.state == PowerState.OFF
        boolean presenterStateAppHomeViewModelPowerStateOFF = false;
        // presenter.state == PowerState.TURNING_ON
        boolean presenterStateAppHomeViewModelPowerStateTURNINGON = false;

        // 0x7 covers all three bits. Example: setPresenter sets 0x2, so the state LiveData is
        // fetched again from the new presenter and re-registered before its value is read.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                presenterState = presenter.getState();
            }
            // Points observable slot 0 at the current LiveData, or at nothing when it is null, so
            // its later changes arrive through onFieldChange as localFieldId 0.
            updateLiveDataRegistration(0, presenterState);

            if (presenterState != null) {
                presenterStateGetValue = presenterState.getValue();
            }
            // With no presenter or no value yet, both flags stay false because null equals neither
            // constant.
            presenterStateAppHomeViewModelPowerStateOFF = (presenterStateGetValue) == (HomeViewModel.PowerState.OFF);
            presenterStateAppHomeViewModelPowerStateTURNINGON = (presenterStateGetValue) == (HomeViewModel.PowerState.TURNING_ON);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate, because the listener object never changes.
            this.turnOnButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibilityUtils.setVisibleIf(this.turnOnButton, presenterStateAppHomeViewModelPowerStateOFF);
            ViewVisibilityUtils.setVisibleIf(this.turnOnProgress, presenterStateAppHomeViewModelPowerStateTURNINGON);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller knows this layout has no such variable.
        if (BR.presenter == variableId) {
            setPresenter((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
