/*
 * Declares the typed view holder for the nearby screen layout. It exposes the floating action
 * button and its progress ring, the list, and the empty, loading, action, status and content
 * panels with their buttons. It also exposes a nested connect-item binding and a progress bar. A
 * NearbyViewModel field is bound by a subclass through the abstract setViewModel. inflate builds
 * the layout with a caller-chosen parent and attach flag, using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.NearbyViewModel;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class NearbyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABProgressCircle fabProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ConnectItemBinding nearbyItem;

  @NonNull
  public final ProgressBar primaryProgressBar;

  /**
   * No initializer, so it is null until assigned.
   */
  protected NearbyViewModel mViewModel;

  /**
   * Many views passed in, such as the icons, texts, code label and guideline, are not kept in
   * fields; the parameter order must match what a subclass passes.
   */
  protected NearbyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, FABProgressCircle fabProgress, RecyclerView recyclerView,
      ImageView emptyIcon, ConstraintLayout emptyLayout, TextView emptyText, Button emptyButton,
      ImageView loadingIcon, ConstraintLayout loadingLayout, TextView loadingText,
      ProgressBar loadingBar, Button cancelButton, ImageView actionIcon,
      ConstraintLayout actionLayout, TextView actionText, Button actionButton, ImageView statusIcon,
      ConstraintLayout statusLayout, TextView statusText, ConstraintLayout contentLayout,
      Button primaryButton, TextView contentText, TextView contentTitle, TextView contentCode,
      Guideline bottomLine, ConnectItemBinding nearbyItem, TextView connectingText,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fabProgress = fabProgress;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyButton = emptyButton;
    this.loadingLayout = loadingLayout;
    this.loadingBar = loadingBar;
    this.cancelButton = cancelButton;
    this.actionLayout = actionLayout;
    this.actionButton = actionButton;
    this.statusLayout = statusLayout;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.nearbyItem = nearbyItem;
    // Registers the included connect-item binding as a child, so executing this binding's pending
    // bindings also executes the nested layout's.
    setContainedBinding(this.nearbyItem);
    // The parameter is named progressBar but is exposed as primaryProgressBar; callers must use
    // the field name.
    this.primaryProgressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable NearbyViewModel viewModel);

  @NonNull
  public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearbyFragmentBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with root null there is no parent
    // to resolve the top view's layout params against.
    return ViewDataBinding.<NearbyFragmentBinding>inflateInternal(inflater, R.layout.nearby_fragment, root, attachToRoot, component);
  }
}
