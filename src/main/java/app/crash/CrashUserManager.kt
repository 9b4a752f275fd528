package app.crash

/** Tags crash reports with the signed-in user and follows later sign-ins. */
interface CrashUserManager {
    fun start()
}
