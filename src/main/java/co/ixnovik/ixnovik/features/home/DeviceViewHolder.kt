/*
 * Binds one adapter row to either a device cell layout or a placeholder layout, and the sealed
 * base lets the adapter hold both kinds of holder. DeviceCellHolder pushes the connected flag and
 * the device into its binding and attaches click listeners. UnknownDeviceHolder only forwards the
 * flag.
 */
package co.ixnovik.ixnovik.features.home

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScanResultItemBinding
import app.databinding.ScanResultItemUnknownBinding

sealed class DeviceViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * connected is whatever the adapter passes. DeviceListAdapter passes false at a section's first
     * row.
     */
    abstract fun bind(
        displayDevice: DisplayDevice,
        onConfigClick: (DisplayDevice) -> Unit,
        onActionClick: (DisplayDevice) -> Unit,
        connected: Boolean
    )

    class DeviceCellHolder(
        private val binding: ScanResultItemBinding
    ) : DeviceViewHolder(binding) {

        override fun bind(
            displayDevice: DisplayDevice,
            onConfigClick: (DisplayDevice) -> Unit,
            onActionClick: (DisplayDevice) -> Unit,
            connected: Boolean
        ) = with(binding) {

            setConnected(connected)
            setViewModel(displayDevice)

            // Listeners are set again on every bind, so a recycled holder reports the device it
            // currently shows.
            configButton.setOnClickListener {
                onConfigClick.invoke(displayDevice)
            }
            actionButton.setOnClickListener {
                onActionClick.invoke(displayDevice)
            }
        }
    }

    class UnknownDeviceHolder(
        private val binding: ScanResultItemUnknownBinding
    ) : DeviceViewHolder(binding) {
        /**
         * Ignores the device and both callbacks, so this row gets no click handling here.
         */
        override fun bind(
            displayDevice: DisplayDevice,
            onConfigClick: (DisplayDevice) -> Unit,
            onActionClick: (DisplayDevice) -> Unit,
            connected: Boolean
        ) = binding.setUnknownFlag(connected)
    }
}
