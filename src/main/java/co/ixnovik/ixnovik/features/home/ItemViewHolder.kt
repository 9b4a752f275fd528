/*
 * Binds the rows of the places list. Each concrete holder wraps one generated binding type, and
 * bind pairs that binding with the matching PlacesItem subtype. Access rows are wired to a key
 * callback and add-door rows to a Place callback. A binding and item pair that does not match is
 * left unbound.
 */
package co.ixnovik.ixnovik.features.home

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlacesItemAccessBinding
import app.databinding.PlacesItemAddDoorBinding
import app.databinding.PlacesItemHeaderBinding
import app.domain.interactor.Place

sealed class ItemViewHolder(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlacesItem, listener: (String) -> Unit, onAddDoor: (Place) -> Unit) {
        // TODO: WHAT!? there's gotta be something better.
        if (binding is PlacesItemAccessBinding && item is AccessStatusItem) {
            binding.item = item
            binding.clickHandler = ItemSelectClickListener(listener, item)
        } else if (binding is PlacesItemHeaderBinding && item is PlacesHeader) {
            // Header rows only get their view model and have no click handling.
            binding.headerViewModel = item
        } else if (binding is PlacesItemAddDoorBinding && item is PlacesAddDoor) {
            binding.root.setOnClickListener(
                AddDoorClickListener(onAddDoor, item)
            )
        }
    }

    class PlaceViewHolder(binding: PlacesItemAccessBinding) :
        ItemViewHolder(binding)

    class SectionViewHolder(binding: PlacesItemHeaderBinding) :
        ItemViewHolder(binding)

    class AddDoorViewHolder(binding: PlacesItemAddDoorBinding) :
        ItemViewHolder(binding)

    class ItemSelectClickListener(
        private val listener: (String) -> Unit,
        private val item: PlacesItem
    ) : View.OnClickListener {
        /**
         * The cast holds because bind creates this listener only for an AccessStatusItem; any
         * other item would throw ClassCastException on click.
         */
        override fun onClick(v: View) = listener((item as AccessStatusItem).key)
    }

    class AddDoorClickListener(
        private val onAddDoor: (Place) -> Unit,
        private val item: PlacesItem
    ) : View.OnClickListener {
        /**
         * As above, bind only creates this listener for a PlacesAddDoor.
         */
        override fun onClick(v: View) = onAddDoor((item as PlacesAddDoor).place)
    }
}
