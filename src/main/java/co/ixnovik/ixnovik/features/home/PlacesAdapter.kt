/*
 * Flattens places into one list of header, access and optional add-door rows for a RecyclerView.
 * submitPlaces builds that list and hands it to ListAdapter, which diffs it with
 * PlacesDiffCallback. getItemViewType and onCreateViewHolder then map each row to its layout.
 */
package co.ixnovik.ixnovik.features.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.PlacesItemAccessBinding
import app.databinding.PlacesItemAddDoorBinding
import app.databinding.PlacesItemHeaderBinding
import app.domain.interactor.Access
import app.domain.interactor.Place

class PlacesAdapter(
    private val onAccessClickedListener: (String) -> Unit,
    private val onAddDoorClicked: (Place) -> Unit
) : ListAdapter<PlacesItem, ItemViewHolder>(
    PlacesDiffCallback()
) {
    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_ACCESS_STATUS = 1
        const val TYPE_ADD_DOOR = 2
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onAccessClickedListener, onAddDoorClicked)

        // Keeps the bound item on the view so it can be read back from the view alone.
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SECTION -> ItemViewHolder.SectionViewHolder(PlacesItemHeaderBinding.inflate(inflater, parent, false))
            TYPE_ADD_DOOR -> ItemViewHolder.AddDoorViewHolder(PlacesItemAddDoorBinding.inflate(inflater, parent, false))
            else -> ItemViewHolder.PlaceViewHolder(PlacesItemAccessBinding.inflate(inflater, parent, false))
        }
    }

    fun submitPlaces(places: List<Place>) {
        submitList(createPlaceItems(places))
    }

    private fun createPlaceItems(places: List<Place>) =
        mutableListOf<PlacesItem>().apply {
            // For example, a place with two accesses and canAddDoor true yields four rows: its
            // header, two access rows and an add-door row.
            places.forEach { place ->
                addAll(
                    listOf<PlacesItem>(PlacesHeader(place)) +
                            createAccessItems(place.accesses) +
                            if (place.canAddDoor) listOf<PlacesItem>(PlacesAddDoor(place)) else emptyList()
                )
            }
        }

    private fun createAccessItems(accesses: List<Access>) = accesses.map(::AccessStatusItem)

    /**
     * The when covers every subclass of the sealed PlacesItem, so a new subclass will not compile
     * until it gets a type here.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is PlacesHeader -> TYPE_SECTION
        is AccessStatusItem -> TYPE_ACCESS_STATUS
        is PlacesAddDoor -> TYPE_ADD_DOOR
    }
}
