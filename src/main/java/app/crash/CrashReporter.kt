/*
 * Declares one entry point for reporting throwables, plus fixed-message throwable types that name
 * door and key failure reasons.
 */
package app.crash

interface CrashReporter {
    fun report(throwable: Throwable)

    class DoorWontOpenException : Throwable("Reason: door won't open")
    class DoorUnreliableException : Throwable("Reason: door is unreliable")
    class DoorSlowException : Throwable("Reason: door is slow")
    class OtherReasonException : Throwable("Reason: other reason")
    class InvalidKeyException : Throwable("Reason: some key/keychain is invalid")
}
