/*
 * Holds its repositories, scheduler and scenario service together with three private event
 * streams, one each for lists, text and arbitrary values. It also keeps a private mutable list of
 * arbitrary items, and all of these are created empty along with the view model.
 */
package co.ixnovik.ixnovik.features.home

import app.data.eventlogs.EventLogRepository
import app.keychain.factory.ScenarioService
import app.data.key.KeyRepository
import app.keychain.SchedulerProvider
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData

class ScenarioViewModel(
    private val keyRepository: KeyRepository,
    private val schedulerProvider: SchedulerProvider,
    private val eventLogRepository: EventLogRepository,
    private val scenarioService: ScenarioService
) : BaseViewModel() {

    private val listEvent = MutableEventLiveData<List<Any>>()
    private val textEvent = MutableEventLiveData<String>()
    private val event = MutableEventLiveData<Any>()
    private val data = mutableListOf<Any>()
}
