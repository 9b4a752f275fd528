/*
 * Binds a loading dialog whose only variables are a title and a message, each written as text into
 * one of two views, while the progress bar is looked up by id and never bound. The setters store
 * their value in the inherited field, set a dirty bit and request a rebind. executeBindings takes
 * and clears the bits under the lock and writes only the texts whose masks they hit. Bit 0x4, set
 * by invalidateAll, is in both masks and so refreshes both texts.
 */
package app.databinding;

import androidx.annotation.NonNull;
import co.ixnovik.ixnovik.BR;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public class LoadingBinding extends CountdownDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The progress bar carries no binding tag, so mapBindings places it in slot 3 by its id;
        // for that reason the constructor clears tags only on the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public LoadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots: the tagged root and two texts fill 0 to 2, and the id table fills 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2], (android.widget.ProgressBar) bindings[3], (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countdownView.setTag(null);
        this.secondsView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x6, so a new title refreshes countdownView alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x5, so a new message refreshes secondsView alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Message = null;
        java.lang.String Title = null;
        Message = mMessage;
        Title = mTitle;

        // Example: after setTitle the flags are 0x2; 0x2 & 0x6 is non-zero and 0x2 & 0x5 is zero,
        // so secondsView keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownView, Title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondsView, Message);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than title or message returns false; a non-String value throws at the cast.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
