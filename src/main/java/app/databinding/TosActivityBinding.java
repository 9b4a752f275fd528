/*
 * Holds the terms-of-service screen's three buttons, web view and progress bar, plus an accepted
 * flag set through the abstract setAccepted. Inflation passes no parent and attachToRoot false.
 * The caller therefore receives a detached root and must attach it itself, for example as an
 * activity's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class TosActivityBinding extends ViewDataBinding {

  public final Button tosAccept;

  public final Button tosDecline;

  public final Button tosProceed;

  public final WebView webView;

  public final ProgressBar progressBar;

  /**
   * Boxed, so it starts as null rather than false.
   */
  protected Boolean accepted;

  /**
   * back is the accept button (tos_accept), agree the decline button (tos_decline) and tosCancel
   * the proceed button. tosBottom and tosHeading are
   * not stored.
   */
  protected TosActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, WebView contentHost, ProgressBar progress, Button agree, View tosBottom,
      Button tosCancel, TextView tosHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tosAccept = back;
    this.webView = contentHost;
    this.progressBar = progress;
    this.tosDecline = agree;
    this.tosProceed = tosCancel;
  }

  public abstract void setAccepted(Boolean accepted);

  /**
   * Supplies the default component and forwards to the deprecated overload.
   */
  public static TosActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TosActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TosActivityBinding>inflateInternal(inflater, R.layout.tos_activity, null, false, component);
  }
;
}
