/*
 * Samples the signal strength of one named BLE device for a fixed time and records the readings.
 * invoke checks the scan prerequisites first, then streams each matching RSSI as it arrives.
 * collectSamples appends each reading to a list that invoke owns. After the scan completes,
 * saveSample stores that list with the start and end times for the current user. A summary built
 * from the same list is emitted last.
 */
package app.domain.interactor

import app.bluetooth.session.BleScanner
import app.user.UserRepository
import app.keychain.SchedulerProvider
import app.logging.Logger
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import co.ixnovik.ixnovik.common.bytes.mean
import co.ixnovik.ixnovik.common.bytes.median
import co.ixnovik.ixnovik.common.installer.RssiSampleDao
import co.ixnovik.ixnovik.common.installer.RssiSampleEntity
import co.ixnovik.ixnovik.core.SessionState as Failure
import co.ixnovik.ixnovik.core.ScopeProvider
import co.ixnovik.ixnovik.features.home.PrerequisiteManager
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxCompletable
import java.util.Date
import java.util.concurrent.TimeUnit

class SampleRssi(
    private val bleScanner: BleScanner,
    private val schedulerProvider: SchedulerProvider,
    private val prerequisiteManager: PrerequisiteManager,
    private val rssiSampleRepository: RssiSampleDao,
    private val userRepository: UserRepository,
    logger: Logger,
    private val dispatcherProvider: ScopeProvider,
) {

    /**
     * Only Right results whose device name matches pass the filter. Each one is emitted as an Rssi
     * result and also added to points, so the list grows as the stream is consumed.
     */
    private fun collectSamples(
        hardwareBleName: String,
        timeoutInSeconds: Int,
        points: MutableList<Int>,
    ): Flowable<Either<Failure, SampleRssiResult>> {
        // The scan ends after timeoutInSeconds. The filter drops Left results, since exists is
        // false for them, and each matching RSSI is appended to points before share.
        return bleScanner.scanResults()
            .take(
                timeoutInSeconds.toLong(),
                TimeUnit.SECONDS,
                schedulerProvider.getIoScheduler()
            )
            .observeOn(schedulerProvider.getIoScheduler())
            .filter { it.exists { it.device.name == hardwareBleName } }
            .map { it.map { it.rssi } }
            .doOnNext { it.map { points.add(it) } }
            .share()
            .map { it.bimap({ SampleRssiFailure.Unavailable }, { SampleRssiResult.Rssi(it) }) }
    }

    operator fun invoke(
        hardwareId: String,
        bleName: String,
        timeoutSeconds: Int
    ): Flowable<Either<Failure, SampleRssiResult>> {
        // If the prerequisite status is not OK, the stream emits a single Failed result and no
        // scan starts.
        return prerequisiteManager.checkForScan()
            .flatMapPublisher { result ->
                if (result != PrerequisiteStatus.OK) {
                    Flowable.just(Failure.Failed(result).left())
                } else {
                    val scanStarted = Date()
                    // Filled by the scan and read by the save and the summary, which run once the
                    // scan completes.
                    val points = arrayListOf<Int>()

                    val scan = collectSamples(bleName, timeoutSeconds, points)

                    // rxCompletable starts the suspending save only when it is subscribed to.
                    // Because it is chained with concatWith, that happens after the scan has
                    // completed and points holds every reading.
                    val store = rxCompletable(dispatcherProvider.scope) {
                        saveSample(
                            hardwareId,
                            scanStarted,
                            points
                        )
                    }

                    // Stores the sample after the scan, then emits a summary of the collected points
                    scan
                        .concatWith(store)
                        .concatWith(Flowable.fromCallable { SampleRssiResult.SampleSummary(points).right() })
                }
            }
    }

    /**
     * Stores the sample only when there is a current user; otherwise nothing is written. The
     * second Date is taken at save time, so it marks the end of the scan.
     */
    internal suspend fun saveSample(hardwareId: String, scanStarted: Date, points: List<Int>) {
        userRepository.currentUser?.let { user ->
            val rssiSample =
                RssiSampleEntity(null, hardwareId, scanStarted, Date(), user.id, points)
            rssiSampleRepository.insert(rssiSample)
        }
    }

    sealed class SampleRssiFailure : Failure.Base() {
        object Unavailable : SampleRssiFailure()
    }

    sealed class SampleRssiResult() {
        class Rssi(val rssi: Int) : SampleRssiResult()

        class SampleSummary(val points: List<Int>) : SampleRssiResult() {
            /**
             * With an empty list, max and min fall back to 0 and first and last are null. For
             * points [-70, -60, -80], max is -60, min is -80, first is -70 and last is -80.
             */
            val max = points.maxOrNull() ?: 0
            val min = points.minOrNull() ?: 0
            val mean = points.mean(0)
            val median = points.median(0)
            val first = points.firstOrNull()
            val last = points.lastOrNull()
        }
    }
}
