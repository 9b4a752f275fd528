/*
 * Describes a list row that shows an AccessStatusItem: door count, name, access text and access
 * icon, plus a click handler for the row. Values set through setItem and setClickHandler are kept
 * in protected fields, which the getters read back. The concrete subclass produced by inflate
 * turns those values into view updates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.AccessStatusItem;

public abstract class PlacesItemAccessBinding extends ViewDataBinding {

  public final TextView doorCountText;

  public final TextView nameText;

  public final TextView accessText;

  public final ImageView accessIcon;

  protected AccessStatusItem item;

  protected View.OnClickListener clickHandler;

  /**
   * The arrow image is accepted but not stored; the other four views map to the public fields by
   * position.
   */
  protected PlacesItemAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView door_count, TextView name, TextView status, ImageView status_icon,
      ImageView places_item_arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doorCountText = door_count;
    this.nameText = name;
    this.accessText = status;
    this.accessIcon = status_icon;
  }

  /**
   * Returns the last item passed to setItem, or null before any call.
   */
  public AccessStatusItem getItem() {
      return item;
  }

  public View.OnClickListener getClickHandler() {
      return clickHandler;
  }

  public abstract void setItem(AccessStatusItem item);

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component; attachToRoot
   * decides whether the row is added to root immediately.
   */
  public static PlacesItemAccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacesItemAccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PlacesItemAccessBinding>inflateInternal(inflater, R.layout.places_item_access, root, attachToRoot, component);
  }
;
}
