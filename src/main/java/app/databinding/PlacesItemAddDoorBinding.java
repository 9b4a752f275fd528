/*
 * Provides inflation entry points for the add-door list row layout, R.layout.places_item_add_door.
 * The row has no bindable variables, and the two text views handed to the constructor are not kept
 * in fields, so callers reach its content only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

public abstract class PlacesItemAddDoorBinding extends ViewDataBinding {

  protected PlacesItemAddDoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView places_item_first, TextView places_item_second) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PlacesItemAddDoorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the other overload forwards here with the
   * default one.
   */
  @Deprecated
  public static PlacesItemAddDoorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PlacesItemAddDoorBinding>inflateInternal(inflater, R.layout.places_item_add_door, root, attachToRoot, component);
  }
;
}
