/*
 * Binds location_services_disabled_fragment and routes its two button clicks to view models. The
 * constructor creates one ClickListener per button, each tagged with a source id and calling back
 * into onItemClick. On a full invalidation, executeBindings attaches those listeners to the fab
 * and the action button. onItemClick reads the current handler fields at click time and calls
 * checkPrerequisites for source 1 or fetchLocationStatus for source 2. A handler set after the
 * listeners are attached is therefore used without another rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import app.ui.listener.ClickListener;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LocationServicesDisabledBindingImpl extends LocationServicesDisabledBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3–5 hold views with ids; the button (1) and the fab (2) fill slots 1 and 2 without
        // being listed here.
        sViewsWithIds.put(R.id.location_services_disabled_icon, 3);
        sViewsWithIds.put(R.id.location_services_disabled_text, 4);
        sViewsWithIds.put(R.id.location_disabled_fab_progress, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public LocationServicesDisabledBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two buttons and the three views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationServicesDisabledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fab takes slot 2 and the action button slot 1; these two are the views whose clicks
        // are wired below.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[2]
            , (FABProgressCircle) bindings[5]
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags on both buttons and the root before setRootTag marks the root with this
        // binding.
        this.fab.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 2);
        // Source id 2 goes to the fab and source id 1 to the action button; onItemClick switches
        // on these numbers, so they must match its cases.
        mCallback9 = new ClickListener(this, 1);
        // Narrows the flags to 0x4, the only bit that attaches the click listeners.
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
                // Bit 2 (0x4) stands for a full invalidation; the handler setters set bits 0 and 1
                // only.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listeners are attached only when 0x4 is set. A pass triggered only by a handler
        // setter has flags 0x1 or 0x2, the test is 0, and the listeners already in place are kept.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fab.setOnClickListener(mCallback8);
            this.actionButton.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // homeHandler != null
        boolean homeHandlerJavaLangObjectNull = false;
        // locationHandler
        co.ixnovik.ixnovik.features.home.LocationStatusViewModel locationHandler = this.locationHandler;
        // homeHandler
        co.ixnovik.ixnovik.features.home.PrerequisiteViewModel homeHandler = this.homeHandler;
        // locationHandler != null
        boolean locationHandlerJavaLangObjectNull = false;

        // sourceId is the number given to each ClickListener: 1 for the action button, 2 for the
        // fab; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // A null homeHandler makes the action button's click do nothing rather than throw.
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                if (homeHandlerJavaLangObjectNull) {
                    homeHandler.checkPrerequisites();
                }
                break;
            }
            case 2: {
                // A null locationHandler makes the fab's click do nothing.
                locationHandlerJavaLangObjectNull = (locationHandler) != (null);
                if (locationHandlerJavaLangObjectNull) {
                    locationHandler.fetchLocationStatus();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationHandler
        flag 1 (0x2L): homeHandler
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setHomeHandler(@Nullable co.ixnovik.ixnovik.features.home.PrerequisiteViewModel HomeHandler) {
        // The field is read on each click, so the new handler takes effect for the next click.
        this.homeHandler = HomeHandler;
        synchronized(this) {
            // Sets bit 1; executeBindings does not test it, so the listeners are not reattached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeHandler);
        super.requestRebind();
    }
    @Override
    public void setLocationHandler(@Nullable co.ixnovik.ixnovik.features.home.LocationStatusViewModel LocationHandler) {
        this.locationHandler = LocationHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the property id 22 for the change notice.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the variable to the typed setter by its id; an unknown id returns false.
        if (BR.homeHandler == variableId) {
            setHomeHandler((co.ixnovik.ixnovik.features.home.PrerequisiteViewModel) variable);
        } else if (BR.locationHandler == variableId) {
            setLocationHandler((co.ixnovik.ixnovik.features.home.LocationStatusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
