/*
 * Converts a Scenario into an AddScenarioRequest through one private extension per nested type.
 * Only toAddScenarioRequest is public; toReport maps each list element by element, and the
 * configuration's bleName is not passed.
 */
package app.keychain.factory

import co.ixnovik.ixnovik.common.request.AddScenarioRequest

private fun ScenarioConfiguration.toConfiguration() = AddScenarioRequest.Configuration(
    runtime,
    interval,
    timeoutDiscover,
    timeoutResponse,
    timeoutConnect,
    connectRetries,
    retryDelay
)

/**
 * Arguments are positional in the order min, max, mean, median, which differs from the field order
 * above.
 */
private fun ExecutionTime.toExecutionTime() = AddScenarioRequest.ExecutionTime(
    name,
    samples,
    min,
    max,
    mean,
    median
)

private fun Hardware.toHardware() = AddScenarioRequest.Hardware(
    armBootloaderVersion,
    armFirmwareVersion,
    bleFirmwareVersion,
    bleName
)

/**
 * Sends the raw status code value and places quota before occurrences.
 */
private fun StatusCodeQuota.toStatusCodeDistribution() =
    AddScenarioRequest.StatusCodeDistribution(
        statusCode.value,
        quota,
        occurrences
    )

private fun Report.toReport() = AddScenarioRequest.Report(
    executionTimes.map(ExecutionTime::toExecutionTime),
    hardware.map(Hardware::toHardware),
    failStatusCodeDistribution.map(StatusCodeQuota::toStatusCodeDistribution),
    failRate,
    configuration.toConfiguration()
)

fun Scenario.toAddScenarioRequest() = AddScenarioRequest(
    deviceType,
    deviceModel,
    osVersion,
    appVersion,
    startedAt,
    finishedAt,
    report.toReport()
)
