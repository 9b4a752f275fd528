/*
 * Binds the debug server dialog's host string to its views. setHost stores the host, marks bit 0x1
 * dirty and requests a rebind. executeBindings later snapshots and clears the dirty bits under the
 * object lock, derives the API and parse URLs from the host and writes all three texts.
 * invalidateAll sets bit 0x2, so the next pass rewrites every view whichever variable changed. The
 * constructor maps the inflated tree into a seven-slot array and ends with invalidateAll, so the
 * first pass always runs.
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

import co.ixnovik.ixnovik.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DebugCustomServerDialogBindingImpl extends DebugCustomServerDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 4 to 6 are views located by id; slot 0 is the root and slots 1 to 3 are the host label
    // and the two URL inputs, cast by index below.
    sViewsWithIds.put(R.id.debug_env_parse_url_input_layout, 4);
    sViewsWithIds.put(R.id.debug_env_api_url_input_layout, 5);
    sViewsWithIds.put(R.id.debug_env_save_input, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flags: 0x1 host, 0x2 invalidate all
  private long mDirtyFlags = -1L;

  public DebugCustomServerDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 must cover every slot index cast in the private constructor (0 to 6).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DebugCustomServerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable sources are tracked, which is why onFieldChange
    // always returns false; argument order must match the base constructor's parameters.
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[1]
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[4]
        , (Button) bindings[6]
        );
    this.apiUrlInput.setTag(null);
    this.hostText.setTag(null);
    this.parseUrlInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit and schedules the first pass, so the views are written once even
    // if setHost is never called.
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
  public void setHost(@Nullable String value) {
    this.text = value;
    synchronized(this) {
        // OR-ing keeps any other pending bit, so several setter calls before one pass collapse
        // into a single rebind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags inside the lock means a setter that runs during this pass
      // re-marks its bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // variables
    String host = this.text;
    // values
    String hostStringHttp3000v1 = null;
    String hostStringHttp5000parse = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // read "http://" + host
      String stringExHttpHost = "http://" + host;
      hostStringHttp3000v1 = stringExHttpHost + ":3000/v1/";
      hostStringHttp5000parse = stringExHttpHost + ":5000/parse/";
    }

    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apiUrlInput, hostStringHttp3000v1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostText, host);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parseUrlInput, hostStringHttp5000parse);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false, telling the caller this layout has no such variable.
    if (BR.host == variableId) {
      setHost((String) variable);
    } else {
      return false;
    }
    return true;
  }
}
