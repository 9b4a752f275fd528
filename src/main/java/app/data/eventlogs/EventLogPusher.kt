/*
 * Sends ready event logs to a service, and callers who overlap share one push that is still
 * running. tryStartSubmission guards pushJob with a mutex, so a new async submit starts only after
 * the previous one has completed; both submitManually and the watch loop go through it. submit
 * reads the ready logs and sends them, and on success deletes them and clears the flush flag; a
 * failure becomes a RetryState. watch reacts to the ready-log count and retries once after a
 * pause.
 */
package app.data.eventlogs

import android.content.SharedPreferences
import app.core.ScopeProvider
import app.logging.Logger
import arrow.core.Either
import arrow.core.right
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.RefreshReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventLogPusher(
  private val eventLogRepository: EventLogRepository,
  private val eventLogService: EventLogService,
  private val logger: Logger,
  private val sharedPreferences: SharedPreferences,
  private val dispatcherProvider: ScopeProvider
) {

  private val scope = CoroutineScope(dispatcherProvider.scope)
  private val mutex = Mutex()
  /**
   * Starts as an already completed success with zero logs, so the first caller sees isCompleted
   * and launches a real push.
   */
  private var pushJob: Deferred<Either<RetryState, PushResult>> =
    CompletableDeferred(PushResult(0).right())

  data class PushResult(val logsPushed: Int)

  sealed class RetryState {
    abstract fun shouldRetry(): Boolean
    object Done : RetryState() {
      override fun shouldRetry(): Boolean = false
    }
    object Retry : RetryState() {
      override fun shouldRetry(): Boolean = true
    }
  }

  /**
   * Successes are never retryable; a failure is retryable only if its RetryState says so.
   */
  private fun isRetryable(result: Either<RetryState, PushResult>) = when (result) {
    is Either.Right -> false
    is Either.Left -> result.a.shouldRetry()
  }

  private fun clearFlushFlag() =
    sharedPreferences.edit().putBoolean("event_logs_flush_required", false).apply()

  suspend fun submitManually(reason: RefreshReason): Either<RetryState, PushResult> {
    logger.logDebug("Manually attempt to push event logs, trigger: $reason")

    return tryStartSubmission(reason)
  }

  private suspend fun submit(reason: RefreshReason): Either<RetryState, PushResult> {
    val logs = eventLogRepository.submitReadyLogs().await()
    logger.logDebug("Submitting ${logs.size} log(s)")
    val response = eventLogService.submit(logs, reason)
    logger.logDebug("Submit successful: ${response.isRight()}")

    // Logs are deleted and the flag cleared only on success, so failed logs stay for a later push.
    if (response.isRight()) {
      eventLogRepository.delete(logs).await()
      clearFlushFlag()
    }

    return response
      .map { PushResult(logs.size) }
      .mapLeft { outcome ->
        when (outcome) {
          // Idle and Done outcomes map to Retry; every other failure maps to Done, which watch
          // does not retry.
          Outcome.Idle,
          Outcome.Done -> RetryState.Retry
          else -> RetryState.Done
        }
      }
  }

  private suspend fun tryStartSubmission(reason: RefreshReason): Either<RetryState, PushResult> {
    // Join the running push, or start a new one once the previous push has completed.
    val job = mutex.withLock {
      // Checking and replacing under the lock means callers who arrive during a push await that
      // same Deferred and get its result, even if they passed a different reason.
      if (pushJob.isCompleted) {
        pushJob = scope.async {
          submit(reason)
        }
      }
      pushJob
    }

    return job.await()
  }

  fun watch() {
    scope.launch {
      eventLogRepository.submitReadyCount()
        .asFlow()
        .filter { it > 0 }
        .debounce(2000)
        .collect {
          val result = tryStartSubmission(RefreshReason.USER)
          if (isRetryable(result)) {
            logger.logNoOp("Push failed, retry in 7 seconds.")
            // There is one retry only; if it fails too, the failure is just logged.
            delay(7000)
            val retryResult = tryStartSubmission(RefreshReason.USER)
            logger.logNoOp("Log push successful: ${retryResult.isRight()}")
          } else {
            logger.logNoOp("Log push successful: ${result.isRight()}")
          }
        }
    }
  }
}
