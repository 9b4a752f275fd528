/*
 * Binds the terms screen layout to one nullable Boolean, accepted. The only view it writes to is
 * tosProceed, which is set gone unless accepted is TRUE. setAccepted sets bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings takes and clears both under the lock and applies
 * visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;

public class TosBinding extends TosActivityBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 hold views with ids but no bound expression; slot 0 is the root and slot 1 is
    // tosProceed.
    sViewsWithIds.put(R.id.tos_title, 2);
    sViewsWithIds.put(R.id.tos_content, 3);
    sViewsWithIds.put(R.id.tos_content_progress, 4);
    sViewsWithIds.put(R.id.tos_divider, 5);
    sViewsWithIds.put(R.id.tos_accept, 6);
    sViewsWithIds.put(R.id.tos_decline, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  // views
  private final ConstraintLayout mRootLayout;

  public TosBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: accept 6, content 3, progress 4, decline 7, divider
    // 5, proceed 1, title 2. A layout change must keep both orders in step.
    super(bindingComponent, root, 0
      , (Button) bindings[6]
      , (WebView) bindings[3]
      , (ProgressBar) bindings[4]
      , (Button) bindings[7]
      , (View) bindings[5]
      , (Button) bindings[1]
      , (TextView) bindings[2]
      );
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Tags are cleared only on the root and tosProceed, the view this binding writes to.
    this.tosProceed.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 lies inside the 0x3 mask, so the first pass after construction applies visibility even
      // if setAccepted was never called.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void setAccepted(Boolean accepted) {
    this.accepted = accepted;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setAccepted during the pass sets 0x1 again and
      // causes another pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    boolean notAccepted = false;
    // accepted
    final java.lang.Boolean accepted = this.accepted;

    if ((dirtyFlags & 0x3L) != 0) {
      // read !accepted
      notAccepted = safeUnbox(!safeUnbox(accepted));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewVisibilityUtils.setGoneIf(this.tosProceed, notAccepted);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, meaning this layout has no such variable.
    if (BR.accepted == variableId) {
      setAccepted((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
