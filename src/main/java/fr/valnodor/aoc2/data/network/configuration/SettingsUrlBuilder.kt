package fr.valnodor.aoc2.data.network.configuration

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the urls of the settings service (application, locale and wording settings).
 */
class SettingsUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * No parameters, and false as the third build argument, which the locale builders leave unset.
     */
    fun getSettingConfig(pathList: List<String>): String = build(pathList, null, false)

    override fun getServiceName(): String = "Settings"
}
