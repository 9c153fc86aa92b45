/*
 * Reads named entries from a string-to-string parameter map through extension properties, so
 * callers get typed values without repeating key names. Plain getters return the raw string or
 * null, while the parse helpers convert booleans, floats, an enum and JSON text. The list readers
 * catch every Throwable: a bad element is logged and skipped, and a wholly unreadable value yields
 * an empty list. parseExperiments additionally reports each failure as an internal-error analytics
 * event for the given component.
 */
package com.selviren.mobile.sdk.core.communication.params

import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeature
import com.selviren.mobile.sdk.core.natives.delegates.LoggingDelegate
import com.selviren.mobile.sdk.core.natives.experiments.Experiment
import org.json.JSONArray

// region Extract Optional

internal val Map<String, String>.parseActionType
    get() = get("actionType")?.let { Operation.fromName(it) }

/**
 * String.toBoolean is true only for a case-insensitive "true"; any other text gives false, and a
 * missing key gives null.
 */
internal val Map<String, String>.parseAnimated
    get() = get("animated")?.toBoolean()

internal val Map<String, String>.getBackground
    get() = get("background")

internal val Map<String, String>.parseCanDismiss
    get() = get("canDismiss")?.toBoolean()

internal val Map<String, String>.parseCanScroll
    get() = get("canScroll")?.toBoolean()

internal val Map<String, String>.getEventBody
    get() = get("eventBody")

/**
 * A fresh list is built on each access, so repeated reads parse the JSON again.
 */
internal val Map<String, String>.parseFeatures: ArrayList<ApiFeature>
    get() {
        val apiFeaturesList = ArrayList<ApiFeature>()
        try {
            // A missing or malformed features value throws here and lands in the outer catch,
            // leaving the list empty.
            val features = JSONArray(get("features"))
            for (i in 0 until features.length()) {
                try {
                    // Each element is turned back into text so Gson can map it to ApiFeature; a
                    // failure skips only that element, so three elements with one unreadable give
                    // a two-item list.
                    val apiFeatureJson = features.get(i).toString()
                    val apiFeature = JsonUtils.getGson().fromJson(
                        apiFeatureJson,
                        ApiFeature::class.java
                    )
                    apiFeaturesList.add(apiFeature)
                } catch (e: Throwable) {
                    logError(
                        "Failed to read feature: " + features.get(i) + ", exception: " + e.message
                    )
                }
            }
        } catch (e: Throwable) {
            logError("Failed to read features from the params, exception: " + e.message)
        }
        return apiFeaturesList
    }


/**
 * toFloatOrNull gives null both for a missing key and for text like "abc", so callers cannot tell
 * the two apart.
 */
internal val Map<String, String>.parseHeight
    get() = get("height")?.toFloatOrNull()

internal val Map<String, String>.getHideOnUrls
    get() = get("hideOnUrls")

/**
 * Expects a JSON array of strings: ["a","b"] yields a two-element list, while an absent key or
 * unparsable text yields an empty list.
 */
internal val Map<String, String>.parseHideOnUrls: List<String>
    get() {
        val urls = getHideOnUrls ?: return emptyList()
        return try {
            JsonUtils.getGson().fromJson(urls, Array<String>::class.java).asList()
        } catch (e: Throwable) {
            logError("Failed to read 'hideOnUrls' parameter and parse as a list, exception: " + e.message)
            emptyList()
        }
    }

internal val Map<String, String>.getHtml
    get() = get("html")

internal val Map<String, String>.parseInitialHeight
    get() = get("initialHeight")?.toFloatOrNull()

internal val Map<String, String>.getKey
    get() = get("key")

internal val Map<String, String>.getLevel
    get() = get("level")

internal val Map<String, String>.getMessage
    get() = get("message")

internal val Map<String, String>.getPlacement
    get() = get("placement")

internal val Map<String, String>.parseShouldLogToConsoleApp
    get() = get("shouldLogToConsoleApp")?.toBoolean()

internal val Map<String, String>.parseShouldScrollToTop
    get() = get("shouldScrollToTop")?.toBoolean()

/**
 * Unlike the other boolean readers, this one defaults to false, so an absent key and "false" are
 * treated alike.
 */
internal val Map<String, String>.parseShowForm
    get() = get("showForm")?.toBoolean() ?: false

/**
 * valueOf needs the exact, case-sensitive constant name; an absent key gives null, but an
 * unrecognised name is logged and falls back to debug instead of null.
 */
internal val Map<String, String>.parseLoggingType: LoggingDelegate.LoggingType?
    get() {
        val type = get("type") ?: return null
        return try {
            LoggingDelegate.LoggingType.valueOf(type)
        } catch (t: Throwable) {
            logError("Invalid logging type: $type. Setting it to Debug.")
            LoggingDelegate.LoggingType.debug
        }
    }

internal val Map<String, String>.getUrl
    get() = get("url")

internal val Map<String, String>.getValue
    get() = get("value")



/**
 * Reads elements one by one like parseFeatures, but takes the component so that every failure, per
 * element or for the whole value, is also logged as an internalError analytics event; a null
 * component is passed through unchanged.
 */
internal fun Map<String, String>.parseExperiments(component: Component?): ArrayList<Experiment> {
    val experimentsList = arrayListOf<Experiment>()
    try {
        val experiments = JSONArray(get("experiments"))
        for (i in 0 until experiments.length()) {
            try {
                val jsonExperiment = experiments[i].toString()
                val experiment = JsonUtils.getGson().fromJson(jsonExperiment, Experiment::class.java)
                experimentsList.add(experiment)
            } catch (throwable: Throwable) {
                val errorDescription = "Failed to read experiment: " + experiments[i] + ", exception: " + throwable.message
                logError(errorDescription)
                logEvent(component, AnalyticsEvent.internalError(component, "failedToReadExperimentsFromParameters", errorDescription))
            }
        }
    } catch (e: Throwable) {
        val errorDescription = "Failed to read experiments from the params, exception: " + e.message
        logError(errorDescription)
        logEvent(component, AnalyticsEvent.internalError(component, "failedToReadExperimentsFromParameters", errorDescription))
    }
    return experimentsList
}
// endregion
