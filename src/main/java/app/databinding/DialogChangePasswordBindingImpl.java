/*
 * Keeps the change-password dialog's requirements label in step with minLength. setMinLength
 * stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * bits under the lock. When bit 0x1 or the invalidate-all bit 0x2 is set, it formats the
 * requirements string resource with minLength and writes it to the label. The three password
 * inputs are only located by id and carry no bound expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public class DialogChangePasswordBindingImpl extends DialogChangePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These inputs land in slots 2 to 4 by id; slot 0 is the root and slot 1 the requirements
    // label.
    sViewsWithIds.put(R.id.change_password_current, 2);
    sViewsWithIds.put(R.id.change_password_new, 3);
    sViewsWithIds.put(R.id.change_password_confirm, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flags: 0x1 minLength, 0x2 invalidate all
  private long mDirtyFlags = -1L;

  public DialogChangePasswordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor's parameters: confirm is slot 4, current slot 2, label
    // slot 1, new slot 3.
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        , (TextView) bindings[1]
        , (EditText) bindings[3]
        );
    this.requirementsText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and schedules the first pass, so the label is formatted once even before
    // setMinLength, with minLength still null in that case.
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
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setMinLength(@Nullable Integer value) {
    this.minLength = value;
    synchronized(this) {
        // OR-ing preserves a pending invalidate-all, so one pass serves both.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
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
    Integer minLength = this.minLength;
    // values
    java.lang.String requirementsTextResourcesGetStringSetProfilePasswordRequirementsMinLength = null;

    // Example: setMinLength(8) sets 0x1; 0x1 & 0x3 is nonzero, so the resource is formatted with 8
    // as its argument and the result replaces the label text.
    if ((dirtyFlags & 0x3L) != 0) {
      // requirementsText.getResources().getString(R.string.set_profile_password_requirements, minLength)
      requirementsTextResourcesGetStringSetProfilePasswordRequirementsMinLength = requirementsText.getResources().getString(R.string.set_profile_password_requirements, minLength);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requirementsText, requirementsTextResourcesGetStringSetProfilePasswordRequirementsMinLength);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.minLength == variableId) {
      // The cast is to Integer rather than int, so a null value reaches setMinLength unchanged.
      setMinLength((Integer) variable);
    } else {
      return false;
    }
    return true;
  }
}
