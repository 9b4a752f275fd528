/*
 * Builds the app's data layer through DataStack, signs in against its server, then calls
 * IxnovikFirebaseMessagingService directly as Firebase would. One test checks that a new token
 * reaches the installations endpoint with the user's channel. The other gives the user a keychain
 * only on the server and checks that a push message brings its key into the Room database.
 */
package co.ixnovik.ixnovik.core

import android.os.Looper
import app.data.DataStack
import app.user.LocalUserDataStore
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push: a new token from Firebase is registered with the server, with the user's topic;
 * a message, with no screen open, refreshes the stored access from the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        // Reading component creates it before sign-in; the value itself is unused.
        stack.component
        stack.signIn()
        // The current user is stored so the registration can name that user in its channel.
        stack.provided<LocalUserDataStore>("localUserDataStoreProvider").saveCurrentUser(User("user-alice", "alice@example.com", null, null, false, true))

        Robolectric.buildService(IxnovikFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")

        val registered = stack.eventually {
            // The main looper is idled on each try, so work posted there runs between checks.
            shadowOf(Looper.getMainLooper()).idle()
            // Installations with no deviceToken, or a JSON null one, are skipped.
            stack.server.received("installations").firstOrNull { it["deviceToken"]?.takeIf { t -> !t.isJsonNull }?.asString == "push-token-1" }
        }
        // The channel is the user id with x in front, as a one-element JSON array.
        assertEquals("[\"xuser-alice\"]", registered["channels"].toString())
    }

    @Test
    fun aMessageRefreshesTheStoredKeys() {
        stack.component
        stack.signIn()
        stack.server.edit { state ->
            state.getAsJsonArray("users")[0].asJsonObject.add("keychains", JsonArray().apply { add("kc-harbour-staff") })
        }

        val service = Robolectric.buildService(IxnovikFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "access").build())

        val keys = IxnovikDatabase.getInstance(stack.app).keyDao()
        // Passes once the stored key ids are exactly key-harbour-main.
        stack.eventually { runBlocking { keys.observeKeys().first() }.map { it.id }.takeIf { it == listOf("key-harbour-main") } }
    }
}
