package fr.valnodor.aoc2.analytics.data.builder

import fr.valnodor.aoc2.analytics.data.constant.UserProperties
import fr.valnodor.aoc2.analytics.domain.model.UserProperty

/**
 * Converts a UserProperty to the (name, value) pair a provider stores; null when not tracked.
 */
interface AnalyticsUserPropertyBuilder {
    fun build(property: UserProperty): Pair<String, String?>?
}

/**
 * Firebase user properties: the user id is set as a property name with a null value, as the app's
 * other Firebase calls do, then the app country and the logged state.
 */
class FirebaseAnalyticsUserPropertyBuilder : AnalyticsUserPropertyBuilder {

    /**
     * The when has no else, so a new UserProperty subtype fails to compile here; this builder
     * never returns null, though the interface allows it.
     */
    override fun build(property: UserProperty): Pair<String, String?> = when (property) {
        is UserProperty.UserId -> property.id to null
        is UserProperty.UserAppCountry -> UserProperties.USER_APP_COUNTRY to property.country
        is UserProperty.UserLogged -> UserProperties.USER_LOGGED to property.isLogged.toString()
    }
}
