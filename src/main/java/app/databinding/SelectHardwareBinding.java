/*
 * Declares the typed view holder for the hardware selection screen. It exposes the action button,
 * prefix label, code input and its layout as fields. A prefix text and a SelectHardwareViewModel
 * sit in protected fields with public getters, and a subclass binds them through the abstract
 * setters. inflate builds the layout under an optional parent with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SelectHardwareBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextInputEditText selectHardwareInput;

  @NonNull
  public final TextInputLayout inputLayout;

  protected String text;

  protected SelectHardwareViewModel viewModel;

  protected SelectHardwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView prefixText, TextView domainNamePrefix, TextInputEditText inputField,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.prefixText = prefixText;
    // The input parameter is exposed as selectHardwareInput; the domainNamePrefix view passed in
    // is not stored.
    this.selectHardwareInput = inputField;
    this.inputLayout = inputLayout;
  }

  /**
   * Returns the last value stored by setText, or null before any call.
   */
  public String getText() {
      return text;
  }

  public SelectHardwareViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setViewModel(@Nullable SelectHardwareViewModel viewModel);

  @NonNull
  public static SelectHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectHardwareBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource is select_hardware_fragment, so this holder binds that fragment layout.
    return ViewDataBinding.<SelectHardwareBinding>inflateInternal(inflater, R.layout.select_hardware_fragment, root, attachToRoot, component);
  }
}
