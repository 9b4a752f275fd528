/*
 * Abstract data binding base for the custom message layout. It exposes the name and message
 * inputs, the submit button and the counter text as fields, and holds a bindable
 * BleDeviceViewModel. Its inflate methods build custom_message_fragment and cast the result to
 * this type, while a concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.BleDeviceViewModel;

/**
 * The abstract class for the data binding layout impl class. This
 * provides the base class that the generated code uses and extends.
 */
public abstract class CustomMessageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final TextView counterText;
    @Bindable
    protected BleDeviceViewModel viewModel;

    /**
     * Receives the layout's views in a fixed positional order; the body keeps nameInput,
     * submitButton, messageInput and counterText as the public fields.
     */
    protected CustomMessageFragmentBinding(@Nullable Object BindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ConstraintLayout cancelHeader
        , @NonNull ConstraintLayout messageCancelFooter
        , @NonNull Button fragment2Cancel
        , @NonNull EditText fragment1MessageInput
        , @NonNull CheckBox fragment1RadioCheckBox
        , @NonNull EditText fragment1NameInput
        , @NonNull EditText fragment2PhoneInput
        , @NonNull EditText nameInput
        , @NonNull Button submitButton
        , @NonNull EditText messageInput
        , @NonNull TextView counterText
    ) {
        super(BindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.submitButton = submitButton;
        this.messageInput = messageInput;
        this.counterText = counterText;
    }

    /**
     * Delegates with the default binding component. root and attachToRoot pass unchanged to layout
     * inflation, so a parent given with attachToRoot false serves only for layout parameters.
     */
    @NonNull
    public static CustomMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that supply their own binding component.
     */
    @Deprecated
    @NonNull
    public static CustomMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomMessageFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_message_fragment, root, attachToRoot, component);
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable BleDeviceViewModel viewModel);
}
