/*
 * Sends a finished Scenario to the REST API as an AddScenarioRequest.
 */
package app.keychain.factory

import app.core.ScopeProvider
import app.data.RestApi
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class ScenarioService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider
) {
    /**
     * Both the mapping and the call run in the provider's context; the result is safeCall's
     * Either, with an Outcome on the left.
     */
    suspend fun send(scenario: Scenario): Either<Outcome, Unit> = withContext(dispatcherProvider.scope) {
        val request = scenario.toAddScenarioRequest()
        safeCall { api.addScenario(request) }
    }
}
