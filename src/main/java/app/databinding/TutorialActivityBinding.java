/*
 * Inflates tutorial_activity and exposes the onboarding page indicator tabs and view pager, so a
 * caller can link the pager to its indicator. The constructor also receives a Guideline but keeps
 * only the tabs and pager. Instances come from inflate with no parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.ixnovik.ixnovik.R;

import com.google.android.material.tabs.TabLayout;

public abstract class TutorialActivityBinding extends ViewDataBinding {
  /**
   * Public final and set once in the constructor, so callers read these views directly.
   */
  public final TabLayout onboardingPageIndicator;

  public final ViewPager onboardingViewPager;

  protected TutorialActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TabLayout tabs, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The tabs and pager parameters are stored as onboardingPageIndicator and onboardingViewPager.
    this.onboardingPageIndicator = tabs;
    this.onboardingViewPager = pager;
  }

  public static TutorialActivityBinding inflate(LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialActivityBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, so the caller must
    // attach it, for example with setContentView.
    return (TutorialActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tutorial_activity, null, false, component);
  }
}
