/*
 * Binds a BleDeviceViewModel to a layout and keeps a progress bar in step with the view model's
 * loading flag. The public constructor has mapBindings fill a 13-slot array of views. Eleven of
 * those views go to the superclass, and the root and progress bar are kept here. Setting the view
 * model, a change of the loading flag and invalidateAll each set a bit in mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits, moves the
 * observer to the current loading flag and passes the result to the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.BindingAdapters;
import co.ixnovik.ixnovik.features.home.BleDeviceViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CustomMessageBinding extends CustomMessageFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 12 of the bindings array, for views found by resource id; slots 0 and 1 hold the
     * root and the progress bar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.custom_message_device_input, 2);
        sViewsWithIds.put(R.id.custom_message_container_dummy, 3);
        sViewsWithIds.put(R.id.custom_message_dummy_input, 4);
        sViewsWithIds.put(R.id.custom_message_dummy_action, 5);
        sViewsWithIds.put(R.id.custom_message_container_custom, 6);
        sViewsWithIds.put(R.id.custom_message_custom_start_fn_input, 7);
        sViewsWithIds.put(R.id.custom_message_custom_data_fn_input, 8);
        sViewsWithIds.put(R.id.custom_message_custom_input, 9);
        sViewsWithIds.put(R.id.custom_message_custom_encrypted, 10);
        sViewsWithIds.put(R.id.custom_message_custom_action, 11);
        sViewsWithIds.put(R.id.custom_message_response, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialProgressBar progressBar;

    public CustomMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the array mapBindings fills: the root, the progress bar and the eleven
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, which executeBindings uses for the
        // view model's loading flag.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (Button) bindings[11]
            , (EditText) bindings[8]
            , (CheckBox) bindings[10]
            , (EditText) bindings[9]
            , (EditText) bindings[7]
            , (EditText) bindings[2]
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (TextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these two views.
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.progressBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);

        // Sets the full-invalidation bit, so the first bind computes the progress bar from
        // whatever view model exists at that time.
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
            // Bit 0x4 invalidates everything. Together with the loading bit 0x1 and the view-model
            // bit 0x2, it makes up the 0x7 mask tested in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading flag registered in executeBindings; any other slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservable(ObservableBoolean ViewModelObservable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is how ObservableBoolean reports set(), meaning its whole value changed;
            // true asks the caller to schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable BleDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; slot 0 moves to its loading flag only when
            // executeBindings runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the bind
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        BleDeviceViewModel viewModel = this.viewModel;
        // viewModel.loading
        ObservableBoolean viewModelLoading = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // !viewModel.loading.get()
        boolean notViewModelLoadingGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelLoadingOnNull:
            {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Passing null unregisters any earlier loading flag, so a replaced or null view
                // model stops triggering rebinds.
                updateRegistration(0, viewModelLoading);

                // A missing view model or a missing loading flag counts as not loading.
                viewModelLoadingGet = (viewModelLoading != null) ? viewModelLoading.get() : false;
                notViewModelLoadingGet = !viewModelLoadingGet;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: loading.get() true passes false here, and a null view model passes true.
            BindingAdapters.setHidden(this.progressBar, notViewModelLoadingGet);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; false tells the caller the id is unknown, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BleDeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
