/*
 * Sends a password-reset request for one email address. resetPassword asks ResetPasswordUrlBuilder
 * for a URL under the "CommerceCloud" service, with path customers/password_reset and the current
 * locale as query, then posts a ResetPasswordBody to it through Retrofit, whose @Url parameter
 * takes the whole built URL in place of a fixed path.
 */
package fr.valnodor.aoc2.data.network.resetpassword

import fr.valnodor.aoc2.data.account.resetpassword.ResetPasswordBody
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class ResetPasswordServiceCall(
  aoc2SharedPreferences: Aoc2SharedPreferences,
  mockServiceConfig: MockServiceConfig?
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

  private val userInfoRequestAPI = requestBuilder.create(UserInfoRequestAPI::class.java)
  private val resetPasswordUrlBuilder = ResetPasswordUrlBuilder(aoc2SharedPreferences)

  suspend fun resetPassword(email: String): Response<Any> {
      // The Response is passed back unchecked, so callers must read its status code themselves.
      return userInfoRequestAPI.resetPassword(
        resetPasswordUrlBuilder.resetPassword(arrayListOf("customers", "password_reset"), LocaleUtils.getLocaleConfig()),
        ResetPasswordBody(email)
      )
  }

  interface UserInfoRequestAPI {
    @POST
    suspend fun resetPassword(@Url url: String, @Body resetPasswordBody: ResetPasswordBody): Response<Any>
  }
}
