/*
 * Binds a dialog's views to five variables: three strings shown as text, a button label, and a
 * ConnectionState that decides which of the action button, success icon, failure icon and progress
 * bar are hidden. Each setter stores its value in the field inherited from DialogUnlockingBinding,
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and refreshes only the views whose mask overlaps them. Bit 0x20 marks a
 * full rebind and is part of every mask, so invalidateAll refreshes every view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import co.ixnovik.ixnovik.BR;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.home.ConnectionState;

/**
 * Concrete binding for DialogUnlockingBinding; the view fields and value fields it fills are
 * declared in that parent.
 */
public class ConnectionStatusBinding extends DialogUnlockingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ConnectionStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the layout's 8 tagged views into slots 0 to 7; with no includes and
        // no id table, every view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConnectionStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot order matters here: the root is slot 0, the two texts titleText and messageText are
        // 1 and 2, the icons 3 and 4, the progress bar 5, the status text 6 and the button 7. The
        // 0 is the count of observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each view, leaving the views' tag slots
        // free for other code.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.successIcon.setTag(null);
        this.failureIcon.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        // Queues the first full pass, so the views are filled even if no setter is ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x21, so a new label refreshes the button text and
            // nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x24, so only titleText is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x30, so only messageText is rewritten.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setConnectionState(@Nullable ConnectionState ConnectionState) {
        this.mConnectionState = ConnectionState;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x28, so a new state changes visibility but rewrites no
            // text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x22, so only statusText is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs while the
            // views are being updated sets its bit again and causes another pass, instead of its
            // change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once into locals, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        java.lang.String buttonText = mButtonText;
        java.lang.String description = mDescription;
        java.lang.String title = mTitle;
        ConnectionState connectionState = mConnectionState;
        java.lang.String subtitle = mSubtitle;
        boolean connectionStateNotConnecting = false;
        boolean connectionStateNotConnectSuccess = false;
        boolean connectionStateNotConnectFailed = false;
        boolean connectionStateConnecting = false;

        // Example: with CONNECT_SUCCESS the four results are notConnecting true, notSuccess false,
        // notFailed true, connecting false. A null state matches none of the three constants, so
        // all three not-equal checks are true and connecting is false.
        if ((dirtyFlags & 0x28L) != 0) {
            // read connectionState != ConnectionState.CONNECTING
            connectionStateNotConnecting = (connectionState) != (ConnectionState.CONNECTING);
            // read connectionState != ConnectionState.CONNECT_SUCCESS
            connectionStateNotConnectSuccess = (connectionState) != (ConnectionState.CONNECT_SUCCESS);
            // read connectionState != ConnectionState.CONNECT_FAILED
            connectionStateNotConnectFailed = (connectionState) != (ConnectionState.CONNECT_FAILED);
            // read connectionState == ConnectionState.CONNECTING
            connectionStateConnecting = (connectionState) == (ConnectionState.CONNECTING);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Each view gets its own condition for setInvisibleIf: the button while connecting,
            // each icon unless its own result has been reached, the progress bar unless
            // connecting. With CONNECTING, only the progress bar receives false.
            ViewVisibilityUtils.setInvisibleIf(this.actionButton, connectionStateConnecting);
            ViewVisibilityUtils.setInvisibleIf(this.successIcon, connectionStateNotConnectSuccess);
            ViewVisibilityUtils.setInvisibleIf(this.failureIcon, connectionStateNotConnectFailed);
            ViewVisibilityUtils.setInvisibleIf(this.progressBar, connectionStateNotConnecting);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The subtitle variable feeds messageText and description feeds statusText, as masks 0x30
        // and 0x22 pair them.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, subtitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, description);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): buttonText
        flag 1 (0x2L): description
        flag 2 (0x4L): title
        flag 3 (0x8L): connectionState
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic variable id to its typed setter and returns false for ids this layout
        // does not bind; a value of the wrong type throws ClassCastException at the cast.
        if (BR.buttonText == variableId) {
            setButtonText((java.lang.String) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (BR.connectionState == variableId) {
            setConnectionState((ConnectionState) variable);
        } else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
