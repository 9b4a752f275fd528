/*
 * Binds the NFC writing screen to a WriteNfcViewModel and a busy flag. Three MutableLiveData of
 * the view model are observed: loading under local id 0, bleResult under 1 and association under
 * 2, each marking its own dirty bit in onFieldChange(). executeBindings() takes the bits under the
 * lock, reads the pending LiveData, derives labels and visibility flags, and writes only the views
 * whose mask overlaps. While loading, the content is hidden and the status flag is forced on,
 * overriding what bleResult would give.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.TextInputLayoutKt;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.writenfc.BleResult;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WriteNfcActivityBindingImpl extends WriteNfcActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 16 are located by id, slots 1 to 10 through binding tags, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.write_nfc_select_door_text, 11);
        sViewsWithIds.put(R.id.write_nfc_select_door_ble_input, 12);
        sViewsWithIds.put(R.id.write_nfc_prepare_tag_text, 13);
        sViewsWithIds.put(R.id.write_nfc_make_read_only, 14);
        sViewsWithIds.put(R.id.write_nfc_make_read_only_helper, 15);
        sViewsWithIds.put(R.id.write_nfc_nike_text, 16);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WriteNfcActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indexes 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WriteNfcActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per LiveData id used in executeBindings().
        super(bindingComponent, root, 3
            , (CheckBox) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (Button) bindings[8]
            , (TextView) bindings[13]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[9]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[3]
            , (MaterialProgressBar) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.writeButton.setTag(null);
        this.tagProgress.setTag(null);
        this.tagStatusText.setTag(null);
        this.bleInputLayout.setTag(null);
        this.statusText.setTag(null);
        this.loadingBar.setTag(null);
        this.domainText.setTag(null);
        this.hardwareText.setTag(null);
        this.connectedText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is the full-rebind bit and is part of every mask tested in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeBleResult((androidx.lifecycle.MutableLiveData<BleResult>) object, fieldId);
            case 2 :
                return onChangeAssociation((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 on a whole-value change of loading, and returning true asks the base class for a
     * rebind. Other field ids are ignored.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == co.ixnovik.ixnovik.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which the 0x2a and 0x2b masks test, so labels, the write button and visibility are
     * recomputed.
     */
    private boolean onChangeBleResult(androidx.lifecycle.MutableLiveData<BleResult> BleResult, int fieldId) {
        if (fieldId == co.ixnovik.ixnovik.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the 0x2c mask tests, so statusText alone is rewritten.
     */
    private boolean onChangeAssociation(androidx.lifecycle.MutableLiveData<String> Association, int fieldId) {
        if (fieldId == co.ixnovik.ixnovik.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which overlaps the 0x2b, 0x2a and 0x2c masks, so all three LiveData are reread and
     * re-registered from the new view model.
     */
    @Override
    public void setViewModel(@Nullable WriteNfcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Sets 0x10, which only the 0x30 mask tests, so only the tag progress and tag status views
     * change.
     */
    @Override
    public void setBusy(@Nullable Boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so this whole pass works from the same view model and busy value.
        WriteNfcViewModel viewModel = mViewModel;
        Boolean busy = mBusy;
        String domainLabel = null;
        String hardwareLabel = null;
        String connectedLabel = null;
        boolean viewModelGetLoadingValue = false;
        boolean viewModelGetLoadingValueNot = false;
        LiveData<BleResult> viewModelGetBleResult = null;
        BleResult viewModelGetBleResultValue = null;
        boolean hasBleResult = false;
        String viewModelGetAssociationValue = null;

        // dirty bits: 0x1 loading, 0x2 bleResult, 0x4 association, 0x8 view model, 0x10 busy, 0x20 full rebind;
        // 0x40/0x400 are added when not loading, 0x80/0x800 when loading, 0x100 when the door state must be read
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x2bL) != 0) {
                LiveData<Boolean> viewModelGetLoading = null;
                if (viewModel != null) {
                    viewModelGetLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelGetLoading);

                // A missing LiveData or a null value unboxes to false, so with no view model the
                // screen counts as not loading.
                viewModelGetLoadingValue = ViewDataBinding.safeUnbox(viewModelGetLoading != null ? viewModelGetLoading.getValue() : null);
                if((dirtyFlags & 0x2bL) != 0) {
                    if(viewModelGetLoadingValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // The negation feeds loadingBar below, so setInvisibleIf receives true whenever
                // loading is false.
                if ((dirtyFlags & 0x29L) != 0) {
                    viewModelGetLoadingValueNot = ViewDataBinding.safeUnbox(!viewModelGetLoadingValue);
                }
            }
            // Example: a result with domain "a", bleName "b" and doors "c" gives "Domain: a",
            // "Hardware: b" and "Connected to: c". With no result, Java string concatenation
            // prints null after each prefix.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelGetBleResult = viewModel.getBleResult();
                }
                updateLiveDataRegistration(1, viewModelGetBleResult);

                if (viewModelGetBleResult != null) {
                    viewModelGetBleResultValue = viewModelGetBleResult.getValue();
                }

                String domain = null;
                String bleName = null;
                String doors = null;
                if (viewModelGetBleResultValue != null) {
                    domain = viewModelGetBleResultValue.getDomain();
                    bleName = viewModelGetBleResultValue.getBleName();
                    doors = viewModelGetBleResultValue.getDoors();
                }
                // writeButton is enabled only when a bleResult value exists.
                hasBleResult = viewModelGetBleResultValue != null;
                domainLabel = "Domain: " + domain;
                hardwareLabel = "Hardware: " + bleName;
                connectedLabel = "Connected to: " + doors;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<String> viewModelGetAssociation = null;
                if (viewModel != null) {
                    viewModelGetAssociation = viewModel.getAssociation();
                }
                updateLiveDataRegistration(2, viewModelGetAssociation);

                if (viewModelGetAssociation != null) {
                    viewModelGetAssociationValue = viewModelGetAssociation.getValue();
                }
            }
        }

        boolean busyNot = false;
        // safeUnbox maps a null busy to false, so busyNot is true when busy is null or false, and
        // both tag views then receive true in setGoneIf.
        if ((dirtyFlags & 0x30L) != 0) {
            busyNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(busy));
        }

        boolean hasDoor = false;
        boolean hideContent = false;
        boolean noBleResult = false;
        // Runs only when not loading. bleResult is fetched again because the 0x2a block may not
        // have run in this pass, for example when only loading (0x1) changed.
        if ((dirtyFlags & 0x440L) != 0) {
            if (viewModel != null) {
                viewModelGetBleResult = viewModel.getBleResult();
            }
            updateLiveDataRegistration(1, viewModelGetBleResult);

            if (viewModelGetBleResult != null) {
                viewModelGetBleResultValue = viewModelGetBleResult.getValue();
            }

            // Example when not loading: a result with hasDoor false gives hideContent true, and a
            // null result gives hasDoor false, hideContent true and noBleResult true.
            if ((dirtyFlags & 0x40L) != 0) {
                if (viewModelGetBleResultValue != null) {
                    hasDoor = viewModelGetBleResultValue.getHasDoor();
                } else {
                    hasDoor = false;
                }
                hideContent = !hasDoor;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                noBleResult = viewModelGetBleResultValue == null;
            }
        }
        // Whenever loading was read, loading forces both flags true over the results above. A
        // missing result then takes the 0x200 path, and a present one takes 0x100 so hasDoor is
        // read.
        if ((dirtyFlags & 0x2bL) != 0) {
            if (viewModelGetLoadingValue) {
                hideContent = true;
                noBleResult = true;
            }
            if (noBleResult) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            hideContent = false;
            noBleResult = false;
        }
        // Reads hasDoor when a result exists and loading is false; hideStatus uses it below.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelGetBleResult = viewModel.getBleResult();
            }
            updateLiveDataRegistration(1, viewModelGetBleResult);

            if (viewModelGetBleResult != null) {
                viewModelGetBleResultValue = viewModelGetBleResult.getValue();
            }
            if (viewModelGetBleResultValue != null) {
                hasDoor = viewModelGetBleResultValue.getHasDoor();
            }
        }
        // Example when not loading: a result with hasDoor true gives hideStatus true and
        // hideContent false, and hasDoor false gives hideStatus false and hideContent true. While
        // loading, both are true.
        long loadingDirty = dirtyFlags & 0x2bL;
        boolean hideStatus = loadingDirty != 0 ? (noBleResult ? true : hasDoor) : false;

        // All four writes follow bleResult, the view model or a full rebind (0x2a), using the
        // labels built in the first block.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.writeButton.setEnabled(hasBleResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domainText, domainLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hardwareText, hardwareLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedText, connectedLabel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewVisibilityUtils.setGoneIf(this.tagProgress, busyNot);
            ViewVisibilityUtils.setGoneIf(this.tagStatusText, busyNot);
        }
        // Applied only on the full rebind, so it runs once after invalidateAll() and not on later
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextInputLayoutKt.appendRequiredMarker(this.bleInputLayout, true);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Rewritten whenever association, the view model or a full rebind is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelGetAssociationValue);
        }
        // Uses the same loading mask as hideStatus, so both visibility calls see flags computed in
        // this pass.
        if (loadingDirty != 0) {
            ViewVisibilityUtils.setInvisibleIf(this.statusText, hideStatus);
            ViewVisibilityUtils.setInvisibleIf(this.contentLayout, hideContent);
        }
        // Follows loading, the view model or a full rebind (0x29), the same mask that computed the
        // negated loading flag.
        if ((dirtyFlags & 0x29L) != 0) {
            ViewVisibilityUtils.setInvisibleIf(this.loadingBar, viewModelGetLoadingValueNot);
        }
    }

    /**
     * Returns false for ids other than viewModel and busy. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WriteNfcViewModel) variable);
        } else if (BR.busy == variableId) {
            setBusy((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
