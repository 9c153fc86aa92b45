/*
 * Turns registration form data, failed calls and sign-in responses into the objects and side
 * effects the registration and login flow needs. The profile and customer builders copy form
 * fields into their target types in a fixed order. buildRNError maps any Throwable to an RnError,
 * reading the server fault only for HTTP errors. transformResponse saves the tokens from the
 * headers first, and its later steps read them back from the shared preferences. The analytics
 * helpers only build event maps or post a login event; they do not send anything themselves.
 */
package fr.valnodor.aoc2.utils

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.account.authentication.remote.RNCustomerData
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserProfileInfo
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import java.lang.ref.WeakReference

import org.koin.java.KoinJavaComponent

import retrofit2.HttpException
import retrofit2.Response

object RegisterProcessHelper {

    /**
     * Overwrites phonePrefix on the passed form with the configured wording country before
     * copying, so the caller's object is changed as well.
     */
    @JvmStatic
    fun convertIntoRNUserProfileInfo(newUserFormData: UserFormData): RNUserProfileInfo {
        newUserFormData.phonePrefix = LocaleUtils.getWordingConfigCountry()

        return RNUserProfileInfo(
            newUserFormData.birthday,
            newUserFormData.firstName,
            newUserFormData.gender,
            newUserFormData.lastName,
            newUserFormData.phonePrefix,
            newUserFormData.phone,
            newUserFormData.lastName2,
            newUserFormData.civility
        )
    }

    /**
     * The code and message depend on what can be read from the throwable; when the context has
     * been collected, resource text is unavailable.
     */
    @JvmStatic
    fun buildRNError(e: Throwable, weakContext: WeakReference<Context>, settingsConfigurationRepository: SettingsConfigurationRepository): RnError {
        val rnError: RnError
        // Starts as INTERNAL; only the InvalidCustomerCountry branch below changes it.
        var rnErrorType = RnError.Type.INTERNAL

        if (e is HttpException) {
            val context = weakContext.get()
            if (context != null) {
                // The server fault is parsed only while the context is still alive.
                val httpErrorFault = SfccHttpErrorFault.getHttpErrorFault(e, context)
                val httpErrorFaultArguments = httpErrorFault.fault?.arguments
                val httpErrorFaultArgumentsStatusCode = httpErrorFaultArguments?.statusCode
                // A fault without arguments or without a statusCode falls back to the HTTP code
                // and a generic resource message.
                rnError = if (httpErrorFaultArguments != null && httpErrorFaultArgumentsStatusCode != null) {

                    // Picks the user-facing text from the fault code. For example,
                    // "CustomerAlreadyExists" gives the wording value for
                    // register-error-CustomerAlreadyExists, and an unknown code gives the loyalty
                    // failure text.
                    val httpErrorFaultArgumentsStatusMessage = when (httpErrorFaultArgumentsStatusCode) {
                        "InvalidCustomerInformationException" -> settingsConfigurationRepository.getWordingConfigValue("register-error-InvalidCustomerInformationException")
                        "CustomerAlreadyExists" -> settingsConfigurationRepository.getWordingConfigValue("register-error-CustomerAlreadyExists")
                        "OptinProviderVerificationResponse" -> httpErrorFaultArguments.statusMessage
                        "OptinProviderCreateAccountResponseSuccess" -> httpErrorFaultArguments.statusMessage
                        "InvalidCustomerCountry" -> {
                            // Marks the error as NATIVE and yields no text, so the server's
                            // statusMessage is used below.
                            rnErrorType = RnError.Type.NATIVE; null
                        }
                        else -> settingsConfigurationRepository.getWordingConfigValue("loyalty-confirmation-failure-text")
                    }

                    // If the wording lookup returns null, the server's statusMessage is used
                    // instead.
                    RnError(
                        httpErrorFaultArgumentsStatusCode,
                        httpErrorFaultArgumentsStatusMessage ?: httpErrorFaultArguments.statusMessage,
                        rnErrorType)
                } else {
                    RnError(
                        e.code(),
                        context.resources?.getString(R.string.form_recovery_error),
                        rnErrorType)
                }
            } else {
                // With no context, the exception's own message becomes the text, rendered as
                // "null" when it has no message.
                rnError = RnError(
                    e.code(),
                    e.message.toString() ,
                    rnErrorType)
            }
        } else {
            // Any non-HTTP failure is reported as code "500". Its message is null when the context
            // is gone.
            val context = weakContext.get()
            rnError = RnError(
                "500",
                context?.resources?.getString(R.string.form_recovery_error),
                rnErrorType)
        }
        return rnError
    }

