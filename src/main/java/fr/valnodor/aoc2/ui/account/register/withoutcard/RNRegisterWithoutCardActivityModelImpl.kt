/*
 * Handles the React Native registration screen for customers without a card. Bridge actions are
 * routed by name to account creation or to the email and phone checks, and each answer goes back
 * through the bridge callback that came with the action. Account creation runs on the IO
 * dispatcher through the repository, with this view model passed as the callback. On success it
 * stores the user, sends the sign-up tracking events, answers the screen and closes it; on failure
 * it sends a JSON error. A push to the phone validation route opens the native form with the
 * parsed form data instead of the base navigation.
 */
package fr.valnodor.aoc2.ui.account.register.withoutcard

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.account.RegisterWithoutCardCallback
import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData
import fr.valnodor.aoc2.data.account.phonevalidation.RNPhoneValidationData
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.RegisterProcessHelper
import fr.valnodor.aoc2.utils.batch.BatchUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registration form without a loyalty card (React Native): checks the email and phone number,
 * creates the account, logs the new customer in and closes the screen.
 */
class RNRegisterWithoutCardActivityModelImpl(
    application: Application,
    accountCoordinator: AccountCoordinatorImpl,
    settingsRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository,
    userViewModel: UserViewModelImpl,
    private val dqeRepoImpl: DQERepositoryImpl,
    registerWithoutCardRepository: RegisterWithoutCardRepository
) : RNBaseActivityViewModelImpl<AccountCoordinatorImpl>(
    application, accountCoordinator, settingsRepository, siteConfigurationRepository, registerWithoutCardRepository
), RNRegisterWithoutCardActivityViewModel, RegisterWithoutCardCallback,
    DQERepositoryImpl.DQEPhoneNumberCallback, DQERepositoryImpl.DQEEmailCallback {

    /**
     * One Gson instance parses every bridge payload and serialises the error replies.
     */
    private val gson = Gson()

    init {
        // The base class holds the user view model, and onRegisteredUser reaches it through
        // getUserViewModel.
        this.userViewModel = userViewModel
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        // dataJson is not read here.
        super.onViewReady(context)
        setRNViewBundle()
        trackAnalyticsTreeStructureInfo(AccountScreenData(TreeStructure.MyAccount, "creation", null, "creation form"))
    }

    override fun getRNScreenName(): String {
        return AccountCoordinatorImpl.REGISTER_WITHOUT_CARD
    }

    override fun performAction(actionName: String, params: String, callback: Callback) {
        // The latest callback is also stored in bridgeHandler, besides being handed to each
        // repository call.
        bridgeHandler = callback
        // Unknown action names are ignored: the callback is stored but never invoked.
        when (actionName) {
            RNActionNames.ACCOUNT_REGISTER.actionName -> {
                // Gson returns null for a null or empty params string, so in that case nothing is
                // launched and the screen gets no answer.
                gson.fromJson(params, UserFormData::class.java)?.let { userFormData ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // The raw params string is forwarded alongside the parsed form, together
                        // with the same callback that answers the screen.
                        registerWithoutCardRepository.registerUser(this@RNRegisterWithoutCardActivityModelImpl, userFormData, params, callback)
                    }
                }
            }
            RNActionNames.VALIDATE_PHONE_NUMBER.actionName -> {
                // A missing key reads as null and is passed on to the check as is.
                val map = gson.fromJson<Map<String, String>>(params, object : TypeToken<Map<String, String>>() {}.type)
                dqeRepoImpl.validatePhoneNumber(this, map["phone"], map["country"], callback)
            }
            RNActionNames.VALIDATE_EMAIL.actionName -> {
                val map = gson.fromJson<Map<String, String>>(params, object : TypeToken<Map<String, String>>() {}.type)
                dqeRepoImpl.validateEmail(this, map["email"], callback)
            }
        }
    }

    /**
     * The phone number is checked by a code on its own screen, which then registers the customer.
     */
    override fun push(routeName: String, params: String?, callback: Callback) {
        // This route is taken over, and the callback is not invoked here; the params are parsed
        // into the form data that the phone validation screen receives.
        if (routeName == "account.phoneValidation") {
            coordinator.goToPhoneValidationForm(routeName, RNPhoneValidationData("register", gson.fromJson(params, UserFormData::class.java)))
        } else {
            super.push(routeName, params, callback)
        }
    }

    override fun onRegisteredUser(userJson: String, callback: Callback) {
        // If Gson reads the reply as null, for example from an empty string, the user setup is
        // skipped, but the tracking, the answer and the closing still run.
        val user = gson.fromJson(userJson, User::class.java)
        user?.let {
            getUserViewModel()?.setUser(it)
            getUserViewModel()?.trackUserCustomData(it)
            getUserViewModel()?.setUpBatchUserId(it.valnodorCardNumber)
        }
        BatchUtils.trackCompleteRegistrationEvent()
        trackAnalyticsTreeStructureInfo(AccountScreenData(TreeStructure.MyAccount, "creation", null, "creation validation"))
        RegisterProcessHelper.processLoginFBAEvent(
            analyticsEvents,
            analyticsEventsMap,
            FBAEventsConstants.SignUpMethod.SIGNUP.signUpMethodName,
            1
        )
        analyticsEvents.value = AnalyticsEvents(
            AnalyticsTypes.APPSFLYER,
            "af_complete_signup",
            RegisterProcessHelper.trackAppsFlyerSignUpEvent()
        )
        // The raw user JSON goes back to the screen first, and only then does the coordinator
        // close the register screen.
        callback.invoke(userJson)
        coordinator.finishRegisterScreen(this)
    }

    override fun onError(e: Throwable, callback: Callback) {
        Aoc2Log.d(TAG, "onRegisteredUser error message: ${e.message}")
        // The error is built from the exception, the weak context and the settings, then
        // serialised to JSON. The screen stays open so the form can be sent again.
        callback.invoke(gson.toJson(RegisterProcessHelper.buildRNError(e, weakContext, settingsConfigurationRepository)))
    }

    override fun onPhoneNumberValidated(jsonString: String?, bridgeHandlerCallback: Callback) {
        // The validation callbacks pass the result JSON through unchanged, and errors go back as
        // the JSON of their RnError.
        bridgeHandlerCallback.invoke(jsonString)
    }

    override fun onPhoneNumberValidationError(e: RnError, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(e.toJson())
    }

    override fun onEmailValidated(jsonString: String, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(jsonString)
    }

    override fun onEmailValidationError(e: RnError, bridgeHandlerCallback: Callback) {
        bridgeHandlerCallback.invoke(e.toJson())
    }

    /**
     * Intentionally left empty.
     */
    override fun onAny() {
    }

    companion object {
        /**
         * Derived from the simple class name, so it follows a rename of the class.
         */
        val TAG: String = RNRegisterWithoutCardActivityModelImpl::class.java.simpleName
    }
}
