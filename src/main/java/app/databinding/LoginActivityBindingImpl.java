/*
 * Binds the login layout to a LoginViewModel plus username and password strings. Three view-model
 * observables are watched in slots 0 to 2. The login state drives the login and register buttons,
 * the progress bar and whether the two inputs are enabled. showDebugInfo decides whether the
 * status text is gone, and environmentInfo supplies that text. Setters and observable callbacks
 * set bits in dirtyFlags and request a rebind; executeBindings snapshots the bits and updates only
 * the views they cover. Tapping the logo calls updateDebugVisibility() on the view model.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ClickListener;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.login.LoginState;
import co.ixnovik.ixnovik.features.login.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivityBindingImpl extends LoginActivityBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids of views found without binding tags fill slots 8 to 10 of the bindings array; the
        // root sits at slot 0 and the tagged views at slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.sign_in_username_input_layout, 8);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.sign_in_password_input_layout, 9);
        sViewsWithIds.put(co.ixnovik.ixnovik.R.id.login_action_support, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 login state, 0x2 showDebugInfo, 0x4 environmentInfo, 0x8 view model, 0x10
     * username, 0x20 password, 0x40 full invalidate.
     */
    private long dirtyFlags = -1L;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginActivityBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three cases in onFieldChange; the
        // views are handed to the base class by position.
        super(BindingComponent, root, 3
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (Button) bindings[10]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[5]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[8]
            , (TextInputEditText) bindings[2]
            );
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.statusText.setTag(null);
        this.logoImage.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // One listener with index 1, which executeBindings later attaches to the logo image.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so this single bit redraws all views.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 login state, 1 showDebugInfo, 2
     * environmentInfo. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((ObservableField<LoginState>) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onErrorChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * As in the two handlers below, only fieldId 0, a change of the whole observable value, sets
     * the slot's bit and returns true.
     */
    private boolean onStatusChanged(ObservableField<LoginState> status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onErrorChanged(ObservableField<String> environment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Reads the field once, so a null view model turns the tap into a no-op.
        LoginViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.updateDebugVisibility();
        }
    }

    @Override
    public void setUsername(@Nullable java.lang.String Username) {
        this.username = Username;
        // Sets 0x10, which only the 0x50 mask tests, so a new username rewrites usernameInput and
        // nothing else.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String username = null;
        // Ends up true when debug info is off; it is the flag passed to setGoneIf for the status
        // text.
        boolean viewModelStatusInclude = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel != null ? viewModel.environmentInfo.get() : null
        String viewModelEnvironmentInfoGet_1 = null;
        // viewModel.environmentInfo
        ObservableField<String> viewModelEnvironmentInfo = null;
        // viewModel != null ? viewModel.showDebugInfo : null
        ObservableBoolean viewModelShowDebugInfo = null;
        // viewModel.status.get() != LoginState.SIGNING_IN
        boolean viewModelStatusNotSigningIn = false;
        // viewModel.status
        ObservableField<LoginState> viewModelStatus = null;
        LoginViewModel viewModel = this.viewModel;
        // viewModel.status.get() == LoginState.WAITING_FOR_INPUT
        boolean viewModelStatusWaitingForInput = false;
        // viewModel.status.get() != LoginState.WAITING_FOR_INPUT
        boolean viewModelStatusNotWaitingForInput = false;
        // viewModel.environmentInfo.get()
        String viewModelEnvironmentInfoGet_2 = null;
        // viewModel.status.get()
        LoginState viewModelStatusGet = null;
        // viewModel.showDebugInfo.get()
        boolean viewModelShowDebugInfoGet = false;

        // 0x4f matches any of the three observable bits, the view-model bit or the full bit.
        // Example: setViewModel sets 0x8, which matches 0x49, 0x4a and 0x4c, so all three
        // observables are re-read and re-registered. The masks 0x50 and 0x60 miss, so the text
        // inputs keep whatever the user typed.
        if ((dirtyFlags & 0x4fL) != 0) {

            if ((dirtyFlags & 0x49L) != 0) {
                if(viewModel != null){
                    viewModelStatus = viewModel.getLoginState();
                }
                // Moves slot 0's observer to the current status field, or to none when there is no
                // view model.
                updateRegistration(0, viewModelStatus);

                if(viewModelStatus != null){
                    viewModelStatusGet = viewModelStatus.get();
                }
                // A null status is neither SIGNING_IN nor WAITING_FOR_INPUT. Both "not" flags are
                // then true and WaitingForInput is false, which disables both inputs.
                viewModelStatusNotSigningIn = (viewModelStatusGet) != (LoginState.SIGNING_IN);
                viewModelStatusWaitingForInput = (viewModelStatusGet) == (LoginState.WAITING_FOR_INPUT);
                viewModelStatusNotWaitingForInput = (viewModelStatusGet) != (LoginState.WAITING_FOR_INPUT);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                viewModelShowDebugInfo = ((viewModel != null) ? (viewModel.getShowDebugInfo()) : (null));
                updateRegistration(1, viewModelShowDebugInfo);
                if(viewModelShowDebugInfo != null){
                    // Without a view model or field, the value stays false, so the gone flag
                    // computed below is true.
                    viewModelShowDebugInfoGet = viewModelShowDebugInfo.get();
                }

                // !(viewModel.showDebugInfo.get())
                viewModelStatusInclude = !viewModelShowDebugInfoGet;
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                viewModelEnvironmentInfo = ((viewModel != null) ? (viewModel.getEnvironmentInfo()) : (null));
                updateRegistration(2, viewModelEnvironmentInfo);
                if(viewModelEnvironmentInfo != null){
                    viewModelEnvironmentInfoGet_2 = viewModelEnvironmentInfo.get();
                }

                viewModelEnvironmentInfoGet_1 = (((viewModel) != (null)) ? (viewModelEnvironmentInfoGet_2) : (null));
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            username = this.username;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full invalidate, because the listener object never changes.
            this.logoImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelEnvironmentInfoGet_1);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewVisibilityUtils.setGoneIf(this.statusText, viewModelStatusInclude);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewVisibilityUtils.setInvisibleIf(this.loginButton, viewModelStatusNotWaitingForInput);
            ViewVisibilityUtils.setInvisibleIf(this.registerButton, viewModelStatusNotWaitingForInput);
            ViewVisibilityUtils.setInvisibleIf(this.progressBar, viewModelStatusNotSigningIn);
            this.usernameInput.setEnabled(viewModelStatusWaitingForInput);
            this.passwordInput.setEnabled(viewModelStatusWaitingForInput);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // password is read straight from the inherited field, while username above is first
            // copied into a local when its bits match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, username);
        }
    }

    @Override
    public void setPassword(@Nullable java.lang.String Password) {
        this.password = Password;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id is routed to its typed setter; any other id returns false, so the caller
        // knows this layout does not own it.
        if (BR.username == variableId) {
            setUsername((java.lang.String) variable);
        } else if (BR.password == variableId) {
            setPassword((java.lang.String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
