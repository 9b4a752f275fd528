/*
 * Abstract binding for the scan_result_item_unknown layout that holds one nullable Boolean
 * variable, unknownFlag, and no public view fields. The subclass implements setUnknownFlag and
 * passes the value to an included layout. inflate creates that subclass through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class ScanResultItemUnknownBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setUnknownFlag; null until one is set.
     */
    protected Boolean unknownFlag;

    protected ScanResultItemUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null; the subclass passes the value on unchanged.
     */
    public abstract void setUnknownFlag(@Nullable Boolean unknown);

    @NonNull
    public static ScanResultItemUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScanResultItemUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the concrete binding for scan_result_item_unknown, cast to this type.
        return (ScanResultItemUnknownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scan_result_item_unknown, root, attachToRoot, bindingComponent);
    }
}
