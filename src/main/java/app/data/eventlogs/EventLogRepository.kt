/*
 * Keeps event logs in a local DAO and exposes its reads and writes as RxJava types built from
 * coroutines on the provider's scope. Only update pushes its stored result into a publish subject,
 * which observeLogs exposes; add does not emit. Because the subject is a PublishSubject, a
 * subscriber to observeLogs sees only updates made after it subscribes.
 */
package app.data.eventlogs

import app.core.ScopeProvider
import co.ixnovik.ixnovik.core.Clock
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.rx2.rxSingle
import java.util.Date
import java.util.concurrent.TimeUnit

class EventLogRepository(
  private val clock: Clock,
  private val localStore: EventLogDao,
  private val dispatcherProvider: ScopeProvider
) {

  private val subject: Subject<EventLog> = PublishSubject.create()

  /**
   * The stored row is read back by its returned id, so the Single and subscribers get the
   * persisted state; the !! fails the Single if the row is not found.
   */
  fun update(eventLog: EventLog): Single<EventLog> = rxSingle(dispatcherProvider.scope) {
    val id = localStore.insertOrReplace(eventLog.toEventLogEntity())

    val result = localStore.findById(id)!!.toEventLog()
    subject.onNext(result)
    result
  }

  fun add(eventLog: EventLog): Single<EventLog> = rxSingle(dispatcherProvider.scope) {
    val id = localStore.insert(eventLog.toEventLogEntity())
    localStore.findById(id)!!.toEventLog()
  }

  /**
   * Returns the logs queued to be submitted
   */
  fun submitReadyLogs(): Single<List<EventLog>> =
    rxSingle(dispatcherProvider.scope) {
      // The cutoff is two hours before clock.now(), e.g. now 10:00 gives 08:00; it is passed as
      // createdBefore with at most 10 logs returned per call.
      val cutOffTime = Date(
        clock.now() - TimeUnit.HOURS.toMillis(2)
      )
      localStore.findLogsSince(
        limit = 10,
        createdBefore = cutOffTime
      ).map { it.toEventLog() }
    }

  fun delete(eventLogs: List<EventLog>): Completable = rxCompletable(dispatcherProvider.scope) {
    localStore.deleteAll(eventLogs.map { it.toEventLogEntity() })
  }

  /**
   * Each value from the DAO's count flow is forwarded while the Flowable stays subscribed.
   */
  fun submitReadyCount(): Flowable<Int> = rxFlowable(dispatcherProvider.scope) {
    localStore.observeCount().collect { send(it) }
  }

  /**
   * With the ERROR strategy, a slow subscriber gets an error instead of buffered logs.
   */
  fun observeLogs(): Flowable<EventLog> = subject.toFlowable(BackpressureStrategy.ERROR)

  /**
   * Returns the list of Activation logs of the hardware
   */
  suspend fun activationLogsForHardware(hardwareId: String): List<EventLog> =
    withContext(dispatcherProvider.scope) {
      localStore.findLogsByHardware(hardwareId, Activity2.ACTIVATION).map { it.toEventLog() }
    }
}
