/*
 * Every public state maps either to show, with a colour and whether to spin, or to hide. Success
 * and connected look the same, as do idle and disconnected.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.features.home.animation.AngleAnimation
import co.ixnovik.ixnovik.features.home.animation.ProgressCircle

/**
 * Connection state of a nearby door: an arc that turns while connecting, green once connected or
 * unlocked, red when the connection failed, and hidden when idle or disconnected.
 */
class ConnectIndicatorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val circle = ProgressCircle(context, null).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /**
     * The old animation is cleared first, so a spinning arc stops when the state changes to a
     * static colour.
     */
    private fun show(color: Int, turning: Boolean) {
        circle.clearAnimation()
        circle.setColor(ContextCompat.getColor(context, color))
        circle.visibility = VISIBLE
        if (turning) {
            // One full turn every 1000 ms, repeated until clearAnimation is called.
            circle.startAnimation(AngleAnimation(circle, 360).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
            })
        }
        circle.invalidate()
    }

    private fun hide() {
        circle.clearAnimation()
        // INVISIBLE keeps the view's space, so the layout does not shift between states.
        circle.visibility = INVISIBLE
    }

    fun showIdle() = hide()

    fun showConnecting() = show(R.color.colorPrimary, true)

    fun showConnectSuccess() = show(R.color.colorGreen, false)

    fun showConnectFailed() = show(R.color.colorRed, false)

    fun showConnected() = show(R.color.colorGreen, false)

    fun showDisconnected() = hide()
}
