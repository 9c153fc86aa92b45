/*
 * Registers a customer by POST: register builds the URL from a fixed customers segment, the
 * current locale config and the form's data id and verification code, then posts the customer data
 * paired with the form password. The Retrofit API and URL builder are made once per instance, from
 * the inherited request builder and the shared preferences.
 */
package fr.valnodor.aoc2.data.account

import fr.valnodor.aoc2.data.account.authentication.remote.RNCustomerData
import fr.valnodor.aoc2.data.account.authentication.remote.RNUserData
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData
import fr.valnodor.aoc2.data.account.register.RegisterUrlBuilder
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class RegisterUserServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val registerUserRequestApi: RegisterUserRequestApi =
        requestBuilder.create(RegisterUserRequestApi::class.java)
    private val registerUrlBuilder: RegisterUrlBuilder =
        RegisterUrlBuilder(aoc2SharedPreferences)

    /**
     * Returns whatever body Retrofit decodes, typed as Any; failures of the call are not caught
     * here and reach the caller.
     */
    suspend fun register(customer: RNCustomerData, userFormData: UserFormData): Any {

        val urlSegmentList: MutableList<String> = ArrayList()
        urlSegmentList.add("customers")

        return registerUserRequestApi.register(
            registerUrlBuilder.register(
                urlSegmentList, LocaleUtils.getLocaleConfig(), userFormData.dataId
                , userFormData.verificationCode
            ), RNUserData(customer, userFormData.password)
        )
    }

    interface RegisterUserRequestApi {
        @POST
        suspend fun register(@Url url: String, @Body body: RNUserData?): Any
    }
}
