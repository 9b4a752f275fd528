/*
 * Uses full equality for both identity and contents, so any changed field makes DiffUtil treat the
 * device as removed and reinserted.
 */
package co.ixnovik.ixnovik.features.home

import androidx.recyclerview.widget.DiffUtil

class DeviceDiffCallback : DiffUtil.ItemCallback<DisplayDevice>() {

    override fun areItemsTheSame(
        oldItem: DisplayDevice,
        newItem: DisplayDevice
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: DisplayDevice,
        newItem: DisplayDevice
    ): Boolean = oldItem == newItem
}
