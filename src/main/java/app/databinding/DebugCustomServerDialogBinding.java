/*
 * Declares the typed view holder for the debug custom-server dialog layout. It exposes the two URL
 * inputs, the host label and the save button as fields. It keeps the host string in a protected
 * field and leaves binding that host to the views to a subclass through the abstract setHost.
 * Callers get an instance through inflate, which uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DebugCustomServerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText apiUrlInput;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final TextInputEditText parseUrlInput;

  @NonNull
  public final Button saveButton;

  /**
   * Holds the last value given to setHost; the subclass reads it each time bindings run.
   */
  protected String text;

  protected DebugCustomServerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText apiUrlInput, TextInputLayout debugEnvApiUrlInputLayout, TextView hostText,
      TextInputEditText parseUrlInput, TextInputLayout debugEnvParseUrlInputLayout, Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiUrlInput = apiUrlInput;
    this.hostText = hostText;
    this.parseUrlInput = parseUrlInput;
    this.saveButton = saveButton;
  }

  public abstract void setHost(@Nullable String host);

  @NonNull
  public static DebugCustomServerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugCustomServerDialogBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must place it.
    return ViewDataBinding.<DebugCustomServerDialogBinding>inflateInternal(inflater, R.layout.debug_custom_server_dialog, null, false, component);
  }
}
