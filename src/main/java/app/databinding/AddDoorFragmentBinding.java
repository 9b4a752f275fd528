package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.installer.AddDoorViewModel;

/**
 * This is the base for the add door form binding. mDoorName and mViewModel are nullable and are
 * set through the abstract setters below.
 */
public abstract class AddDoorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    public final android.widget.TextView helperText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressLayout;
    @NonNull
    public final android.widget.Button saveButton;
    // variables
    protected String mDoorName;
    protected AddDoorViewModel mViewModel;
    /**
     * The parameters follow the implementation's mapped-view order. Only six of them are kept as
     * fields.
     */
    protected AddDoorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText nameInput
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , android.widget.TextView helperText
        , android.widget.TextView extraText
        , com.google.android.material.textfield.TextInputEditText addressInput
        , com.google.android.material.textfield.TextInputLayout addressLayout
        , android.widget.Button saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.helperText = helperText;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.saveButton = saveButton;
    }
    public abstract void setDoorName(@Nullable String DoorName);
    public abstract void setViewModel(@Nullable AddDoorViewModel ViewModel);

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static AddDoorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddDoorFragmentBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bc) {
        return (AddDoorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_door_fragment, root, attachToRoot, bc);
    }

}
