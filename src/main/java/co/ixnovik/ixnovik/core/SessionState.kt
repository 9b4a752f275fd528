/*
 * Lists the app's session states. Failed carries a PrerequisiteStatus and Error a message. Base is
 * abstract but not sealed, so a when over SessionState needs a Base branch.
 */
package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.features.home.PrerequisiteStatus

sealed class SessionState {

    abstract class Base : SessionState()

    object Loading : SessionState()
    object Initial : SessionState()
    class Failed(val reason: PrerequisiteStatus) : SessionState()
    object Done : SessionState()
    class Error(val message: String) : SessionState()
}
