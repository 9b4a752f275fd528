/*
 * Declares the typed view holder for the set-profile screen. It exposes the name, email and phone
 * inputs with their layouts, the progress bar, save and cancel buttons, toolbar and agreement
 * checkbox. A click handler and a SetProfileViewModel are held in protected fields for a subclass
 * to bind through the abstract setters. inflate builds the layout with no parent and the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SetProfileActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * No initializer and no getter here, so it is null until a subclass assigns it.
   */
  protected View.OnClickListener mClickHandler;

  protected SetProfileViewModel mViewModel;

  /**
   * The scroll view passed first is not kept in a field; the remaining arguments map one-to-one
   * onto the public fields.
   */
  protected SetProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextInputEditText nameInput, TextInputLayout nameLayout,
      TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText phoneInput,
      TextInputLayout phoneLayout, ProgressBar progressBar, Button saveButton, Toolbar toolbar,
      Button cancelButton, CheckBox agreeCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
    this.agreeCheckBox = agreeCheckBox;
  }

  /**
   * Both setters are abstract; the concrete binding decides which views each value reaches.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  public abstract void setViewModel(@Nullable SetProfileViewModel viewModel);

  @NonNull
  public static SetProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetProfileActivityBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the root is not attached, so the caller must place it, for example
    // through setContentView.
    return ViewDataBinding.<SetProfileActivityBinding>inflateInternal(inflater, R.layout.set_profile_activity, null, false, component);
  }
}
