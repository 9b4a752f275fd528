/*
 * Declares the abstract binding for the places fragment layout: a recycler view, an action button
 * and a nested ReasonTextBinding for the state view. It also holds protected loading, empty,
 * refreshing and click-listener values, which a concrete binding fills through the abstract
 * setters. inflate creates the binding from R.layout.places_fragment, optionally inside a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnovik.ixnovik.R;

public abstract class PlacesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ReasonTextBinding stateView;
    @NonNull
    public final Button actionButton;

    /**
     * These values start as false and null and change only through the subclass setters.
     */
    protected boolean mLoading;
    protected boolean mEmpty;
    protected boolean mRefreshing;
    protected View.OnClickListener mClickListener;

    protected PlacesFragmentBinding(
            Object dataBindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView,
            Button actionButton,
            TextView title,
            TextView subtitle,
            ReasonTextBinding stateView,
            TextView total) {
        // localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.stateView = stateView;
        // Marks stateView as contained in this binding, so a rebind that stateView requests is
        // forwarded to this binding and runs as part of its pass.
        setContainedBinding(this.stateView);
    }

    @NonNull
    public static PlacesFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Following LayoutInflater, attachToRoot true adds the new view to root, while false uses
        // root only for layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlacesFragmentBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        return (PlacesFragmentBinding) inflateInternal(
                inflater, R.layout.places_fragment, root, attachToRoot, component);
    }

    public abstract void setLoading(boolean value);

    public abstract void setEmpty(boolean value);

    public abstract void setRefreshing(boolean value);

    public abstract void setClickListener(@Nullable View.OnClickListener value);
}
