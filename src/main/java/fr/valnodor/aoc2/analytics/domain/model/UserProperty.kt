package fr.valnodor.aoc2.analytics.domain.model

/**
 * Represents user persistent properties.
 */
sealed interface UserProperty {

    // id of the tracked user
    data class UserId(val id: String) : UserProperty

    // country of the user
    data class UserAppCountry(val country: String) : UserProperty

    // logged-in state of the user
    data class UserLogged(val isLogged: Int) : UserProperty
}
