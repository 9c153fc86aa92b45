/*
 * Builds request URLs for email, phone, city and address checks, pairing the caller's path
 * segments with a fixed set of query values (the licence among them) and passing both to the
 * inherited build with false as its third argument.
 */
package fr.valnodor.aoc2.data.network.dqe

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class DQEUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * Null arguments go into the map unchanged; Rectify, extendedsyntax and checkuser stay
     * constant across calls.
     */
    fun validateEmail(pathList:List<String>,email:String?):String{
        return build(pathList, hashMapOf("Email" to email,
                                "Licence" to "YOUR_DQE_LICENCE",
                                "Rectify" to "0",
                                "extendedsyntax" to "y",
                                "checkuser" to "y"),false)
    }

    fun validatePhone(pathList:List<String>,phone:String?,country:String?):String{
        return build(pathList, hashMapOf("Tel" to phone,
                "Licence" to "YOUR_DQE_LICENCE",
                "Pays" to country,
                "Format" to "0"),false)
    }

    /**
     * Alpha is sent as the string "false", not a Boolean, since every value in these maps is a
     * string.
     */
    fun getCitySuggestion(pathList:List<String>,zipCode: String?,country: String?):String{
        return build(pathList, hashMapOf("CodePostal" to zipCode,
                "Licence" to "YOUR_DQE_LICENCE",
                "Pays" to country,
                "Alpha" to "false",
                "Instance" to "0"),false)
    }

    fun getAddressSuggestion(pathList:List<String>,address: String?,country: String?):String{
        return build(pathList, hashMapOf("Adresse" to address,
                "Licence" to "YOUR_DQE_LICENCE",
                "Pays" to country,
                "Taille" to "38"),false)
    }

    override fun getServiceName(): String {
        return "DQE"
    }
}
