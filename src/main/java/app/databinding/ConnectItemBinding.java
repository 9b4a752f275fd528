/*
 * Abstract binding for a connect list item. It keeps the title view and a nullable Boolean
 * connected flag, and subclasses apply that flag to the views through setConnected().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.features.home.ConnectIndicatorView;

public abstract class ConnectItemBinding extends ViewDataBinding {
    protected ConnectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ConnectIndicatorView itemConnectIndicator
        , TextView title
        , View subtitleSpacing
        , View titleSpacing
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public final TextView title;

    /**
     * May be null. The implementation unboxes it with safeUnbox, so null acts as false.
     */
    protected Boolean mConnected;

    public abstract void setConnected(@Nullable Boolean Connected);
}
