/*
 * Pushes locally stored RSSI samples to the network store and prunes the local DAO by the
 * per-sample results. Both entry points read samples from the DAO and hand them to the shared
 * submit step. submitForHardware does this as a suspend call for one hardware name. submitLatest
 * covers every stored sample, wrapped in an Rx Completable that does the work when it is
 * subscribed.
 */
package app.domain.interactor

import app.installer.NetworkRssiStore
import app.logging.Logger
import co.ixnovik.ixnovik.common.installer.RssiSampleDao
import co.ixnovik.ixnovik.common.installer.RssiSampleEntity
import co.ixnovik.ixnovik.core.platform.PlatformManager
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class SubmitRssiSamples(
    private val networkHandler: PlatformManager,
    private val rssiSampleRepository: RssiSampleDao,
    private val networkRssiStore: NetworkRssiStore,
    private val logger: Logger,
) {

    private suspend fun submit(rssiSamples: List<RssiSampleEntity>) {
        // When offline, nothing is saved or deleted and the call returns normally, so the
        // samples stay as they were read.
        if (!networkHandler.isNetworkAvailable()) {
            logger.logToCrashlytics("Not submitting RSSI samples, no network connection")
            return
        }

        // Samples are saved one at a time in list order. A rejected sample stays in the DAO, so a
        // later submitLatest reads it again and resends it.
        val results =
            rssiSamples.map { it to networkRssiStore.save(it) }

        // Samples the server accepted are deleted locally
        val acceptedSamples =
            results.asSequence()
                .filter { (_, accepted) -> accepted }
                .map { (sample, _) -> sample }
                .toList()

        rssiSampleRepository.deleteAll(acceptedSamples)
    }

    suspend fun submitForHardware(hardwareName: String) {
        val samples = rssiSampleRepository.findByHardwareId(hardwareName)
        submit(samples)
    }

    fun submitLatest(): Completable {
        return rxCompletable {
            val samples = rssiSampleRepository.getAll()
            submit(samples)
        }
    }

}
