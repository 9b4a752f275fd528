/*
 * Binds the places header layout to a PlacesHeader model. Callers get an instance from a static
 * inflate method, which builds the concrete binding for places_item_header, and then pass the
 * model to setHeaderViewModel, which a subclass implements. getHeaderViewModel only returns
 * mHeaderViewModel, so it stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.features.home.PlacesHeader;

public abstract class PlacesItemHeaderBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it; this class only reads it, through getHeaderViewModel.
   */
  protected PlacesHeader mHeaderViewModel;

  protected PlacesItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public PlacesHeader getHeaderViewModel() {
      return mHeaderViewModel;
  }

  public abstract void setHeaderViewModel(PlacesHeader headerViewModel);

  public static PlacesItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so most callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacesItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the layout's binding class is not a
    // PlacesItemHeaderBinding.
    return (PlacesItemHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.places_item_header, root, attachToRoot, component);
  }
}
