/*
 * Holds the flush button and progress bar of the event-logs flush layout, and exposes inflation
 * entry points for R.layout.event_logs_flush_required_fragment. The concrete subclass created by
 * inflateInternal receives an EventLogsFlushRequiredViewModel through setViewModel and decides how
 * it reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.EventLogsFlushRequiredViewModel;

public abstract class EventLogsFlushRequiredFragmentBinding extends ViewDataBinding {

  public final Button flushButton;

  public final ProgressBar progressBar;

  protected EventLogsFlushRequiredViewModel viewModel;

  /**
   * Of the four views passed in, only the action button (stored as flushButton) and the flush
   * progress bar are kept; the icon and title are not stored.
   */
  protected EventLogsFlushRequiredFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button action, ImageView flush_icon, ProgressBar flush_progress,
      TextView flush_title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flushButton = action;
    this.progressBar = flush_progress;
  }

  public abstract void setViewModel(EventLogsFlushRequiredViewModel viewModel);

  public static EventLogsFlushRequiredFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument form forwards
   * here with the default one.
   */
  @Deprecated
  public static EventLogsFlushRequiredFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<EventLogsFlushRequiredFragmentBinding>inflateInternal(inflater, R.layout.event_logs_flush_required_fragment, root, attachToRoot, component);
  }
;
}
