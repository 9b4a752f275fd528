/*
 * Declares the views and bindable variables of the login layout as an abstract base, while
 * LoginActivityBindingImpl supplies the setters and the binding logic. Callers obtain an instance
 * through inflate, which inflates login_activity and returns the generated subclass cast to this
 * type. They then hand it a username, a password and a LoginViewModel through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.login.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The abstract class for the data binding layout impl class. This
 * provides the base class that the generated code uses and extends.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final Button forgotButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputEditText usernameInput;
    @NonNull
    public final TextInputLayout signInPasswordInputLayout;
    @NonNull
    public final TextInputLayout signInUsernameInputLayout;
    @NonNull
    public final TextInputEditText passwordInput;
    /**
     * These three values change only through the abstract setters, and the subclass reads them
     * while rebinding.
     */
    @Bindable
    protected String username;
    @Bindable
    protected String password;
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * Fields are filled from parameters by position: signInPasswordInputLayout takes the argument
     * named usernameLayout and signInUsernameInputLayout the one named passwordLayout. Reordering
     * the arguments in a subclass therefore changes which view each field holds.
     */
    protected LoginActivityBinding(@Nullable Object BindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Button loginButton
        , @NonNull Button registerButton
        , @NonNull Button forgotButton
        , @NonNull TextView statusText
        , @NonNull ImageView logoImage
        , @NonNull ProgressBar progressBar
        , @NonNull TextInputEditText usernameInput
        , @NonNull TextInputLayout usernameLayout
        , @NonNull TextInputLayout passwordLayout
        , @NonNull TextInputEditText passwordInput
    ) {
        super(BindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.forgotButton = forgotButton;
        this.statusText = statusText;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.usernameInput = usernameInput;
        this.signInPasswordInputLayout = usernameLayout;
        this.signInUsernameInputLayout = passwordLayout;
        this.passwordInput = passwordInput;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root view
     * itself, for example as an activity's content view.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }

    /**
     * In the subclass each setter stores the value, sets its own dirty bit and schedules a rebind.
     */
    public abstract void setUsername(@Nullable java.lang.String username);

    public abstract void setPassword(@Nullable java.lang.String password);

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
