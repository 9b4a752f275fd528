/*
 * Feeds a RecyclerView with devices in three groups: valid ones first, then invalid ones, then at
 * most one placeholder cell. submitDevices and showPlaceholder keep three private lists and submit
 * their concatenation through ListAdapter. getItemViewType and isSectionBoundary read the list
 * sizes to tell which row is the placeholder and which rows start a section. Each update submits a
 * fresh list built from these lists.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ScanResultItemBinding
import app.databinding.ScanResultItemUnknownBinding

class DeviceListAdapter(
    private val context: Context,
    private val onCellClick: (DisplayDevice) -> Unit,
    private val onActionClick: (DisplayDevice) -> Unit
) : ListAdapter<DisplayDevice, DeviceViewHolder>(DeviceDiffCallback()) {

    private val deviceViewType = 0
    private val unknownViewType = 1

    /**
     * Only submitDevices appends to these lists and only clearDevices empties them, so devices
     * keep the order in which they first arrived.
     */
    private val validDevices = mutableListOf<DisplayDevice>()
    private val invalidDevices = mutableListOf<DisplayDevice>()
    private val placeholder = mutableListOf<DisplayDevice>()

    init {
        setHasStableIds(true)
    }

    /**
     * With 3 valid and 2 invalid devices the boundaries are 0, 3 and 5, the last being the
     * placeholder slot; with no valid devices the first two checks both match 0.
     */
    private fun isSectionBoundary(position: Int): Boolean {
        return position == 0 ||
                position == validDevices.size ||
                position == validDevices.size + invalidDevices.size
    }

    fun submitDevices(displayDevices: List<DisplayDevice>) {
        if (displayDevices.isEmpty()) {
            clearDevices()
            return
        }
        // Devices already listed by domainId are kept as they were and only new ids are appended,
        // so valid ids 1 and 2 updated with 2 and 3 become 1, 2, 3; devices missing from the
        // update stay.
        val (validDeviceUpdate, invalidDeviceUpdate) = displayDevices
            .partition { it.hasValidEventsFlag }

        val oldValidIds = validDevices.map { it.domainId }
        val oldInvalidIds = invalidDevices.map { it.domainId }

        validDeviceUpdate
            .filter { it.domainId !in oldValidIds }
            .forEach { validDevices += it }

        invalidDeviceUpdate
            .filter { it.domainId !in oldInvalidIds }
            .forEach { invalidDevices += it }

        val data = validDevices + invalidDevices
        submitList(data)
    }

    fun showPlaceholder() {
        // This guard means at most one placeholder is ever added.
        if (placeholder.isNotEmpty()) return

        placeholder.add(
            DisplayDevice(
                mostAllowing = null,
                validDeviceEvents = listOf(),
                invalidDeviceEvents = listOf()
            )
        )
        val data = validDevices + invalidDevices + placeholder
        submitList(data)
    }

    fun clearDevices() {
        validDevices.clear()
        invalidDevices.clear()
        placeholder.clear()
        submitList(null)
    }

    /**
     * Searches valid devices only; a device whose mostAllowing is null never matches.
     */
    fun findByBleName(bleName: String): DisplayDevice? {
        return validDevices.find { it.mostAllowing?.serial == bleName }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item: DisplayDevice = getItem(position)
        // connected is false at a section's first row, where the binding shows the section title.
        holder.bind(item, onCellClick, onActionClick, !isSectionBoundary(position))
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == unknownViewType) {
            DeviceViewHolder.UnknownDeviceHolder(ScanResultItemUnknownBinding.inflate(inflater, parent, false))
        } else {
            DeviceViewHolder.DeviceCellHolder(ScanResultItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Looks the id up in the displayed list, which follows the same ordering.
     */
    override fun getItemId(position: Int): Long =
        getItem(position).domainId

    // The slot right after all devices holds the placeholder cell
    override fun getItemViewType(position: Int): Int {
        return if (validDevices.size + invalidDevices.size == position) {
            unknownViewType
        } else {
            deviceViewType
        }
    }
}
