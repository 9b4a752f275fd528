/*
 * Plain holder for one scenario's position, remaining time, message and BLE name.
 */
package co.ixnovik.ixnovik.features.scenario

class ScenarioConfig(
    val index: Int,
    val scenarioCount: Int,
    val remainingMillis: Long,
    val message: String,
    val bleName: String
)
