/*
 * Declares the typed view holder for the change-password dialog. The current, new and confirm
 * password inputs and a requirements label are exposed as fields. The minimum length shown in the
 * label is held in a protected field set through the abstract setMinLength. inflate builds the
 * layout with no parent and the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class DialogChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText currentPasswordInput;

  @NonNull
  public final TextView requirementsText;

  @NonNull
  public final EditText newPasswordInput;

  /**
   * Boxed and nullable; the subclass passes it as the format argument of the requirements string.
   */
  protected Integer minLength;

  protected DialogChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPasswordInput, EditText currentPasswordInput, TextView requirementsText,
      EditText newPasswordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInput = confirmPasswordInput;
    this.currentPasswordInput = currentPasswordInput;
    this.requirementsText = requirementsText;
    this.newPasswordInput = newPasswordInput;
  }

  public abstract void setMinLength(@Nullable Integer minLength);

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangePasswordBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached (null parent, no attach), so the caller supplies the container.
    return ViewDataBinding.<DialogChangePasswordBinding>inflateInternal(inflater, R.layout.dialog_change_password, null, false, component);
  }
}
