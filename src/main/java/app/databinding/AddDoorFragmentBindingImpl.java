/*
 * Binds the add-door form to an AddDoorViewModel and a door name string, and sends typed text back
 * to the view model. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings() then takes the bits under the lock, reads the view model's form and
 * state LiveData, and writes only the views whose mask matches. The two TextChangeListener objects
 * are created once in the constructor and attached on the first full pass. Each listener reports
 * back through onItemTextChanged() with its callback id, which picks setName or setActivationTime.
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
import androidx.lifecycle.LiveData;

import app.ui.listener.TextChangeListener;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.TextInputLayoutKt;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.installer.AddDoorForm;
import co.ixnovik.ixnovik.features.installer.AddDoorViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements TextCallback so the listeners built in the constructor can call back into this
 * binding with their callback ids.
 */
public class AddDoorFragmentBindingImpl extends AddDoorFragmentBinding implements TextChangeListener.TextCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the domain-name prefix is located by view id, into slot 8. Slots 0 to 7 are located
        // by mapBindings() through the layout's binding tags.
        sViewsWithIds.put(R.id.create_door_domain_name_prefix, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialProgressBar progressBar;
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged clearListener;
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged saveListener;
    /**
     * Starts with every bit set, so a binding counts as pending until the constructor's call to
     * invalidateAll() narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AddDoorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: 0 is the root, 1 to 7 are the bound views in the order the
        // constructor casts them, and 8 is the id-only prefix view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddDoorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 (form) and 1 (installer
        // state) used by updateLiveDataRegistration() and onFieldChange().
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[7]
            );
        // Clears the tags that mapBindings() read to locate each view.
        this.activationTimeInput.setTag(null);
        this.activationTimeLayout.setTag(null);
        this.doorNameText.setTag(null);
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // Links the root view to this binding so the data binding library can look the binding up
        // from the view.
        setRootTag(root);
        // callback ids 1 and 2 are dispatched in onTextChanged2
        clearListener = new TextChangeListener(this, 1);
        // Id 1 ends up on the name input and id 2 on the activation time input, as attached in
        // executeBindings(). The listener names do not describe what they feed.
        saveListener = new TextChangeListener(this, 2);
        // Called last, after both listeners exist, because the first pass of executeBindings() attaches them.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10 alone. Every block in executeBindings() tests a mask that includes
     * 0x10 (for example 0x10 & 0x1b = 0x10), so all views are rewritten and the listeners are
     * attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings() to write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Maps a change from an observed field to its dirty bit. The local ids are the ones passed
     * with each LiveData to n0 in executeBindings(). Unknown ids return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDoorState((LiveData<AddDoorForm>) object, fieldId);
            case 1 :
                return onChangeInstallerStatus((LiveData<AddDoorViewModel.CreateDoorState>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId equals BR._all, and returning true asks the base class to
     * schedule a rebind. Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeDoorState(LiveData<AddDoorForm> DoorState, int fieldId) {
        if (fieldId == co.ixnovik.ixnovik.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the form handler, but for bit 0x2, which only the 0x1a mask reads.
     */
    private boolean onChangeInstallerStatus(LiveData<AddDoorViewModel.CreateDoorState> InstallerStatus, int fieldId) {
        if (fieldId == co.ixnovik.ixnovik.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each group of views is rewritten only when its mask overlaps the bits taken. Example:
     * setDoorName() sets 0x4 alone, so the 0x19 and 0x1a blocks are skipped and only the 0x14
     * block writes doorNameText. setViewModel() sets 0x8, which hits 0x19 and 0x1a and rereads
     * both LiveData but leaves the door name alone.
     */
    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock. A setter that runs while executeBindings() is working
        // sets fresh bits, and a later pass picks them up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every block in this pass sees the same values
        // even if a setter runs meanwhile.
        java.lang.String doorNameViewModel = doorName;

        boolean installerStatusGetHasError = false;
        boolean installerStatusGetSubmitting = false;
        java.lang.String createDoorActivationTime = null;
        AddDoorViewModel viewModel = this.viewModel;
        boolean installerStatusGetSubmittingNot = false;
        java.lang.String createDoorNameError = null;
        boolean createDoorNameBlank = false;
        boolean doorState0GetActivationTimeUnset = false;
        boolean installerStatusGetHasErrorNot = false;
        LiveData<AddDoorForm> doorState0 = null;
        LiveData<AddDoorViewModel.CreateDoorState> installerStatus = null;
        int createDoorActivationTime2 = 0;
        java.lang.String createDoorActivationTimeError = null;
        AddDoorForm doorState0Value = null;
        AddDoorViewModel.CreateDoorState installerStatusValue = null;

        // dirty bits: 0x1 form, 0x2 installer state, 0x4 door name, 0x8 view model, 0x10 full rebind
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        doorState0 = viewModel.getForm();
                    }
                    // Re-registered on every form, view model or full pass, so a swapped view
                    // model moves observation to its own form object under id 0.
                    updateLiveDataRegistration(0, doorState0);

                    if (doorState0 != null) {
                        doorState0Value = doorState0.getValue();
                    }

                    // With no form value, nameBlank and unset stay false and the time stays 0. The
                    // input then shows "0" and neither error is set.
                    if (doorState0Value != null) {
                        createDoorNameBlank = doorState0Value.getNameBlank();
                        createDoorActivationTime2 = doorState0Value.getActivationTime();
                        doorState0GetActivationTimeUnset = doorState0Value.getActivationTimeUnset();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(createDoorNameBlank) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(doorState0GetActivationTimeUnset) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Example: a form with nameBlank true and activationTimeUnset false yields the
                    // door-name error string for nameLayout and null for activationTimeLayout.
                    if (createDoorNameBlank) {
                        createDoorNameError = nameLayout.getResources().getString(R.string.add_door_error_door_name);
                    } else {
                        createDoorNameError = null;
                    }

                    // The number is written as its decimal string, so an activation time of 15
                    // becomes "15".
                    createDoorActivationTime = java.lang.String.valueOf(createDoorActivationTime2);

                    if (doorState0GetActivationTimeUnset) {
                        createDoorActivationTimeError = activationTimeLayout.getResources().getString(R.string.add_door_error_activation_time);
                    } else {
                        createDoorActivationTimeError = null;
                    }
            }
            // The installer state is read when the state, the view model or a full rebind is
            // pending (0x2 | 0x8 | 0x10 = 0x1a).
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        installerStatus = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, installerStatus);

                    if (installerStatus != null) {
                        installerStatusValue = installerStatus.getValue();
                    }

                    if (installerStatusValue != null) {
                        installerStatusGetHasError = installerStatusValue.getHasError();
                        installerStatusGetSubmitting = installerStatusValue.getSubmitting();
                    }

                    // Both flags are negated for the setters below. With no state value,
                    // submitting and hasError stay false, so both negations are true.
                    installerStatusGetSubmittingNot = !installerStatusGetSubmitting;
                    installerStatusGetHasErrorNot = !installerStatusGetHasError;
            }
        }

        // Example: a state with submitting true and hasError false disables both inputs and passes
        // false to setGoneIf for the progress bar. submitButton stays enabled because it follows
        // only hasError.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.activationTimeInput.setEnabled(installerStatusGetSubmittingNot);
            this.nameInput.setEnabled(installerStatusGetSubmittingNot);
            this.submitButton.setEnabled(installerStatusGetHasErrorNot);
            ViewVisibilityUtils.setGoneIf(this.progressBar, installerStatusGetSubmittingNot);
        }
        // Uses the same 0x19 mask that read the form, so every value written here was computed in
        // this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationTimeInput, createDoorActivationTime);
            TextInputLayoutKt.setErrorIfChanged(this.activationTimeLayout, createDoorActivationTimeError);
            TextInputLayoutKt.setErrorIfChanged(this.nameLayout, createDoorNameError);
        }
        // Only the full-rebind bit attaches the watchers, so ordinary form or state changes never
        // re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activationTimeInput, null, saveListener, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, clearListener, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doorNameText, doorNameViewModel);
        }
    }
    /**
     * Marks 0x4 only, so the next pass rewrites doorNameText and nothing else.
     */
    @Override
    public void setDoorName(@Nullable java.lang.String DoorName) {
        this.doorName = DoorName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.doorName);
        super.requestRebind();
    }
    /**
     * Marks 0x8, so the next pass rereads and re-registers both LiveData of the new view model. A
     * null view model leaves the form views at their defaults and all controls enabled.
     */
    @Override
    public void setViewModel(@Nullable AddDoorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Called by the listeners as the user types. Id 1 passes the name text and id 2 passes the
     * activation time text to the view model as a string, unparsed. Nothing is sent when no view
     * model is set or the text is null, and any other id is ignored.
     */
    @Override
    public final void onItemTextChanged(int callbackId, CharSequence text, int start, int before, int count) {
        switch(callbackId) {
            case 1: {
                AddDoorViewModel viewModel = this.viewModel;
                boolean result = (viewModel != null);
                if (result) {
                    if (text != null) {
                        {
                            text.toString();
                            viewModel.setName(text.toString());
                        }
                    }
                }
                break;
            }
            case 2: {
                AddDoorViewModel viewModel = this.viewModel;
                boolean result = (viewModel != null);
                if (result) {
                    if (text != null) {
                        {
                            text.toString();
                            viewModel.setActivationTime(text.toString());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns true only for the two known variable ids, so a caller can tell whether this layout
     * accepts the variable. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.doorName == variableId) {
            setDoorName((java.lang.String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AddDoorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
