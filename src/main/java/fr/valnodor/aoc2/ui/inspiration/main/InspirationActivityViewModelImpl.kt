/*
 * Builds the JSON that describes what the inspiration web view should open, labelled
 * "inspiration".
 */
package fr.valnodor.aoc2.ui.inspiration.main

import android.app.Application
import com.google.gson.Gson
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.inspiration.InspirationCoordinatorImpl

class InspirationActivityViewModelImpl(application: Application, coordinator: InspirationCoordinatorImpl)
    : BaseWebViewActivityViewModelImpl<InspirationCoordinatorImpl>(application, coordinator), InspirationActivityViewModel {

    /**
     * When the flag is set, the URL comes from the local config key INSPIRATION_SMILE_URL, and the
     * result is null if the config or the key is missing. When the flag is clear, the URL is an
     * empty string.
     */
    fun getInspirationData(): String? {
        val gson = Gson()
        var inspirationJson: String? = null

        // We need to display webview
        if (aoc2SharedPreferences.shouldDisplayInspirationAsWebView) {
            inspirationJson = aoc2SharedPreferences.getLocalConfig()?.getValue("INSPIRATION_SMILE_URL")?.let {
                gson.toJson(InternalBrowserData("inspiration", it))
            }
        } else {
            inspirationJson = gson.toJson(InternalBrowserData("inspiration", ""))
        }

        return inspirationJson
    }

    companion object {
        private val TAG = "InspirationActivityViewModelImpl"
    }
}
