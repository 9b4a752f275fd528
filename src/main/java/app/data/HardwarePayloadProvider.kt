/*
 * Turns the suspending hardware payload fetch into an RxJava Single that emits the payload,
 * converted to bytes, inside a CloudInstruction.
 */
package app.data

import app.bluetooth.session.CloudInstruction
import arrow.core.Either
import co.ixnovik.ixnovik.common.bytes.convertToBytes
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class HardwarePayloadProvider(
    private val hardwareService: HardwareService,
) {

    fun provide(bleName: String): Single<CloudInstruction> = rxSingle {
        // A Left outcome is rethrown, so the Single fails with an error whose message includes
        // that outcome.
        when (val outcome = hardwareService.payload(bleName)) {
            is Either.Right -> CloudInstruction(payload = outcome.b.payload.convertToBytes())
            is Either.Left -> throw Exception("No cloud data, ${outcome.a}")
        }
    }
}
