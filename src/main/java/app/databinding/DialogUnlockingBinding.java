/*
 * Declares the shared shape of the unlocking-dialog binding: seven public view references set once
 * by the constructor, protected fields that hold the bound values, and abstract setters that a
 * concrete binding such as ConnectionStatusBinding implements to store those values and schedule a
 * rebind. The static inflate methods create the binding from R.layout.dialog_unlocking with no
 * parent and return whatever binding the data-binding framework makes for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.ConnectionState;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class DialogUnlockingBinding extends ViewDataBinding {
    // view widgets in UI
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView successIcon;
    @NonNull
    public final ImageView failureIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    // dialog state variable
    protected ConnectionState mConnectionState;
    /**
     * These fields and mConnectionState are written by the subclass setters and read during its
     * executeBindings; all of them start as null.
     */
    protected String mButtonText;
    protected String mDescription;
    protected String mTitle;
    protected String mSubtitle;

    /**
     * The subclass passes in views it has already resolved from its bindings array; index goes to
     * ViewDataBinding as its count of observed fields.
     */
    protected DialogUnlockingBinding(Object bindingComponent, View root, int index, Button actionButton,
                                     ImageView successIcon, ImageView failureIcon, TextView titleText, TextView messageText,
                                     MaterialProgressBar progressBar, TextView statusText) {
        super(bindingComponent, root, index);
        this.actionButton = actionButton;
        this.successIcon = successIcon;
        this.failureIcon = failureIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @NonNull
    public static DialogUnlockingBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogUnlockingBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUnlockingBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself. The cast throws if the framework's binding for this layout is not a
        // DialogUnlockingBinding.
        return (DialogUnlockingBinding) inflateInternal(inflater,
                R.layout.dialog_unlocking, null, false, component);
    }

    public abstract void setConnectionState(ConnectionState state);

    public abstract void setButtonText(String text);

    public abstract void setDescription(String text);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
