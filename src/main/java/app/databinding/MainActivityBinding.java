/*
 * Holds the views of the main_activity layout that callers use directly (bottom navigation, menu
 * button and ViewPager2) and inflates that layout into a binding. A concrete subclass supplies
 * setClickHandler and setEnabled, which fill the protected clickHandler and enabled fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.ixnovik.ixnovik.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView navigationView;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Written only through setClickHandler in a subclass; null is allowed.
     */
    protected View.OnClickListener clickHandler;

    protected boolean enabled;


    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * slots with it.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , com.google.android.material.bottomnavigation.BottomNavigationView navigationView

                                  , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
                                  , androidx.appcompat.widget.Toolbar toolBar
                                  , androidx.appcompat.widget.AppCompatImageButton menuButton
                                  , androidx.viewpager2.widget.ViewPager2 viewPager
                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;

        this.menuButton = menuButton;
        this.viewPager = viewPager;
    }

    //noinspection deprecation
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must install the returned
        // root itself; the cast relies on main_activity producing a MainActivityBinding.
        return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, null, false,
                bindingComponent);
    }


    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setEnabled(boolean enabled);

}
