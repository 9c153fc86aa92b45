/*
 * The view model drives the login screen. login() collects the repository's response flow on the
 * IO dispatcher, turns failures into configured wording, and emits the result through
 * displayState, while spinnerState tracks progress. On success, onLoginSuccessful fetches offers,
 * stores user properties in shared preferences, sends analytics and React Native events, then asks
 * the coordinator to close the screen. The launchedFromOnBoarding flag set by initView, together
 * with the isUserLoggedIn preference, decides when the activity finishes by itself. Offer, ranking
 * and tracking repositories are resolved through Koin at call time, not passed to the constructor.
 */
package fr.valnodor.aoc2.ui.account.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.account.authentification.LoginRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.RegisterProcessHelper
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.TokenUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class LoginActivityViewModelImpl(
    application: Application,
    coordinator: AccountCoordinatorImpl,
    private val accountServiceCall: SFCCLoginServiceCall,
    userViewModel: UserViewModelImpl,
    private val settingsConfigurationRepository: SettingsConfigurationRepository,
    private val loginRepository: LoginRepository,
) : BaseActivityViewModelImpl<AccountCoordinatorImpl>(application, coordinator),
    LoginActivityViewModel {

    /**
     * Only initView sets this flag, and nothing resets it, so once true it stays true for the life
     * of this view model.
     */
    private var launchedFromOnBoarding = false
    /**
     * Both LiveData fields are written with postValue, because login results arrive on a
     * background dispatcher.
     */
    var spinnerState: MutableLiveData<SpinnerState> = MutableLiveData()
    var isLoginScreenDismiss: MutableLiveData<Boolean> = MutableLiveData()

    init {
        setUserViewModel(userViewModel)
    }

    /**
     * A default MutableSharedFlow has no replay and no buffer. emit suspends until current
     * collectors take the value, and a value emitted while nothing collects is lost.
     */
    private val _displayState: MutableSharedFlow<ResponseState<User>> by lazy { MutableSharedFlow() }
    val displayState: SharedFlow<ResponseState<User>>
        get() = _displayState.asSharedFlow()

    fun initView(from: String?) {
        // Only the exact string "onboarding" sets the flag. Null or any other value leaves it as
        // it was.
        if (from == "onboarding") {
            launchedFromOnBoarding = true
        }
    }

    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        // Both checks must pass, so a user change on a screen opened from elsewhere does not close
        // it.
        if (aoc2SharedPreferences.isUserLoggedIn && launchedFromOnBoarding) {
            finishActivity()
        }
    }

    override fun onResume() {
        // Unlike onUserChanged, this ignores the launch origin. Any resume while the preference
        // says logged in finishes the activity.
        if (aoc2SharedPreferences.isUserLoggedIn) {
            finishActivity()
        }
    }


    override fun login(email: String, password: String) {
        // LOADING is posted before the coroutine starts, so the spinner shows even before the
        // repository emits.
        spinnerState.postValue(SpinnerState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            loginRepository.login(email, password)
                .collect {
                    // The three wording values are read again for every emission, Loading
                    // included.
                    val errorMessage =
                        settingsConfigurationRepository.getWordingConfigValue("login-error-message")
                    val errorInvalidCountry =
                        settingsConfigurationRepository.getWordingConfigValue("invalid-customer-country-error-message")
                    val errorMustResetPassword =
                        settingsConfigurationRepository.getWordingConfigValue("login-reset-password-error-message")
                    when (it) {
                        is ResponseState.Success -> {
                            Aoc2Log.e(TAG, "onLoginSuccess")
                            if (it.data != null) {
                                // The side effects, including the coordinator's finishLoginScreen
                                // call, run before collectors receive Success.
                                onLoginSuccessful(it.data)
                                _displayState.emit(ResponseState.Success(it.data))
                            } else {
                                // A success without data is reported as a failure with a null
                                // status code and the generic message. This branch posts no
                                // spinner state.
                                _displayState.emit(ResponseState.Failure(statusCode = null, statusMessage = errorMessage))
                            }
                        }

                        is ResponseState.Failure -> {
                            Aoc2Log.e(TAG, "onLoginFailure ${it.statusCode}")
                            spinnerState.postValue(SpinnerState.FAILED)
                            // A status code of "MustResetPassword" selects the reset-password
                            // wording. A null or unknown code falls back to "login-error-message".
                            val errorToLocalize = when (it.statusCode) {
                                "InvalidCustomerCountry" -> errorInvalidCountry
                                "MustResetPassword" -> errorMustResetPassword
                                else -> errorMessage
                            }
                            // The raw status code is kept next to the localized message, so
                            // observers can still branch on it.
                            _displayState.emit(
                                ResponseState.Failure(
                                    statusCode = it.statusCode,
                                    statusMessage = errorToLocalize,
                                )
                            )
                        }

                        is ResponseState.Loading -> {}
                    }
                }
        }
    }


    override fun fetchOffers(customerId: String) {
        // When offers are disabled in preferences, no request is made at all.
        if (!aoc2SharedPreferences.isMyOfferEnabled) return
        KoinJavaComponent.inject<MyOffersRepository>(MyOffersRepository::class.java).value.getOffers(
            true,
            customerId,
            false
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { customerOffersResponse ->
                setOffersCount(customerOffersResponse)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * updateOffersCount runs first, so the offersCount sent to React Native is read after the
     * update.
     */
    private fun setOffersCount(offers: CustomerOffersResponse) {
        updateOffersCount(offers)
        ReactNativeInstanceManagerSingleton.getInstance().emitReactEvent(
            RNEventEmitterData(
                "setOffersCount",
                aoc2SharedPreferences.offersCount
            )
        )
    }


    private fun patchUserProperties(user: User) {
        // The user counts as logged in only when the stored access token is not a guest token.
        aoc2SharedPreferences.isUserLoggedIn = !TokenUtils.isGuestToken(aoc2SharedPreferences.accessToken)
        userViewModel?.setUser(user)
        // Email of the previous successful login, used to tell whether the login field was prefilled
        val previousAuthUserEmail = aoc2SharedPreferences.lastSuccessfulAuthUserEmail
        // The previous email is read before this overwrite. Reversing the two lines would always
        // give the prefilled result.
        aoc2SharedPreferences.lastSuccessfulAuthUserEmail = user.email
        if (aoc2SharedPreferences.enableT2sTracking) {
            val t2sRankingRepository =
                KoinJavaComponent.inject<T2sRankingRepository>(T2sRankingRepository::class.java).value
            // The ranking update is skipped when the user has no encrypted email.
            user.getEncryptedEmail()?.let { t2sRankingRepository.updateT2SRanking(it) }
        }
        userViewModel?.setUpBatchUserId(user.valnodorCardNumber)
        // Each lookup runs only when its input is present. The online-order fetch runs on every
        // call, with whatever customerId is stored.
        KoinJavaComponent.inject<UserDataTrackingRepository>(UserDataTrackingRepository::class.java).value.run {
            user.favoriteStoreId?.let { getAndSaveFavoriteStoreName(it) }
            getAndSaveOnlineOrders(aoc2SharedPreferences.customerId, 0)
            user.valnodorCardNumber?.let { getAndSaveInStoreOrders(it) }
        }

        // For example, a previous email of "a@b" and a current email of "a@b" gives PREFILLED. A
        // first login (null) or a different address gives EMPTY.
        if (previousAuthUserEmail != null && previousAuthUserEmail == user.email) {
            processLoginFBAEventHelper(FBAEventsConstants.SignUpMethod.PREFILLED.signUpMethodName)
        } else {
            processLoginFBAEventHelper(FBAEventsConstants.SignUpMethod.EMPTY.signUpMethodName)
        }

        analyticsEvents.postValue(
            AnalyticsEvents(
                AnalyticsTypes.APPSFLYER,
                "af_login",
                RegisterProcessHelper.trackAppsFlyerSignInEvent()
            )
        )
    }

    /**
     * Both callers here rely on the default charactersCount of 0.
     */
    private fun processLoginFBAEventHelper(
        signUpMethod: String,
        charactersCount: Int = 0
    ) {
        RegisterProcessHelper.processLoginFBAEvent(
            analyticsEvents,
            analyticsEventsMap,
            signUpMethod,
            charactersCount
        )
    }

    /**
     * This only posts the flag. Observers of isLoginScreenDismiss do the actual closing.
     */
    fun dismiss() {
        isLoginScreenDismiss.postValue(true)

    }

    /**
     * fetchOffers depends on a customerId already in preferences. If it is absent, no offers are
     * requested. SUCCESS is posted before the coordinator closes the screen.
     */
    internal fun onLoginSuccessful(user: User) {
        aoc2SharedPreferences.customerId?.let { fetchOffers(it) }
        userViewModel?.trackUserCustomData(user)
        patchUserProperties(user)
        trackAnalyticsTreeStructureInfo(
            AccountScreenData(
                TreeStructure.MyAccount,
                "connexion",
                null,
                "identification",
            )
        )
        // React Native receives the whole user serialized to JSON with Gson.
        ReactNativeInstanceManagerSingleton.getInstance().emitReactEvent(
            RNEventEmitterData("userLoggedIn", Gson().toJson(user))
        )
        spinnerState.postValue(SpinnerState.SUCCESS)
        coordinator.finishLoginScreen(this)
    }

    /**
     * These are the spinner states posted to spinnerState: LOADING when login starts, FAILED on a
     * repository failure, SUCCESS after the success handling.
     */
    enum class SpinnerState {
        LOADING,
        SUCCESS,
        FAILED
    }

    /**
     * String.toBoolean returns true only for "true", ignoring case. A missing key or any other
     * value gives false.
     */
    override val crmUrlRedirectionActivated: Boolean
        get() = settingsConfigurationRepository.getLocalConfigValue("CRM_URL_REDIRECTION_ACTIVATED")
            ?.toBoolean() ?: false

    /**
     * This is null when the local configuration has no value for the key.
     */
    override val crmUrlRedirectionUrl: String?
        get() = settingsConfigurationRepository.getLocalConfigValue("CRM_URL_REDIRECTION")

    companion object {
        private const val TAG = "LoginActivityViewModelImpl"
    }
}
