/*
 * Binds the hardware selection screen to its view model and a prefix text. It observes two
 * LiveData sources from the view model: the check state in local field 0 and the hardware scan
 * form in local field 1. A change in either, or a call to setText or setViewModel, sets that
 * source's dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and re-registers each observer when its source may have changed. From the current values it
 * drives the progress bar and action button (submitting flag), the prefix label (text) and the
 * input layout's error (name-too-short flag).
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SelectHardwareBindingImpl extends SelectHardwareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the domain-name prefix and the input are located by id (slots 5 and 6); slots 1 to 4
    // are views with bound expressions and slot 0 is the root.
    sViewsWithIds.put(R.id.select_hardware_domain_name_prefix, 5);
    sViewsWithIds.put(R.id.select_hardware_input, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final MaterialProgressBar progressBar;

  // dirty flags: 0x1 viewModel.checkState, 0x2 viewModel.hardwareScan, 0x4 text, 0x8 viewModel,
  // 0x10 invalidate all, 0x20 / 0x40 bleNameTooShort false / true
  private long mDirtyFlags = -1L;

  public SelectHardwareBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SelectHardwareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 reserves the two observer slots used by updateLiveDataRegistration and
    // dispatched in onFieldChange.
    super(bindingComponent, root, 2
        , (Button) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (MaterialProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.actionButton.setTag(null);
    this.prefixText.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is bit 0x10, which every mask tested in executeBindings contains, so the next pass
        // recomputes all views and re-registers both observers.
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids match the first argument of updateLiveDataRegistration: 0 is the check state, 1 the
    // hardware scan; returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeState((LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel.State>) object, fieldId);
      case 1 :
        return onChangeHardwareInfo((LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareForm>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel.State> State, int fieldId) {
    // Field id 0 means the LiveData value itself changed; any other id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
        return true;
    }
    return false;
  }
  private boolean onChangeHardwareInfo(LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareForm> HardwareInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
        return true;
    }
    return false;
  }

  @Override
  public void setText(@Nullable String value) {
    this.text = value;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SelectHardwareViewModel value) {
    this.viewModel = value;
    synchronized(this) {
        // A new view model changes both LiveData sources, so bit 0x8 is part of both the 0x19 and
        // 0x1a masks below.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // variables
    String text = this.text;
    SelectHardwareViewModel viewModel = this.viewModel;
    // values
    boolean viewModelHardwareScanValueBleNameTooShort = false;
    boolean booleanViewModelCheckStateValueSubmitting = false;
    java.lang.String inputLayoutResourcesGetStringSelectHardwareCodeHelper = null;

    // 0x1b is the union of the check-state, hardware-scan, view-model and invalidate-all bits, the
    // only bits that require reading the view model.
    if ((dirtyFlags & 0x1bL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // viewModel.checkState
        androidx.lifecycle.LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel.State> viewModelCheckState = null;
        if (viewModel != null) {
          viewModelCheckState = viewModel.getCheckState();
        }
        // Moves the observer in slot 0 to the current LiveData; a null view model passes null,
        // which drops the observation.
        updateLiveDataRegistration(0, viewModelCheckState);
        // viewModel.checkState.getValue()
        co.ixnovik.ixnovik.features.installer.SelectHardwareViewModel.State viewModelCheckStateValue = null;
        if (viewModelCheckState != null) {
          viewModelCheckStateValue = viewModelCheckState.getValue();
        }
        // viewModel.checkState.getValue().submitting
        boolean viewModelCheckStateValueSubmitting = false;
        if (viewModelCheckStateValue != null) {
          viewModelCheckStateValueSubmitting = viewModelCheckStateValue.getSubmitting();
        }
        // Negated so one value both goes to setGoneIf for the progress bar and enables the button.
        // Example: submitting true gives false and disables the action button; a null view model,
        // LiveData or state leaves submitting false, giving true and an enabled button.
        booleanViewModelCheckStateValueSubmitting = !viewModelCheckStateValueSubmitting;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // viewModel.hardwareScan
        androidx.lifecycle.LiveData<co.ixnovik.ixnovik.features.installer.SelectHardwareForm> viewModelHardwareScan = null;
        if (viewModel != null) {
          viewModelHardwareScan = viewModel.getHardwareScan();
        }
        // Same as slot 0, for the hardware scan LiveData.
        updateLiveDataRegistration(1, viewModelHardwareScan);
        // viewModel.hardwareScan.getValue()
        co.ixnovik.ixnovik.features.installer.SelectHardwareForm viewModelHardwareScanValue = null;
        if (viewModelHardwareScan != null) {
          viewModelHardwareScanValue = viewModelHardwareScan.getValue();
        }
        if (viewModelHardwareScanValue != null) {
          viewModelHardwareScanValueBleNameTooShort = viewModelHardwareScanValue.getBleNameTooShort();
        }
        if (viewModelHardwareScanValueBleNameTooShort) {
          // Bits 0x40 and 0x20 only record in the local copy which branch was taken.
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
        // read viewModel.hardwareScan.getValue().getBleNameTooShort() ? @string/select_hardware_code_helper : null
        if (viewModelHardwareScanValueBleNameTooShort) {
          // The helper string is loaded only when the name is too short; otherwise the value stays
          // null and setErrorIfChanged receives null.
          inputLayoutResourcesGetStringSelectHardwareCodeHelper = inputLayout.getResources().getString(R.string.select_hardware_code_helper);
        }
      }
    }

    // Mask 0x19: runs on a check-state, view-model or invalidate-all change, matching the branch
    // that computed the value.
    if ((dirtyFlags & 0x19L) != 0) {
      co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils.setGoneIf(this.progressBar, booleanViewModelCheckStateValueSubmitting);
      this.actionButton.setEnabled(booleanViewModelCheckStateValueSubmitting);
    }
    // Mask 0x14 is the text bit plus invalidate-all; a view-model change alone leaves the prefix
    // label untouched.
    if ((dirtyFlags & 0x14L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prefixText, text);
    }
    // Mask 0x1a pairs with the hardware-scan branch above, so the error value is freshly computed
    // whenever this runs.
    if ((dirtyFlags & 0x1aL) != 0) {
          co.ixnovik.ixnovik.core.platform.TextInputLayoutKt.setErrorIfChanged(this.inputLayout, inputLayoutResourcesGetStringSelectHardwareCodeHelper);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false; a value of the wrong type throws ClassCastException at the cast.
    if (BR.text == variableId) {
      setText((String) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((SelectHardwareViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
