package app.bluetooth.session

import app.data.eventlogs.Activity2
import co.ixnovik.ixnovik.data.entity.StatusCode

class RequestBatch(val requests: List<ProtocolRequest>, val activity: Activity2) {

  /**
   * The list of responses from all [requests].
   */
  val responses
    get() = mutableListOf<EitherConnectResponse>()
      .apply {
        requests.forEach { addAll(it.responses) }
      }

  /**
   * An empty batch counts as done.
   */
  fun isAllDone(): Boolean = requests.all { it.isComplete() }

  // True only when every response is a success carrying status OK.
  fun isAllSuccess(): Boolean = requests.all { request ->
    request.responses.all { response -> response.fold({ false }, { it.statusCode == StatusCode.OK }) }
  }
}
