/*
 * Binds a layout that holds no variables: the root, icon and label are looked up once and nothing
 * is ever written to them, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public class PlacesItemAddBinding extends PlacesItemAddDoorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon and label take slots 1 and 2, and the root is slot 0 of the three passed to
    // mapBindings.
    sViewsWithIds.put(R.id.places_item_add_icon, 1);
    sViewsWithIds.put(R.id.places_item_add_label, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  // views
  private final ConstraintLayout mRootLayout;

  public PlacesItemAddBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PlacesItemAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange has nothing to react to and always returns false.
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, because nothing else sets bits and executeBindings ignores which bit
        // is set.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass, and it makes hasPendingBindings report false
        // afterwards.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }
}
