/*
 * Binds one scan-result row to a DisplayDevice view model and a connected flag. Each source owns a
 * dirty bit. The five observables the model exposes (action text id, status light text, action
 * enabled, connection state, in-progress) use 0x1 to 0x10 and are watched through registration
 * slots 0 to 4; setConnected uses 0x20, setViewModel 0x40 and invalidateAll 0x80. Callbacks and
 * setters only raise bits and request a rebind, and executeBindings later reads the model,
 * re-registers what it read and writes only views whose masks meet the raised bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ColoredText;
import co.ixnovik.ixnovik.core.platform.TextViewKt;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.ConnectIndicatorBindings;
import co.ixnovik.ixnovik.features.home.ConnectionState;
import co.ixnovik.ixnovik.features.home.DisplayDevice;

public class ScanResultItemBindingImpl extends ScanResultItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take indexes 8, 9 and 10 of the eleven-slot mapped array; the rest are
        // found by binding tag at 1 to 7, with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_cell, 8);
        sViewsWithIds.put(R.id.item_connect_barrier, 9);
        sViewsWithIds.put(R.id.item_config_action, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so a full invalidation rewrites
            // every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings, so slot 0 is the action
        // text observable and slot 4 the in-progress one; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeCount((ObservableInt) object, fieldId);
        case 1 :
            return onChangeDevice((ObservableField<ColoredText>) object, fieldId);
        case 2 :
            return onChangeEnabled((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeResult((ObservableField<ConnectionState>) object, fieldId);
        case 4 :
            return onChangeBusy((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        // Only field id 0, a whole-value change of the observable, is acted on; other ids leave
        // the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevice(ObservableField<ColoredText> Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResult(ObservableField<ConnectionState> Result, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(ObservableBoolean Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ScanResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root, seven tagged views and three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScanResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots are reserved for the registrations made in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (co.ixnovik.ixnovik.features.home.ConnectIndicatorView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views once they are captured.
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.connectIndicator.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-bits start value with 0x80 and requests the first pass, which binds
        // every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock lets changes arriving during the pass raise fresh
            // bits for a following pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean connected = mConnected;
        co.ixnovik.ixnovik.features.home.DisplayDevice viewModel = mViewModel;
        boolean disconnectedCommandsViewVisibilityConnectedBoolean = false;
        ObservableInt count = null;
        int countInt = 0;
        ObservableField<ColoredText> device = null;
        ColoredText coloredText = null;
        ObservableBoolean enabled = null;
        boolean enabledBooleanGet = false;
        ObservableField<ConnectionState> result = null;
        ConnectionState connectState = null;
        java.lang.String subtitle = null;
        java.lang.String proximityDescription = null;
        boolean viewModelValid = false;
        java.lang.String statusTextString = null;
        ObservableBoolean busy = null;
        boolean busyGet = false;

        // Mask 0xa0 is connected (0x20) or full refresh (0x80); a null connected unboxes to false,
        // so for example connected null yields true here and the status text stays visible.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read !connected
            disconnectedCommandsViewVisibilityConnectedBoolean = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ViewDataBinding.safeUnbox(connected)));
        }
        // 0xdf is every bit except 0x20, so any change other than the connected flag alone leads
        // to reading from the model.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Each observable block runs on its own bit, a model change (0x40) or a full refresh
            // (0x80); after setViewModel the flags are 0x40, 0x40 & 0xc1 is non-zero, so the
            // action text observable is fetched again.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getActionTextRes()
                    count = viewModel.getActionTextRes();
                }
                // Re-registering slot 0 moves the change listener to the current model's
                // observable, and a null drops it, so a replaced model stops triggering rebinds
                // for this row.
                updateRegistration(0, count);
                if (count != null) {
                    countInt = count.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStatusLight()
                    device = viewModel.getStatusLight();
                }
                updateRegistration(1, device);
                if (device != null) {
                    coloredText = device.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getActionEnabled()
                    enabled = viewModel.getActionEnabled();
                }
                updateRegistration(2, enabled);
                if (enabled != null) {
                    enabledBooleanGet = enabled.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getState()
                    result = viewModel.getState();
                }
                updateRegistration(3, result);
                if (result != null) {
                    connectState = result.get();
                }
            }
            // These are plain getters rather than observables, so the three values refresh only on
            // a model change or a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getDisplayName();
                    proximityDescription = viewModel.getDomainName();
                    viewModelValid = viewModel.getHasValidEventsFlag();
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    // flag which section title was chosen
                    dirtyFlags |= viewModelValid ? 0x200L : 0x100L;
                }
                // The section title is picked from viewModelValid, which stays false without a
                // model, so a null model shows the unavailable string.
                statusTextString = this.statusText.getResources().getString(viewModelValid
                        ? R.string.unlock_result_section_available
                        : R.string.unlock_result_section_unavailable);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getInProgress()
                    busy = viewModel.getInProgress();
                }
                updateRegistration(4, busy);
                if (busy != null) {
                    busyGet = busy.get();
                }
            }
        }

        // Writes are gated by the same masks as their reads, so each view is touched only when its
        // own source bit, 0x40 or 0x80 is raised.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.actionButton.setEnabled(enabledBooleanGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.actionButton.setText(countInt);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewKt.bindColoredText(this.titleView, coloredText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ConnectIndicatorBindings.setState(this.connectIndicator, connectState);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The indicator's connected look follows the model's valid-events flag, while the
            // connected variable drives only the status text's visibility further down.
            ConnectIndicatorBindings.setConnected(this.connectIndicator, viewModelValid);
            TextViewBindingAdapter.setText(this.statusText, statusTextString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.detailText, proximityDescription);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // With no model or no observable, busyGet stays false when handed to setVisibleIf.
            ViewVisibilityUtils.setVisibleIf(this.progressBar, busyGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewVisibilityUtils.setVisibleIf(this.statusText, disconnectedCommandsViewVisibilityConnectedBoolean);
        }
    }
    @Override
    public void setConnected(@Nullable java.lang.Boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            // Only the status text visibility depends on 0x20 (mask 0xa0), so changing connected
            // leaves the other views untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DisplayDevice ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask except 0xa0, so a new model re-reads all five observables and
            // the plain getters and rewrites every view but the status text visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.connected == variableId) {
            setConnected((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DisplayDevice) variable);
        } else {
            return false;
        }
        return true;
    }
}
