package fr.valnodor.aoc2.ui.launcher

import fr.valnodor.aoc2.ui.account.idleUntil
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentatix.lib.core.TCSharedPreferences
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.utils.SingleLiveEvent
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app's screens as Android does: the screen on top is resumed, the ones under it are
 * stopped, finished ones are destroyed; [next] follows the activity the running screens start.
 */
class ScreenFlow {
    init {
        // the coordinator's navigation state is static: start each run with none left from an earlier one
        BaseCoordinatorImpl.activityParams = SingleLiveEvent()
        BaseCoordinatorImpl.activeStates.clear()
    }

    /**
     * From bottom to top; only the last one is resumed.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /**
     * The name of every screen started, in order, for failure messages.
     */
    val screens = mutableListOf<String>()
    val current: Activity get() = stack.last().get()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // The Android order: the old top pauses, the new screen is created and resumed, then the
        // old one stops.
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack.lastOrNull()?.stop()
        stack += controller
        // Finished screens are destroyed once covered. The new one is kept even if it finished
        // while starting, so that `current` and `next` follow it.
        stack.filter { it.get().isFinishing && it !== controller }.forEach { it.destroy(); stack.remove(it) }
        screens += type.simpleName
        return controller.get()
    }

    /** Lets the app run until a screen starts another one, starts that one and returns it. */
    fun next(timeoutMillis: Long = 15_000): Activity {
        var intent: Intent? = null
        // `nextStartedActivity` takes the intent off the shadow, so each start is followed once;
        // only the top screen is watched.
        waitUntil(timeoutMillis) { shadowOf(current).nextStartedActivity.also { intent = it } != null }
        checkNotNull(intent) { "no screen started after $screens" }
        // The intent must name its component, or this throws.
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** The screen on top has finished: it is destroyed and the one under it comes back (onRestart). */
    fun back(): Activity {
        // The top is taken off the stack before it is paused, stopped and destroyed.
        stack.removeAt(stack.lastIndex).pause().stop().destroy()
        // The screen under it goes through onRestart before onResume.
        stack.last().restart().resume()
        return current
    }

    companion object {
        /** What a returning user's earlier runs left: market chosen, onboarding seen, cookie consent given. */
        fun returningUser() {
            KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).apply {
                setFirstTimeLaunch(false)
                setOnBoardingShown(true)
            }
            KoinJavaComponent.get<MarketConfig>(MarketConfig::class.java).setMarketConfig("FR")
            // A stored consent date keeps the cookie banner from showing.
            TCSharedPreferences.saveInfoToSharedPreferences(
                "TC_PRIVACY_CONSENT_DATE", System.currentTimeMillis().toString(), RuntimeEnvironment.getApplication()
            )
        }

        /** Idles the main looper (background work goes on) until [done] or the timeout. */
        fun waitUntil(timeoutMillis: Long = 15_000, done: () -> Boolean): Boolean {
            val deadline = System.currentTimeMillis() + timeoutMillis
            while (System.currentTimeMillis() < deadline) {
                // `idle()` runs only what is already due; the looper clock is not moved here.
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                // Gives background threads time to post their results.
                Thread.sleep(20)
            }
            // False on timeout; callers check the result.
            return false
        }

        /** The texts a view shows, its children's included. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps the item at [position] of a list, as the screen lays it out. */
        fun tapItem(list: RecyclerView, position: Int) {
            // The holder is null until the item is laid out.
            check(waitUntil { list.findViewHolderForAdapterPosition(position) != null }) { "no item $position shown" }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        /** Taps the first item of a list that shows [text], once the list has scrolled to it: on the text, or on the item's view [id]. */
        fun tapItem(list: RecyclerView, text: String, id: Int = 0) {
            var position = -1
            // the clock moves while waiting, as the screens' delayed work needs
            idleUntil { position = (0 until (list.adapter?.itemCount ?: 0)).indexOfFirst { text in itemTexts(list, it) }; position >= 0 }
            // Scrolling there makes the list bind a holder for the item.
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            val item = list.findViewHolderForAdapterPosition(position)!!.itemView
            // An id of 0 means no view id was given, so the tap goes on the text.
            if (id != 0) item.findViewById<View>(id).performClick() else tapText(item, text)
        }

        /** A tap on [text] where [view] shows it: the nearest clickable view holding the text takes the click. */
        fun tapText(view: View, text: String) {
            fun find(v: View): View? = when {
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            var target = checkNotNull(find(view)) { "$text not shown" }
            // Walks up to the nearest clickable ancestor; it throws when it reaches the root
            // first.
            while (!target.isClickable) target = checkNotNull(target.parent as? View) { "nothing takes a tap on $text" }
            target.performClick()
        }

        /** The texts of every item of a list, each item bound as the list would show it. */
        fun itemTexts(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap { itemTexts(list, it) }

        @Suppress("UNCHECKED_CAST")
        private fun itemTexts(list: RecyclerView, position: Int): List<String> {
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // A fresh, detached holder for each item, so items off screen are read too.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return texts(holder.itemView)
        }
    }
}
