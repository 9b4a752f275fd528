/*
 * Binds a signal-sampling screen to a SignalViewModel and to two LiveData values it exposes: a
 * form holding a name and a sample time, and a state holding scanning progress, a position
 * estimate and a summary of RSSI samples. setViewModel and changes to either LiveData set dirty
 * bits. executeBindings clears them, re-reads only the affected LiveData, re-registers it in its
 * observed slot, and writes texts, visibility and enabled state. Input travels the other way: the
 * watcher on secondaryInput passes typed text to setSampleTime, and a click on the action button
 * calls submit.
 */
package app.databinding;

import android.view.View;
import co.ixnovik.ixnovik.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.domain.interactor.SampleRssi;
import app.ui.listener.ClickListener;
import app.ui.listener.TextChangeListener;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.core.platform.ViewVisibilityUtils;
import co.ixnovik.ixnovik.features.installer.SignalActivity;
import co.ixnovik.ixnovik.features.installer.SignalViewModel;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements the callbacks of the two listener objects built in the constructor, which are given
 * this binding and the ids 1 and 2.
 */
public class SignalBinding extends SignalActivityBinding implements TextChangeListener.TextCallback,ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar, the two input layouts and the result title have no binding tag, so
        // mapBindings places them in slots 15 to 18 by id; the constructor leaves their tags
        // alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signal_toolbar, 15);
        sViewsWithIds.put(R.id.signal_ble_name_layout, 16);
        sViewsWithIds.put(R.id.signal_sample_duration_layout, 17);
        sViewsWithIds.put(R.id.signal_result_title, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    @NonNull
    private final MaterialProgressBar progressBar;
    // listeners
    @Nullable
    private final View.OnClickListener mOnClickListener;
    /**
     * Text watcher built around this binding as its TextCallback; only a full rebind attaches it
     * to secondaryInput.
     */
    private final TextViewBindingAdapter.OnTextChanged mTextWatcher;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SignalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 slots, indices 0 to 18: tagged views fill 0 to 14 and the id table fills 15 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SignalBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two observed slots are reserved: executeBindings registers the form LiveData in slot 0
        // and the state LiveData in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16], (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[18], (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17], (androidx.appcompat.widget.Toolbar) bindings[15]
            );
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.logoImage.setTag(null);
        this.codeInput.setTag(null);
        this.codeError.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.stepOneText.setTag(null);
        this.stepTwoText.setTag(null);
        this.stepThreeText.setTag(null);
        this.footerText.setTag(null);
        this.secondaryInput.setTag(null);

        setRootTag(root);
        // listeners
        mTextWatcher = new TextChangeListener(this, 1);
        // Both listeners are built once and reused; the ids 1 and 2 come back as the flag argument
        // of the callbacks, which do not read it.
        mOnClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full pass: it lies in masks 0xd and 0xe, so both
                // LiveData are re-read, and it is the only bit that attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // Called when the LiveData in slot 0 or slot 1 changes; returning true makes the framework
        // request a rebind, while any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStats((LiveData<SignalViewModel.SignalForm>) object, fieldId);
            case 1 :
                return onChangeSampling((LiveData<SignalViewModel.SignalState>) object, fieldId);
        }
        return false;
    }
    /**
     * A form change sets bit 0x1, which lies only in mask 0xd, so only the name and sample-time
     * inputs are rewritten. Any field id other than 0 leaves the flags alone and returns false.
     */
    private boolean onChangeStats(LiveData<SignalViewModel.SignalForm> ViewModelStats, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A state change sets bit 0x2, which lies only in mask 0xe, so the sampling views are
     * refreshed and the inputs keep what the user typed.
     */
    private boolean onChangeSampling(LiveData<SignalViewModel.SignalState> ViewModelSampling, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignalViewModel ViewModel) {
        // Bit 0x4 lies in both 0xd and 0xe, so a new view model moves both observed slots to its
        // LiveData and refreshes every bound view except the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void onItemTextChanged(int flag, java.lang.CharSequence text, int arg1, int arg2, int arg3) {
        // localize variables for thread safety
        SignalViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // An edit is dropped when no view model is set or the text is null; otherwise its string
        // form goes to setSampleTime as typed.
        if (viewModelJavaLangObjectNull && text != null) {
            java.lang.String textToString = null;
            textToString = text.toString();

            viewModel.setSampleTime(text.toString());
        }
    }
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SignalViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click made while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModelStats
        flag 1 (0x2L): viewModelSampling
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModelSampling not scanning
        flag 5 (0x20L): viewModelSampling scanning
    flag mapping end*/

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a LiveData change during this pass sets
        // its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every LiveData lookup in this pass goes through the same view model.
        SignalViewModel viewModel = mViewModel;
        boolean viewModelSamplingScanning;
        boolean viewModelSamplingNotScanning;
        boolean viewModelSamplingNotShowResult;
        java.lang.String viewModelSamplingPositionDescription;
        java.lang.String viewModelSamplingPositionEstimate;
        java.lang.Integer viewModelSamplingPositionScore;
        java.lang.String viewModelSamplingCurrentRssiText;
        java.lang.String viewModelSamplingSummaryMinText;
        java.lang.String viewModelSamplingSummaryMaxText;
        java.lang.String viewModelStatsSampleTimeText;
        java.lang.String viewModelStatsBleName;
        java.lang.String viewModelSamplingSummaryMeanText;
        java.lang.String viewModelSamplingSummaryMedianText;
        java.lang.String viewModelSamplingSummaryCountText;
        SignalViewModel.SignalState viewModelSamplingGetValue;

        // 0xf covers bits 0 to 3; when none of them is set, every value takes its default from the
        // final else branch.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<SignalViewModel.SignalForm> viewModelStats;
                if (viewModel != null) {
                    // read viewModel.form
                    viewModelStats = viewModel.getForm();
                } else {
                    viewModelStats = null;
                }
                // Moves slot 0 to the current form LiveData; passing null when there is no view
                // model stops observation of the previous one.
                updateLiveDataRegistration(0, viewModelStats);

                SignalViewModel.SignalForm viewModelStatsGetValue;
                if (viewModelStats != null) {
                    viewModelStatsGetValue = viewModelStats.getValue();
                } else {
                    viewModelStatsGetValue = null;
                }
                // A missing form gives a null name and a sample time of 0, so the input shows "0";
                // a sample time of 5 is shown as "5".
                int viewModelStatsSampleTime;
                if (viewModelStatsGetValue != null) {
                    viewModelStatsSampleTime = viewModelStatsGetValue.getSampleTime();
                    viewModelStatsBleName = viewModelStatsGetValue.getBleName();
                } else {
                    viewModelStatsBleName = null;
                    viewModelStatsSampleTime = 0;
                }
                viewModelStatsSampleTimeText = java.lang.String.valueOf(viewModelStatsSampleTime);
            } else {
                viewModelStatsBleName = null;
                viewModelStatsSampleTimeText = null;
            }
            // 0xe covers the state bit, the view-model bit and the full-rebind bit, so a change to
            // the form alone skips this block.
            long samplingDirtyFlags = dirtyFlags & 0xeL;
            if (samplingDirtyFlags != 0) {
                LiveData<SignalViewModel.SignalState> viewModelSampling;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelSampling = viewModel.getState();
                } else {
                    viewModelSampling = null;
                }
                // Same swap for slot 1, using the state LiveData.
                updateLiveDataRegistration(1, viewModelSampling);

                if (viewModelSampling != null) {
                    viewModelSamplingGetValue = viewModelSampling.getValue();
                } else {
                    viewModelSamplingGetValue = null;
                }
                java.lang.Integer viewModelSamplingCurrentRssi;
                boolean viewModelSamplingShowResult;
                SampleRssi.SampleRssiResult.SampleSummary viewModelSamplingSummary;
                // A missing state counts as not scanning and not showing a result, with null
                // texts, RSSI and score.
                if (viewModelSamplingGetValue != null) {
                    viewModelSamplingScanning = viewModelSamplingGetValue.getScanning();
                    viewModelSamplingPositionDescription = viewModelSamplingGetValue.getPositionDescription();
                    viewModelSamplingPositionEstimate = viewModelSamplingGetValue.getPositionEstimate();
                    viewModelSamplingCurrentRssi = viewModelSamplingGetValue.getCurrentRssi();
                    viewModelSamplingPositionScore = viewModelSamplingGetValue.getPositionScore();
                    viewModelSamplingShowResult = viewModelSamplingGetValue.getShowResult();
                    viewModelSamplingSummary = viewModelSamplingGetValue.getSummary();
                } else {
                    viewModelSamplingScanning = false;
                    viewModelSamplingPositionDescription = null;
                    viewModelSamplingPositionEstimate = null;
                    viewModelSamplingCurrentRssi = null;
                    viewModelSamplingPositionScore = null;
                    viewModelSamplingShowResult = false;
                    viewModelSamplingSummary = null;
                }
                // flag 5 while scanning, flag 4 otherwise
                if (samplingDirtyFlags != 0) {
                    // These bits go only into the local dirtyFlags and never into mDirtyFlags.
                    // They record the scanning result so that the startingBt read below can be
                    // skipped: scanning true sets 0x20 and false sets 0x10.
                    if (viewModelSamplingScanning) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read !viewModel.state.getValue().scanning
                viewModelSamplingNotScanning = !viewModelSamplingScanning;
                // Formats the current RSSI into a resource string taken from codeError's
                // resources, the view that later shows it; a null RSSI is passed through as the
                // format argument.
                viewModelSamplingCurrentRssiText = this.codeError.getResources().getString(R.string.signal_sampling_current, viewModelSamplingCurrentRssi);
                // read !viewModel.state.getValue().showResult
                viewModelSamplingNotShowResult = !viewModelSamplingShowResult;

                java.lang.Integer viewModelSamplingSummaryMax;
                List<java.lang.Integer> viewModelSamplingSummaryPoints;
                java.lang.Integer viewModelSamplingSummaryMin;
                int viewModelSamplingSummaryMedian;
                int viewModelSamplingSummaryMean;
                // Without a summary, max, min and points are null, while median and mean fall back
                // to 0.
                if (viewModelSamplingSummary != null) {
                    viewModelSamplingSummaryMax = viewModelSamplingSummary.getMax();
                    viewModelSamplingSummaryPoints = viewModelSamplingSummary.getPoints();
                    viewModelSamplingSummaryMin = viewModelSamplingSummary.getMin();
                    viewModelSamplingSummaryMedian = viewModelSamplingSummary.getMedian();
                    viewModelSamplingSummaryMean = viewModelSamplingSummary.getMean();
                } else {
                    viewModelSamplingSummaryMax = null;
                    viewModelSamplingSummaryPoints = null;
                    viewModelSamplingSummaryMin = null;
                    viewModelSamplingSummaryMean = 0;
                    viewModelSamplingSummaryMedian = 0;
                }
                // Each summary text is built with String.format from its own resource string, so
                // it follows the default locale. The resources come from the view that the text is
                // later written to.
                viewModelSamplingSummaryMaxText = java.lang.String.format(this.subtitleText.getResources().getString(R.string.signal_result_samples_max), viewModelSamplingSummaryMax);
                viewModelSamplingSummaryMinText = java.lang.String.format(this.stepTwoText.getResources().getString(R.string.signal_result_samples_min), viewModelSamplingSummaryMin);
                viewModelSamplingSummaryMedianText = java.lang.String.format(this.stepOneText.getResources().getString(R.string.signal_result_samples_median), java.lang.Integer.valueOf(viewModelSamplingSummaryMedian));
                viewModelSamplingSummaryMeanText = java.lang.String.format(this.detailText.getResources().getString(R.string.signal_result_samples_mean), java.lang.Integer.valueOf(viewModelSamplingSummaryMean));
                // read viewModel.state.getValue().summary.points == null ? 0 : viewModel.state.getValue().summary.points.size()
                int viewModelSamplingSummaryPointsSize = viewModelSamplingSummaryPoints != null ? viewModelSamplingSummaryPoints.size() : 0;
                // Example: a summary with 12 points formats the count text with 12, and a null
                // list formats it with 0.
                viewModelSamplingSummaryCountText = java.lang.String.format(this.titleText.getResources().getString(R.string.signal_result_samples_count), java.lang.Integer.valueOf(viewModelSamplingSummaryPointsSize));
            } else {
                // Defaults used when only the form changed; the sampling views are not written in
                // that case, so these values are never shown.
                viewModelSamplingGetValue = null;
                viewModelSamplingSummaryCountText = null;
                viewModelSamplingSummaryMedianText = null;
                viewModelSamplingSummaryMaxText = null;
                viewModelSamplingSummaryMinText = null;
                viewModelSamplingCurrentRssiText = null;
                viewModelSamplingNotShowResult = false;
                viewModelSamplingNotScanning = false;
                viewModelSamplingPositionEstimate = null;
                viewModelSamplingScanning = false;
                viewModelSamplingPositionDescription = null;
                viewModelSamplingPositionScore = null;
                viewModelSamplingSummaryMeanText = null;
            }
        } else {
            // Defaults for a pass with none of bits 0 to 3 set; every write below is skipped then,
            // since each guard tests a subset of those bits.
            viewModelSamplingGetValue = null;
            viewModelSamplingSummaryCountText = null;
            viewModelSamplingSummaryMedianText = null;
            viewModelSamplingSummaryMeanText = null;
            viewModelStatsBleName = null;
            viewModelStatsSampleTimeText = null;
            viewModelSamplingSummaryMaxText = null;
            viewModelSamplingSummaryMinText = null;
            viewModelSamplingCurrentRssiText = null;
            viewModelSamplingNotShowResult = false;
            viewModelSamplingNotScanning = false;
            viewModelSamplingPositionEstimate = null;
            viewModelSamplingScanning = false;
            viewModelSamplingPositionDescription = null;
            viewModelSamplingPositionScore = null;
        }
        // isStartingBt() is only read while no scan is running
        boolean viewModelSamplingStartingBt = (dirtyFlags & 0x10L) != 0 && viewModelSamplingGetValue != null ? viewModelSamplingGetValue.getStartingBt() : false;
        // startingBt is read only when bit 0x10 was set above, meaning the state was refreshed and
        // not scanning; while scanning, or when the state was not refreshed, it stays false.
        long viewModelSamplingDirtyFlags = dirtyFlags & 0xeL;
        // Traces: scanning gives idle false; not scanning with startingBt also gives false; not
        // scanning without it gives true, and the progress bar then receives setInvisibleIf true.
        boolean viewModelSamplingIdle = viewModelSamplingDirtyFlags != 0 ? !(viewModelSamplingScanning ? true : viewModelSamplingStartingBt) : false;

        if (viewModelSamplingDirtyFlags != 0) {
            ViewVisibilityUtils.setInvisibleIf(this.progressBar, viewModelSamplingIdle);
            // The button is enabled only while not scanning, which is exactly when codeError,
            // holding the live RSSI text, receives setInvisibleIf true, so the two alternate. A
            // null score is passed as it is to setBarsImage.
            this.actionButton.setEnabled(viewModelSamplingNotScanning);
            SignalActivity.setBarsImage(this.logoImage, viewModelSamplingPositionScore);
            TextViewBindingAdapter.setText(this.codeError, viewModelSamplingCurrentRssiText);
            ViewVisibilityUtils.setInvisibleIf(this.codeError, viewModelSamplingNotScanning);
            // rootLayout uses setGoneIf rather than setInvisibleIf and receives true when
            // showResult is false; the summary texts below are written either way.
            ViewVisibilityUtils.setGoneIf(this.rootLayout, viewModelSamplingNotShowResult);
            TextViewBindingAdapter.setText(this.titleText, viewModelSamplingSummaryCountText);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSamplingSummaryMaxText);
            TextViewBindingAdapter.setText(this.detailText, viewModelSamplingSummaryMeanText);
            TextViewBindingAdapter.setText(this.stepOneText, viewModelSamplingSummaryMedianText);
            TextViewBindingAdapter.setText(this.stepTwoText, viewModelSamplingSummaryMinText);
            TextViewBindingAdapter.setText(this.stepThreeText, viewModelSamplingPositionEstimate);
            TextViewBindingAdapter.setText(this.footerText, viewModelSamplingPositionDescription);
        }
        // Only a full rebind sets 0x8, so the listeners are attached on the first pass and after
        // each invalidateAll. TextViewBindingAdapter.setTextWatcher replaces the watcher it
        // attached before rather than adding a second one.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, mTextWatcher, null, null);
        }
        // This runs after the watcher is attached. When the bound sample time differs from the
        // field's text, writing it fires the watcher, which passes the same value back to
        // setSampleTime.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelStatsBleName);
            TextViewBindingAdapter.setText(this.secondaryInput, viewModelStatsSampleTimeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is bound: any other id returns false, and a value that is not a
        // SignalViewModel throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SignalViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
