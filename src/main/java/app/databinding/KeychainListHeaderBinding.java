/*
 * Abstract binding for the keychain_list_header layout that exposes two date text views and a
 * ConstraintLayout, and holds an access start and expiration date. The subclass implements the two
 * setters, which store a date and schedule the matching text view to be redrawn. The getters
 * return what the setters stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import java.util.Date;

public abstract class KeychainListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView expirationView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView startView;
    /**
     * Backing values for the bound dates; both are null until their setter runs.
     */
    protected Date expiration;
    protected Date start;

    protected KeychainListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accessExpirationText
        , TextView accessStartText
        , TextView doorsTitle
        , TextView securityLevelText
        , ImageView securityLevelArrow
        , ConstraintLayout rootLayout
        , View separator
        , TextView keychainHeaderTimeZoneNotice
        , TextView title
        , TextView expirationView
        , TextView startView
    ) {
        // Of the eleven views, only rootLayout, expirationView and startView are kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes the slot of the security level container here, so rootLayout is that
        // view and not the layout root.
        this.rootLayout = rootLayout;
        this.expirationView = expirationView;
        this.startView = startView;
    }

    /**
     * Returns the date from the last setAccessStart, or null.
     */
    public Date getAccessStart() {
        return start;
    }

    public Date getAccessExpiration() {
        return expiration;
    }

    /**
     * Both setters accept null, which is passed on to the date display unchanged.
     */
    public abstract void setAccessStart(@Nullable Date start);

    public abstract void setAccessExpiration(@Nullable Date expiration);

    @NonNull
    public static KeychainListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static KeychainListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates keychain_list_header and returns the concrete subclass cast to this type.
        return (KeychainListHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.keychain_list_header, root, attachToRoot, bindingComponent);
    }
}
