/*
 * Parses the screen params as InternalBrowserData. The params set the toolbar title and decide
 * whether titles later reported by the web page may replace it.
 */
package fr.valnodor.aoc2.ui.internalbrowser

import android.app.Application
import com.google.gson.Gson
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * The toolbar shows the title handed in the params, or the title of the loaded page when the
 * titleId asks for it.
 */
class InternalBrowserActivityViewModelImpl(application: Application, coordinator: AppCoordinatorImpl) :
    BaseWebViewActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {

    /**
     * True only when the params' titleId equals TITLE_FROM_HTML_PAGE; it stays false for null
     * params or any other id.
     */
    private var isTitleFromHtmlPage = false

    override fun onViewReady(dataJson: String?) {
        super.onViewReady(dataJson)
        // Gson returns null for null params, hence the safe calls below.
        val internalBrowserData = Gson().fromJson(dataJson, InternalBrowserData::class.java)
        isTitleFromHtmlPage = internalBrowserData?.titleId == TITLE_FROM_HTML_PAGE
        internalBrowserData?.title?.let { toolbarTitle.value = it }
    }

    fun onPageTitleReceived(title: String?) {
        // Null or empty page titles are ignored, so the toolbar keeps its last title.
        if (isTitleFromHtmlPage && !title.isNullOrEmpty()) {
            toolbarTitle.value = title
        }
    }

    companion object {
        private const val TITLE_FROM_HTML_PAGE = "titleFromHtmlPage"
    }
}
