/*
 * Declares the typed binding for the add-door form: final handles to the form's input fields,
 * input layouts, door-name label and submit button, plus two bindable variables whose setters a
 * concrete subclass supplies. Callers get an instance through inflate, which inflates the
 * add_door_fragment layout via ViewDataBinding and casts the result to this type. They then set
 * doorName and viewModel so the subclass can push them into the views.
 */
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
 * This is the base for the add door form binding. doorName and viewModel are nullable and are
 * set through the abstract setters below.
 */
public abstract class AddDoorFragmentBinding extends ViewDataBinding {
    /**
     * Fixed once at construction; the annotation tells callers to expect a view here rather than
     * null.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText activationTimeInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout activationTimeLayout;
    @NonNull
    public final android.widget.TextView doorNameText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    public final android.widget.Button submitButton;
    // variables
    protected String doorName;
    protected AddDoorViewModel viewModel;
    /**
     * A subclass passes in the views it located, and the component, root and observable-slot count
     * go to ViewDataBinding before any field is stored.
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
        this.activationTimeInput = nameInput;
        this.activationTimeLayout = nameLayout;
        this.doorNameText = helperText;
        this.nameInput = addressInput;
        this.nameLayout = addressLayout;
        this.submitButton = saveButton;
    }
    public abstract void setDoorName(@Nullable String DoorName);
    public abstract void setViewModel(@Nullable AddDoorViewModel ViewModel);

    /**
     * Uses DataBindingUtil's app-wide default binding component, so callers need not supply one.
     */
    @NonNull
    public static AddDoorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates add_door_fragment and casts the result to this type; if that layout produced a
     * different binding class the cast would throw ClassCastException.
     */
    @Deprecated
    @NonNull
    public static AddDoorFragmentBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bc) {
        return (AddDoorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_door_fragment, root, attachToRoot, bc);
    }

}
