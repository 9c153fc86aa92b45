/*
 * Sends account-settings requests through Retrofit: profile data, loyalty status, communication
 * preferences, addresses, email, password, sessions and city lookups. Each public suspend method
 * builds a full URL with SodaUrlBuilder.createUrl from a path that embeds the ids it was given.
 * All of them except getCitiesSuggestions also add a locale query from
 * LocaleUtils.getLocaleConfig(). The URL goes to the matching method of the nested
 * UserInfoRequestAPI, whose proxy is created once, at construction, from the base class's
 * getRequestBuilder(). Every interface method uses @Url, so the request target comes entirely from
 * the built string and the annotations carry only the HTTP verb.
 */
package fr.valnodor.aoc2.data.network.accountsettings

import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressAreasResponse
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddress
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses
import fr.valnodor.aoc2.data.accountsettings.communicationsettings.UserCommunicationPreferences
import fr.valnodor.aoc2.data.accountsettings.profilesettings.CookieBody
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateEmailBody
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateLoyaltyStatusBody
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdatePasswordBody
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UserProfileInfo
import fr.valnodor.aoc2.data.accountsettings.romaniacities.RomaniaCitiesResponse
import fr.valnodor.aoc2.data.accountsettings.turkeycities.TurkeyCitiesResponse
import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

class NewAccountSettingsServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) :
    BaseSodaServiceCall(aoc2SharedPreferences) {

    /**
     * This initializer runs after the BaseSodaServiceCall constructor, so getRequestBuilder() is
     * usable here, and every call in this class shares this one proxy.
     */
    private var userInfoRequestAPI: UserInfoRequestAPI =
        getRequestBuilder().create(UserInfoRequestAPI::class.java)

    /**
     * One builder serves every method; it receives literal paths that start with a slash, not
     * segment lists.
     */
    private val sodaUrlBuilder = SodaUrlBuilder()

    /**
     * All four query values are non-null Strings, so every key is always sent, unlike in
     * AccountSettingsUrlBuilder.updateUserInfo, which drops null values. The profile goes as the
     * PATCH body and the reply is deserialized into a User.
     */
    suspend fun updateUserInfo(
        customerId: String,
        newUserProfileInfo: UserProfileInfo,
        dataId: String,
        verificationCode: String,
        missionType: String
    ): User {
        return userInfoRequestAPI.updateUserInfo(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId",
                hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "dataId" to dataId,
                    "verificationCode" to verificationCode,
                    "missionType" to missionType
                )
            ),
            newUserProfileInfo
        )
    }

    /**
     * Returns Any, so the caller gets whatever the converter produces for the reply, with no typed
     * fields to read.
     */
    suspend fun updateUserLoyaltyStatus(
        customerId: String,
        updateLoyaltyStatus: UpdateLoyaltyStatusBody
    ): Any {
        return userInfoRequestAPI.updateUserLoyaltyStatus(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            updateLoyaltyStatus
        )
    }

    suspend fun updateUserCommunicationPreferences(
        customerId: String,
        newCommunicationPreferences: UserCommunicationPreferences
    ): User {
        return userInfoRequestAPI.updateUserCommunicationPreferences(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            newCommunicationPreferences
        )
    }

    /**
     * start and count are turned into strings for the query, in whatever order the HashMap yields.
     * For example, start=0 and count=20 give start=0 and count=20. Callers pass start before
     * count, while AccountSettingsUrlBuilder.getUserAddresses takes count before start.
     */
    suspend fun getUserAddresses(
        customerId: String,
        start: Int,
        count: Int
    ): UserAddresses {
        return userInfoRequestAPI.getUserAddresses(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId/addresses",
                hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "count" to count.toString(),
                    "start" to start.toString()
                )
            )
        )
    }

    /**
     * Sends a PUT to the basket's billing_address with an empty map as the body. The chosen
     * address id travels only in the customer_address_id query parameter.
     */
    suspend fun setUserInvoiceAddress(
        basketId: String,
        customerAddressId: String
    ): Any {
        return userInfoRequestAPI.setUserInvoiceAddress(
            sodaUrlBuilder.createUrl(
                "/baskets/$basketId/billing_address",
                hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "customer_address_id" to customerAddressId
                )
            ),
            hashMapOf()
        )
    }

    /**
     * Returns the Retrofit Response rather than a body, so a non-2xx status reaches the caller as
     * a value to check instead of an HttpException.
     */
    suspend fun deleteUserAddress(
        customerId: String,
        addressId: String
    ): Response<Any> {
        return userInfoRequestAPI.deleteUserAddress(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId/addresses/$addressId",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            )
        )
    }

    /**
     * POSTs the new address to the customer's addresses collection and returns the address as
     * deserialized from the reply.
     */
    suspend fun addUserAddress(
        customerId: String,
        body: UserAddress
    ): UserAddress {
        val pathList: MutableList<String> = ArrayList()
        pathList.add("customers")
        pathList.add(customerId)
        pathList.add("addresses")
        return userInfoRequestAPI.addUserAddress(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId/addresses",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            body
        )
    }

    /**
     * PATCHes the one address named by addressId in the path, sending the full UserAddress as the
     * body.
     */
    suspend fun updateUserAddress(
        customerId: String,
        addressId: String,
        body: UserAddress
    ): UserAddress {
        return userInfoRequestAPI.updateUserAddress(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId/addresses/$addressId",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            body
        )
    }

    /**
     * Uses the same /customers/{id} PATCH target as updateUserInfo, differing only in body type
     * and in sending the locale alone.
     */
    suspend fun updateUserEmail(
        customerId: String,
        body: UpdateEmailBody
    ): User {
        return userInfoRequestAPI.updateUserEmail(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            body
        )
    }

    /**
     * The password goes by PUT to a dedicated /password sub-path, not by PATCH to the customer
     * like the profile updates.
     */
    suspend fun updateUserPassword(
        customerId: String,
        body: UpdatePasswordBody
    ): Any {
        return userInfoRequestAPI.updateUserPassword(
            sodaUrlBuilder.createUrl(
                "/customers/$customerId/password",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            body
        )
    }

    /**
     * POSTs the CookieBody to /sessions. The Response wrapper leaves the status and headers
     * readable by the caller, and a failing status does not throw.
     */
    suspend fun getUserCookies(
        body: CookieBody
    ): Response<Any> {
        val pathList: MutableList<String> = ArrayList()
        pathList.add("sessions")
        return userInfoRequestAPI.userCookies(
            sodaUrlBuilder.createUrl(
                "/sessions",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            ),
            body
        )
    }


    /**
     * The county fills the last path segment, and this is the only request here sent without a
     * locale parameter.
     */
    suspend fun getCitiesSuggestions(county: String): RomaniaCitiesResponse {
        return userInfoRequestAPI.getCitiesSuggestions(
            sodaUrlBuilder.createUrl("/custom_objects/RomaniaCities/$county")
        )
    }

    /**
     * Follows the same lookup shape as getCitiesSuggestions, but under the TurkeyCities object and
     * with the locale attached.
     */
    suspend fun getDistrictsByCitiesSuggestions(city: String): TurkeyCitiesResponse {
        return userInfoRequestAPI.getDistrictsByCitySuggestions(
            sodaUrlBuilder.createUrl(
                "/custom_objects/TurkeyCities/$city",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            )
        )
    }

    /**
     * The object key joins the current MarketConfig.market and the city with a hyphen, so market m
     * and city c give the path /custom_objects/MiddleEastCities/m-c.
     */
    suspend fun getMiddleEastAreasByCitiesSuggestions(city: String): AddressAreasResponse {
        return userInfoRequestAPI.getAreasByCitySuggestions(
            sodaUrlBuilder.createUrl(
                "/custom_objects/MiddleEastCities/${MarketConfig.market}-$city",
                hashMapOf("locale" to LocaleUtils.getLocaleConfig())
            )
        )
    }

    /**
     * Retrofit builds the implementation from these declarations. Suspend functions with a plain
     * body type throw on a non-2xx status, while those declared as Response<Any> return the
     * response instead.
     */
    interface UserInfoRequestAPI {
        @GET
        suspend fun getCitiesSuggestions(
            @Url url: String
        ): RomaniaCitiesResponse

        @GET
        suspend fun getDistrictsByCitySuggestions(
            @Url url: String
        ): TurkeyCitiesResponse

        @GET
        suspend fun getAreasByCitySuggestions(
            @Url url: String
        ): AddressAreasResponse

        @PATCH
        suspend fun updateUserInfo(
            @Url url: String,
            @Body userNewInfoJson: UserProfileInfo
        ): User

        @PATCH
        suspend fun updateUserLoyaltyStatus(
            @Url url: String,
            @Body body: UpdateLoyaltyStatusBody
        ):Any

        @PATCH
        suspend fun updateUserCommunicationPreferences(
             @Url url: String,
             @Body newUserCommunicationPreferences: UserCommunicationPreferences
        ): User

        @GET
        suspend fun getUserAddresses(
            @Url url: String
        ): UserAddresses

        /**
         * Typed as Map<Any, Any> so that setUserInvoiceAddress can pass an empty hashMapOf() as
         * the PUT body.
         */
        @PUT
        suspend fun setUserInvoiceAddress(
            @Url url: String,
            @Body emptyBody: Map<Any, Any>
        ): Any

        @DELETE
        suspend fun deleteUserAddress(
            @Url url: String
        ): Response<Any>

        @POST
        suspend fun addUserAddress(
            @Url url: String,
            @Body body: UserAddress
        ): UserAddress

        @PATCH
        suspend fun updateUserAddress(
             @Url url: String,
             @Body body: UserAddress
        ): UserAddress

        @PATCH
        suspend fun updateUserEmail(
             @Url url: String,
             @Body body: UpdateEmailBody
        ): User

        @PUT
        suspend fun updateUserPassword(
             @Url url: String,
             @Body body: UpdatePasswordBody
        ):Any

        @POST
        suspend fun userCookies(
            @Url url: String,
            @Body body: CookieBody
        ): Response<Any>
    }
}
