/*
 * Binds the profile form to a SetProfileViewModel by observing the model's state LiveData and
 * pushing names, field errors, submit progress and terms-of-service visibility into the inputs.
 * Edits, the checkbox and the save click are sent back to the model. Changes mark bits in
 * mDirtyFlags (0x1 state, 0x2 model, 0x4 click handler, 0x8 full invalidation), and
 * executeBindings recomputes only the groups those bits select. Events arrive through listener
 * objects tagged with ids 1 to 5, and the cancel button gets a separately supplied click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.ixnovik.ixnovik.features.setprofile.SetProfileState;

public class SetProfileBinding extends SetProfileActivityBinding implements app.ui.listener.TextChangeListener.TextCallback, app.ui.listener.CheckedChangeListener.CheckedCallback, app.ui.listener.ClickListener.ClickCallback {

    /**
     * There are no included layouts; the body and toolbar are found by id into slots 11 and 12 and
     * only handed to the base class, never updated here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.set_profile_body, 11);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.set_profile_toolbar, 12);
    }
    /**
     * Starts at -1L, but the constructor's invalidateAll replaces it with 0x8. Bits 0x10 to 0x200
     * are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Ids: firstNameListener 4, nameChangeListener 2, lastNameListener 5, emailListener 3,
     * saveClickListener 1; the callback methods decide what each id does.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged firstNameListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener nameChangeListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged lastNameListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged emailListener;
    private final android.view.View.OnClickListener saveClickListener;

    public SetProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array with the root in slot 0, and the private constructor
        // casts each slot to its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SetProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0: the state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        this.progressBar.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll, so the first executeBindings, run with bit
        // 0x8, can attach them.
        this.firstNameListener = new app.ui.listener.TextChangeListener(this, 4);
        this.nameChangeListener = new app.ui.listener.CheckedChangeListener(this, 2);
        this.lastNameListener = new app.ui.listener.TextChangeListener(this, 5);
        this.emailListener = new app.ui.listener.TextChangeListener(this, 3);
        this.saveClickListener = new app.ui.listener.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of 0xb, 0xa and 0xc, so a full invalidation recomputes every view group,
            // attaches the listeners and sets the cancel handler.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state LiveData. A notification with property id 0 sets 0x1, which
        // only 0xb contains, so texts, errors and visibilities refresh but listeners and helper
        // text do not.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData<SetProfileState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<SetProfileState> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemTextChanged(int callbackId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // mViewModel is read when the event fires; with no model, the edit is dropped.
        co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;


        // Id 3 (emailInput) calls setLastName, id 4 (nameInput) calls setFirstName and id 5
        // (phoneInput) calls setPassword, each with the whole current text; the start, before and
        // count arguments are ignored.
        switch(callbackId) {
            case 3: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setLastName(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setFirstName(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setPassword(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // The callback id is not checked because only saveClickListener uses this callback; with
        // no model, the click does nothing.
        co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            viewModel.submit();
        }
    }
    @Override
    public final void onItemChecked(int callbackId, android.widget.CompoundButton ItemCheckedbuttonView, boolean ItemCheckedchecked) {
        // Forwards the new checked state of agreeCheckBox, the only view given nameChangeListener.
        co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            viewModel.setTosChecked(ItemCheckedchecked);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving during the pass set fresh bits
            // and cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        java.lang.String viewModelDataFirstName = null;
        boolean viewModelDataLastNameEmpty = false;
        LiveData<SetProfileState> viewModelData = null;
        boolean viewModelDataPasswordTooShort = false;
        java.lang.String viewModelPhoneLayoutResourcesGetStringSetprofilePasswordrequirementsViewModelGetMinPasswordLength = null;
        int viewModelMinPasswordLength = 0;
        java.lang.String passwordTooShortError = null;
        boolean viewModelDataFirstNameEmpty = false;
        boolean viewModelDataTosMissing = false;
        boolean viewModelDataSubmit = false;
        boolean viewModelDataRequireTos = false;
        boolean viewModelNotSubmitting = false;
        boolean viewModelNotRequireTos = false;
        java.lang.String lastNameError = null;
        java.lang.String viewModelDataLastName = null;
        java.lang.String firstNameError = null;

        // 0xb covers full invalidation, a new model and a state change; the click-handler bit 0x4
        // alone skips this whole computation.
        if ((dirtyFlags & 0xbL) != 0) {


                // The requirements text depends only on minPasswordLength, formatted into the
                // string resource, so it is rebuilt on a new model or full invalidation (0xa), not
                // on state updates.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.minPasswordLength
                            viewModelMinPasswordLength = viewModel.getMinPasswordLength();
                        }


                        // read phoneLayout.resources.getString(R.string.set_profile_password_requirements, viewModel.minPasswordLength)
                        viewModelPhoneLayoutResourcesGetStringSetprofilePasswordrequirementsViewModelGetMinPasswordLength = phoneLayout.getResources().getString(co.ixnovik.ixnovik.R.string.set_profile_password_requirements, viewModelMinPasswordLength);
                }
                // The LiveData is fetched again on every pass, so the registration below follows a
                // different LiveData after setViewModel.
                if (viewModel != null) {
                    // read viewModel.stateLiveData
                    viewModelData = viewModel.getState();
                }
                // Registers under id 0, replacing any earlier LiveData; LiveData updates reach
                // onFieldChange only while a lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelData);


                // With no model, no LiveData or no value yet, texts and errors stay null and flags
                // false, so viewModelNotSubmitting and viewModelNotRequireTos become true.
                if (viewModelData != null) {
                    // read viewModel.stateLiveData.data
                    SetProfileState viewModelDataData = viewModelData.getValue();

                    if (viewModelDataData != null) {
                        // read viewModel.stateLiveData.data.firstName
                        viewModelDataFirstName = viewModelDataData.getFirstName();
                        // read viewModel.stateLiveData.data.lastNameEmpty
                        viewModelDataLastNameEmpty = viewModelDataData.getLastNameEmpty();
                        // read viewModel.stateLiveData.data.tosMissing
                        viewModelDataTosMissing = viewModelDataData.getTosMissing();
                        // read viewModel.stateLiveData.data.submit
                        viewModelDataSubmit = viewModelDataData.getSubmitting();
                        // read viewModel.stateLiveData.data.passwordTooShort
                        viewModelDataPasswordTooShort = viewModelDataData.getPasswordTooShort();
                        // read viewModel.stateLiveData.data.firstNameEmpty
                        viewModelDataFirstNameEmpty = viewModelDataData.getFirstNameEmpty();
                        // read viewModel.stateLiveData.data.requireTos
                        viewModelDataRequireTos = viewModelDataData.getRequireTos();
                        // read viewModel.stateLiveData.data.lastName
                        viewModelDataLastName = viewModelDataData.getLastName();
                    }
                }
                // These steps record each condition's outcome as a bit on the local copy; of those
                // bits, only 0x20 (password too short) is tested further down.
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelDataLastNameEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelDataPasswordTooShort) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelDataFirstNameEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.stateLiveData.data.lastNameEmpty ? emailLayout.resources.getString(R.string.set_profile_name_last_error) : null
                lastNameError = viewModelDataLastNameEmpty ? emailLayout.getResources().getString(co.ixnovik.ixnovik.R.string.set_profile_name_last_error) : null;
                // read !viewModel.stateLiveData.data.submit
                viewModelNotSubmitting = !viewModelDataSubmit;
                // read viewModel.stateLiveData.data.firstNameEmpty ? nameLayout.resources.getString(R.string.set_profile_name_first_error) : null
                firstNameError = viewModelDataFirstNameEmpty ? nameLayout.getResources().getString(co.ixnovik.ixnovik.R.string.set_profile_name_first_error) : null;
                // read !viewModel.stateLiveData.data.requireTos
                viewModelNotRequireTos = !viewModelDataRequireTos;
        }
        // Example: only the state changed (0x1) and the password is too short, so 0x20 was set.
        // 0xa did not match above, so the requirements text is built here and becomes the
        // phoneLayout error, while the helper text block still does not run.
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.minPasswordLength
                    viewModelMinPasswordLength = viewModel.getMinPasswordLength();
                }
                viewModelPhoneLayoutResourcesGetStringSetprofilePasswordrequirementsViewModelGetMinPasswordLength = phoneLayout.getResources().getString(co.ixnovik.ixnovik.R.string.set_profile_password_requirements, viewModelMinPasswordLength);
        }
        // The phoneLayout error reuses the same formatted requirements string that the helper text
        // uses.
        if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.stateLiveData.data.passwordTooShort ? password requirements text : null
                passwordTooShortError = viewModelDataPasswordTooShort ? viewModelPhoneLayoutResourcesGetStringSetprofilePasswordrequirementsViewModelGetMinPasswordLength : null;
        }
        // nameInput shows firstName and emailInput lastName, and setErrorIfChanged receives null
        // for a field whose flag is false. Save and progress bar take the submit flag through
        // opposite helpers, and the cancel button and agreeCheckBox both follow !requireTos.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelDataFirstName);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.setErrorIfChanged(this.nameLayout, firstNameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelDataLastName);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.setErrorIfChanged(this.emailLayout, lastNameError);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.setErrorIfChanged(this.phoneLayout, passwordTooShortError);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setInvisibleIf(this.progressBar, viewModelNotSubmitting);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setInvisibleIf(this.saveButton, viewModelDataSubmit);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setGoneIf(this.cancelButton, viewModelNotRequireTos);
            co.ixnovik.ixnovik.core.platform.CheckBoxUtils.setErrorIf(this.agreeCheckBox, viewModelDataTosMissing);
            co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setGoneIf(this.agreeCheckBox, viewModelNotRequireTos);
        }
        // Runs only on full invalidation. Watchers go in the on-text-changed slot, required
        // markers are appended, and the checkbox gets a checked listener with no inverse-binding
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.firstNameListener, null, null);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.appendRequiredMarker(this.nameLayout, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, this.emailListener, null, null);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.appendRequiredMarker(this.emailLayout, true);
            // phoneInput is wired to lastNameListener, id 5, which onItemTextChanged routes to
            // setPassword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, this.lastNameListener, null, null);
            co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.appendRequiredMarker(this.phoneLayout, true);
            this.saveButton.setOnClickListener(saveClickListener);
            co.ixnovik.ixnovik.core.platform.CheckBoxUtils.appendRequiredMark(this.agreeCheckBox, true);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, nameChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // The helper text follows minPasswordLength only when the model or everything changed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.phoneLayout.setHelperText(viewModelPhoneLayoutResourcesGetStringSetprofilePasswordrequirementsViewModelGetMinPasswordLength);
        }
        // The cancel button's listener is replaced whenever setClickHandler runs and on full
        // invalidation; a null handler is passed on as is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.cancelButton.setOnClickListener(clickHandler);
        }
    }
    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        // 0x4 appears only in 0xc, so a new handler updates the cancel button alone.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in 0xb and 0xa, so a new model re-reads the state LiveData and
            // minPasswordLength. The listeners stay attached because the callbacks read mViewModel
            // when events fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts BR.clickHandler and BR.viewModel; any other id returns false and changes
        // nothing.
        if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
