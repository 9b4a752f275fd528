/*
 * Turns errors thrown by network calls into Outcome values, and raises session events when the
 * server reports error code 209. HTTP 5xx becomes Done and other IOExceptions become Idle. A 4xx
 * body is parsed as IxnovikError JSON and mapped by status; any other failure is rethrown. A 209
 * code sends an event through a one-slot channel exposed as sessionEvents. No event is sent while
 * the Deferred last given to setOngoingSession is still active.
 */
package co.ixnovik.ixnovik.network

import co.ixnovik.ixnovik.common.Outcome
import com.squareup.moshi.Moshi
import java.io.EOFException
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

object DefaultErrorHandler : ErrorMapper, OngoingSessionHolder {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Capacity 1 means a second send suspends inside its launched coroutine until the first event
     * is collected. receiveAsFlow hands each event to only one collector.
     */
    private val sessionChannel = Channel<Any>(1)
    override val sessionEvents = sessionChannel.receiveAsFlow()
    private val sessionLock = Any()
    /**
     * Starts out already completed, so isActive is false and the first 209 error emits.
     */
    private var ongoingSessionChange: Deferred<*> = CompletableDeferred<Any>(Any())
    private val errorAdapter = Moshi.Builder().build().adapter(IxnovikError::class.java)

    private fun emitInvalidSession() {
        scope.launch {
            val isSessionChangeActive = synchronized(sessionLock) {
                ongoingSessionChange.isActive
            }
            // While a session change is running, further 209 errors are dropped rather than
            // queued.
            if (isSessionChangeActive) return@launch
            sessionChannel.send(Any())
        }
    }

    private fun mapHttpException(e: HttpException): Outcome {
        // Server errors are mapped before the body is read, so any 5xx body is ignored.
        if (e.code() >= 500) return Outcome.Done

        return when (e.code()) {
            in 400 until 500 -> {
                val errorBody = e.response()?.errorBody()?.string()
                    ?: throw UnhandledHttpException("Empty error body", e)

                val error = try {
                    errorAdapter.fromJson(errorBody)
                } catch (e: IOException) {
                    throw UnhandledHttpException("Failed deserialization of $errorBody", e)
                } ?: throw UnhandledHttpException("Couldn't deserialize error from $errorBody", e)
                // This fires before the status is checked, so a 409 carrying code 209 still emits
                // and then throws below.
                if (error.code == 209) emitInvalidSession()
                // For example, status 401 with body code 209 gives Loading(209, message) and also
                // emits a session event.
                return when (e.code()) {
                    400 -> Outcome.Error(error.code, error.message)
                    401 -> Outcome.Loading(error.code, error.message)
                    403 -> Outcome.Pending(error.code, error.message)
                    404 -> Outcome.Notice(error.code, error.message)
                    else -> throw UnhandledHttpException("Bad-ish HTTP code ${e.code()} with response $errorBody", e)
                }
            }
            else -> throw UnhandledHttpException("HTTP code ${e.code()}", e)
        }
    }

    override fun setOngoingSession(ongoingSessionChange: Deferred<*>) {
        synchronized(sessionLock) {
            this.ongoingSessionChange = ongoingSessionChange
        }
    }

    override fun mapThrowable(throwable: Throwable): Outcome {
        // EOFException is itself an IOException, so its branch must stay ahead of the IOException
        // branch or it would be mapped to Idle.
        return when (throwable) {
            is HttpException -> mapHttpException(throwable)
            is EOFException -> throw throwable  // EOF is rethrown instead of being treated as a network error
            is IOException -> Outcome.Idle
            else -> throw throwable
        }
    }
}
