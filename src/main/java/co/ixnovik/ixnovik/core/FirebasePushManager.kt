/*
 * Registers this device's push token and user topics with the account service. subscribe fetches
 * the token and sends it. trySubscribe and onTokenChanged run the same update without waiting, on
 * a main-thread scope, and also log where the update came from. awaitLocationResult sends a null
 * token and no topics. Every update goes through updateToken, which logs the outcome once more.
 */
package co.ixnovik.ixnovik.core

import android.content.Context
import app.core.ScopeProvider
import h.a.a.j.o.account.AccountService
import app.user.UserRepository
import app.logging.Logger
import app.util.on
import arrow.core.Either
import arrow.core.left
import co.ixnovik.ixnovik.common.Outcome
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirebasePushManager(
    private val context: Context,
    private val logger: Logger,
    private val accountService: AccountService,
    private val userRepository: UserRepository,
    private val dispatcherProvider: ScopeProvider
) : LocationSettingsGate {

    /**
     * This scope is never cancelled here, so launched updates run to completion even after callers
     * stop caring.
     */
    private val scope = MainScope()

    override suspend fun subscribe(): Either<Outcome, Unit> {
        logger.logDebug("Fetching Firebase instance id")
        // A failed token fetch returns Outcome.Idle as the left value without calling the service.
        val token = requestDeviceToken() ?: return Outcome.Idle.left()
        val topics = buildTopics()
        return updateToken(token, topics)
    }

    /**
     * Uses the token passed in rather than fetching it again, so no Firebase call is made on this
     * path.
     */
    override fun onTokenChanged(token: String) {
        scope.launch {
            val topics = buildTopics()
            val result = updateToken(token, topics)
            result.logUpdateResultFrom("firebase")
        }
    }

    override fun trySubscribe() {
        scope.launch {
            val result = subscribe()
            result.logUpdateResultFrom("app start")
        }
    }

    /**
     * Sends a null token with no topics through the same update path, so the result is whatever
     * the service returns for that call.
     */
    override suspend fun awaitLocationResult(): Either<Outcome, Unit> {
        return updateToken(null, listOf())
    }


    private suspend fun requestDeviceToken(): String? {
        // Firebase must be initialised before FirebaseInstanceId.getInstance is called on the next
        // lines.
        FirebaseApp.initializeApp(context)
        // Tasks.await blocks its thread, so the wait runs on the provider's dispatcher and not on
        // the caller's, which may be main.
        return withContext(dispatcherProvider.scope) {
            try {
                val instanceId: FirebaseInstanceId = FirebaseInstanceId.getInstance()
                val task: Task<InstanceIdResult> = instanceId.instanceId
                Tasks.await(task).token
            } catch(ex: Exception) {
                logger.recordException(ex)
                // Any exception is recorded and mapped to null, which subscribe treats as "no
                // token".
                null
            }
        }
    }

    private suspend fun updateToken(
        token: String?,
        topics: List<String>
    ): Either<Outcome, Unit> {
        val result = accountService.updateDeviceToken(token, topics)
        result.logUpdateResult()
        return result
    }

    private fun buildTopics(): List<String> {
        val currentUser = userRepository.currentUser
        // One topic per signed-in user, e.g. user id 42 gives ["x42"]; with no current user the
        // list is empty.
        return if (currentUser != null) listOf("x" + currentUser.id) else listOf()
    }

    private fun Either<Outcome, Unit>.logUpdateResult() =
        on(success = {
            logger.logDebug("Successfully updated remote device token")
        }, failure = {
            logger.logWarning("Failed to update remote device token, $it")
        })

    private fun Either<Outcome, Unit>.logUpdateResultFrom(source: String) =
        on(success = {
            logger.logDebugToRollbar("Successfully updated device token from $source")
        }, failure = {
            logger.logDebugToRollbar("Failed to update device token from $source")
        })
}