    /**
     * Copies the form field by field into the customer payload; the argument order must match the
     * RNCustomerData constructor.
     */
    @JvmStatic
    fun buildCustomerData(userFormData: UserFormData): RNCustomerData {
        return RNCustomerData(
            userFormData.birthday,
            userFormData.consentMinor,
            userFormData.isSubscribedByEmail,
            userFormData.consentLoyaltyEnrollment,
            userFormData.isSubscribedByMail,
            userFormData.enableProfiling,
            userFormData.isSubscribedByTextMessage,
            userFormData.phonePrefix,
            userFormData.email,
            userFormData.firstName,
            userFormData.gender,
            userFormData.civility,
            userFormData.lastName,
            userFormData.lastName2,
            userFormData.email,
            userFormData.phone,
            userFormData.optInNewsLetter,
            userFormData.isConsentCGEstore,
            userFormData.isConsentDataTransfer)

    }

    /**
     * Returns either an RnError built from the error body or the User body, running the post-login
     * side effects when a body is present.
     */
    @JvmStatic
    fun transformResponse(response: Response<User>, aoc2SharedPreferences: Aoc2SharedPreferences, params: String): Any {
        var transformedResponse: Any? = null
        val gson = Gson()
        // Runs before anything else, so the tokens are stored even when the call failed.
        TokenUtils.saveAccessTokenAndSfccToken(response.headers().get("Authorization"), response.headers().get("X-SF-CC-Gateway-Authorization"), aoc2SharedPreferences)

        // OkHttp response bodies can be read only once, so the error text is read into a string
        // before it is parsed.
        response.errorBody()?.let { errorBody ->
            val errorBodyString =  errorBody.string()
            val sfccHttpErrorFault = gson.fromJson(errorBodyString, SfccHttpErrorFault::class.java)
            // An error body without a fault leaves the result unset.
            sfccHttpErrorFault.fault?.let { fault ->
                transformedResponse = RnError(response.code(), fault.httpMessage, RnError.Type.INTERNAL)
            }
        }

        // A successful body replaces any error result and triggers the session side effects.
        response.body()?.let { user ->
            if (aoc2SharedPreferences.enableT2sTracking) {
                // The Koin lazy delegate resolves the repository only when it is first used inside
                // this block.
                val t2sRepository: T2sRankingRepository by KoinJavaComponent.inject(T2sRankingRepository::class.java)
                user.encryptedEmail?.let { transcryptedEmail ->
                    t2sRepository.updateT2SRanking(transcryptedEmail)
                }
            }
            // Reads the access token just saved from the headers; a guest token means the user is
            // not logged in.
            aoc2SharedPreferences.setUserLoggedIn(!TokenUtils.isGuestToken(aoc2SharedPreferences.accessToken))
            val trackingRepository : UserDataTrackingRepository by KoinJavaComponent.inject(UserDataTrackingRepository::class.java)
            user.favoriteStoreId?.let { id ->
                trackingRepository.getAndSaveFavoriteStoreName(id)
            }
            // The customer id must be stored before the address and order calls below, which read
            // it back.
            aoc2SharedPreferences.customerId = TokenUtils.retrieveCustomerIdFromToken(aoc2SharedPreferences.accessToken)
            AddressUtils.createAddress(aoc2SharedPreferences.customerId, params, trackingRepository, aoc2SharedPreferences)
            // Fetches online orders for the stored customer id, with 0 passed as the second
            // argument.
            trackingRepository.getAndSaveOnlineOrders(aoc2SharedPreferences.customerId, 0)
            user.valnodorCardNumber?.let { valnodorCardNumber ->
                trackingRepository.getAndSaveInStoreOrders(valnodorCardNumber)
            }
            transformedResponse = user
        }

        // When there is neither a fault nor a body, this throws instead of returning null.
        return transformedResponse ?: throw UninitializedPropertyAccessException("lateinit property transformedResponse has not been initialized")
    }


    /**
     * Rebuilds the caller's shared map for one Firebase "login" event and posts it, so the value
     * can be set from a background thread.
     */
    @JvmStatic
    fun processLoginFBAEvent(analyticsEvents: MutableLiveData<AnalyticsEvents>, fbaEventsMap: MutableMap<String, Any?>, emptyOrPrefilled: String, index: Int) {
        // Clearing first means only the two sign-up keys are sent, with nothing left over from an
        // earlier event.
        fbaEventsMap.clear()
        val method = emptyOrPrefilled
        fbaEventsMap["sign_up_method"] = method
        fbaEventsMap["sign_up_account"] = index

        val loginEvent = AnalyticsEvents(
            AnalyticsTypes.FIREBASE,
            "login",
            fbaEventsMap)

        analyticsEvents.postValue(loginEvent)
    }

    /**
     * Returns a new map for each call, holding the registration method.
     */
    @JvmStatic
    fun trackAppsFlyerSignUpEvent(): MutableMap<String, Any?> {
        val mutableAppsFlyerEventsMap: MutableMap<String, Any?> = HashMap()
        mutableAppsFlyerEventsMap["af_registration_method"] = "email"
        return mutableAppsFlyerEventsMap
    }

    /**
     * The sign-in event carries no parameters, so the map is returned empty.
     */
    @JvmStatic
    fun trackAppsFlyerSignInEvent(): MutableMap<String, Any?> {
        val mutableAppsFlyerEventsMap: MutableMap<String, Any?> = HashMap()
        return mutableAppsFlyerEventsMap
    }
}
