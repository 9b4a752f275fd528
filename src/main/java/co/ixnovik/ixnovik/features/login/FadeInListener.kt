package co.ixnovik.ixnovik.features.login

import android.animation.Animator

/**
 * Calls onDone once the fade-in animation of the given duration has ended.
 */
class FadeInListener(val duration: Long, private val onDone: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = onDone()
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
