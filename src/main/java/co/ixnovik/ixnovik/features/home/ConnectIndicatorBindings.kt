/*
 * Maps a ConnectionState or a connected flag onto the matching show call of a
 * ConnectIndicatorView.
 */
package co.ixnovik.ixnovik.features.home

object ConnectIndicatorBindings {

    @JvmStatic
    fun setState(view: ConnectIndicatorView, state: ConnectionState) = with(view) {
        // Any state other than these four falls to the empty branch and leaves the view as it was.
        when (state) {
            ConnectionState.IDLE -> showIdle()
            ConnectionState.CONNECTING -> showConnecting()
            ConnectionState.CONNECT_SUCCESS -> showConnectSuccess()
            ConnectionState.CONNECT_FAILED -> showConnectFailed()
            else -> {}
        }
    }

    @JvmStatic
    fun setConnected(view: ConnectIndicatorView, value: Boolean) = with(view) {
        if (value) {
            showConnected()
        } else {
            showDisconnected()
        }
    }
}
