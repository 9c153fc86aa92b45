/*
 * Maps page kinds to the numeric page ids used for T2S and reads the T2S account id from remote
 * configuration. Both accessors live on the companion, and the id getter fails loudly when the
 * current market has no key.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig

class T2sUtils {


    enum class T2SPidValues(val pidName: String, val pidValue: Int) {
        T2S_PID_HOME_PAGE(
            "T2S_PID_HOME_PAGE", 1000
        ),
        T2S_PID_PRODUCT_PAGE(
            "T2S_PID_PRODUCT_PAGE",
            1200
        ),
        T2S_PID_CART_PAGE("T2S_PID_CART_PAGE", 1600), T2S_PID_SEARCH_RESULT_PAGE(
            "T2S_PID_SEARCH_RESULT_PAGE",
            2000
        ), T2S_PID_CONTENT_PAGE(
            "T2S_PID_CONTENT_PAGE", 2200
        ),
        T2S_PID_NO_RESULT_PAGE("T2S_PID_NO_RESULT_PAGE", 3400), T2S_PID_EMPTY_CART_PAGE(
            "T2S_PID_EMPTY_CART_PAGE",
            1602
        )

    }

    companion object {

        fun getT2sCidValue(): String {
            var t2SCidValue = ""
            // let returns Unit when the key is present, so the elvis throws only when t2sCid is
            // null.
            RemoteConfigSingleton.getInstance().servicesApiKeys.t2sCid?.let {
                t2SCidValue = it
            } ?: throw Exception("T2S Api Key misssing, check Remote config for the current Market : " + MarketConfig.market)
            return t2SCidValue
        }

        /**
         * Every pidName is distinct, so the search finds the argument itself and returns its own
         * pidValue.
         */
        fun getT2sPidValue(t2SPidValue: T2SPidValues): Int = T2SPidValues.values().find { it.pidName == t2SPidValue.pidName }!!.pidValue
    }
}
