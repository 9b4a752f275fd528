/*
 * Abstract binding for the tutorial_fragment layout. It exposes the button, the container, the
 * title and description TextViews and the image as public final fields, set once in the
 * constructor. The three-argument inflate supplies the default binding component and delegates to
 * the deprecated overload, which inflates the layout through ViewDataBinding and casts the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class TutorialFragmentBinding extends ViewDataBinding {
    public final Button button;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final ImageView image;
    public final TextView descriptionText;

    /**
     * Receives the guideline and textContainer along with the other views, but keeps references
     * only to the five exposed fields.
     */
    protected TutorialFragmentBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline, Button button, ConstraintLayout container, TextView titleText, LinearLayout textContainer, ImageView image, TextView descriptionText) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.image = image;
        this.descriptionText = descriptionText;
    }

    public static TutorialFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The caller's attachToRoot decides whether the inflated root is added to root
        // immediately.
        return (TutorialFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_fragment, root, attachToRoot, bindingComponent);
    }

}
