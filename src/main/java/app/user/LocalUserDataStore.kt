/*
 * Persists the signed-in user's profile fields and three permission flags in a KeyValueStore. As a
 * TokenSource, it also publishes each saved user id as a token. saveCurrentUser writes every
 * field, then sends the id through a one-slot channel from a coroutine. tokens reads that channel
 * as a flow. readCurrentUser and readPermissions rebuild objects from the same keys, with defaults
 * when values are missing.
 */
package app.user

import app.core.ScopeProvider
import app.domain.interactor.TokenSource
import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.common.UserPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class LocalUserDataStore(
    private val settingsRepository: KeyValueStore,
    private val dispatcherProvider: ScopeProvider
) : TokenSource {

    private val scope = CoroutineScope(dispatcherProvider.scope)
    /**
     * Capacity 1 lets one send finish with no collector waiting; a further send suspends in its
     * coroutine until the slot is taken.
     */
    private val userChannel = Channel<String>(1)
    /**
     * consumeAsFlow permits a single collection only. distinctUntilChanged skips an id equal to
     * the last one, so saving the same user twice yields one token.
     */
    override val tokens: Flow<String> = userChannel.consumeAsFlow().distinctUntilChanged()

    fun readPermissions(): UserPermissions {
        return UserPermissions(
            settingsRepository.getBoolean(KEY_TOOLS_PERMISSION, false),
            settingsRepository.getBoolean(KEY_DEVELOPER_SETTINGS_PERMISSION, false),
            settingsRepository.getBoolean(KEY_WRITE_NFC_STICKER_PERMISSION, false)
        )
    }

    fun readCurrentUser(): User? {
        // Without a stored id or email there is no user and null is returned, while the names may
        // be null.
        val id = settingsRepository.getString(KEY_USER_OBJECT_ID) ?: return null
        val email = settingsRepository.getString(KEY_USER_NAME) ?: return null

        return User(
            id = id,
            email = email,
            firstName = settingsRepository.getString(KEY_USER_FIRST_NAME),
            lastName = settingsRepository.getString(KEY_USER_LAST_NAME),
            shouldSetProfile = settingsRepository.getBoolean(KEY_SHOULD_SET_PROFILE, false),
            // Counts as accepted when nothing has been stored
            tosAccepted = settingsRepository.getBoolean(KEY_TOS_ACCEPTED, true)
        )
    }

    fun saveCurrentUser(user: User) {
        settingsRepository.putString(KEY_USER_OBJECT_ID, user.id)
        settingsRepository.putString(KEY_USER_NAME, user.email)
        settingsRepository.putString(KEY_USER_FIRST_NAME, user.firstName)
        settingsRepository.putString(KEY_USER_LAST_NAME, user.lastName)
        settingsRepository.putBoolean(KEY_SHOULD_SET_PROFILE, user.shouldSetProfile)
        settingsRepository.putBoolean(KEY_TOS_ACCEPTED, user.tosAccepted)
        // Launched so this non-suspending method never waits on a full channel; the id is sent
        // only after all fields are written.
        scope.launch { userChannel.send(user.id) }
    }

    fun savePermissions(permissions: UserPermissions) {
        settingsRepository.putBoolean(KEY_TOOLS_PERMISSION, permissions.tools)
        settingsRepository.putBoolean(KEY_DEVELOPER_SETTINGS_PERMISSION, permissions.developerSettings)
        settingsRepository.putBoolean(KEY_WRITE_NFC_STICKER_PERMISSION, permissions.writeNfcSticker)
    }

    companion object {
        /**
         * These strings are the persisted key names; changing any leaves earlier stored values
         * unread.
         */
        private const val KEY_PERMISSION_PREFIX = "permission_"
        private const val KEY_TOOLS_PERMISSION = KEY_PERMISSION_PREFIX + "tools"
        private const val KEY_DEVELOPER_SETTINGS_PERMISSION = KEY_PERMISSION_PREFIX + "developer_settings"
        private const val KEY_WRITE_NFC_STICKER_PERMISSION = KEY_PERMISSION_PREFIX + "write_nfc_sticker"

        private const val KEY_USER_OBJECT_ID = "userObjectId"
        private const val KEY_USER_NAME = "username"
        private const val KEY_USER_FIRST_NAME = "set_profile_name_first"
        private const val KEY_USER_LAST_NAME = "set_profile_name_last"
        private const val KEY_SHOULD_SET_PROFILE = "set_profile_incomplete"
        private const val KEY_TOS_ACCEPTED = "set_profile_tos_accepted"
    }
}
