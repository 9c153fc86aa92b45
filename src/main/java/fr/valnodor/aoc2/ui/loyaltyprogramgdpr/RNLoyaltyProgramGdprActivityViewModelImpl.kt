/*
 * Connects a React Native loyalty-program subscription screen to native repositories. onViewReady
 * decodes the address JSON passed in params, and performAction sends each named bridge action to
 * the account-settings or DQE repository. The repository callbacks then pass JSON or RnError
 * payloads back through the bridge Callback. The decoded contact address decides which loyalty
 * endpoint is called and what getRNData gives the screen. A successful loyalty update stores the
 * returned user and sets the loyalty-waiting preference; if the activity was started for a result,
 * it also finishes the activity and posts true on returnResult.
 */
package fr.valnodor.aoc2.ui.loyaltyprogramgdpr

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressData
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatus
import fr.valnodor.aoc2.data.accountsettings.romaniacities.RomaniaCitiesResponse
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.utils.tracking.treestructure.CheckoutScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure

import retrofit2.HttpException

class RNLoyaltyProgramGdprActivityViewModelImpl(
    application: Application,
    coordinator: RNProfileCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigRepository: SiteConfigurationRepository,
    private var rnAccountSettingsRepository: RNAccountSettingsRepository,
    private var dqeRepository: DQERepositoryImpl
) : RNBaseActivityViewModelImpl<AppCoordinatorImpl>(
    application,
    coordinator,
    settingsConfigurationRepository,
    siteConfigRepository
), RNLoyaltyProgramGdprActivityViewModel,
    RNAccountSettingsRepository.UpdateUserLoyaltyStatusCallback,
    DQERepositoryImpl.DQEPhoneNumberCallback,
    DQERepositoryImpl.DQECitySuggestionCallback,
    DQERepositoryImpl.DQEAddressSuggestionCallback,
    RNAccountSettingsRepository.GetCitiesSuggestionsCallback {

    /**
     * Set to true only by returnResultIfNeeded, after a successful loyalty update in an activity
     * started for a result; it is never set to false.
     */
    var returnResult = MutableLiveData<Boolean>()

    /**
     * Decoded from params in onViewReady and left null when params is null.
     */
    private var rnUserAddressData: RNUserAddressData? = null
    /**
     * Decoded from the address field of rnUserAddressData. A non-null addressId here chooses
     * updateUserLoyaltyStatus over addUserLoyaltyStatus outside the Middle East market, and
     * changes what getRNData returns.
     */
    private var userContactAddress: RNUserAddress? = null
    /**
     * Copied from onViewReady and read only by returnResultIfNeeded.
     */
    private var isActivityStartedForResult = false

    override fun onViewReady(
        context: Context,
        params: String?,
        isStartedForResult: Boolean,
        trackingParams: TrackingParams?
    ) {
        super.onViewReady(context)

        if (params != null) {
            rnUserAddressData = Gson().fromJson(params, RNUserAddressData::class.java)
        }
        // The address field holds a nested JSON string, so it is decoded in a second pass into
        // RNUserAddress.
        if (rnUserAddressData?.address != null) {
            val gson = Gson()
            userContactAddress =
                gson.fromJson(rnUserAddressData?.address, RNUserAddress::class.java)
        }

        // Checkout tracking runs only when the template is exactly "checkout". A null
        // trackingParams skips it.
        if (trackingParams?.template == "checkout") {
            trackAnalyticsTreeStructureInfo(
                CheckoutScreenData(
                    TreeStructure.Checkout,
                    "card steps nav",
                    "card steps fidelity program subscription",
                    "fidelity program subscription"
                )
            )
        }

        setRNViewBundle()
        isActivityStartedForResult = isStartedForResult
    }

    /**
     * bridgeHandler is stored before the route check so that onScanResultReceived can answer this
     * same JS call once the scanner returns.
     */
    override fun push(routeName: String, params: String, callback: Callback) {
        bridgeHandler = callback
        if (routeName == "checkout.paymentMethods.scan") {
            bridgeHandler = callback
            coordinator?.startGiftCardScannerActivity()
        } else {
            super.push(routeName, params, callback)
        }
    }

    /**
     * Unknown action names match no branch, so the handler is never invoked. Every branch passes
     * this object as the listener and passes the handler along, so the repository callback below
     * can reply to the same JS call.
     */
    override fun performAction(actionName: String?, params: String?, handler: Callback) {
        bridgeHandler = handler

        val gson = Gson()
        if (RNActionNames.UPDATE_CUSTOMER.actionName == actionName) {
            // The update needs params, a loaded user and a stored customerId. If any of them is
            // missing, nothing is sent and JS gets no reply.
            val user = userViewModel?.userLiveData?.value
            if (params != null && user != null) {
                aoc2SharedPreferences.customerId?.let { customerId ->
                    val obj = gson.fromJson(params, RNUpdateLoyaltyStatus::class.java)
                    // First name, last name and email from JS are replaced by the current user's
                    // values before the request.
                    obj.firstName = user.firstName
                    obj.lastName = user.lastName
                    obj.email = user.email
                    // Endpoint choice: a Middle East market always uses updateUserLoyalty.
                    // Otherwise an existing addressId, for example "a1", goes to
                    // updateUserLoyaltyStatus with "a1", and without an addressId
                    // addUserLoyaltyStatus is used.
                    if(MarketConfig.isMiddleEastMarket()){
                        rnAccountSettingsRepository.updateUserLoyalty(this, customerId, obj, handler)
                    } else if (userContactAddress?.addressId != null) {
                        rnAccountSettingsRepository.updateUserLoyaltyStatus(
                            this,
                            customerId,
                            userContactAddress!!.addressId,
                            obj,
                            handler
                        )
                    } else {
                        rnAccountSettingsRepository.addUserLoyaltyStatus(
                            this,
                            customerId,
                            obj,
                            handler
                        )
                    }

                }
            }
        } else if (RNActionNames.VALIDATE_PHONE_NUMBER.actionName == actionName) {
            // Params are read as a flat string map, and any missing key is passed on to the
            // repository as null.
            val obj = gson.fromJson<Map<String, String>>(
                params,
                object : TypeToken<Map<String, String>>() {}.type
            )
            dqeRepository.validatePhoneNumber(
                this,
                obj["phone"],
                obj["country"],
                handler
            )
        } else if (RNActionNames.CITY_SUGGESTION.actionName == actionName) {
            val obj = gson.fromJson<Map<String, String>>(
                params,
                object : TypeToken<Map<String, String>>() {}.type
            )
            dqeRepository.getCitySuggestion(
                this,
                obj["zipCode"],
                obj["country"],
                handler
            )
        } else if (RNActionNames.ADDRESS_SUGGESTION.actionName == actionName) {
            val obj = gson.fromJson<Map<String, String>>(
                params,
                object : TypeToken<Map<String, String>>() {}.type
            )
            // Unlike the other DQE actions, address suggestion reads the country from the key
            // "pays".
            dqeRepository.getAddressSuggestion(
                this,
                obj["address"],
                obj["pays"],
                handler
            )
        } else if (RNActionNames.GET_CITIES.actionName == actionName) {
            val obj = gson.fromJson<Map<String, String>>(
                params,
                object : TypeToken<Map<String, String>>() {}.type
            )
            // City lookup sends only the "county" value.
            rnAccountSettingsRepository.getCitiesSuggestions(
                this,
                obj["county"],
                handler
            )
        }
    }

    /**
     * The barcode, possibly null, goes to whichever handler push or performAction stored last.
     */
    override fun onScanResultReceived(barcode: String?) {
        bridgeHandler.invoke(barcode)
    }

    companion object {
        val TAG: String = RNLoyaltyProgramGdprActivityViewModelImpl::class.java.simpleName
    }

    /**
     * With an addressId, the screen receives only a map holding customerPersonalAddress. Otherwise
     * the base class data is returned.
     */
    override fun getRNData(): Any {
        val data: HashMap<String, Any?> = HashMap()

        if (userContactAddress == null || userContactAddress!!.addressId == null) {
            data["customer"] = userViewModel?.getUser()
            return super.getRNData()
        } else {
            data["customerPersonalAddress"] = userContactAddress
            return data
        }
    }

    /**
     * Calls showWaitBlack(false) to turn off the waiting indicator once the loyalty request
     * reports back.
     */
    override fun onUpdateUserLoyaltyStatusAny() {
        showWaitBlack(false)
    }

    /**
     * An HTTP failure becomes an RnError with the status code and the raw SFCC fault text, typed
     * NATIVE. Any other throwable sends "{}" so JS still receives a reply.
     */
    override fun onUpdateUserLoyaltyStatusError(e: Throwable?, bridgeHandlerCallback: Callback) {
        if (e is HttpException) {
            val errorFault: SfccHttpErrorFault = ErrorBodyReader.getErrorFault(e)
            val message: String? = errorFault.getRawErrorString(errorFault)

            bridgeHandlerCallback.invoke(RnError(e.code(), message, RnError.Type.NATIVE).toJson())
        } else {
            bridgeHandlerCallback.invoke("{}")
        }
    }

    /**
     * JS receives the raw response first. The waiting flag is then set, the response is decoded as
     * a User, and the activity may finish.
     */
    override fun onUpdateUserLoyaltyStatusSuccess(jsonString: String, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(jsonString)
        aoc2SharedPreferences.setUserLoyaltyWaiting(true)
        val gson = Gson()
        // A null decode result skips setUser, so the cached user stays unchanged.
        gson.fromJson(jsonString, User::class.java)?.let { userViewModel?.setUser(it) }
        returnResultIfNeeded()
    }

    /**
     * finishActivity runs before returnResult is set to true. Nothing happens when the activity
     * was not started for a result.
     */
    private fun returnResultIfNeeded() {
        if (isActivityStartedForResult) {
            finishActivity()
            returnResult.value = true
        }
    }

    /**
     * The DQE validation result is forwarded to JS unchanged.
     */
    override fun onPhoneNumberValidated(jsonString: String?, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(jsonString)
    }

    /**
     * DQE errors reach JS as the serialized RnError.
     */
    override fun onPhoneNumberValidationError(e: RnError, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(e.toJson())
    }

    /**
     * The city suggestion JSON is forwarded as received.
     */
    override fun onGetCitySuggestionSuccess(jsonString: String, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(jsonString)
    }

    override fun onGetCitySuggestionError(rnError: RnError, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(rnError.toJson())
    }

    /**
     * The address suggestion JSON is forwarded as received.
     */
    override fun onGetAddressSuggestionSuccess(jsonString: String, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(jsonString)
    }

    override fun onGetAddressSuggestionError(rnError: RnError, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(rnError.toJson())
    }

    /**
     * Uses the same error mapping as onUpdateUserLoyaltyStatusError: HTTP failures become a NATIVE
     * RnError and any other error sends "{}".
     */
    override fun onGetCitiesSuggestionsError(bridgeHandlerCallback: Callback, e: Throwable) {
        if (e is HttpException) {

            val errorFault: SfccHttpErrorFault = ErrorBodyReader.getErrorFault(e)
            val message: String? = errorFault.getRawErrorString(errorFault)

            bridgeHandlerCallback.invoke(RnError(e.code(), message, RnError.Type.NATIVE).toJson())

        } else {

            bridgeHandlerCallback.invoke("{}")
        }
    }

    /**
     * Intentionally empty; the cities lookup needs no shared cleanup here.
     */
    override fun onGetCitiesSuggestionsAny() {
    }

    /**
     * Intentionally empty; no shared step is needed after a DQE call.
     */
    override fun onAny() {
    }

    /**
     * Gson turns a null list into the string "null". When the callback is null, no reply is sent.
     */
    override fun onGetCitiesSuggestionsSuccess(
        bridgeHandlerCallback: Callback?,
        cities: List<RomaniaCitiesResponse.CCity>?
    ) {
        val gson = Gson()
        bridgeHandlerCallback?.invoke(gson.toJson(cities))
    }

    override fun getRNScreenName(): String? {
        return "account.gdpr"
    }
}
