/*
 * Binds the event-log flush layout to an EventLogsFlushRequiredViewModel. executeBindings reads
 * the view model's flush-state LiveData, shows the flush button only in FLUSH_REQUIRED and shows
 * the progress bar only in FLUSHING, and a click on the button calls flushLogs. Three bits in
 * mDirtyFlags drive this: 0x1 when the observed LiveData emits, 0x2 when setViewModel runs and 0x4
 * on invalidateAll. Setters and onFieldChange only set bits and request a rebind, and
 * executeBindings later takes and clears the bits under the same lock before updating the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listener.ClickListener;
import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.EventLogsFlushRequiredViewModel;

public class EventLogsFlushBinding extends EventLogsFlushRequiredFragmentBinding
    implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no bound expression, and mapBindings puts them in slots 3 and 4;
    // slot 0 is the root, 1 the button and 2 the progress bar.
    sViewsWithIds.put(R.id.event_logs_flush_required_icon, 3);
    sViewsWithIds.put(R.id.event_logs_flush_required_text, 4);
  }

  // listeners
  private final View.OnClickListener mCallback;

  // views
  private final ConstraintLayout mRootLayout;

  public EventLogsFlushBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots, matching indexes 0 to 4 used by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EventLogsFlushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields; field 0 is the flush-state LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
      , (Button) bindings[1]
      , (ImageView) bindings[3]
      , (ProgressBar) bindings[2]
      , (TextView) bindings[4]
      );
    this.flushButton.setTag(null);
    this.progressBar.setTag(null);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickListener(this, 1);
    // Sets bit 0x4 so the first pass attaches the click listener and applies visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing earlier bits; 0x4 still falls inside the 0x7 mask, so
        // a full invalidation also recomputes visibility.
        mDirtyFlags = 0x4L;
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
    switch (localFieldId) {
        case 0 :
            // Field 0 is the flush-state LiveData; no other field id is observed.
            return onChangeFlushStatus((LiveData<EventLogsFlushRequiredViewModel.FlushState>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(EventLogsFlushRequiredViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass call getFlushState again and re-register field 0 against the
        // new view model's LiveData.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    EventLogsFlushRequiredViewModel viewModel = this.viewModel;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        viewModel.flushLogs();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits
        // and is handled by the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    EventLogsFlushRequiredViewModel viewModel = this.viewModel;
    boolean flushButtonHidden = false;
    // Any of the three bits means visibility must be recomputed. For example, dirty 0x2 after
    // setViewModel gives 0x2 here, while the 0x4 listener check below stays false.
    long stateDirtyFlags = dirtyFlags & 0x7L;
    boolean progressBarHidden;
    if (stateDirtyFlags != 0) {
        EventLogsFlushRequiredViewModel.FlushState flushState = null;
        LiveData<EventLogsFlushRequiredViewModel.FlushState> flushStateData;
        // read viewModel.getFlushState()
        if (viewModel != null) {
            flushStateData = viewModel.getFlushState();
        } else {
            flushStateData = null;
        }
        // Points field 0 at the current LiveData, so emissions from a replaced view model's
        // LiveData no longer drive this binding.
        updateLiveDataRegistration(0, flushStateData);
        // read viewModel.getFlushState().getValue()
        if (flushStateData != null) {
            flushState = flushStateData.getValue();
        }
        // A null view model or a LiveData with no value leaves flushState null, which hides both
        // views. FLUSHING gives progressBarHidden false and flushButtonHidden true, and
        // FLUSH_REQUIRED gives the reverse.
        progressBarHidden = flushState != EventLogsFlushRequiredViewModel.FlushState.FLUSHING;
        if (flushState != EventLogsFlushRequiredViewModel.FlushState.FLUSH_REQUIRED) {
            flushButtonHidden = true;
        }
    } else {
        // This only gives the variable a value; it is read only under the same stateDirtyFlags
        // condition below.
        progressBarHidden = false;
    }

    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on bit 0x4, so the listener is attached on a full invalidation, not on every
        // state change.
        this.flushButton.setOnClickListener(mCallback);
    }

    if (stateDirtyFlags != 0) {
        ViewVisibilityUtils.setInvisibleIf(this.flushButton, flushButtonHidden);
        ViewVisibilityUtils.setGoneIf(this.progressBar, progressBarHidden);
    }
  }

    /**
     * The initializer runs right after the super constructor returns, and the constructor's
     * invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private boolean onChangeFlushStatus(LiveData<EventLogsFlushRequiredViewModel.FlushState> flushStatus, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                    // Returning true tells the base class to schedule a rebind; any other field id
                    // returns false and causes none.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, telling the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((EventLogsFlushRequiredViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
