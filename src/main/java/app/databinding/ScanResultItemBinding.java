/*
 * Abstract binding for one scan-result row. It exposes the row's action and config buttons, title,
 * status, subtitle and detail texts, connect indicator and progress bar as final fields. It also
 * holds a nullable connected flag and a DisplayDevice view model, whose setters the concrete
 * subclass implements. Callers create it with inflate on the scan_result_item layout, then set
 * both variables so the subclass can bind the row.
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
import co.ixnovik.ixnovik.features.home.DisplayDevice;

public abstract class ScanResultItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final co.ixnovik.ixnovik.features.home.ConnectIndicatorView connectIndicator;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView detailText;
    // variables
    protected Boolean mConnected;
    /**
     * Both variables start null; the implementation treats a null connected as false and a null
     * model as empty defaults.
     */
    protected DisplayDevice mViewModel;
    @NonNull
    public final android.widget.ImageButton configButton;
    /**
     * Receives the located views from the subclass in a fixed parameter order and keeps those
     * exposed as fields.
     */
    protected ScanResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout itemCell
        , android.widget.ImageButton configButton
        , androidx.constraintlayout.widget.Barrier itemConnectBarrier
        , co.ixnovik.ixnovik.features.home.ConnectIndicatorView connectIndicator
        , android.widget.ProgressBar progressBar
        , android.widget.TextView statusText
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.configButton = configButton;
        this.connectIndicator = connectIndicator;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
    public abstract void setConnected(@Nullable Boolean Connected);
    public abstract void setViewModel(@Nullable DisplayDevice ViewModel);

    /**
     * Uses DataBindingUtil's default component so callers need not pass one.
     */
    @NonNull
    public static ScanResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates scan_result_item and casts the result; a different binding type for that layout
     * would make the cast throw.
     */
    @Deprecated
    @NonNull
    public static ScanResultItemBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bc) {
        return (ScanResultItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scan_result_item, root, attachToRoot, bc);
    }

}
