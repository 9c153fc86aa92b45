/*
 * Drives the React Native phone validation screen. onViewReady parses the JSON launch data into
 * phoneValidationData, and getRNData passes its customer and scope to the RN view. Bridge calls
 * then reach performAction, which either registers a new account or updates the stored customer's
 * info, each with a verification code. The repositories report back through the callback methods
 * implemented here. These callbacks store the user, run tracking and answer the RN side as JSON
 * through the bridge Callback. Both success paths set hasUpdatedUserPhoneNumberSuccessfully, which
 * the activity reads when it finishes.
 */
package fr.valnodor.aoc2.ui.account.phonevalidation

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.account.RegisterWithoutCardCallback
import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData
import fr.valnodor.aoc2.data.account.phonevalidation.RNPhoneValidationData
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModel
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.MissionTypes
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.RegisterProcessHelper
import fr.valnodor.aoc2.utils.batch.BatchUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class RNAccountPhoneValidationViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigRepository: SiteConfigurationRepository,
    registerWithoutCardRepository: RegisterWithoutCardRepository,
    private val rnAccountSettingsRepository: RNAccountSettingsRepository,

    ) : RNBaseActivityViewModelImpl<AppCoordinatorImpl>(
    application, coordinator, settingsConfigurationRepository, siteConfigRepository, registerWithoutCardRepository
), RegisterWithoutCardCallback, RNAccountSettingsRepository.UpdateUserInfoCallBack {

    /**
     * This stays unassigned if dataJson is null or fails to parse. In that case getRNData throws
     * UninitializedPropertyAccessException when it reads it.
     */
    private lateinit var phoneValidationData: RNPhoneValidationData
    private val gson = Gson()

    companion object {
        val TAG: String = RNAccountPhoneValidationViewModelImpl::class.java.simpleName
    }

    init {
        Aoc2Log.d(TAG, "in RNCreateAccountActivityViewModelImpl")
        // Calling .value resolves the shared UserViewModel from Koin right away, during
        // construction. The success callbacks below then reach it through getUserViewModel.
        userViewModel = KoinJavaComponent.inject<UserViewModel>(UserViewModelImpl::class.java).value
    }

    private lateinit var user: User

    /**
     * Set to true after a successful info update or registration, and never reset in this class.
     */
    var hasUpdatedUserPhoneNumberSuccessfully = false

    /**
     * Stores the callback as bridgeHandler on every call. Action names other than the two below
     * are ignored.
     */
    override fun performAction(actionName: String, params: String, callback: Callback) {
        bridgeHandler = callback
        if (actionName == RNActionNames.ACCOUNT_REGISTER.actionName)
            registerWithVerificationCode(params, callback)
        else if (actionName == RNActionNames.UPDATE_CUSTOMER_INFO.actionName) {
            val userId = aoc2SharedPreferences.customerId
            // With no stored customer id, or with empty params, nothing runs and the callback is
            // never invoked.
            if (userId != null && userId.isNotEmpty() && params.isNotEmpty())
                updateUserInfoWithVerificationCode(params, callback, userId)
        }
    }

    /**
     * dismiss and pop do the same thing: each asks the coordinator to finish the current activity.
     */
    @ReactMethod
    override fun dismiss() {
        Aoc2Log.d(this@RNAccountPhoneValidationViewModelImpl::class.java.simpleName, "In dismiss")
        coordinator.finishCurrentActivity(this@RNAccountPhoneValidationViewModelImpl)
    }

    override fun pop() {
        Aoc2Log.d(this@RNAccountPhoneValidationViewModelImpl::class.java.simpleName, "In Pop")
        coordinator.finishCurrentActivity(this@RNAccountPhoneValidationViewModelImpl)
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        super.onViewReady(context)
        // A null payload skips parsing. A parse error is only logged. In both cases
        // setRNViewBundle still runs.
        dataJson?.let {
            try {
                phoneValidationData = gson.fromJson(
                    it,
                    RNPhoneValidationData::class.java
                )
            } catch (e: Exception) {
                Aoc2Log.d(TAG, "Error onViewReady : ${e.message}")
            }
        }
        setRNViewBundle()
    }
    /**
     * A null customer or scope is sent as an empty string. For example, a null scope gives
     * {"customer": c, "scope": ""}.
     */
    override fun getRNData(): Any {
        return HashMap<String, Any?>().apply {
            put("customer", phoneValidationData.customer ?: "")
            put("scope", phoneValidationData.scope ?: "")
        }
    }

    override fun getRNScreenName(): String {
        return "account.phoneValidation"
    }

    private fun registerWithVerificationCode(params: String, callback: Callback) {
        Aoc2Log.d(TAG, "in perform action -- ACCOUNT_REGISTER_PHONE_VALIDATION")
        val userData = gson.fromJson<UserFormData>(params, UserFormData::class.java)
        // The repository call runs on the IO dispatcher inside viewModelScope, so clearing the
        // view model cancels it. Since this object is passed in, the result comes back through the
        // RegisterWithoutCardCallback methods below.
        userData?.let {
            viewModelScope.launch(Dispatchers.IO) {
                registerWithoutCardRepository.registerUser(
                    this@RNAccountPhoneValidationViewModelImpl,
                    it,
                    params,
                    callback
                )
            }
        }
        Aoc2Log.e(TAG, "in perform action -- ACCOUNT_REGISTER_EMPTY_PASSWORD")
    }

    private fun updateUserInfoWithVerificationCode(
        params: String,
        handler: Callback,
        userId: String
    ) {
        Aoc2Log.d(TAG, "in perform action -- updateUserInfoWithVerificationCode")
        val userData = gson.fromJson(params, UserFormData::class.java)
        val infoRq = RegisterProcessHelper.convertIntoRNUserProfileInfo(userData)
        // The birthday mission type is sent only when the converted profile has a birthday and the
        // stored isUnlimited flag is true. Otherwise the action type is null.
        val actionType = if (infoRq.birthday != null && aoc2SharedPreferences.isUnlimited) {
            MissionTypes.BIRTHDAY_MISSION.missionType
        } else null
        // Passing this object makes the UpdateUserInfoCallBack methods below the handlers for the
        // outcome.
        rnAccountSettingsRepository.updateUserInfoWithVerificationCode(
            userId,
            infoRq,
            userData.dataId,
            userData.verificationCode,
            actionType,
            handler,
            this
        )
    }

    /**
     * A null user gets no reply on the bridge. Otherwise the user is stored, the flag is set,
     * custom data goes to Batch, and the user is returned as JSON.
     */
    override fun onUpdateUserInfoSuccessful(_user: User?, bridgeHandlerCallback: Callback?) {
        _user?.let {
            getUserViewModel()?.setUser(it)
            hasUpdatedUserPhoneNumberSuccessfully = true
            BatchUtils.trackUserCustomData(it)
            bridgeHandlerCallback?.invoke(gson.toJson(it))
        }
    }

    override fun onUpdateUserInfoFailedWithRNError(
        _rnError: RnError?,
        bridgeHandlerCallback: Callback?
    ) {
        // A null error likewise leaves the bridge callback without a reply.
        _rnError?.let { bridgeHandlerCallback?.invoke(gson.toJson(it)) }
    }

    /**
     * This failure path only logs and shows a toast. No bridge callback is invoked.
     */
    override fun onUpdateUserInfoFailed(e: Throwable) {
        Aoc2Log.d(TAG, "onUpdateUserInfoFailed error message: ${e.message}")
        showToast("Failed Updating User Info")
    }

    override fun onRegisteredUser(userJson: String, callback: Callback) {
        // If parsing or setting the user fails, the error is returned through the callback and
        // no tracking runs.
        try {
            user = gson.fromJson(userJson, User::class.java)
            getUserViewModel()?.setUser(user)
            getUserViewModel()?.trackUserCustomData(user)
            getUserViewModel()?.setUpBatchUserId(user.valnodorCardNumber)
        } catch (ex: Exception) {
            Aoc2Log.e(TAG, "Cast Exception $userJson")
            onError(ex, callback)
            return
        }
        // The steps from here run only once the user has been parsed and stored: Batch completion,
        // tree structure tracking, the realtime navigation event, the FBA sign-up event and the
        // AppsFlyer complete-signup event. After them the flag is set and the user is sent back as
        // JSON.
        BatchUtils.trackCompleteRegistrationEvent()
        trackAnalyticsTreeStructureInfo(
            AccountScreenData(
                TreeStructure.MyAccount,
                "creation", null, "creation validation"
            )
        )
        trackRealtimeNavigationEvent(
            TrackingParams(
                "creation validation",
                "my account"
            )
        )
        RegisterProcessHelper.processLoginFBAEvent(
            analyticsEvents,
            analyticsEventsMap,
            FBAEventsConstants.SignUpMethod.SIGNUP.signUpMethodName,
            1
        )
        // Assigning analyticsEvents.value publishes the AppsFlyer event to whatever observes it.
        analyticsEvents.value =
            AnalyticsEvents(
                AnalyticsTypes.APPSFLYER,
                "af_complete_signup",
                RegisterProcessHelper.trackAppsFlyerSignUpEvent()
            )
        hasUpdatedUserPhoneNumberSuccessfully = true
        callback.invoke(gson.toJson(user))
    }

    /**
     * buildRNError turns any throwable into an RnError, which is sent back as JSON.
     * onRegisteredUser also calls this when parsing or storing the user fails.
     */
    override fun onError(e: Throwable, callback: Callback) {
        Aoc2Log.d(TAG, "onRegisteredUser error message: ${e.message}")
        callback.invoke(
            gson.toJson(
                RegisterProcessHelper.buildRNError(
                    e,
                    weakContext,
                    settingsConfigurationRepository
                )
            )
        )
    }
}
