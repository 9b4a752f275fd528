/*
 * Drives the unlock-configuration screen. It maps 46 views from the layout, holds six bindable
 * variables (a view model, four click listeners and an unlockEnabled flag), and observes three
 * values the view model exposes: the config LiveData, a progress ObservableBoolean and the
 * unlock-state LiveData. Every setter and observer callback only ORs a bit into pendingFlags and
 * requests a rebind; executeBindings later snapshots those bits and rewrites only the views whose
 * inputs changed. Setting a new view model re-reads and re-registers all three observables.
 * Time-picker, switch and header-click events flow back through three callback methods that call
 * the current view model directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.TimePickerBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.listener.CheckedChangeListener;
import app.ui.listener.ClickListener;
import app.ui.listener.TimeChangeListener;

import co.ixnovik.ixnovik.BR;
import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.TimePickerKt;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.ActivateDoorForm;
import co.ixnovik.ixnovik.features.home.EventLogUploadStatus;
import co.ixnovik.ixnovik.features.home.UnlockConfig;
import co.ixnovik.ixnovik.features.home.UnlockConfigActivity;
import co.ixnovik.ixnovik.features.home.UnlockConfigTarget;
import co.ixnovik.ixnovik.features.home.UnlockConfigViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements the three callback interfaces itself, so the listener wrappers created in the
 * constructor can route picker, switch and header events to the methods at the end of this class.
 */
public class UnlockConfigBindingImpl extends UnlockConfigBinding implements ClickListener.ClickCallback, TimeChangeListener.TimeCallback, CheckedChangeListener.CheckedCallback  {

    private static final ViewDataBinding.IncludedLayouts bindingFlags = null;
    /**
     * Views without binding expressions are located by id. Each value is the view's slot in the
     * bindings array, 33 through 45, which follow the tagged views in slots 0 to 32.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.unlock_config_scrollview, 33);
        viewIdMap.put(R.id.unlock_config_access_title, 34);
        viewIdMap.put(R.id.unlock_config_access_place, 35);
        viewIdMap.put(R.id.unlock_config_access_place_icon, 36);
        viewIdMap.put(R.id.unlock_config_access_expiration, 37);
        viewIdMap.put(R.id.unlock_config_access_expiration_icon, 38);
        viewIdMap.put(R.id.unlock_config_security_level, 39);
        viewIdMap.put(R.id.unlock_config_security_level_icon, 40);
        viewIdMap.put(R.id.unlock_config_security_level_arrow, 41);
        viewIdMap.put(R.id.unlock_config_dfu_title, 42);
        viewIdMap.put(R.id.activate_door_title, 43);
        viewIdMap.put(R.id.unlock_config_schedule_title, 44);
        viewIdMap.put(R.id.unlock_config_actions_title, 45);
    }

    private final ConstraintLayout rootLayout2;
    /**
     * These wrappers are created once in the constructor and attached only during the full-refresh
     * pass of executeBindings.
     */
    private final View.OnClickListener backClickListener2;
    private final TimePicker.OnTimeChangedListener timeChangedListener;
    private final CompoundButton.OnCheckedChangeListener checkChangedListener;
    /**
     * Dirty bits: 0x1 config LiveData, 0x2 progress flag, 0x4 unlock state, 0x8 back listener,
     * 0x10 view model, 0x20 save listener, 0x40 unlockEnabled, 0x80 cancel listener, 0x100 confirm
     * listener, 0x200 full refresh. Every read and write of this field happens inside synchronized
     * (this).
     */
    private long pendingFlags;

