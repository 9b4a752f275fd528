/*
 * Holds the countdown dialog's countdown and seconds text views and its progress bar. It also
 * keeps title and message values, whose binding to views is left to a concrete subclass through
 * the abstract setters, and callers create it with inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class CountdownDialogBinding extends ViewDataBinding {

    public final TextView countdownView;
    public final ProgressBar progressBar;
    public final TextView secondsView;
    protected String mTitle;
    protected String mMessage;

    protected CountdownDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView CountdownTextView
        , ProgressBar progressBar
        , TextView SecondsTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countdownView = CountdownTextView;
        this.progressBar = progressBar;
        this.secondsView = SecondsTextView;
    }
    public abstract void setTitle(String TitleText);
    public abstract void setMessage(String MessageText);
    public static CountdownDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountdownDialogBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates dialog_countdown_progress with no parent and attachToRoot false, so the root
        // comes back detached and the caller decides where to place it.
        return (CountdownDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_countdown_progress, null, false, bindingComponent);
    }
}
