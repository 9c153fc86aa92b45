/*
 * Sends the Firebase tree_structure event for one screen. Five page fields are copied from the
 * ScreenData passed in, so the values come from whichever subclass override the caller chose, such
 * as CookieBannerScreenData.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import android.app.Application
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.tracking.analytics.TrackingEventsUtils

object AnalyticsTreeStructureInfoUtils {

    /**
     * Sends the Firebase "tree_structure" event of a screen with its page fields.
     */
    @JvmStatic
    fun sendFbaTreeStructureInfoEventMap(application: Application, screenData: ScreenData) {
        // All five keys are always set. A screen without categories, such as the cookie banner,
        // sends empty strings for them instead of omitting the keys.
        val fbaEventsMap = HashMap<String, Any>()
        fbaEventsMap[FBAEventsConstants.PAGE_TOP_CAT] = screenData.getPageTopCat()
        fbaEventsMap[FBAEventsConstants.PAGE_CAT] = screenData.getPageCategory()
        fbaEventsMap[FBAEventsConstants.PAGE_SUB_CAT] = screenData.getPageSubCategory()
        fbaEventsMap[FBAEventsConstants.PAGE_NAME] = screenData.getPageName()
        fbaEventsMap[FBAEventsConstants.ENV_TEMPLATE] = screenData.getEnvTemplate()
        TrackingEventsUtils.sendAnalyticsEvents(
            application,
            AnalyticsEvents(AnalyticsTypes.FIREBASE, FBAEventsConstants.TREE_STRUCTURE, fbaEventsMap)
        )
    }
}