    public UnlockConfigBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 46 is one more than the highest slot used (45). It sizes the array that mapBindings
        // fills from view tags and the id table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 46, bindingFlags, viewIdMap));
    }

    private UnlockConfigBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observed-field slots, matching local field ids 0, 1 and 2 handled
        // in onFieldChange.
        super(bindingComponent, view, 3, (Button) bindings[17], (ImageView) bindings[16], (MaterialProgressBar) bindings[18], (Button) bindings[12], (ImageView) bindings[11], (Button) bindings[14], (ImageView) bindings[13], (MaterialProgressBar) bindings[15], (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[43], (MaterialProgressBar) bindings[6], (TextView) bindings[3], (ConstraintLayout) bindings[37], (ImageView) bindings[38], (ConstraintLayout) bindings[35], (ImageView) bindings[36], (TextView) bindings[2], (TextView) bindings[34], (Button) bindings[31], (Button) bindings[32], (TextView) bindings[45], (TimePicker) bindings[30], (Switch) bindings[29], (ConstraintLayout) bindings[8], (Button) bindings[7], (ConstraintLayout) bindings[5], (TextView) bindings[42], (EditText) bindings[28], (TextView) bindings[25], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[20], (ImageView) bindings[21], (TextView) bindings[22], (MaterialProgressBar) bindings[24], (ImageView) bindings[23], (TextView) bindings[44], (Button) bindings[26], (MaterialProgressBar) bindings[27], (ScrollView) bindings[33], (ConstraintLayout) bindings[39], (ImageView) bindings[41], (ImageView) bindings[40], (TextView) bindings[4], (Toolbar) bindings[1]
        );
        pendingFlags = -1;
        // Clearing each mapped view's tag removes the binding marker that mapBindings read,
        // leaving the tag empty once the view is stored in a field.
        backButton.setTag(null);
        backIcon.setTag(null);
        backProgress.setTag(null);
        cancelButton.setTag(null);
        cancelIcon.setTag(null);
        confirmButton.setTag(null);
        confirmIcon.setTag(null);
        confirmProgress.setTag(null);
        statusIcon.setTag(null);
        statusText.setTag(null);
        statusProgress.setTag(null);
        rootLayout2 = (ConstraintLayout)bindings[0];
        rootLayout2.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        resetButton.setTag(null);
        unlockButton.setTag(null);
        timePicker.setTag(null);
        enabledSwitch.setTag(null);
        timeContainer.setTag(null);
        addButton.setTag(null);
        listContainer.setTag(null);
        pinInput.setTag(null);
        hintText.setTag(null);
        rootLayout.setTag(null);
        headerLayout.setTag(null);
        lockIcon.setTag(null);
        errorText.setTag(null);
        errorProgress.setTag(null);
        helpIcon.setTag(null);
        helpButton.setTag(null);
        helpProgress.setTag(null);
        footerText.setTag(null);
        toolbar.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // The second argument is a source id passed back to the callback. Each interface here has
        // only one listener, so the callbacks ignore it.
        backClickListener2 = new ClickListener(this, 1);
        timeChangedListener = new TimeChangeListener(this, 3);
        checkChangedListener = new CheckedChangeListener(this, 2);
        // Replaces the -1 above with only the 0x200 bit. Every mask tested in executeBindings
        // includes 0x200, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included child bindings, so any set bit alone means a bind pass is still
        // due.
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
            // Uses plain assignment instead of OR, because 0x200 already forces every group of
            // views to refresh and so implies any bits it overwrites.
            pendingFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The slot numbers come from the registration calls in executeBindings: 0 is the config
        // LiveData, 1 the progress flag and 2 the unlock state. Returning true asks the framework
        // to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUnlockStatus((LiveData<UnlockConfig>) object, fieldId);
            case 1:
                return onChangeExpiration((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeAccessState((LiveData<ActivateDoorForm>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUnlockStatus(LiveData<UnlockConfig> ViewModelUnlockConfigViewModelgetConfig, int fieldId) {
        // Only whole-object notifications (BR._all, which is how LiveData and ObservableBoolean
        // changes arrive) mark the slot dirty. Any other field id returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: it sets bit 0x2, so only views that depend on the progress flag are
     * redrawn.
     */
    private boolean onChangeExpiration(ObservableBoolean ViewModelprogressFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which refreshes the status row and the action views tied to the unlock
     * state.
     */
    private boolean onChangeAccessState(LiveData<ActivateDoorForm> ViewModelunlockStateLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each setter stores the value, ORs in its own bit, notifies property observers and requests a
     * rebind. The views themselves change later, in executeBindings, not here.
     */
    @Override
    public void setCancelClickListener(View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized (this) {
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * In executeBindings this listener is attached to cancelButton, under mask 0x300.
     */
    @Override
    public void setConfirmClickListener(View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized (this) {
            pendingFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x40 affects only statusProgress, which is invisible while unlockEnabled is false.
     */
    @Override
    public void setUnlockEnabled(boolean UnlockEnabled) {
        this.unlockEnabled = UnlockEnabled;
        synchronized (this) {
            pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * This listener is the one attached to confirmButton, under mask 0x220.
     */
    @Override
    public void setSaveClickListener(View.OnClickListener SaveClickListener) {
        this.saveClickListener = SaveClickListener;
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of the 0x211, 0x212 and 0x214 masks. A new view model therefore re-reads
     * the config, progress flag and unlock state, and moves all three observer registrations to
     * its objects.
     */
    @Override
    public void setViewModel(UnlockConfigViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Attached to backButton under mask 0x208. Header clicks use the separate wrapper that calls
     * syncWithServer.
     */
    @Override
    public void setBackClickListener(View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The fields are copied once, so the whole pass works from one consistent set of inputs
        // even if a setter runs meanwhile.
        View.OnClickListener backClickListener = this.backClickListener;
        UnlockConfigViewModel viewModel = this.viewModel;
        View.OnClickListener saveClickListener = this.saveClickListener;
        boolean unlockEnabled = this.unlockEnabled;
        View.OnClickListener cancelClickListener = this.cancelClickListener;
        View.OnClickListener confirmClickListener = this.confirmClickListener;
        String targetName;
        boolean refreshingSchedule;
        boolean notUploading;
        boolean notRefreshingSchedule;
        boolean uploading;
        boolean notSubmitting;
        int statusTextRes;
        String domainName;
        boolean extendedUnlockNotAllowed;
        boolean progressNotRunning;
        boolean userCannotActivate;
        Boolean result;
        Boolean cancelResult;
        int backVisibility;
        int confirmVisibility;
        int cancelVisibility;
        boolean unlockSuccessfulValue;
        boolean noResult;
        boolean hideDebugInput;
        boolean notUnlocking;
        boolean unlockAllowed;
        String securityLevelText;
        Boolean unlockSuccessful;
        boolean pickTime;
        UnlockConfigTarget target;
        boolean scheduleNotAllowed;
        UnlockConfig config;
        // 0x211: config, 0x212: progress flag, 0x214: unlock state
        if ((dirtyFlags & 0x217L) != 0) {
            long configFlags = dirtyFlags & 0x211L;
            if (configFlags != 0) {
                LiveData<UnlockConfig> configLiveData;
                if (viewModel != null) {
                    configLiveData = viewModel.getConfig();
                } else {
                    configLiveData = null;
                }
                // Registers slot 0 on the current config LiveData, so its changes come back
                // through onFieldChange as local field 0 and set bit 0x1.
                updateLiveDataRegistration(0, configLiveData);
                if (configLiveData != null) {
                    config = configLiveData.getValue();
                } else {
                    config = null;
                }
                boolean showScheduleDebugInput;
                // With no config, these flags default to false. Through the negations below, that
                // hides the schedule controls, the debug input and the extended-unlock section,
                // and disables the unlock button.
                if (config != null) {
                    showScheduleDebugInput = config.getShowScheduleDebugInput();
                    target = config.getTarget();
                    pickTime = config.getPickTime();
                    refreshingSchedule = config.getRefreshingSchedule();
                } else {
                    showScheduleDebugInput = false;
                    target = null;
                    pickTime = false;
                    refreshingSchedule = false;
                }
                hideDebugInput = !showScheduleDebugInput;
                notRefreshingSchedule = !refreshingSchedule;
                boolean setScheduleAllowed;
                boolean extendedUnlockAllowed;
                EventLogUploadStatus scheduleStatus;
                if (target != null) {
                    scheduleStatus = target.getScheduleStatus();
                    targetName = target.getName();
                    setScheduleAllowed = target.getSetScheduleAllowed();
                    domainName = target.getDomainName();
                    unlockAllowed = target.getUnlockAllowed();
                    extendedUnlockAllowed = target.getExtendedUnlockAllowed();
                } else {
                    scheduleStatus = null;
                    targetName = null;
                    setScheduleAllowed = false;
                    domainName = null;
                    unlockAllowed = false;
                    extendedUnlockAllowed = false;
                }
                if (configFlags != 0) {
                    dirtyFlags |= unlockAllowed ? 0x800L : 0x400L;
                }
                // Two complementary flags come from one comparison. A null status counts as not
                // uploading, so helpButton stays visible and helpProgress is gone.
                notUploading = scheduleStatus != EventLogUploadStatus.UPLOADING;
                uploading = scheduleStatus == EventLogUploadStatus.UPLOADING;
                scheduleNotAllowed = !setScheduleAllowed;
                // The string is read from footerText's resources. With no target, unlockAllowed is
                // false, so the restricted text is shown.
                if (unlockAllowed) {
                    securityLevelText = footerText.getResources().getString(R.string.unlock_config_security_level_unrestricted);
                }
                else {
                    securityLevelText = footerText.getResources().getString(R.string.unlock_config_security_level_restricted);
                }
                extendedUnlockNotAllowed = !extendedUnlockAllowed;
            } else {
                // These are placeholders so every local is definitely assigned. Each one reaches a
                // view only under a mask that also selects the branch that computed a real value,
                // so these defaults are never applied.
                notUploading = false;
                uploading = false;
                config = null;
                hideDebugInput = false;
                securityLevelText = null;
                scheduleNotAllowed = false;
                extendedUnlockNotAllowed = false;
                target = null;
                pickTime = false;
                refreshingSchedule = false;
                notRefreshingSchedule = false;
                targetName = null;
                domainName = null;
                unlockAllowed = false;
            }
            if ((dirtyFlags & 0x212L) != 0) {
                ObservableBoolean progressFlag;
                if (viewModel != null) {
                    progressFlag = viewModel.getProgressFlag();
                } else {
                    progressFlag = null;
                }
                // Slot 1 follows the view model's progress flag. A null flag reads as not running,
                // which makes listContainer gone.
                updateRegistration(1, progressFlag);
                progressNotRunning = !(progressFlag != null ? progressFlag.get() : false);
            } else {
                progressNotRunning = false;
            }
            if ((dirtyFlags & 0x214L) != 0) {
                LiveData<ActivateDoorForm> unlockStateLive;
                if (viewModel != null) {
                    unlockStateLive = viewModel.getUnlockState();
                } else {
                    unlockStateLive = null;
                }
                // Slot 2 tracks the unlock-state LiveData. Its value drives the status row, the
                // back, cancel and confirm views, and the time container.
                updateLiveDataRegistration(2, unlockStateLive);
                ActivateDoorForm form;
                if (unlockStateLive != null) {
                    form = unlockStateLive.getValue();
                } else {
                    form = null;
                }
                boolean submitting;
                boolean userCanActivate;
                boolean unlocking;
                // With no form, the visibility ints default to 0, which is View.VISIBLE, and the
                // nullable results stay null.
                if (form != null) {
                    submitting = form.getSubmitting();
                    unlockSuccessful = form.getUnlockSuccessful();
                    userCanActivate = form.getUserCanActivate();
                    unlocking = form.getUnlocking();
                    backVisibility = form.getSubmittingVisibility();
                    statusTextRes = form.getStatusText();
                    cancelResult = form.isRssiMeasured();
                    confirmVisibility = form.getUnlockingVisibility();
                    cancelVisibility = form.getSuccessVisibility();
                    result = form.getSubmitSuccessful();
                } else {
                    result = null;
                    submitting = false;
                    unlockSuccessful = null;
                    userCanActivate = false;
                    unlocking = false;
                    backVisibility = 0;
                    statusTextRes = 0;
                    cancelResult = null;
                    confirmVisibility = 0;
                    cancelVisibility = 0;
                }
                notSubmitting = !submitting;
                // safeUnbox turns a null unlockSuccessful into false, so backButton stays disabled
                // until a result arrives.
                unlockSuccessfulValue = ViewDataBinding.safeUnbox(unlockSuccessful);
                userCannotActivate = !userCanActivate;
                notUnlocking = !unlocking;
                // noResult is true while submitSuccessful is null, which makes statusIcon and
                // statusText invisible.
                noResult = result == null;
            } else {
                noResult = false;
                cancelResult = null;
                cancelVisibility = 0;
                unlockSuccessfulValue = false;
                result = null;
                confirmVisibility = 0;
                statusTextRes = 0;
                backVisibility = 0;
                notUnlocking = false;
                unlockSuccessful = null;
                userCannotActivate = false;
                notSubmitting = false;
            }
        } else {
            // This branch runs when none of the 0x217 bits are set. As with the defaults above,
            // these values exist only for definite assignment.
            noResult = false;
            userCannotActivate = false;
            notSubmitting = false;
            cancelResult = null;
            cancelVisibility = 0;
            backVisibility = 0;
            unlockSuccessfulValue = false;
            result = null;
            notUnlocking = false;
            unlockSuccessful = null;
            confirmVisibility = 0;
            statusTextRes = 0;
            progressNotRunning = false;
            securityLevelText = null;
            notUploading = false;
            uploading = false;
            refreshingSchedule = false;
            notRefreshingSchedule = false;
            extendedUnlockNotAllowed = false;
            hideDebugInput = false;
            pickTime = false;
            config = null;
            unlockAllowed = false;
            scheduleNotAllowed = false;
            domainName = null;
            target = null;
            targetName = null;
        }
        // Each of these masks pairs one variable's bit with 0x200. For example, calling
        // setSaveClickListener alone gives dirtyFlags 0x20, so only confirmButton's listener is
        // reassigned.
        long saveFlags = dirtyFlags & 0x220L;
        long unlockEnabledFlags = dirtyFlags & 0x240L;
        long cancelFlags = dirtyFlags & 0x280L;
        long confirmFlags = dirtyFlags & 0x300L;
        // Stays false when neither 0x40 nor 0x200 is set, but it is read only under that same
        // mask.
        boolean unlockDisabled = unlockEnabledFlags != 0 ? !unlockEnabled : false;
        // Unlock-state outputs. The three nullable results choose icons through bindLockIcon, and
        // backVisibility and confirmVisibility are each applied to both a button and its icon.
        if ((dirtyFlags & 0x214L) != 0) {
            backButton.setEnabled(unlockSuccessfulValue);
            backButton.setVisibility(backVisibility);
            backIcon.setVisibility(backVisibility);
            UnlockConfigActivity.bindLockIcon(backIcon, result);
            ViewVisibilityUtils.setGoneIf(backProgress, notSubmitting);
            cancelIcon.setVisibility(cancelVisibility);
            UnlockConfigActivity.bindLockIcon(cancelIcon, cancelResult);
            confirmButton.setVisibility(confirmVisibility);
            confirmIcon.setVisibility(confirmVisibility);
            UnlockConfigActivity.bindLockIcon(confirmIcon, unlockSuccessful);
            ViewVisibilityUtils.setGoneIf(confirmProgress, notUnlocking);
            ViewVisibilityUtils.setInvisibleIf(statusIcon, noResult);
            UnlockConfigActivity.bindLockIcon(statusIcon, result);
            statusText.setText(statusTextRes);
            ViewVisibilityUtils.setInvisibleIf(statusText, noResult);
            ViewVisibilityUtils.setGoneIf(timeContainer, userCannotActivate);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            backButton.setOnClickListener(backClickListener);
        }
        if (confirmFlags != 0) {
            cancelButton.setOnClickListener(confirmClickListener);
        }
        if (saveFlags != 0) {
            confirmButton.setOnClickListener(saveClickListener);
        }
        if (unlockEnabledFlags != 0) {
            ViewVisibilityUtils.setInvisibleIf(statusProgress, unlockDisabled);
        }
        // Config outputs. The target and config objects are handed whole to static helpers on
        // UnlockConfigActivity, and the toolbar title is the target name, which is null when no
        // target is loaded.
        if ((dirtyFlags & 0x211L) != 0) {
            UnlockConfigActivity.bindAccessValidity(titleText, target);
            TextViewBindingAdapter.setText(subtitleText, domainName);
            ViewVisibilityUtils.setGoneIf(resetButton, scheduleNotAllowed);
            unlockButton.setEnabled(unlockAllowed);
            UnlockConfigActivity.bindUnlockButton(unlockButton, config);
            timePicker.setEnabled(pickTime);
            ViewVisibilityUtils.setGoneIf(timePicker, scheduleNotAllowed);
            ViewVisibilityUtils.setGoneIf(enabledSwitch, scheduleNotAllowed);
            ViewVisibilityUtils.setGoneIf(pinInput, hideDebugInput);
            UnlockConfigActivity.bindLastFetched(hintText, config);
            // rootLayout is a base-class field set through the super constructor; it is not
            // rootLayout2, which holds slot 0.
            ViewVisibilityUtils.setGoneIf(rootLayout, extendedUnlockNotAllowed);
            UnlockConfigActivity.bindStatusIcon(lockIcon, target);
            UnlockConfigActivity.bindStatusText(errorText, target);
            ViewVisibilityUtils.setGoneIf(errorProgress, notRefreshingSchedule);
            ViewVisibilityUtils.setInvisibleIf(helpIcon, refreshingSchedule);
            ViewVisibilityUtils.setInvisibleIf(this.helpButton, uploading);
            ViewVisibilityUtils.setGoneIf(helpProgress, notUploading);
            TextViewBindingAdapter.setText(footerText, securityLevelText);
            toolbar.setTitle(targetName);
        }
        // One-time setup after invalidateAll()
        if ((dirtyFlags & 0x200L) != 0) {
            TimePickerKt.applyTimeFormat(timePicker, co.ixnovik.ixnovik.core.platform.TimeFormat.LOCAL);
            TimePickerBindingAdapter.setListeners(timePicker, timeChangedListener, null, null);
            CompoundButtonBindingAdapter.setListeners(enabledSwitch, checkChangedListener, null);
            headerLayout.setOnClickListener(backClickListener2);
        }
        if (cancelFlags != 0) {
            // addButton receives the cancel listener, under mask 0x280.
            addButton.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            // listContainer is gone while the progress flag is false or absent, and shown while it
            // is true.
            ViewVisibilityUtils.setGoneIf(listContainer, progressNotRunning);
        }
    }

    @Override
    public final void onItemTimeChanged(int sourceId , TimePicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        UnlockConfigViewModel ViewModel = viewModel;
        // viewModel::setUnlockTime
        boolean viewModelNotNull = (ViewModel != null);
        if (viewModelNotNull) {


            ViewModel.setUnlockTime(callbackArg_1, callbackArg_2);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        UnlockConfigViewModel ViewModel = viewModel;
        // viewModel::syncWithServer
        boolean viewModelNotNull = (ViewModel != null);
        if (viewModelNotNull) {


            ViewModel.syncWithServer();
        }
    }
    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        UnlockConfigViewModel ViewModel = viewModel;
        // viewModel::setEnabled
        boolean viewModelNotNull = (ViewModel != null);
        if (viewModelNotNull) {


            ViewModel.setEnabled(callbackArg_1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.cancelClickListener == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        } else if (BR.confirmClickListener == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        } else if (BR.unlockEnabled == variableId) {
            setUnlockEnabled((Boolean) variable);
        } else if (BR.saveClickListener == variableId) {
            setSaveClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((UnlockConfigViewModel) variable);
        } else if (BR.backClickListener == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
