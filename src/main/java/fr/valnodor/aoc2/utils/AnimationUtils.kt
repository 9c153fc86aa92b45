/*
 * Fades a view in and out with two chained ViewPropertyAnimator runs: the fade-out starts from the
 * fade-in's end action, and the view is made GONE when the fade-out ends.
 */
package fr.valnodor.aoc2.utils

import android.view.View

object AnimationUtils {

    /**
     * Fades the view in, keeps it shown for displayDuration, then fades it out and hides it
     * (durations in milliseconds).
     */
    @JvmStatic
    fun fadeInfadeOutView(view: View, fadeInDuration: Long, fadeOutDuration: Long, displayDuration: Long) {
        // The view is set transparent before it is shown, so the fade-in always starts from zero
        // even if it was hidden.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(0).setDuration(fadeInDuration).withEndAction {
            // For example, with 200, 300 and 1000 ms, the view is fully shown at 200 ms, starts
            // fading at 1200 ms and is gone at 1500 ms.
            view.animate().alpha(0f).setStartDelay(displayDuration).setDuration(fadeOutDuration).withEndAction {
                view.visibility = View.GONE
            }.start()
        }.start()
    }
}
