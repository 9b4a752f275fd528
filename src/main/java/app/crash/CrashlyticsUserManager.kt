/*
 * Tags Crashlytics reports with the current user, build values and device details when start is
 * called, then keeps the user id in step with the token source by collecting its tokens.
 */
package app.crash

import android.os.Build
import app.domain.interactor.TokenSource
import app.user.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CrashlyticsUserManager(
    private val userRepository: UserRepository,
    private val tokenSource: TokenSource,
) : CrashUserManager {

    private val scope = CoroutineScope(Dispatchers.Default)
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * A fixed placeholder id is used when no user is signed in, so the reports still carry a user
     * id.
     */
    override fun start() {
        val user = userRepository.currentUser
        val userId = user?.id ?: "not signed in"
        crashlytics.setUserId(userId)
        // Version name and code are hard-coded literals here, so they have to be edited together
        // with the build version.
        crashlytics.setCustomKey("VERSION_NAME", "3.23.4-huawei")
        crashlytics.setCustomKey("VERSION_CODE", 219)
        crashlytics.setCustomKey("DEVICE_MANUFACTURER", Build.MANUFACTURER.toLowerCase())
        crashlytics.setCustomKey("DEVICE_MODEL", Build.MODEL.toLowerCase())
        crashlytics.setCustomKey("OS_VERSION", Build.VERSION.SDK_INT)

        setupSessionWatcher()
    }

    /**
     * Launches a collector on the shared default-dispatcher scope that overwrites the user id with
     * every emitted token; each call to start adds another collector.
     */
    private fun setupSessionWatcher() {
        scope.launch {
            tokenSource.tokens.collect {
                crashlytics.setUserId(it)
            }
        }
    }
}
