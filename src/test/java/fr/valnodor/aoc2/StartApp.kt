package fr.valnodor.aoc2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow

import localserver.LocalServer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The start command: runs the app under Robolectric (its host here) from LauncherActivity, with
 * ValnodorApp, its Koin modules and the server replacement on 127.0.0.1, follows the activity that
 * each screen starts (run as Android runs them, through the tests' ScreenFlow) and prints each
 * screen reached with the texts it shows. Not a test: run it
 * with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(ValnodorTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = LocalServer().start()
        // Set before the launcher starts, so the app's first config fetch goes to the local
        // server.
        RemoteConfigSingleton.configUrl = server.configUrl
        try {
            val flow = ScreenFlow()
            flow.start(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN))
            // Capped at MAX_SCREENS so a cycle of screens cannot run forever.
            for (step in 1..MAX_SCREENS) {
                val activity = flow.current
                // A screen that starts no activity within WAIT_MILLIS (15 s) is taken as waiting
                // for input, and the run ends there.
                val started = ScreenFlow.waitUntil(WAIT_MILLIS) { shadowOf(activity).peekNextStartedActivity() != null }
                println("screen $step: ${activity.javaClass.name}")
                println("  shows: ${texts(activity.window.decorView).joinToString(" | ")}")
                if (!started) {
                    println("  (waits for the user here)")
                    // Returning still runs the finally, so the server is shut down.
                    return
                }
                flow.next()
            }
        } finally {
            server.shutdown()
        }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and all their children are skipped; INVISIBLE and GONE both count as
        // hidden.
        view.visibility != View.VISIBLE -> emptyList()
        // A Button is a TextView, so its label is listed too; blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val WAIT_MILLIS = 15_000L
    }
}
