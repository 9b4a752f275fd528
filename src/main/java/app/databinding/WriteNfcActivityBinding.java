/*
 * Abstract binding for the NFC writing screen. It stores the views the implementation writes to,
 * several under names that differ from their layout ids. It also holds the WriteNfcViewModel and
 * busy flag that setViewModel() and setBusy() apply. Callers create it through inflate(), which
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class WriteNfcActivityBinding extends ViewDataBinding {
    /**
     * Parameter order matches the casts in the implementation's constructor, so reordering either
     * side assigns views to the wrong fields.
     */
    protected WriteNfcActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox makeReadOnly
        , TextView makeReadOnlyHelper
        , TextView nikeText
        , Button writeNfcButton
        , TextView writeNfcPrepareTagText
        , ProgressBar writeNfcProgress
        , TextView writeNfcStatus
        , TextInputEditText writeNfcSelectDoorBleInput
        , TextInputLayout writeNfcSelectDoorBleInputLayout
        , TextView writeNfcSelectDoorStatus
        , MaterialProgressBar writeNfcSelectDoorStatusLoading
        , TextView writeNfcSelectDoorStatusLoc
        , TextView writeNfcSelectDoorStatusSoftware
        , TextView writeNfcSelectDoorStatusStatus
        , TextView writeNfcSelectDoorText
        , ConstraintLayout writeNfcWrite
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.makeReadOnly = makeReadOnly;
        // Field names differ from the parameters: writeNfcButton becomes writeButton,
        // writeNfcProgress becomes tagProgress, and writeNfcStatus becomes tagStatusText.
        this.writeButton = writeNfcButton;
        this.tagProgress = writeNfcProgress;
        this.tagStatusText = writeNfcStatus;
        this.bleInput = writeNfcSelectDoorBleInput;
        this.bleInputLayout = writeNfcSelectDoorBleInputLayout;
        this.statusText = writeNfcSelectDoorStatus;
        this.loadingBar = writeNfcSelectDoorStatusLoading;
        // The Loc, Software and Status views become domainText, hardwareText and connectedText,
        // which the implementation fills with the domain, BLE name and doors labels in that order.
        this.domainText = writeNfcSelectDoorStatusLoc;
        this.hardwareText = writeNfcSelectDoorStatusSoftware;
        this.connectedText = writeNfcSelectDoorStatusStatus;
        // The writeNfcWrite container becomes contentLayout, whose visibility the implementation
        // ties to the loading and door state.
        this.contentLayout = writeNfcWrite;
    }

    @NonNull
    public final CheckBox makeReadOnly;

    @NonNull
    public final Button writeButton;

    @NonNull
    public final ProgressBar tagProgress;

    @NonNull
    public final TextView tagStatusText;

    @NonNull
    public final TextInputEditText bleInput;

    @NonNull
    public final TextInputLayout bleInputLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final MaterialProgressBar loadingBar;

    @NonNull
    public final TextView domainText;

    @NonNull
    public final TextView hardwareText;

    @NonNull
    public final TextView connectedText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Null until setViewModel() is called. The implementation then reads loading, bleResult and
     * association from it.
     */
    protected WriteNfcViewModel mViewModel;

    /**
     * May be null. The implementation unboxes it with safeUnbox, so null acts as false.
     */
    protected Boolean mBusy;

    public abstract void setViewModel(@Nullable WriteNfcViewModel ViewModel);

    public abstract void setBusy(@Nullable Boolean Busy);

    @NonNull
    public static WriteNfcActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, leaving the caller to attach the
        // root.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WriteNfcActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object BindingComponent) {
        return (WriteNfcActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.write_nfc_activity,
                    null, false, BindingComponent);
    }
}
