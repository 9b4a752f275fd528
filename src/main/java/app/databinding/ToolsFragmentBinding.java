/*
 * Offers inflation entry points for R.layout.tools_fragment. The layout has no bindable variables,
 * and the setup list passed to the constructor is not kept in a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class ToolsFragmentBinding extends ViewDataBinding {

  protected ToolsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView setup_list) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the deprecated overload.
   */
  public static ToolsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ToolsFragmentBinding>inflateInternal(inflater, R.layout.tools_fragment, root, attachToRoot, component);
  }
;
}
