package co.ixnovik.ixnovik.data.diagnostic.mapper

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticEntity
import com.google.gson.Gson

/**
 * Fills the JSON text columns of a diagnostic from the values they hold.
 */
class BaseDiagnosticEntityMapper(private val gson: Gson) {
    fun withScanResults(
        diagnostic: DiagnosticEntity,
        hardwareFound: List<Any>,
        hardwareDisplayed: List<String>,
        errorCodes: List<Int>
    ) = diagnostic.copy(
        hardwareFound = gson.toJson(hardwareFound),
        hardwareDisplayed = gson.toJson(hardwareDisplayed),
        errorCodes = gson.toJson(errorCodes)
    )
}
