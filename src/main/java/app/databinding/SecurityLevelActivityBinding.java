/*
 * Abstract data binding base for the security level screen. It exposes the spinner, the toolbar
 * and the screen's text views as public fields, and holds a SecurityLevelViewModel variable whose
 * setter a concrete subclass supplies. inflate builds security_level_activity with no parent and
 * returns it cast to this type. Callers then reach views through the fields and drive the bound
 * expressions with setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelViewModel;

/**
 * The abstract class for the data binding layout impl class. This
 * provides the base class that the generated code uses and extends.
 */
public abstract class SecurityLevelActivityBinding extends ViewDataBinding {
    /**
     * Public final handles filled once in the constructor; they refer to the same views for the
     * life of this binding.
     */
    @NonNull
    public final Spinner levelSpinner;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView badgeCaption;
    @NonNull
    public final TextView badgeHint;
    @NonNull
    public final TextView badgeInfo;
    @NonNull
    public final TextView badgeWarning;
    @NonNull
    public final TextView detailBottom;
    @NonNull
    public final TextView detailHeader;
    @NonNull
    public final TextView detailTop;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView levelLabel;
    @NonNull
    public final TextView levelDesc;
    @NonNull
    public final TextView levelName;
    @NonNull
    public final TextView stepHeader;
    @NonNull
    public final TextView stepOne;
    @NonNull
    public final TextView stepTwo;
    @NonNull
    public final TextView stepThree;
    @NonNull
    public final TextView stepFour;
    @NonNull
    public final TextView tipCounter;
    @NonNull
    public final TextView tipList;
    @NonNull
    public final TextView valueList;
    @NonNull
    public final TextView valueBottom;
    @NonNull
    public final TextView valueHeader;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected SecurityLevelViewModel viewModel;

    /**
     * A subclass must pass the views in exactly this parameter order, because each field below
     * takes the argument at a fixed position.
     */
    protected SecurityLevelActivityBinding(@Nullable Object BindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView textView
        , @NonNull Spinner levelSpinner
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView levelLabel
        , @NonNull TextView hintText
        , @NonNull TextView infoText
        , @NonNull TextView warningText
        , @NonNull TextView footerText
        , @NonNull TextView headerText
        , @NonNull TextView detailText
        , @NonNull TextView noteText
        , @NonNull TextView summaryText
        , @NonNull TextView levelNameText
        , @NonNull TextView levelDescText
        , @NonNull TextView stepsHeaderText
        , @NonNull TextView stepOneText
        , @NonNull TextView stepTwoText
        , @NonNull TextView stepThreeText
        , @NonNull TextView stepFourText
        , @NonNull TextView tipText
        , @NonNull TextView linkText
        , @NonNull TextView valueText
        , @NonNull TextView captionText
        , @NonNull TextView badgeText
        , @NonNull TextView counterText
        , @NonNull ScrollView mainScrollView
        , @NonNull Toolbar toolbar
    ) {
        super(BindingComponent, root, localFieldCount);
        this.levelSpinner = levelSpinner;
        // Field and parameter names do not line up here: topText takes titleText, badgeCaption
        // takes levelLabel and levelLabel takes levelNameText, down to valueHeader taking
        // counterText. Which view a field holds is set by these assignments, not by its name.
        this.topText = titleText;
        this.bottomText = subtitleText;
        this.badgeCaption = levelLabel;
        this.badgeHint = hintText;
        this.badgeInfo = infoText;
        this.badgeWarning = warningText;
        this.detailBottom = footerText;
        this.detailHeader = headerText;
        this.detailTop = detailText;
        this.footer = noteText;
        this.header = summaryText;
        this.levelLabel = levelNameText;
        this.levelDesc = levelDescText;
        this.levelName = stepsHeaderText;
        this.stepHeader = stepOneText;
        this.stepOne = stepTwoText;
        this.stepTwo = stepThreeText;
        this.stepThree = stepFourText;
        this.stepFour = tipText;
        this.tipCounter = linkText;
        this.tipList = valueText;
        this.valueList = captionText;
        this.valueBottom = badgeText;
        this.valueHeader = counterText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SecurityLevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecurityLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned binding's root stays detached until
        // the caller adds it to a window or view.
        return (SecurityLevelActivityBinding) ViewDataBinding.inflateInternal(inflater, co.ixnovik.ixnovik.R.layout.security_level_activity, null, false, component);
    }

    /**
     * Abstract, so the concrete binding decides how a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable SecurityLevelViewModel viewModel);
}
