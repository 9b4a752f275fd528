/*
 * Declares the abstract binding for the support screen layout: six public views set once by the
 * constructor, plus static inflate methods for R.layout.support_activity. It binds no variables
 * and declares no setters, so callers work with the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SupportActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Spinner spinner;

    protected SupportActivityBinding(
            Object component,
            View root,
            int localFieldCount,
            TextInputEditText input,
            TextInputLayout inputTitle,
            TextView subtitle,
            ProgressBar progressBar,
            Spinner spinner,
            TextView title,
            Button submitButton) {
        // Arguments are stored under different names: subtitle becomes hintText, title becomes
        // footerText and input fills inputText.
        super(component, root, localFieldCount);
        this.inputText = input;
        this.hintText = subtitle;
        this.progressBar = progressBar;
        this.spinner = spinner;
        this.footerText = title;
        this.submitButton = submitButton;
    }

    @NonNull
    public static SupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SupportActivityBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching. The cast throws if the framework's
        // binding for this layout is not a SupportActivityBinding.
        return (SupportActivityBinding) inflateInternal(inflater, R.layout.support_activity, null, false, component);
    }
}
