/*
 * Sealed operation states. Only Error and Notice expose their message, and only Error exposes its
 * code.
 */
package co.ixnovik.ixnovik.common

sealed class Outcome {
    object Done: Outcome()
    object Idle: Outcome()
    class Error(val code: Int?, val message: String?) : Outcome()
    class Loading(code: Int?, message: String?) : Outcome()
    class Pending(code: Int?, message: String?) : Outcome()
    class Notice(code: Int?, val message: String?) : Outcome()
}
