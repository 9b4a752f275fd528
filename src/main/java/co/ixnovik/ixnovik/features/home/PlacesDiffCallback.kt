/*
 * Both checks use equality, so a changed item is treated as removed and re-added, not updated.
 */
package co.ixnovik.ixnovik.features.home

import androidx.recyclerview.widget.DiffUtil

class PlacesDiffCallback : DiffUtil.ItemCallback<PlacesItem>() {
    override fun areItemsTheSame(oldItem: PlacesItem, newItem: PlacesItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: PlacesItem, newItem: PlacesItem): Boolean =
        oldItem == newItem
}
