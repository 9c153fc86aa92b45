/*
 * Gson target for the site config: per-screen key lists and key-to-value lookup.
 */
package fr.valnodor.aoc2.ui.react.utils

class SiteConfigFileModel {
    var rnKeysScreenMap : Map<String, List<String>>? = null
    var wsRnKeyMapper : Map<String, String>? = null
}
