/*
 * Koin definition that builds the shared-preferences wrapper from the Android application and
 * fills in its session state before anyone receives it.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.SystemUtils
import fr.valnodor.aoc2.utils.TokenUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val Aoc2SharedPreferencesDefinition : Definition<Aoc2SharedPreferences> = { _ ->
    Aoc2SharedPreferences(androidApplication()).apply {
        dumpSharedPreferencesIfRequired()
        // This reads accessToken only after the dump step has run, so the logged-in flag reflects
        // the token that remains afterwards.
        isUserLoggedIn = !TokenUtils.isGuestToken(accessToken)
        userSessionId = SystemUtils.generateSessionId(androidContext())
    }
}
