/*
 * Holds the current market code and network environment name, restoring both from preferences on
 * construction and writing them back when they change. The market code lives in the companion
 * object, so the whole process shares it, and each feature check compares it against fixed
 * two-letter codes. Constructing an instance when an environment was saved overwrites that shared
 * code. setData takes a config map and persists its environment, a parsed config date and a
 * timestamp.
 */
package fr.valnodor.aoc2.servicecalls

import android.util.Log
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Manage app configuration describing the market and environment
 */
class MarketConfig(
    private val preferences: Aoc2SharedPreferences
) {

    var rNEnvironmentName = RemoteConfigSingleton.DEFAULT_ENV

    init {
        // Set last used config when one was saved
        val networkConfigName = preferences.networkConfigName
        // The market is restored only together with a saved environment name. If no environment
        // was saved, both keep their defaults ("FR" for the market).
        if ( networkConfigName != null ) {
            rNEnvironmentName = networkConfigName
            market = preferences.market
        }
    }

    companion object{
        
        private const val TAG = "MarketConfig"
        @JvmField
        var market = "FR"


        @JvmStatic
        fun isMiddleEastMarket(): Boolean = market == "AE" || market == "SA"
        @JvmStatic
        val isFRMarket: Boolean get() = market == "FR"
        @JvmStatic
        val isGRMarket: Boolean get() = market == "GR"
        @JvmStatic
        val isITMarket: Boolean get() = market == "IT"
        @JvmStatic
        fun isESMarket(): Boolean = market == "ES"
        @JvmStatic
        fun isAEMarket(): Boolean = market == "AE"
        @JvmStatic
        fun isQAMarket(): Boolean = market == "QA"
        @JvmStatic
        fun isDEMarket(): Boolean = market == "DE"
        @JvmStatic
        fun isPTMarket(): Boolean = market == "PT"
        @JvmStatic
        val isRelayPointsEnable: Boolean get() = isFRMarket || isPTMarket() || isCZMarket || isMiddleEastMarket()
        // Unlimited markets
        @JvmStatic
        val isCZMarket: Boolean get() = market == "CZ"
        @JvmStatic
        fun isPLMarket(): Boolean = market == "PL"
        @JvmStatic
        fun isUnlimitedMarket(): Boolean = isCZMarket || isPLMarket()

        @JvmStatic
        fun isScandiMarket(): Boolean = market == "SE" || market == "DK"
        @JvmStatic
        val isDKMarket: Boolean get() = market == "DK"
        @JvmStatic
        fun isTRMarket(): Boolean = market == "TR"
        @JvmStatic
        val isROMarket: Boolean get() = market == "RO"

        @JvmStatic
        fun isProductLegalMentionEnable(): Boolean = isDEMarket()

    }

    /**
     * Updates the shared value for immediate use and the stored one, so the next construction
     * restores it.
     */
    fun setMarketConfig(market: String) {
        MarketConfig.market = market
        preferences.market = market
    }

    fun setData(map: Map<String, Any>) {
        //environment
        val environmentValue = map["environment"] as String
        rNEnvironmentName = environmentValue
        preferences.networkConfigName = environmentValue

        //date
        try {
            // A missing "date" or "hour" key becomes the text null and fails parsing. Only
            // ParseException is caught, so in that case the config date is not updated and an
            // error is logged.
            val dateString = "${map["date"]} ${map["hour"]}"
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            val date = sdf.parse(dateString)
            preferences.setConfigDate(date)
        } catch (fe: ParseException) {
            Log.e(TAG,"Problem in date format")
        }

        //date time stamp
        val timeData = DateUtils.getTimeStampDate()
        preferences.configDateTimeStamp = timeData
    }

}
