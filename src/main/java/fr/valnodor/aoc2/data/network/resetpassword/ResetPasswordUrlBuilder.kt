/*
 * Builds the password-reset URL from the "CommerceCloud" remote-config service, adding the given
 * path segments and one query parameter, so the URL ends in ?locale= plus the given locale.
 */
package fr.valnodor.aoc2.data.network.resetpassword

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ResetPasswordUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
  UrlBuilder(aoc2SharedPreferences) {

  fun resetPassword(pathList: List<String>, locale: String): String {
    val queryMap = hashMapOf("locale" to locale)
    return build(pathList, queryMap)
  }

  override fun getServiceName(): String {
    return "CommerceCloud"
  }
}
