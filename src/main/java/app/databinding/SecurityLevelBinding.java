/*
 * Colours 24 text views green or red from a list of hourly Boolean values held in a
 * SecurityLevelViewModel's LiveData state. The constructor maps the layout into a 29-slot array,
 * passes the views to the superclass, clears their lookup tags and starts a first full bind.
 * Setting the view model, a change of the observed LiveData and invalidateAll each set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings follows viewModel,
 * state, value and hourly, reads indices 0 to 23, resolves one colour per view and applies it as
 * that view's background. Any missing link in that chain gives red.
 */
package app.databinding;

import android.util.SparseIntArray;
import co.ixnovik.ixnovik.BR;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelView;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelViewModel;

import java.util.List;

/**
 * Each hourly index is tied to one fixed text view, and nothing here checks that the list has 24
 * entries.
 */
public class SecurityLevelBinding extends SecurityLevelActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by resource id, with their slots in the bindings array; slots 25 to 28
        // follow the root at 0 and the bound text views at 1 to 24.
        sViewsWithIds.put(R.id.sec_lev_toolbar, 25);
        sViewsWithIds.put(R.id.sec_lev_dow_label, 26);
        sViewsWithIds.put(R.id.sec_lev_dow_spinner, 27);
        sViewsWithIds.put(R.id.sec_lev_scroll, 28);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SecurityLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: root, 24 bound text views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SecurityLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, id 0, which executeBindings uses for
        // the view model's state LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[26]
            , (Spinner) bindings[27]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ScrollView) bindings[28]
            , (Toolbar) bindings[25]
            );
        // Slot 0 is the root and is kept here rather than passed up.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each bound view; the four id-only views at
        // slots 25 to 28 are left as they are.
        this.rootLayout.setTag(null);
        this.topText.setTag(null);
        this.bottomText.setTag(null);
        this.badgeCaption.setTag(null);
        this.badgeHint.setTag(null);
        this.badgeInfo.setTag(null);
        this.badgeWarning.setTag(null);
        this.detailBottom.setTag(null);
        this.detailHeader.setTag(null);
        this.detailTop.setTag(null);
        this.footer.setTag(null);
        this.header.setTag(null);
        this.levelLabel.setTag(null);
        this.levelDesc.setTag(null);
        this.levelName.setTag(null);
        this.stepHeader.setTag(null);
        this.stepOne.setTag(null);
        this.stepTwo.setTag(null);
        this.stepThree.setTag(null);
        this.stepFour.setTag(null);
        this.tipCounter.setTag(null);
        this.tipList.setTag(null);
        this.valueList.setTag(null);
        this.valueBottom.setTag(null);
        this.valueHeader.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);

        // Schedules the first bind; until it runs, the 24 views keep the backgrounds from the
        // layout.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only mDirtyFlags is checked, because sIncludes is null and there are no included
            // layouts with bindings of their own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the invalidate-all bit. Assigning it rather than OR-ing is enough because
            // executeBindings treats all three low bits alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id returns false and causes no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLiveData((LiveData<SecurityLevelView>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData<SecurityLevelView> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a new LiveData value as a whole; bit 0x1 records it, and true
            // asks the caller to rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable SecurityLevelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; the old state LiveData stays observed until
            // executeBindings re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own listeners of property id 37 before the rebind is scheduled.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by another thread during
        // this pass land in the cleared field and cause a further rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SecurityLevelViewModel viewModel = this.viewModel;
        // viewModel.state
        LiveData<SecurityLevelView> viewModelStateName = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue()
        SecurityLevelView viewModelStateValue = null;
        // viewModel.state.getValue().hourly
        List<Boolean> viewModelStateValueHourly = null;
        // viewModel.state.getValue().hourly[2]
        Boolean viewModelStateValueHourlyInt2 = null;
        // viewModel.state.getValue().hourly[14]
        Boolean viewModelStateValueHourlyInt14 = null;
        // viewModel.state.getValue().hourly[11]
        Boolean viewModelStateValueHourlyInt11 = null;
        // viewModel.state.getValue().hourly[23]
        Boolean viewModelStateValueHourlyInt23 = null;
        // viewModel.state.getValue().hourly[19]
        Boolean viewModelStateValueHourlyInt19 = null;
        // viewModel.state.getValue().hourly[8]
        Boolean viewModelStateValueHourlyInt8 = null;
        // viewModel.state.getValue().hourly[22]
        Boolean viewModelStateValueHourlyInt22 = null;
        // viewModel.state.getValue().hourly[0]
        Boolean viewModelStateValueHourlyInt0 = null;
        // viewModel.state.getValue().hourly[16]
        Boolean viewModelStateValueHourlyInt16 = null;
        // viewModel.state.getValue().hourly[7]
        Boolean viewModelStateValueHourlyInt7 = null;
        // viewModel.state.getValue().hourly[5]
        Boolean viewModelStateValueHourlyInt5 = null;
        // viewModel.state.getValue().hourly[13]
        Boolean viewModelStateValueHourlyInt13 = null;
        // viewModel.state.getValue().hourly[10]
        Boolean viewModelStateValueHourlyInt10 = null;
        // viewModel.state.getValue().hourly[18]
        Boolean viewModelStateValueHourlyInt18 = null;
        // viewModel.state.getValue().hourly[9]
        Boolean viewModelStateValueHourlyInt9 = null;
        // viewModel.state.getValue().hourly[21]
        Boolean viewModelStateValueHourlyInt21 = null;
        // viewModel.state.getValue().hourly[3]
        Boolean viewModelStateValueHourlyInt3 = null;
        // viewModel.state.getValue().hourly[15]
        Boolean viewModelStateValueHourlyInt15 = null;
        // viewModel.state.getValue().hourly[12]
        Boolean viewModelStateValueHourlyInt12 = null;
        // viewModel.state.getValue().hourly[4]
        Boolean viewModelStateValueHourlyInt4 = null;
        // viewModel.state.getValue().hourly[1]
        Boolean viewModelStateValueHourlyInt1 = null;
        // viewModel.state.getValue().hourly[17]
        Boolean viewModelStateValueHourlyInt17 = null;
        // viewModel.state.getValue().hourly[6]
        Boolean viewModelStateValueHourlyInt6 = null;
        // viewModel.state.getValue().hourly[20]
        Boolean viewModelStateValueHourlyInt20 = null;
        // safeUnbox(viewModel.state.getValue().hourly[2])
        boolean lZViewModelStateValueHourlyInt2068435456ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[2] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed = 0;
        // safeUnbox(viewModel.state.getValue().hourly[14])
        boolean lZViewModelStateValueHourlyInt1420differentcheckOfViewModelStateHourlyInt14ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[14] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed1 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[11])
        boolean lZViewModelStateValueHourlyInt1128170410240differentcheckOfViewModelStateHourlyInt11ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[11] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed2 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[23])
        boolean lZViewModelStateValueHourlyInt231048576differentcheckOfViewModelStateHourlyInt23ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[23] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed3 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[19])
        boolean lZViewModelStateValueHourlyInt19120583168ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[19] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed4 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[8])
        boolean lZViewModelStateValueHourlyInt8256ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[8] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed5 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[22])
        boolean lZViewModelStateValueHourlyInt224194304differentcheckOfViewModelStateHourlyInt22ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[22] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed6 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[0])
        boolean lZViewModelStateValueHourlyInt0256ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[0] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed7 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[16])
        boolean lZViewModelStateValueHourlyInt161099511627776differentcheckOfViewModelStateHourlyInt16ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[16] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed8 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[7])
        boolean lZViewModelStateValueHourlyInt716384ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[7] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed9 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[5])
        boolean lZViewModelStateValueHourlyInt51048576differentcheckOfViewModelStateHourlyInt5ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[5] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed10 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[13])
        boolean lZViewModelStateValueHourlyInt13256ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[13] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed11 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[10])
        boolean lZViewModelStateValueHourlyInt10137438953472differentcheckOfViewModelStateHourlyInt10ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[10] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed12 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[18])
        boolean lZViewModelStateValueHourlyInt18137438953472differentcheckOfViewModelStateHourlyInt18ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[18] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed13 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[9])
        boolean lZViewModelStateValueHourlyInt9132ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[9] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed14 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[21])
        boolean lZViewModelStateValueHourlyInt211125899906842624differentcheckOfViewModelStateHourlyInt21ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[21] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed15 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[3])
        boolean lZViewModelStateValueHourlyInt38ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[3] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed16 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[15])
        boolean lZViewModelStateValueHourlyInt1568719476736differentcheckOfViewModelStateHourlyInt15ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[15] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed17 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[12])
        boolean lZViewModelStateValueHourlyInt1217592186044416differentcheckOfViewModelStateHourlyInt12ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[12] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed18 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[4])
        boolean lZViewModelStateValueHourlyInt417592186044416differentcheckOfViewModelStateHourlyInt4ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[4] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed19 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[1])
        boolean lZViewModelStateValueHourlyInt168ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[1] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed20 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[17])
        boolean lZViewModelStateValueHourlyInt172199023255552differentcheckOfViewModelStateHourlyInt17ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[17] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed21 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[6])
        boolean lZViewModelStateValueHourlyInt635184372088832differentcheckOfViewModelStateHourlyInt6ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[6] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed22 = 0;
        // safeUnbox(viewModel.state.getValue().hourly[20])
        boolean lZViewModelStateValueHourlyInt207396881279041differentcheckOfViewModelStateHourlyInt20ViewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue().hourly[20] ? @color/colorGreen : @color/colorRed
        int colorColorGreenColorColorRed23 = 0;

        // 0x7 covers all three dirty bits, so any kind of change recomputes all 24 colours.
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelStateOnNull:
            {
                // A null view model leaves viewModelStateName null; slot 0 is then unregistered
                // below and every colour comes out red.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStateName = viewModel.getState();
                }
                // Moves slot 0 to the current LiveData and drops any earlier one; its updates
                // reach onFieldChange only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelStateName);

                viewModelStateJavaLangObjectNull = (viewModelStateName) != (null);
                if (viewModelStateJavaLangObjectNull) {
                    // getValue can return null before the LiveData has ever been set, and hourly
                    // then stays null.
                    viewModelStateValue = viewModelStateName.getValue();
                }
                if (viewModelStateValue != null) {
                    viewModelStateValueHourly = viewModelStateValue.getHourly();
                }
                hourlyOnNull:
                {
                    // getFromList returns null for an index outside 0 to size minus 1. For
                    // example, a list of 10 entries leaves hourly[10] to hourly[23] null, and
                    // those views red.
                    if (viewModelStateValueHourly != null) {
                        viewModelStateValueHourlyInt2 = getFromList(viewModelStateValueHourly, 2);
                        viewModelStateValueHourlyInt14 = getFromList(viewModelStateValueHourly, 14);
                        viewModelStateValueHourlyInt11 = getFromList(viewModelStateValueHourly, 11);
                        viewModelStateValueHourlyInt23 = getFromList(viewModelStateValueHourly, 23);
                        viewModelStateValueHourlyInt19 = getFromList(viewModelStateValueHourly, 19);
                        viewModelStateValueHourlyInt8 = getFromList(viewModelStateValueHourly, 8);
                        viewModelStateValueHourlyInt22 = getFromList(viewModelStateValueHourly, 22);
                        viewModelStateValueHourlyInt0 = getFromList(viewModelStateValueHourly, 0);
                        viewModelStateValueHourlyInt16 = getFromList(viewModelStateValueHourly, 16);
                        viewModelStateValueHourlyInt7 = getFromList(viewModelStateValueHourly, 7);
                        viewModelStateValueHourlyInt5 = getFromList(viewModelStateValueHourly, 5);
                        viewModelStateValueHourlyInt13 = getFromList(viewModelStateValueHourly, 13);
                        viewModelStateValueHourlyInt10 = getFromList(viewModelStateValueHourly, 10);
                        viewModelStateValueHourlyInt18 = getFromList(viewModelStateValueHourly, 18);
                        viewModelStateValueHourlyInt9 = getFromList(viewModelStateValueHourly, 9);
                        viewModelStateValueHourlyInt21 = getFromList(viewModelStateValueHourly, 21);
                        viewModelStateValueHourlyInt3 = getFromList(viewModelStateValueHourly, 3);
                        viewModelStateValueHourlyInt15 = getFromList(viewModelStateValueHourly, 15);
                        viewModelStateValueHourlyInt12 = getFromList(viewModelStateValueHourly, 12);
                        viewModelStateValueHourlyInt4 = getFromList(viewModelStateValueHourly, 4);
                        viewModelStateValueHourlyInt1 = getFromList(viewModelStateValueHourly, 1);
                        viewModelStateValueHourlyInt17 = getFromList(viewModelStateValueHourly, 17);
                        viewModelStateValueHourlyInt6 = getFromList(viewModelStateValueHourly, 6);
                        viewModelStateValueHourlyInt20 = getFromList(viewModelStateValueHourly, 20);
                    }
                    // hourly[2] drives levelDesc. safeUnbox turns a null entry into false, so null
                    // and false both give red.
                    lZViewModelStateValueHourlyInt2068435456ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt2);
                    // This mask test always passes here, since the enclosing block already
                    // required the same mask.
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt2068435456ViewModelStateJavaLangObjectNull) {
                            // Bit 2^34 (17179869184) marks true and bit 2^33 marks false. Only the
                            // local copy changes; mDirtyFlags is untouched, and later tests look
                            // only at the low three bits.
                            dirtyFlags |= 17179869184L;
                        } else {
                            dirtyFlags |= 8589934592L;
                        }
                    }
                    viewModelStateValueHourlyInt2JavaLangBooleanFalseViewModelStateValueHourlyInt2JavaLangBooleanTrue:
                    {
                        // The colour is resolved through levelDesc's own context, which is the
                        // same view it is applied to later.
                        if (lZViewModelStateValueHourlyInt2068435456ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[2] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed = getColorFromResource(this.levelDesc, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[2] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed = getColorFromResource(this.levelDesc, R.color.colorRed);

                        }
                    }
                    // hourly[14] drives detailBottom; a null entry unboxes to false and gives red.
                    lZViewModelStateValueHourlyInt1420differentcheckOfViewModelStateHourlyInt14ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt14);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt1420differentcheckOfViewModelStateHourlyInt14ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^30 (1073741824) and false sets bit 2^29 (536870912)
                            // in the local flags only.
                            dirtyFlags |= 1073741824L;
                        } else {
                            dirtyFlags |= 536870912L;
                        }
                    }
                    viewModelStateValueHourlyInt14JavaLangBooleanFalseViewModelStateValueHourlyInt14JavaLangBooleanTrue:
                    {
                        // Example: hourly[14] equal to Boolean.TRUE takes this branch and resolves
                        // colorGreen through detailBottom.
                        if (lZViewModelStateValueHourlyInt1420differentcheckOfViewModelStateHourlyInt14ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[14] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed1 = getColorFromResource(this.detailBottom, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[14] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed1 = getColorFromResource(this.detailBottom, R.color.colorRed);

                        }
                    }
                    // hourly[11] drives badgeHint; a list with 11 or fewer entries leaves it null,
                    // so it unboxes to false.
                    lZViewModelStateValueHourlyInt1128170410240differentcheckOfViewModelStateHourlyInt11ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt11);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt1128170410240differentcheckOfViewModelStateHourlyInt11ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^42 and false sets bit 2^41; both lie well below bit
                            // 63, so the long holds every pair.
                            dirtyFlags |= 4398046511104L;
                        } else {
                            dirtyFlags |= 2199023255552L;
                        }
                    }
                    viewModelStateValueHourlyInt11JavaLangBooleanFalseViewModelStateValueHourlyInt11JavaLangBooleanTrue:
                    {
                        // badgeHint's context resolves the colour for badgeHint itself.
                        if (lZViewModelStateValueHourlyInt1128170410240differentcheckOfViewModelStateHourlyInt11ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[11] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed2 = getColorFromResource(this.badgeHint, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[11] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed2 = getColorFromResource(this.badgeHint, R.color.colorRed);

                        }
                    }
                    // hourly[23], the last index read, drives stepTwo; it is non-null only when
                    // the list has at least 24 entries.
                    lZViewModelStateValueHourlyInt231048576differentcheckOfViewModelStateHourlyInt23ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt23);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt231048576differentcheckOfViewModelStateHourlyInt23ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^20 (1048576) and false sets bit 2^19 (524288).
                            dirtyFlags |= 1048576L;
                        } else {
                            dirtyFlags |= 524288L;
                        }
                    }
                    viewModelStateValueHourlyInt23JavaLangBooleanFalseViewModelStateValueHourlyInt23JavaLangBooleanTrue:
                    {
                        // Example: a 23-entry list gives null here, so the else branch resolves
                        // colorRed for stepTwo.
                        if (lZViewModelStateValueHourlyInt231048576differentcheckOfViewModelStateHourlyInt23ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[23] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed3 = getColorFromResource(this.stepTwo, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[23] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed3 = getColorFromResource(this.stepTwo, R.color.colorRed);

                        }
                    }
                    // hourly[19] drives levelLabel, and a missing or null entry gives red.
                    lZViewModelStateValueHourlyInt19120583168ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt19);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt19120583168ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^26 (67108864) and false sets bit 2^25 (33554432).
                            dirtyFlags |= 67108864L;
                        } else {
                            dirtyFlags |= 33554432L;
                        }
                    }
                    viewModelStateValueHourlyInt19JavaLangBooleanFalseViewModelStateValueHourlyInt19JavaLangBooleanTrue:
                    {
                        // The colour is looked up through levelLabel's own context.
                        if (lZViewModelStateValueHourlyInt19120583168ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[19] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed4 = getColorFromResource(this.levelLabel, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[19] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed4 = getColorFromResource(this.levelLabel, R.color.colorRed);

                        }
                    }
                    // hourly[8] drives valueBottom.
                    lZViewModelStateValueHourlyInt8256ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt8);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt8256ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^40 (1099511627776) and false sets bit 2^39
                            // (549755813888).
                            dirtyFlags |= 1099511627776L;
                        } else {
                            dirtyFlags |= 549755813888L;
                        }
                    }
                    viewModelStateValueHourlyInt8JavaLangBooleanFalseViewModelStateValueHourlyInt8JavaLangBooleanTrue:
                    {
                        // Green only for an explicit Boolean.TRUE; Boolean.FALSE and null both
                        // reach the red branch.
                        if (lZViewModelStateValueHourlyInt8256ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[8] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed5 = getColorFromResource(this.valueBottom, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[8] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed5 = getColorFromResource(this.valueBottom, R.color.colorRed);

                        }
                    }
                    // hourly[22] drives stepOne; it is present only in lists of at least 23
                    // entries.
                    lZViewModelStateValueHourlyInt224194304differentcheckOfViewModelStateHourlyInt22ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt22);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt224194304differentcheckOfViewModelStateHourlyInt22ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^38 (274877906944) and false sets bit 2^37
                            // (137438953472).
                            dirtyFlags |= 274877906944L;
                        } else {
                            dirtyFlags |= 137438953472L;
                        }
                    }
                    viewModelStateValueHourlyInt22JavaLangBooleanFalseViewModelStateValueHourlyInt22JavaLangBooleanTrue:
                    {
                        // stepOne's context resolves the colour for stepOne.
                        if (lZViewModelStateValueHourlyInt224194304differentcheckOfViewModelStateHourlyInt22ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[22] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed6 = getColorFromResource(this.stepOne, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[22] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed6 = getColorFromResource(this.stepOne, R.color.colorRed);

                        }
                    }
                    // hourly[0] drives topText; an empty list makes it null, and so red.
                    lZViewModelStateValueHourlyInt0256ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt0);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt0256ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^46 (70368744177664) and false sets bit 2^45
                            // (35184372088832).
                            dirtyFlags |= 70368744177664L;
                        } else {
                            dirtyFlags |= 35184372088832L;
                        }
                    }
                    viewModelStateValueHourlyInt0JavaLangBooleanFalseViewModelStateValueHourlyInt0JavaLangBooleanTrue:
                    {
                        // Example: a one-entry list holding true turns topText green while every
                        // other view turns red.
                        if (lZViewModelStateValueHourlyInt0256ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[0] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed7 = getColorFromResource(this.topText, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[0] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed7 = getColorFromResource(this.topText, R.color.colorRed);

                        }
                    }
                    // hourly[16] drives detailTop.
                    lZViewModelStateValueHourlyInt161099511627776differentcheckOfViewModelStateHourlyInt16ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt16);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt161099511627776differentcheckOfViewModelStateHourlyInt16ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^14 (16384) and false sets bit 2^13 (8192).
                            dirtyFlags |= 16384L;
                        } else {
                            dirtyFlags |= 8192L;
                        }
                    }
                    viewModelStateValueHourlyInt16JavaLangBooleanFalseViewModelStateValueHourlyInt16JavaLangBooleanTrue:
                    {
                        // The colour comes through detailTop's own context.
                        if (lZViewModelStateValueHourlyInt161099511627776differentcheckOfViewModelStateHourlyInt16ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[16] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed8 = getColorFromResource(this.detailTop, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[16] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed8 = getColorFromResource(this.detailTop, R.color.colorRed);

                        }
                    }
                    // hourly[7] drives valueList.
                    lZViewModelStateValueHourlyInt716384ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt7);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt716384ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^8 (256) and false sets bit 2^7 (128), just above the
                            // three dirty bits 0x1, 0x2 and 0x4.
                            dirtyFlags |= 256L;
                        } else {
                            dirtyFlags |= 128L;
                        }
                    }
                    viewModelStateValueHourlyInt7JavaLangBooleanFalseViewModelStateValueHourlyInt7JavaLangBooleanTrue:
                    {
                        // valueList's context resolves its own colour.
                        if (lZViewModelStateValueHourlyInt716384ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[7] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed9 = getColorFromResource(this.valueList, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[7] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed9 = getColorFromResource(this.valueList, R.color.colorRed);

                        }
                    }
                    // hourly[5] drives tipCounter.
                    lZViewModelStateValueHourlyInt51048576differentcheckOfViewModelStateHourlyInt5ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt5);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt51048576differentcheckOfViewModelStateHourlyInt5ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^22 (4194304) and false sets bit 2^21 (2097152).
                            dirtyFlags |= 4194304L;
                        } else {
                            dirtyFlags |= 2097152L;
                        }
                    }
                    viewModelStateValueHourlyInt5JavaLangBooleanFalseViewModelStateValueHourlyInt5JavaLangBooleanTrue:
                    {
                        // The colour for tipCounter comes through tipCounter's context.
                        if (lZViewModelStateValueHourlyInt51048576differentcheckOfViewModelStateHourlyInt5ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[5] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed10 = getColorFromResource(this.tipCounter, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[5] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed10 = getColorFromResource(this.tipCounter, R.color.colorRed);

                        }
                    }
                    // hourly[13] drives badgeWarning.
                    lZViewModelStateValueHourlyInt13256ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt13);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt13256ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^6 (64) and false sets bit 2^5 (32).
                            dirtyFlags |= 64L;
                        } else {
                            dirtyFlags |= 32L;
                        }
                    }
                    viewModelStateValueHourlyInt13JavaLangBooleanFalseViewModelStateValueHourlyInt13JavaLangBooleanTrue:
                    {
                        // badgeWarning's context resolves its colour.
                        if (lZViewModelStateValueHourlyInt13256ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[13] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed11 = getColorFromResource(this.badgeWarning, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[13] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed11 = getColorFromResource(this.badgeWarning, R.color.colorRed);

                        }
                    }
                    // hourly[10] drives badgeCaption; it is the first index lost when the list has
                    // exactly 10 entries.
                    lZViewModelStateValueHourlyInt10137438953472differentcheckOfViewModelStateHourlyInt10ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt10);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt10137438953472differentcheckOfViewModelStateHourlyInt10ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^12 (4096) and false sets bit 2^11 (2048).
                            dirtyFlags |= 4096L;
                        } else {
                            dirtyFlags |= 2048L;
                        }
                    }
                    viewModelStateValueHourlyInt10JavaLangBooleanFalseViewModelStateValueHourlyInt10JavaLangBooleanTrue:
                    {
                        // The colour is looked up through badgeCaption's context.
                        if (lZViewModelStateValueHourlyInt10137438953472differentcheckOfViewModelStateHourlyInt10ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[10] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed12 = getColorFromResource(this.badgeCaption, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[10] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed12 = getColorFromResource(this.badgeCaption, R.color.colorRed);

                        }
                    }
                    // hourly[18] drives header.
                    lZViewModelStateValueHourlyInt18137438953472differentcheckOfViewModelStateHourlyInt18ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt18);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt18137438953472differentcheckOfViewModelStateHourlyInt18ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^10 (1024) and false sets bit 2^9 (512).
                            dirtyFlags |= 1024L;
                        } else {
                            dirtyFlags |= 512L;
                        }
                    }
                    viewModelStateValueHourlyInt18JavaLangBooleanFalseViewModelStateValueHourlyInt18JavaLangBooleanTrue:
                    {
                        // header's context resolves the colour for header.
                        if (lZViewModelStateValueHourlyInt18137438953472differentcheckOfViewModelStateHourlyInt18ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[18] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed13 = getColorFromResource(this.header, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[18] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed13 = getColorFromResource(this.header, R.color.colorRed);

                        }
                    }
                    // hourly[9] drives valueHeader.
                    lZViewModelStateValueHourlyInt9132ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt9);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt9132ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^48 and false sets bit 2^47.
                            dirtyFlags |= 281474976710656L;
                        } else {
                            dirtyFlags |= 140737488355328L;
                        }
                    }
                    viewModelStateValueHourlyInt9JavaLangBooleanFalseViewModelStateValueHourlyInt9JavaLangBooleanTrue:
                    {
                        // The colour comes through valueHeader's context.
                        if (lZViewModelStateValueHourlyInt9132ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[9] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed14 = getColorFromResource(this.valueHeader, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[9] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed14 = getColorFromResource(this.valueHeader, R.color.colorRed);

                        }
                    }
                    // hourly[21] drives stepHeader.
                    lZViewModelStateValueHourlyInt211125899906842624differentcheckOfViewModelStateHourlyInt21ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt21);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt211125899906842624differentcheckOfViewModelStateHourlyInt21ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^50 (1125899906842624), the highest bit used in this
                            // method, and false sets bit 2^49.
                            dirtyFlags |= 1125899906842624L;
                        } else {
                            dirtyFlags |= 562949953421312L;
                        }
                    }
                    viewModelStateValueHourlyInt21JavaLangBooleanFalseViewModelStateValueHourlyInt21JavaLangBooleanTrue:
                    {
                        // stepHeader's context resolves its colour.
                        if (lZViewModelStateValueHourlyInt211125899906842624differentcheckOfViewModelStateHourlyInt21ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[21] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed15 = getColorFromResource(this.stepHeader, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[21] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed15 = getColorFromResource(this.stepHeader, R.color.colorRed);

                        }
                    }
                    // hourly[3] drives stepThree.
                    lZViewModelStateValueHourlyInt38ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt3);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt38ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^18 (262144) and false sets bit 2^17 (131072).
                            dirtyFlags |= 262144L;
                        } else {
                            dirtyFlags |= 131072L;
                        }
                    }
                    viewModelStateValueHourlyInt3JavaLangBooleanFalseViewModelStateValueHourlyInt3JavaLangBooleanTrue:
                    {
                        // The colour is looked up through stepThree's context.
                        if (lZViewModelStateValueHourlyInt38ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[3] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed16 = getColorFromResource(this.stepThree, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[3] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed16 = getColorFromResource(this.stepThree, R.color.colorRed);

                        }
                    }
                    // hourly[15] drives detailHeader.
                    lZViewModelStateValueHourlyInt1568719476736differentcheckOfViewModelStateHourlyInt15ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt15);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt1568719476736differentcheckOfViewModelStateHourlyInt15ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^24 (16777216) and false sets bit 2^23 (8388608).
                            dirtyFlags |= 16777216L;
                        } else {
                            dirtyFlags |= 8388608L;
                        }
                    }
                    viewModelStateValueHourlyInt15JavaLangBooleanFalseViewModelStateValueHourlyInt15JavaLangBooleanTrue:
                    {
                        // detailHeader's context resolves the colour for detailHeader.
                        if (lZViewModelStateValueHourlyInt1568719476736differentcheckOfViewModelStateHourlyInt15ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[15] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed17 = getColorFromResource(this.detailHeader, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[15] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed17 = getColorFromResource(this.detailHeader, R.color.colorRed);

                        }
                    }
                    // hourly[12] drives badgeInfo.
                    lZViewModelStateValueHourlyInt1217592186044416differentcheckOfViewModelStateHourlyInt12ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt12);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt1217592186044416differentcheckOfViewModelStateHourlyInt12ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^44 (17592186044416) and false sets bit 2^43
                            // (8796093022208).
                            dirtyFlags |= 17592186044416L;
                        } else {
                            dirtyFlags |= 8796093022208L;
                        }
                    }
                    viewModelStateValueHourlyInt12JavaLangBooleanFalseViewModelStateValueHourlyInt12JavaLangBooleanTrue:
                    {
                        // The colour comes through badgeInfo's context.
                        if (lZViewModelStateValueHourlyInt1217592186044416differentcheckOfViewModelStateHourlyInt12ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[12] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed18 = getColorFromResource(this.badgeInfo, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[12] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed18 = getColorFromResource(this.badgeInfo, R.color.colorRed);

                        }
                    }
                    // hourly[4] drives stepFour.
                    lZViewModelStateValueHourlyInt417592186044416differentcheckOfViewModelStateHourlyInt4ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt4);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt417592186044416differentcheckOfViewModelStateHourlyInt4ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^16 (65536) and false sets bit 2^15 (32768).
                            dirtyFlags |= 65536L;
                        } else {
                            dirtyFlags |= 32768L;
                        }
                    }
                    viewModelStateValueHourlyInt4JavaLangBooleanFalseViewModelStateValueHourlyInt4JavaLangBooleanTrue:
                    {
                        // stepFour's context resolves its colour.
                        if (lZViewModelStateValueHourlyInt417592186044416differentcheckOfViewModelStateHourlyInt4ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[4] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed19 = getColorFromResource(this.stepFour, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[4] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed19 = getColorFromResource(this.stepFour, R.color.colorRed);

                        }
                    }
                    // hourly[1] drives bottomText.
                    lZViewModelStateValueHourlyInt168ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt1);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt168ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^32 (4294967296) and false sets bit 2^31
                            // (2147483648); both need the long, because they lie outside the int
                            // range.
                            dirtyFlags |= 4294967296L;
                        } else {
                            dirtyFlags |= 2147483648L;
                        }
                    }
                    viewModelStateValueHourlyInt1JavaLangBooleanFalseViewModelStateValueHourlyInt1JavaLangBooleanTrue:
                    {
                        // The colour is looked up through bottomText's context.
                        if (lZViewModelStateValueHourlyInt168ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[1] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed20 = getColorFromResource(this.bottomText, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[1] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed20 = getColorFromResource(this.bottomText, R.color.colorRed);

                        }
                    }
                    // hourly[17] drives footer.
                    lZViewModelStateValueHourlyInt172199023255552differentcheckOfViewModelStateHourlyInt17ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt17);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt172199023255552differentcheckOfViewModelStateHourlyInt17ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^36 (68719476736) and false sets bit 2^35
                            // (34359738368).
                            dirtyFlags |= 68719476736L;
                        } else {
                            dirtyFlags |= 34359738368L;
                        }
                    }
                    viewModelStateValueHourlyInt17JavaLangBooleanFalseViewModelStateValueHourlyInt17JavaLangBooleanTrue:
                    {
                        // footer's context resolves the colour for footer.
                        if (lZViewModelStateValueHourlyInt172199023255552differentcheckOfViewModelStateHourlyInt17ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[17] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed21 = getColorFromResource(this.footer, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[17] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed21 = getColorFromResource(this.footer, R.color.colorRed);

                        }
                    }
                    // hourly[6] drives tipList.
                    lZViewModelStateValueHourlyInt635184372088832differentcheckOfViewModelStateHourlyInt6ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt6);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt635184372088832differentcheckOfViewModelStateHourlyInt6ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^4 (16) and false sets bit 2^3 (8), the lowest pair
                            // above the dirty bits.
                            dirtyFlags |= 16L;
                        } else {
                            dirtyFlags |= 8L;
                        }
                    }
                    viewModelStateValueHourlyInt6JavaLangBooleanFalseViewModelStateValueHourlyInt6JavaLangBooleanTrue:
                    {
                        // The colour comes through tipList's context.
                        if (lZViewModelStateValueHourlyInt635184372088832differentcheckOfViewModelStateHourlyInt6ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[6] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed22 = getColorFromResource(this.tipList, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[6] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed22 = getColorFromResource(this.tipList, R.color.colorRed);

                        }
                    }
                    // hourly[20] drives levelName, the last of the 24 views handled in this block.
                    lZViewModelStateValueHourlyInt207396881279041differentcheckOfViewModelStateHourlyInt20ViewModelStateJavaLangObjectNull = safeUnbox(viewModelStateValueHourlyInt20);
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (lZViewModelStateValueHourlyInt207396881279041differentcheckOfViewModelStateHourlyInt20ViewModelStateJavaLangObjectNull) {
                            // True sets bit 2^28 (268435456) and false sets bit 2^27 (134217728).
                            dirtyFlags |= 268435456L;
                        } else {
                            dirtyFlags |= 134217728L;
                        }
                    }
                    viewModelStateValueHourlyInt20JavaLangBooleanFalseViewModelStateValueHourlyInt20JavaLangBooleanTrue:
                    {
                        // levelName's context resolves its colour; after this branch every colour
                        // local holds a resolved colour.
                        if (lZViewModelStateValueHourlyInt207396881279041differentcheckOfViewModelStateHourlyInt20ViewModelStateJavaLangObjectNull) {

                                // read viewModel.state.getValue().hourly[20] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed23 = getColorFromResource(this.levelName, R.color.colorGreen);

                        } else {

                                // read viewModel.state.getValue().hourly[20] ? @color/colorGreen : @color/colorRed
                                colorColorGreenColorColorRed23 = getColorFromResource(this.levelName, R.color.colorRed);

                        }
                    }
                }
            }
        }
        // Same mask as the computation above, so whenever this runs, all 24 colours have been
        // assigned and all 24 backgrounds are set together.
        if ((dirtyFlags & 0x7L) != 0) {

            {
                // convertColorToDrawable wraps the int colour in a ColorDrawable, which replaces
                // the view's previous background.
                ViewBindingAdapter.setBackground(this.topText, Converters.convertColorToDrawable(colorColorGreenColorColorRed7));
            }
            {
                // bottomText receives the colour chosen from hourly[1].
                ViewBindingAdapter.setBackground(this.bottomText, Converters.convertColorToDrawable(colorColorGreenColorColorRed20));
            }
            {
                ViewBindingAdapter.setBackground(this.badgeCaption, Converters.convertColorToDrawable(colorColorGreenColorColorRed12));
            }
            {
                ViewBindingAdapter.setBackground(this.badgeHint, Converters.convertColorToDrawable(colorColorGreenColorColorRed2));
            }
            {
                ViewBindingAdapter.setBackground(this.badgeInfo, Converters.convertColorToDrawable(colorColorGreenColorColorRed18));
            }
            {
                ViewBindingAdapter.setBackground(this.badgeWarning, Converters.convertColorToDrawable(colorColorGreenColorColorRed11));
            }
            {
                ViewBindingAdapter.setBackground(this.detailBottom, Converters.convertColorToDrawable(colorColorGreenColorColorRed1));
            }
            {
                ViewBindingAdapter.setBackground(this.detailHeader, Converters.convertColorToDrawable(colorColorGreenColorColorRed17));
            }
            {
                ViewBindingAdapter.setBackground(this.detailTop, Converters.convertColorToDrawable(colorColorGreenColorColorRed8));
            }
            {
                ViewBindingAdapter.setBackground(this.footer, Converters.convertColorToDrawable(colorColorGreenColorColorRed21));
            }
            {
                ViewBindingAdapter.setBackground(this.header, Converters.convertColorToDrawable(colorColorGreenColorColorRed13));
            }
            {
                ViewBindingAdapter.setBackground(this.levelLabel, Converters.convertColorToDrawable(colorColorGreenColorColorRed4));
            }
            {
                // levelDesc receives the colour chosen from hourly[2].
                ViewBindingAdapter.setBackground(this.levelDesc, Converters.convertColorToDrawable(colorColorGreenColorColorRed));
            }
            {
                ViewBindingAdapter.setBackground(this.levelName, Converters.convertColorToDrawable(colorColorGreenColorColorRed23));
            }
            {
                ViewBindingAdapter.setBackground(this.stepHeader, Converters.convertColorToDrawable(colorColorGreenColorColorRed15));
            }
            {
                ViewBindingAdapter.setBackground(this.stepOne, Converters.convertColorToDrawable(colorColorGreenColorColorRed6));
            }
            {
                ViewBindingAdapter.setBackground(this.stepTwo, Converters.convertColorToDrawable(colorColorGreenColorColorRed3));
            }
            {
                ViewBindingAdapter.setBackground(this.stepThree, Converters.convertColorToDrawable(colorColorGreenColorColorRed16));
            }
            {
                ViewBindingAdapter.setBackground(this.stepFour, Converters.convertColorToDrawable(colorColorGreenColorColorRed19));
            }
            {
                ViewBindingAdapter.setBackground(this.tipCounter, Converters.convertColorToDrawable(colorColorGreenColorColorRed10));
            }
            {
                ViewBindingAdapter.setBackground(this.tipList, Converters.convertColorToDrawable(colorColorGreenColorColorRed22));
            }
            {
                ViewBindingAdapter.setBackground(this.valueList, Converters.convertColorToDrawable(colorColorGreenColorColorRed9));
            }
            {
                ViewBindingAdapter.setBackground(this.valueBottom, Converters.convertColorToDrawable(colorColorGreenColorColorRed5));
            }
            {
                // valueHeader receives the colour chosen from hourly[9]; the four id-only views
                // are never touched by this binding.
                ViewBindingAdapter.setBackground(this.valueHeader, Converters.convertColorToDrawable(colorColorGreenColorColorRed14));
            }
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; a value of another type fails the cast with
        // ClassCastException, and false reports an unknown id.
        if (BR.viewModel == variableId) {
            setViewModel((SecurityLevelViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
