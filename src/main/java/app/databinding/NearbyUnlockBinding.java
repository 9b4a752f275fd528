/*
 * Connects the nearby-scan screen to a NearbyViewModel by watching the model's scanning,
 * accessUpdating and bluetoothResetting flags and its viewState value, then turning them into
 * progress and visibility changes on the scan list, status panels, buttons and progress bars. Each
 * change sets a bit in mDirtyFlags, requestRebind schedules executeBindings, and that method
 * re-reads only the values whose bits are set. Clicks arrive through ClickListener objects
 * carrying ids 1 to 5, and onItemClick routes each id to a model action. The included placeholder
 * item (nearbyItem) is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.features.home.ScanResultStatus;

public class NearbyUnlockBinding extends NearbyFragmentBinding implements app.ui.listener.ClickListener.ClickCallback {

    /**
     * VIEWS_WITH_IDS maps view ids to slots 16 to 28 of the array that mapBindings fills, and
     * INCLUDES describes the one included layout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // 29 matches the array length given to mapBindings; slot 10 is the container of the
        // included placeholder layout, whose binding lands in slot 15 and is later cast to
        // ConnectItemBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        INCLUDES.setIncludes(10, new String[] {"scan_result_item_placeholder"},
            new int[] {15},
            new int[] { co.ixnovik.ixnovik.R.layout.scan_result_item_placeholder});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_progress_icon, 16);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_progress_message, 17);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_try_again_icon, 18);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_try_again_message, 19);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_security_time_foo_icon, 20);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_security_time_foo_message, 21);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_reset_ble_icon, 22);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.nearby_reset_ble_message, 23);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.unlock_unknown_guideline, 24);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.unlock_unknown_nearby, 25);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.unlock_unknown_action_pre, 26);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.unlock_unknown_alternative_pre, 27);
        VIEWS_WITH_IDS.put(co.ixnovik.ixnovik.R.id.unlock_unknown_alternative, 28);
    }
    /**
     * Bit layout: 0x1 included item, 0x2 scanning, 0x4 accessUpdating, 0x8 bluetoothResetting,
     * 0x10 viewState, 0x20 model replaced, 0x40 full invalidation. It starts as -1L, but
     * invalidateAll in the constructor overwrites it with 0x40.
     */
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Each listener forwards to onItemClick with its own id; which view receives which listener is
     * decided in executeBindings.
     */
    private final android.view.View.OnClickListener clickListenerTwo;
    private final android.view.View.OnClickListener clickListenerThree;
    private final android.view.View.OnClickListener clickListenerFour;
    private final android.view.View.OnClickListener clickListenerFive;
    private final android.view.View.OnClickListener clickListenerOne;

    public NearbyUnlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 29-element array with the views and the
        // included binding, indexed the way the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }
    private NearbyUnlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, matching the cases of
        // onFieldChange; each cast fixes which array slot becomes which view field in the base
        // class.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.github.jorgecastilloprz.FABProgressCircle) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (app.databinding.ConnectItemBinding) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[12]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The slots are already resolved into fields, so the marker tags on these views are
        // cleared.
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        this.fabProgress.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        this.emptyButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.cancelButton.setTag(null);
        this.actionLayout.setTag(null);
        this.actionButton.setTag(null);
        this.statusLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryProgressBar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The listeners are built before invalidateAll, so the first executeBindings, which runs
        // with bit 0x40, can attach them.
        this.clickListenerTwo = new app.ui.listener.ClickListener(this, 2);
        this.clickListenerThree = new app.ui.listener.ClickListener(this, 3);
        this.clickListenerFour = new app.ui.listener.ClickListener(this, 4);
        this.clickListenerFive = new app.ui.listener.ClickListener(this, 5);
        this.clickListenerOne = new app.ui.listener.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Checks the local bits under the lock, then the included binding, so pending work in
        // either one counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nearbyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 0x40 alone matches every mask in executeBindings, because
            // 0x62, 0x64, 0x68, 0x70 and 0x7e all contain it, so everything is re-read.
            mDirtyFlags = 64L;
        }
        // The included item keeps its own dirty state, so it must be invalidated separately.
        nearbyItem.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Each handler marks its field dirty
        // and returns true only for property id 0; any other id returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeResultItem((app.databinding.ConnectItemBinding) object, fieldId);
            case 1 :
                return onChangeFlagTwo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlagFour((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlagThree((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStateObservable((androidx.databinding.ObservableField<co.ixnovik.ixnovik.features.home.ScanResultStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultItem(app.databinding.ConnectItemBinding ResultItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagTwo(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagFour(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagThree(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A viewState change sets 0x10, which the 0x70 and 0x7e masks pick up to recompute all six
     * panel visibilities.
     */
    private boolean onChangeStateObservable(androidx.databinding.ObservableField<co.ixnovik.ixnovik.features.home.ScanResultStatus> StateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a model set after the listeners were attached is
        // still used; with no model, clicks do nothing.
        co.ixnovik.ixnovik.features.home.NearbyViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;


        // Ids 1, 2 and 5 (actionButton, cancelButton, fab) all call scanIfIdle, 3 (emptyButton)
        // calls resetBluetooth and 4 (primaryButton) calls refreshAccess; an unknown id has no
        // effect.
        switch(callbackId) {
            case 1: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.scanIfIdle();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.scanIfIdle();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.resetBluetooth();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.refreshAccess();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.scanIfIdle();
                }
                break;
            }
        }
    }
    /**
     * The included item is a separate binding with its own observers, so it receives the owner as
     * well.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nearbyItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets a fresh bit and causes a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean flagThree = null;
        boolean flagTwoGet = false;
        boolean flagFourGet = false;
        androidx.databinding.ObservableBoolean flagTwo = null;
        boolean stateObservableSECURITY_TIME = false;
        androidx.databinding.ObservableBoolean flagFour = null;
        androidx.databinding.ObservableField<co.ixnovik.ixnovik.features.home.ScanResultStatus> stateObservable = null;
        co.ixnovik.ixnovik.features.home.NearbyViewModel viewModel = mViewModel;
        boolean stateObservableRESET_BLE = false;
        boolean notFlagThreeGet = false;
        co.ixnovik.ixnovik.features.home.ScanResultStatus stateObservableGet = null;
        boolean flagThreeGet = false;
        boolean stateObservableHAS_RESULT = false;
        boolean stateObservableTRY_AGAIN = false;
        boolean stateObservableIN_PROGRESS = false;
        boolean stateObservableUNKNOWN_NEARBY = false;

        // 0x7e covers every bit except 0x1, so a change of the included item alone reads no model
        // values here.
        if ((dirtyFlags & 0x7eL) != 0) {


                // Example: scanning changes and onChangeFlagTwo sets 0x2. Since 0x2 & 0x62 is
                // non-zero, scanning is re-read and fabProgress updated, while 0x64, 0x68 and 0x70
                // give zero and those views keep their state.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scanning
                            flagTwo = viewModel.getScanning();
                        }
                        // Re-registers id 1 on the current observable, which may be null or a new
                        // instance after setViewModel, so later changes of that object reach
                        // onFieldChange.
                        updateRegistration(1, flagTwo);


                        // A null model or null observable leaves flagTwoGet false, so
                        // setProgressShown receives false.
                        if (flagTwo != null) {
                            // read viewModel.scanning.get()
                            flagTwoGet = flagTwo.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.accessUpdating
                            flagFour = viewModel.getAccessUpdating();
                        }
                        updateRegistration(2, flagFour);


                        if (flagFour != null) {
                            // read viewModel.accessUpdating.get()
                            flagFourGet = flagFour.get();
                        }
                }
                // bluetoothResetting drives two views with opposite senses, so its negation is
                // computed here too.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bluetoothResetting
                            flagThree = viewModel.getBluetoothResetting();
                        }
                        updateRegistration(3, flagThree);


                        if (flagThree != null) {
                            // read viewModel.bluetoothResetting.get()
                            flagThreeGet = flagThree.get();
                        }


                        // read !viewModel.bluetoothResetting.get()
                        notFlagThreeGet = !flagThreeGet;
                }
                // The state is compared by reference to each ScanResultStatus constant. At most
                // one flag is true, and none when the state is null or another constant.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.viewState
                            stateObservable = viewModel.getViewState();
                        }
                        updateRegistration(4, stateObservable);


                        if (stateObservable != null) {
                            // read viewModel.viewState.get()
                            stateObservableGet = stateObservable.get();
                        }
                        stateObservableTRY_AGAIN = stateObservableGet == ScanResultStatus.TRY_AGAIN;
                        stateObservableIN_PROGRESS = stateObservableGet == ScanResultStatus.IN_PROGRESS;
                        stateObservableUNKNOWN_NEARBY = stateObservableGet == ScanResultStatus.UNKNOWN_NEARBY;
                        stateObservableSECURITY_TIME = stateObservableGet == ScanResultStatus.SECURITY_TIME;
                        stateObservableHAS_RESULT = stateObservableGet == ScanResultStatus.HAS_RESULT;
                        stateObservableRESET_BLE = stateObservableGet == ScanResultStatus.RESET_BLE;
                }
        }
        // Listeners are attached only on full invalidation. A new model sets 0x20, not 0x40, and
        // needs no reattachment because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.fab.setOnClickListener(clickListenerFive);
            this.emptyButton.setOnClickListener(clickListenerThree);
            this.cancelButton.setOnClickListener(clickListenerTwo);
            this.actionButton.setOnClickListener(clickListenerOne);
            this.primaryButton.setOnClickListener(clickListenerFour);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setProgressShown(this.fabProgress, flagTwoGet);
        }
        // Each panel follows one state: recyclerView HAS_RESULT, emptyLayout IN_PROGRESS,
        // loadingLayout RESET_BLE, actionLayout SECURITY_TIME, statusLayout TRY_AGAIN,
        // contentLayout UNKNOWN_NEARBY.
        if ((dirtyFlags & 0x70L) != 0) {

            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.recyclerView, stateObservableHAS_RESULT);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.emptyLayout, stateObservableIN_PROGRESS);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.loadingLayout, stateObservableRESET_BLE);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.actionLayout, stateObservableSECURITY_TIME);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.statusLayout, stateObservableTRY_AGAIN);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.contentLayout, stateObservableUNKNOWN_NEARBY);
        }
        // emptyButton gets the resetting flag and loadingBar its negation, so the two helpers
        // always receive opposite values.
        if ((dirtyFlags & 0x68L) != 0) {

            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setInvisibleIf(this.emptyButton, flagThreeGet);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setGoneIf(this.loadingBar, notFlagThreeGet);
        }
        // primaryButton and primaryProgressBar receive the same accessUpdating value through
        // opposite helpers.
        if ((dirtyFlags & 0x64L) != 0) {

            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setInvisibleIf(this.primaryButton, flagFourGet);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setVisibleIf(this.primaryProgressBar, flagFourGet);
        }
        // Runs the included item's pending bindings after this binding's own, so both are current
        // when this method returns.
        androidx.databinding.ViewDataBinding.executeBindingsOn(nearbyItem);
    }
    /**
     * Sets 0x20, which every model-reading mask (0x62, 0x64, 0x68, 0x70) contains. The next
     * executeBindings therefore re-reads and re-registers all four observables from the new model.
     */
    @Override
    public void setViewModel(co.ixnovik.ixnovik.features.home.NearbyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        // requestRebind schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    /**
     * Returns true only for BR.viewModel; any other variable id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((co.ixnovik.ixnovik.features.home.NearbyViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
