package co.ixnovik.ixnovik.core

import android.os.Looper
import app.data.DataStack
import app.user.LocalUserDataStore
import co.ixnovik.ixnovik.common.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push (job 25): a new token from Firebase is registered with the server, with the user's topic. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        stack.component
        stack.signIn()
        stack.provided<LocalUserDataStore>("localUserDataStoreProvider").saveCurrentUser(User("user-alice", "alice@example.com", null, null, false, true))

        Robolectric.buildService(IxnovikFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")

        val registered = stack.eventually {
            shadowOf(Looper.getMainLooper()).idle()
            stack.server.received("installations").firstOrNull { it["deviceToken"]?.takeIf { t -> !t.isJsonNull }?.asString == "push-token-1" }
        }
        assertEquals("[\"xuser-alice\"]", registered["channels"].toString())
    }
}
