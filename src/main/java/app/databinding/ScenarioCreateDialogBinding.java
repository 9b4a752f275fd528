/*
 * Abstract binding for the scenario_create_dialog layout that exposes an action button and eight
 * text inputs, one for each scenario setting: name, runtime, interval, discover, response and
 * connect timeouts, retry attempts and retry delay. It is inflated without a parent view, and the
 * concrete subclass is created through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ScenarioCreateDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextInputEditText bleNameInput;
    @NonNull
    public final TextInputEditText connectTimeoutInput;
    @NonNull
    public final TextInputEditText discoverTimeoutInput;
    @NonNull
    public final TextInputEditText intervalInput;
    @NonNull
    public final TextInputEditText responseTimeoutInput;
    @NonNull
    public final TextInputEditText retryAttemptsInput;
    @NonNull
    public final TextInputEditText retryDelayInput;
    @NonNull
    public final TextInputEditText runtimeInput;

    /**
     * Each input arrives with its TextInputLayout right after it; only the inputs and the button
     * are kept as fields.
     */
    protected ScenarioCreateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextInputEditText bleNameInput
        , TextInputLayout bleNameLayout
        , TextInputEditText connectTimeoutInput
        , TextInputLayout connectTimeoutLayout
        , TextInputEditText discoverTimeoutInput
        , TextInputLayout discoverTimeoutLayout
        , TextInputEditText intervalInput
        , TextInputLayout intervalLayout
        , TextInputEditText responseTimeoutInput
        , TextInputLayout responseTimeoutLayout
        , TextInputEditText retryAttemptsInput
        , TextInputLayout retryAttemptsLayout
        , TextInputEditText retryDelayInput
        , TextInputLayout retryDelayLayout
        , TextInputEditText runtimeInput
        , TextInputLayout runtimeLayout
    ) {
        // The field assignments below store the arguments one to one, keeping their names.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bleNameInput = bleNameInput;
        this.connectTimeoutInput = connectTimeoutInput;
        this.discoverTimeoutInput = discoverTimeoutInput;
        this.intervalInput = intervalInput;
        this.responseTimeoutInput = responseTimeoutInput;
        this.retryAttemptsInput = retryAttemptsInput;
        this.retryDelayInput = retryDelayInput;
        this.runtimeInput = runtimeInput;
    }

    @NonNull
    public static ScenarioCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the other bindings, this one has no parent or attach options and uses the default
        // component, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScenarioCreateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is detached, and
        // without a parent the root's own layout params are not applied.
        return (ScenarioCreateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scenario_create_dialog, null, false, bindingComponent);
    }
}
