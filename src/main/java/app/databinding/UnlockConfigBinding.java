/*
 * Binding for the unlock configuration screen. inflate builds it from activity_unlock_config and
 * exposes chosen views as public final fields, while the screen's model, four click listeners and
 * an unlock flag sit in protected fields. The constructor receives far more views than it keeps
 * and stores a subset, several under different names. The setters are abstract and left to a
 * subclass. The getters only read the protected fields, so they return null or false until the
 * matching setter has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.UnlockConfigViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class UnlockConfigBinding extends ViewDataBinding {
  public final Button backButton;

  public final ImageView backIcon;

  public final MaterialProgressBar backProgress;

  public final Button cancelButton;

  public final ImageView cancelIcon;

  public final Button confirmButton;

  public final ImageView confirmIcon;

  public final MaterialProgressBar confirmProgress;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final MaterialProgressBar statusProgress;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button resetButton;

  /**
   * Holds the constructor's saveButton argument, so the view passed as saveButton is reached here
   * as unlockButton.
   */
  public final Button unlockButton;

  public final TimePicker timePicker;

  public final Switch enabledSwitch;

  /**
   * Holds the timeEntree argument.
   */
  public final ConstraintLayout timeContainer;

  public final Button addButton;

  /**
   * Holds the listEntree argument.
   */
  public final ConstraintLayout listContainer;

  public final EditText pinInput;

  public final TextView hintText;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView lockIcon;

  public final TextView errorText;

  public final MaterialProgressBar errorProgress;

  /**
   * Holds the helpButtonIcon argument; the helpButtonText argument is not stored.
   */
  public final ImageView helpIcon;

  public final Button helpButton;

  public final MaterialProgressBar helpProgress;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  /**
   * This class never writes the protected model and listener fields; only subclass implementations
   * of the abstract setters below can.
   */
  protected UnlockConfigViewModel viewModel;

  protected View.OnClickListener saveClickListener;

  /**
   * Stays false until setUnlockEnabled is given another value.
   */
  protected boolean unlockEnabled;

  protected View.OnClickListener cancelClickListener;

  protected View.OnClickListener backClickListener;

  protected View.OnClickListener confirmClickListener;

  public final Toolbar toolbar;

  /**
   * Inflation passes views by position, and many neighbouring parameters share a type (Button,
   * ImageView, TextView, ConstraintLayout), so reordering them would still compile but bind the
   * wrong views.
   */
  protected UnlockConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, ImageView backIcon, MaterialProgressBar backProgress,
      Button cancelButton, ImageView cancelIcon, Button confirmButton, ImageView confirmIcon,
      MaterialProgressBar confirmProgress, ImageView statusIcon, TextView statusText,
      TextView progressText, MaterialProgressBar statusProgress, TextView titleText,
      ConstraintLayout actionStatus, ImageView phoneIcon, ConstraintLayout pinEntree,
      ImageView keyIcon, TextView subtitleText, TextView items, Button resetButton,
      Button saveButton, TextView timeText, TimePicker timePicker, Switch enabledSwitch,
      ConstraintLayout timeEntree, Button addButton, ConstraintLayout listEntree,
      TextView listTitle, EditText pinInput, TextView hintText, ConstraintLayout rootLayout,
      ConstraintLayout headerLayout, ImageView lockIcon, TextView errorText,
      MaterialProgressBar errorProgress, ImageView helpButtonIcon, TextView helpButtonText,
      Button helpButton, MaterialProgressBar helpProgress,
      ScrollView logScrollView, ConstraintLayout footerLayout, ImageView footerIcon,
      ImageView menuButton, TextView footerText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.backProgress = backProgress;
    this.cancelButton = cancelButton;
    this.cancelIcon = cancelIcon;
    this.confirmButton = confirmButton;
    this.confirmIcon = confirmIcon;
    this.confirmProgress = confirmProgress;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.statusProgress = statusProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.resetButton = resetButton;
    this.unlockButton = saveButton;
    this.timePicker = timePicker;
    this.enabledSwitch = enabledSwitch;
    this.timeContainer = timeEntree;
    this.addButton = addButton;
    this.listContainer = listEntree;
    this.pinInput = pinInput;
    this.hintText = hintText;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.lockIcon = lockIcon;
    this.errorText = errorText;
    this.errorProgress = errorProgress;
    this.helpIcon = helpButtonIcon;
    this.helpButton = helpButton;
    this.helpProgress = helpProgress;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  public UnlockConfigViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Reports only the stored flag; it does not read the enabled state of unlockButton or of any
   * other view.
   */
  public boolean getUnlockEnabled() {
    return unlockEnabled;
  }

  public abstract void setViewModel(UnlockConfigViewModel viewModel);

  /**
   * Each listener setter takes one View.OnClickListener, and the implementing subclass decides
   * what a null argument does.
   */
  public abstract void setSaveClickListener(View.OnClickListener saveClickListener);

  public abstract void setUnlockEnabled(boolean unlockEnabled);

  public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

  public abstract void setBackClickListener(View.OnClickListener backClickListener);

  public abstract void setConfirmClickListener(View.OnClickListener confirmClickListener);

  public static UnlockConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnlockConfigBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached; the cast throws ClassCastException if the layout
    // maps to another binding type.
    return (UnlockConfigBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_unlock_config, null, false, component);
  }
}
