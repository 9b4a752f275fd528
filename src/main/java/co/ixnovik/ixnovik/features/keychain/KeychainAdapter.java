package co.ixnovik.ixnovik.features.keychain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.ixnovik.ixnovik.R;

import app.keychain.Key;

import java.util.List;

/**
 * Adapter displays specified list.
 */
public class KeychainAdapter extends ArrayAdapter<Key> {

  /**
   * getView reads titles from this list, so it must hold an item for every position the adapter
   * shows.
   */
  private final List<Key> items;

  /**
   * Constructor for the ListAdapter.
   * @param context The parent context
   * @param items The list of items to show
   */
  public KeychainAdapter(Context context, List<Key> items) {
    super(context, R.layout.list_item_row, items);
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder mViewHolder;
    View view;

    if (convertView == null) {
      // If this is a new row we see.  Initialize the ViewHolder
      mViewHolder = new ViewHolder();
      view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_row,
              parent, false);

      mViewHolder.titleView = view.findViewById(R.id.list_title);

      // Stash the ViewHolder with the view.
      view.setTag(mViewHolder);
    } else {
      // Recycled row: restore its ViewHolder
      mViewHolder = (ViewHolder) convertView.getTag();
      view = convertView;
    }

    // A negative position leaves a recycled row showing its previous title.
    if (position >= 0) {
      // Only fill the title for valid positions
      mViewHolder.titleView.setText(items.get(position).getName());
    }
    return view;
  }

  @Override
  public boolean isEnabled(int position) {
    // Every row is disabled, so the list ignores taps and selection on keys.
    return false;
  }

  private static class ViewHolder {
    TextView titleView;
  }
}
