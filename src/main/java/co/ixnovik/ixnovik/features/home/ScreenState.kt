/*
 * Six singleton screen states; because the class is sealed, a when over them can be exhaustive
 * without an else.
 */
package co.ixnovik.ixnovik.features.home

sealed class ScreenState {
    object Scanning : ScreenState()
    object Done : ScreenState()
    object Failed: ScreenState()
    object Connected: ScreenState()
    object Initial: ScreenState()
    object Disconnected : ScreenState()

}
