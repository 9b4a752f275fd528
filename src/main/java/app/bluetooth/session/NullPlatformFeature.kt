/*
 * A do-nothing BluetoothController: toggle and enable call onDone at once, the reset stream never
 * emits, and all three flags read false because nothing in the class assigns them.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.core.platform.BluetoothController
import io.reactivex.Flowable

class NullPlatformFeature : BluetoothController {

    private var connected: Boolean = false
    private var enabled:   Boolean = false
    private var enabling:  Boolean = false
    private val never       : Flowable<Unit> = Flowable.never()

    override fun toggle(onDone: () -> Unit) { onDone() }
    override fun observeResetEvent(): Flowable<Unit> = never
    override fun enable(onDone: () -> Unit) { onDone() }

    override val isHeadsetConnected : Boolean get() = connected
    override val isEnabling      : Boolean get() = enabling
    override val isEnabled        : Boolean get() =  enabled
}
