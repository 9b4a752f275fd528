/*
 * Combines the remote UserService with the local store. currentUser returns the stored user only
 * while the session has a token. permissionsFlow emits cached permissions first, then a fresh
 * remote set that it also saves. refreshCurrentUser fetches the profile and stores it.
 */
package app.user

import app.session.SessionProvider
import arrow.core.Either
import arrow.core.orNull
import co.ixnovik.ixnovik.common.Permission
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.common.UserPermissions
import co.ixnovik.ixnovik.common.toUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class UserRepository(
    private val userService: UserService,
    private val localUserDataStore: LocalUserDataStore,
    private val sessionManager: SessionProvider,
    private val permissionMapper: PermissionNames
) {

    val currentUser: User?
        get() = if (sessionManager.getToken() != null) localUserDataStore.readCurrentUser() else null

    val permissionsFlow: Flow<UserPermissions>
        get() = flow {
            // Names the mapper cannot resolve are dropped, and any flag whose Permission is not
            // present becomes false.
            val result = userService.permissions()
                .map { response ->
                    response.permissions
                        .keys
                        .mapNotNull(permissionMapper::fromName).let { permissions ->
                            UserPermissions(
                                tools = permissions.contains(Permission.TOOLS),
                                developerSettings = permissions.contains(Permission.DEVELOPER_SETTINGS),
                                writeNfcSticker = permissions.contains(Permission.WRITE_NFC_STICKER)
                            )
                        }
                }
            // On a Left the flow ends after the cached value without raising an error, and the
            // stored permissions stay unchanged.
            if (result is Either.Right) {
                localUserDataStore.savePermissions(result.b)
                emit(result.b)
            }
        }.onStart { emit(localUserDataStore.readPermissions()) }

    /**
     * Returns null when the fetch fails, leaving the stored user untouched; on success the saved
     * user also reaches the tokens flow.
     */
    suspend fun refreshCurrentUser(): User? {
        val result = userService.me()
            .map { it.toUser() }
        if (result is Either.Right) {
            localUserDataStore.saveCurrentUser(result.b)
        }
        return result.orNull()
    }
}
