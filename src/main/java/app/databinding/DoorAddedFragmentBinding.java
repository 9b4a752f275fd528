/*
 * Declares the view handles and bindable strings for the door-added layout, and the entry points
 * that inflate it. inflate builds R.layout.door_added_fragment through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass. Callers then pass text
 * through setName and setPrefix, and the implementation decides when the views are refreshed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class DoorAddedFragmentBinding extends ViewDataBinding {

  public final Button addAnotherDoorButton;

  public final TextView prefixText;

  public final Button validateActionButton;

  protected String name;

  protected String prefix;

  /**
   * Receives eight views in the order the concrete subclass extracts them. Only the add-another
   * button, the name prefix text and the validate button are kept as fields; the other five views
   * are not stored.
   */
  protected DoorAddedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addAnotherDoorButton, TextView domainNamePrefix, ImageView doorAddedIcon,
      TextView doorAddedNamePrefix, TextView doorAddedNameSuffix, Button doorAddedValidateAction,
      TextView doorAddedValidateMessage, TextView doorAddedValidateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnotherDoorButton = addAnotherDoorButton;
    this.prefixText = doorAddedNamePrefix;
    this.validateActionButton = doorAddedValidateAction;
  }

  public abstract void setName(String name);

  public abstract void setPrefix(String prefix);

  /**
   * Convenience overload that supplies DataBindingUtil's default component, so callers need not
   * pass one.
   */
  public static DoorAddedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoorAddedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DoorAddedFragmentBinding>inflateInternal(inflater, R.layout.door_added_fragment, root, attachToRoot, component);
  }
;
}
