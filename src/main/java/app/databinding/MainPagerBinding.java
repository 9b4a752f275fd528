/*
 * Binds a click handler and an enabled flag to the menu button of the main screen layout,
 * extending MainActivityBinding, from which the view fields and the clickHandler and enabled
 * variables are inherited. Each setter stores its value, sets its own dirty bit (0x1 click
 * handler, 0x2 enabled) and requests a rebind; invalidateAll sets 0x8 instead. executeBindings
 * snapshots and clears the bits under the lock. It then updates the menu button's listener when
 * 0x1 or 0x8 is set, and its visibility when 0x2 or 0x8 is set. Clicks go through one cached
 * ClickListenerWrapper that is retargeted on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.ixnovik.ixnovik.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainPagerBinding extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Toolbar, pager wrapper, pager and bottom navigation are found by id in slots 2 to 5; slot 1
    // holds the menu button, the one view with bound expressions.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.pager_wrapper, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.bottom_navigation, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // listeners
  private ClickListenerWrapper mClickHandler2;

  // dirty flags: 0x1 clickHandler, 0x2 enabled, 0x8 invalidate all
  private long mDirtyFlags = -1L;

  public MainPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[5]
        , (CoordinatorLayout) bindings[3]
        , (Toolbar) bindings[2]
        , (AppCompatImageButton) bindings[1]
        , (ViewPager2) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.menuButton.setTag(null);
    setRootTag(root);
    // Sets bit 0x8 and schedules the first pass, so both the listener and the visibility are
    // applied once at construction.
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
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickHandler(@Nullable View.OnClickListener value) {
    this.clickHandler = value;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean value) {
    this.enabled = value;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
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
    View.OnClickListener clickHandler = this.clickHandler;
    boolean enabled = this.enabled;
    // values
    ClickListenerWrapper androidxLiveDataConstGetValueClickHandler2 = null;
    int enabledViewGONEViewVISIBLE = 0;

    // Mask 0x9 is the click-handler bit plus invalidate-all. With a null handler the wrapper value
    // stays null, so the button's listener is cleared rather than left pointing at an old handler.
    if ((dirtyFlags & 0x9L) != 0) {
      if (clickHandler != null) {
        // reuse the cached wrapper, creating it on first use
        ClickListenerWrapper newClickHandler2 = mClickHandler2;
        // Reusing one wrapper keeps the same listener object on the button across passes; only its
        // target changes.
        androidxLiveDataConstGetValueClickHandler2 = ((newClickHandler2 == null) ? (mClickHandler2 = new ClickListenerWrapper()) : newClickHandler2).withListener(clickHandler);
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if (enabled) {
        // Bits 0x20 and 0x10 are set only in the local copy, recording which branch of the
        // visibility choice was taken; mDirtyFlags is not touched.
        dirtyFlags |= 0x20L;
      } else {
        dirtyFlags |= 0x10L;
      }
    }

    // Example: setEnabled(false) sets 0x2, and 0x2 & 0xa is nonzero, so the menu button becomes
    // GONE; setEnabled(true) makes it VISIBLE.
    if ((dirtyFlags & 0xaL) != 0) {
      // read enabled ? View.VISIBLE : View.GONE
      enabledViewGONEViewVISIBLE = ((enabled) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.menuButton.setOnClickListener(androidxLiveDataConstGetValueClickHandler2);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.menuButton.setVisibility(enabledViewGONEViewVISIBLE);
    }
  }

  // Listener Stub Implementations
  public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

      public ClickListenerWrapper withListener(android.view.View.OnClickListener value) {
          this.value = value;
          // Returns null for a null listener, so the caller installs no listener instead of a
          // wrapper with nothing to call.
          return value == null ? null : this;
      }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards to whichever listener the last withListener call stored.
      this.value.onClick(arg0);
    }
}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.clickHandler == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
