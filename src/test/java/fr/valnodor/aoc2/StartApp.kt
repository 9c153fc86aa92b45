package fr.valnodor.aoc2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.ui.launcher.LauncherActivity

import localserver.LocalServer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start command: runs the app under Robolectric (its host here) from LauncherActivity, with
 * ValnodorApp, its Koin modules and the server replacement on 127.0.0.1, follows the activity that
 * each screen starts and prints each screen reached with the texts it shows. Not a test: run it
 * with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(ValnodorTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = LocalServer().start()
        RemoteConfigSingleton.configUrl = server.configUrl
        try {
            var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            for (step in 1..MAX_SCREENS) {
                val next = nextStartedActivity(activity)
                println("screen $step: ${activity.javaClass.name}")
                println("  shows: ${texts(activity.window.decorView).joinToString(" | ")}")
                if (next == null) {
                    println("  (waits for the user here)")
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        } finally {
            server.shutdown()
        }
    }

    /** Lets the screen run (main looper and background work) until it starts another one. */
    private fun nextStartedActivity(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val WAIT_MILLIS = 15_000L
    }
}
