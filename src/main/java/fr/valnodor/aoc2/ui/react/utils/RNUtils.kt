package fr.valnodor.aoc2.ui.react.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.FileReaderUtils
import java.util.HashMap

/**
 * This utils class is meant to handle anything related to React Native.
 */
object RNUtils {

    /**
     * Names of the files containing [WORDING], [LOCAL_CONFIG], [APP_CONFIG] and [SITE_CONFIG] resources respectively.
     */
    private const val WORDING_FILE_NAME = "rn_wordings"
    private const val LOCAL_CONFIG_FILE_NAME = "rn_local_config"
    private const val APP_CONFIG_FILE_NAME = "rn_app_config"
    private const val SITE_CONFIG_FILE_NAME = "rn_site_config"

    /**
     * RN KEYS necessary for a project screen. It's stored in a map whose keys are the screen names
     * and the values are the list of that screen's associated RN KEYS.
     */
    private lateinit var wordingsByScreenName: Map<String, List<String>>
    private lateinit var localConfigByScreenName: Map<String, List<String>>
    private lateinit var appConfigByScreenName: Map<String, List<String>>
    private lateinit var siteConfigByScreenName: SiteConfigFileModel

    /**
     * Gets the set of [WORDING] keys associated to a given screen from JSON file.
     *
     * @param rnScreenName name of the screen for which we want to get the associated [WORDING] KEYS.
     * @return list of WORDING keys associated to the given screen if they exist, null otherwise.
     */
    @JvmStatic
    fun getWordingsByScreenName(context : Context, rnScreenName: String): List<String>? {
        // The file is read and parsed again on every call, so each call costs a raw resource read;
        // the lateinit field only holds the latest result.
        wordingsByScreenName = getRNScreenParamsByName(context, WORDING_FILE_NAME)
        return wordingsByScreenName[rnScreenName]
    }

    /**
     * Gets the set of [LOCAL_CONFIG] keys associated to a given screen from JSON file.
     *
     * @param rnScreenName name of the screen for which we want to get the associated [LOCAL_CONFIG] KEYS.
     * @return list of LOCAL_CONFIG keys associated to the given screen if they exist, null otherwise.
     */
    @JvmStatic
    fun getLocalConfigByScreenName(context: Context, rnScreenName: String): List<String>? {
        localConfigByScreenName = getRNScreenParamsByName(context, LOCAL_CONFIG_FILE_NAME)
        return localConfigByScreenName[rnScreenName]
    }

    /**
     * Gets the set of [APP_CONFIG] keys associated to a given screen from JSON file.
     *
     * @param rnScreenName name of the screen for which we want to get the associated [APP_CONFIG] KEYS.
     * @return list of APP_CONFIG keys associated to the given screen if they exist, null otherwise.
     */
    @JvmStatic
    fun getAppConfigByScreenName(context: Context, rnScreenName: String): List<String>? {
        appConfigByScreenName = getRNScreenParamsByName(context, APP_CONFIG_FILE_NAME)
        return appConfigByScreenName[rnScreenName]
    }

    /**
     * Gets the set of [SITE_CONFIG_FILE_NAME] keys associated to a given screen from JSON file.
     *
     * @param rnScreenName name of the screen for which we want to get the associated [SITE_CONFIG_FILE_NAME] KEYS.
     * @return map of SITE_CONFIG keys associated to the given screen if they exist, an empty map otherwise.
     */
    @JvmStatic
    fun getSiteConfigByScreenName(context: Context, rnScreenName: String?): Map<String, String?> {
        // Re-parsed on each call, like the other lookups.
        siteConfigByScreenName = getRNMappedScreenSiteConfigFileModelParamsByName(context)
        val siteConfigMap = HashMap<String, String?>()
        // A missing map or an unknown or null screen name yields null here, and the method then
        // returns an empty map.
        val rnKeysInScreen = siteConfigByScreenName.rnKeysScreenMap?.get(rnScreenName)
        if(!CollectionUtils.isEmpty(rnKeysInScreen)) {
            val rnKeysScreenMapper = siteConfigByScreenName.wsRnKeyMapper
            rnKeysInScreen?.forEach {
                // Every key of the screen is kept even when the mapper has no entry for it, so the
                // result can hold null values.
                siteConfigMap[it] = rnKeysScreenMapper?.get(it)
            }
        }
        // A fresh mutable map per call, so callers never share state.
        return siteConfigMap
    }

    /**
     * Gets a map containing the RN keys of every screen, read from the given file.
     *
     * @param fileName name of the file to extract RN KEYS from
     * @return map of FILE keys by screen name.
     */
    private fun getRNScreenParamsByName(context: Context, fileName: String): Map<String, List<String>> {
        val json = FileReaderUtils.getJsonStringFromRaw(context, fileName)
        // Gson returns null for an empty resource, which would make the caller's map lookup fail
        // despite the non-null return type.
        return Gson().fromJson(json, object : TypeToken<Map<String, List<String>>>() {}.type)
    }

    /**
     * Reads the site config file into a [SiteConfigFileModel].
     *
     * @return the parsed site config file.
     */
    private fun getRNMappedScreenSiteConfigFileModelParamsByName(context: Context): SiteConfigFileModel {
        val json = FileReaderUtils.getJsonStringFromRaw(context, SITE_CONFIG_FILE_NAME)
        return Gson().fromJson(json, SiteConfigFileModel::class.java)
    }
}
