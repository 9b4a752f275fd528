package co.ixnovik.ixnovik.core

import app.data.DataStack
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Push (job 25): a message, with no screen open, refreshes the stored access from the server. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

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
        stack.eventually { runBlocking { keys.observeKeys().first() }.map { it.id }.takeIf { it == listOf("key-harbour-main") } }
    }
}
