/*
 * Concrete binding for scenario_create_dialog: a ScrollView root holding eight input/layout pairs
 * and an action button. The constructor has mapBindings fill 18 slots. It passes slots 1–17 to the
 * superclass in its parameter order, keeps slot 0 as the root and calls invalidateAll. The layout
 * declares no variables, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ScenarioCreateDialogBindingImpl extends ScenarioCreateDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout takes an odd slot and its input the next even slot (for example, runtime
        // layout 3 and input 4); the button takes slot 17 and the root slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scenario_ble_name_layout, 1);
        sViewsWithIds.put(R.id.scenario_ble_name_input, 2);
        sViewsWithIds.put(R.id.scenario_runtime_layout, 3);
        sViewsWithIds.put(R.id.scenario_runtime_input, 4);
        sViewsWithIds.put(R.id.scenario_interval_layout, 5);
        sViewsWithIds.put(R.id.scenario_interval_input, 6);
        sViewsWithIds.put(R.id.scenario_discover_timeout_layout, 7);
        sViewsWithIds.put(R.id.scenario_discover_timeout_input, 8);
        sViewsWithIds.put(R.id.scenario_response_timeout_layout, 9);
        sViewsWithIds.put(R.id.scenario_response_timeout_input, 10);
        sViewsWithIds.put(R.id.scenario_connect_timeout_layout, 11);
        sViewsWithIds.put(R.id.scenario_connect_timeout_input, 12);
        sViewsWithIds.put(R.id.scenario_retry_attempts_layout, 13);
        sViewsWithIds.put(R.id.scenario_retry_attempts_input, 14);
        sViewsWithIds.put(R.id.scenario_retry_delay_layout, 15);
        sViewsWithIds.put(R.id.scenario_retry_delay_input, 16);
        sViewsWithIds.put(R.id.scenario_action, 17);
    }
    // views
    @NonNull
    private final ScrollView rootScroll;

    public ScenarioCreateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root, sixteen input/layout views and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ScenarioCreateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass lists the fields as button, name, connect, discover, interval, response,
        // retry attempts, retry delay, runtime, so the slots go in as 17, 2, 1, 12, 11, 8, 7, 6,
        // 5, 10, 9, 14, 13, 16, 15, 4, 3.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[11]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[9]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[13]
            , (TextInputEditText) bindings[16]
            , (TextInputLayout) bindings[15]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            );
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 (0x1) is the only flag defined, so a full invalidation sets just that bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only resets the flags so hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }
}
