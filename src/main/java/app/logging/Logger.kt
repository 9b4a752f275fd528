/*
 * Logging contract that separates text messages from throwables and lets implementations choose a
 * destination per method.
 */
package app.logging

interface Logger {
    fun logDebug(message: String)
    fun logWarning(message: String)
    fun logInfo(message: String)
    fun logDebugToRollbar(message: String)
    fun logToCrashlytics(message: String)
    fun reportError(throwable: Throwable)
    fun recordException(throwable: Throwable)
    fun logNoOp(message: String)
}
