/*
 * Sends a batch of event logs to the REST API in one request, converting each log and tagging the
 * call with a header derived from the refresh reason.
 */
package app.data.eventlogs

import app.data.RestApi
import app.core.ScopeProvider
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.toHeader
import co.ixnovik.ixnovik.common.request.AddEventLogsRequest
import co.ixnovik.ixnovik.common.request.AddEventLogsResponse
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class EventLogService(
  private val api: RestApi,
  private val dispatcherProvider: ScopeProvider
) {

  suspend fun submit(
    eventLogs: List<EventLog>,
    refreshReason: RefreshReason
  ): Either<Outcome, AddEventLogsResponse> = withContext(dispatcherProvider.scope) {
    val request = AddEventLogsRequest(eventLogs.map { it.toAddEventLog() })
    // safeCall produces the returned Either, with an Outcome on the left or the response on the
    // right.
    safeCall {
      api.addEventLogs(
        request = request,
        trigger = refreshReason.toHeader()
      )
    }
  }
}
