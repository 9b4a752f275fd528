/*
 * Binding for the onboarding layout with no variables and no observed fields: it locates a
 * guideline, a view pager and a tab-layout page indicator by id and hands them to the base class.
 * The constructor clears the root's tag, links the root to this binding and calls invalidateAll,
 * which sets one flag bit and schedules a rebind. executeBindings only clears that bit, because no
 * values are pushed into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.ixnovik.ixnovik.R;

import com.google.android.material.tabs.TabLayout;

public class OnboardingBindingImpl extends TutorialActivityBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Each value is the slot where mapBindings places that view: 1 is the guideline, 2 the
        // view pager and 3 the indicator. Slot 0 is the root, which is why the array size below is
        // 4.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideline, 1);
        viewIdMap.put(R.id.onboarding_view_pager, 2);
        viewIdMap.put(R.id.onboarding_page_indicator, 3);
    }

    private final ConstraintLayout rootLayout;
    private long pendingFlags;

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, bindingIncludes, viewIdMap));
    }

    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The super constructor expects the guideline, then the tab layout, then the view pager,
        // so the slots are passed as 1, 3, 2 rather than in ascending order.
        super(bindingComponent, view, 0
            , (Guideline)bindings[1], (TabLayout)bindings[3], (ViewPager)bindings[2]);
        pendingFlags = -1;
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
