/*
 * Abstract binding for the location_services_disabled_fragment layout that exposes an action
 * button and a floating action button, and holds two handlers: a LocationStatusViewModel and a
 * PrerequisiteViewModel. The subclass implements the handler setters and wires the buttons' clicks
 * to them. inflate builds that subclass through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.LocationStatusViewModel;
import co.ixnovik.ixnovik.features.home.PrerequisiteViewModel;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LocationServicesDisabledBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Both handlers stay null until set; the subclass reads them when a click happens.
     */
    protected LocationStatusViewModel locationHandler;
    protected PrerequisiteViewModel homeHandler;

    /**
     * Argument order: fab, the progress circle, the button, the icon, the text; the subclass
     * passes slots 2, 5, 1, 3, 4 in that order.
     */
    protected LocationServicesDisabledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , FABProgressCircle locationDisabledFabProgress
        , Button actionButton
        , ImageView locationServicesDisabledIcon
        , TextView locationServicesDisabledText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.actionButton = actionButton;
    }

    @NonNull
    public static LocationServicesDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationServicesDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the concrete binding for location_services_disabled_fragment, cast to this type.
        return (LocationServicesDisabledBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_services_disabled_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * The stored handler receives the fab's clicks in the subclass.
     */
    public abstract void setLocationHandler(@Nullable LocationStatusViewModel locationHandler);

    /**
     * The stored handler receives the action button's clicks in the subclass.
     */
    public abstract void setHomeHandler(@Nullable PrerequisiteViewModel homeHandler);
}
