/*
 * Wraps InstallerService calls for RSSI samples and turns each Left/Right result into a plain
 * value. A Left becomes null for the count and interval queries and false for saves, so callers
 * cannot see the error itself.
 */
package app.installer

import app.user.UserRepository
import co.ixnovik.ixnovik.common.installer.RssiEstimationInterval
import co.ixnovik.ixnovik.common.installer.RssiSampleEntity as RssiSample

class NetworkRssiStore(
    private val installerService: InstallerService,
    private val userRepository: UserRepository
) {

    /**
     * Reads the current user's id with !!, so a call with no current user throws instead of
     * returning null.
     */
    suspend fun countBy(hardwareId: String): Int? =
        installerService.countRssiSamples(hardwareId, userRepository.currentUser!!.id).fold(
            ifLeft = { null },
            ifRight = { it.count }
        )

    suspend fun save(sample: RssiSample): Boolean =
        installerService.addRssiSample(sample).isRight()

    suspend fun estimationIntervals(): List<RssiEstimationInterval>? =
        installerService.rssiEstimationIntervals().fold(
            ifLeft = { null },
            ifRight = { it }
        )
}
