/*
 * Backs the country picker screen: it reads which screen opened it, orders the countries for
 * display, and acts on the bottom button. onViewReady must run first, because sortCountryList
 * branches on fromScreen. When opened from the React Native profile and a different market is
 * chosen, it logs out, and the logout callback then clears the stored basket and posts
 * restartApplication. Otherwise the first-launch path stores the market and moves to the splash
 * screen. Offline taps, or picking the current market from the profile, only post drawerState.
 */
package fr.valnodor.aoc2.ui.countrypicker

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.basket.db.BasketDaoUtils
import fr.valnodor.aoc2.data.configuration.local.WordingConfigResponse
import fr.valnodor.aoc2.data.countries.local.Country
import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.store.main.FromScreen
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.OneAppCountryUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import java.text.Collator
import java.util.Locale

class CountryPickerActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val marketConfig: MarketConfig,
    private val SFCCLogoutRepository: SFCCLogoutRepository,
    private val databaseWrapper: Aoc2DatabaseWrapper
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    SFCCLogoutRepository.LogoutUserCallBack {

    /**
     * Stays null unless onViewReady finds a fromScreen key, and null takes the first-launch path
     * in both sorting and the button handler.
     */
    var fromScreen: String? = null
    var restartApplication = MutableLiveData<Boolean>()
    var drawerState: SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * sortCountryList replaces this with a new list instead of sorting it in place, so read it
     * after onViewReady.
     */
    var countryList: MutableList<Country> = OneAppCountryUtils.extractOneAppCountries()

    override fun onViewReady(dataJson: String?) {
        dataJson?.let {
            // The JSON must be a flat object of string values, and a missing fromScreen key leaves
            // fromScreen null.
            val genericFromJson: Map<String, String> = Gson()
                .fromJson(it, object :
                    TypeToken<Map<String, String>>() {}.type)

            fromScreen = genericFromJson["fromScreen"]
        }

        sortCountryList()
    }

    private fun goToLottieScreen() {
        coordinator.gotoSplash(this, true)
    }

    override fun onBottomButtonClicked() {
        if (networkStateViewModel?.isDeviceConnected() == true) {
            val country: Country = OneAppCountryUtils.getSelectedCountry(countryList)
            if (fromScreen == FromScreen.FROM_RN_PROFILE.value) {
                // if user selected a different market
                if (country.oneAppCountry.countryCode != aoc2SharedPreferences.getMarket()) {
                    // The restart is not triggered here but in onLogoutUserCompleted, once the
                    // logout reports back.
                    SFCCLogoutRepository.logoutUser(this, null)

                    //clean wording configuration
                    aoc2SharedPreferences.setWordingConfig(WordingConfigResponse())

                    marketConfig.setMarketConfig(country.oneAppCountry.countryCode)
                } else {
                    drawerState.postValue {}
                }
            } else {
                // Only reached when not coming from the profile, and it marks the first launch as
                // done before the market is stored and the splash screen is shown.
                aoc2SharedPreferences.setFirstTimeLaunch(false)
                marketConfig.setMarketConfig(country.oneAppCountry.countryCode)

                RemoteConfigSingleton.getInstance().setupFeatureSwitchModules()

                goToLottieScreen()
            }
        } else {
            drawerState.postValue {}
        }
    }

    override fun onLogoutUserCompleted() {
        // clean the stored Basket on the Mobile Device
        BasketDaoUtils.clearDaoItems(databaseWrapper.getBasketDao())

        restartApplication.postValue(true)
    }

    private fun sortCountryList() {
        countryList = (if (fromScreen == FromScreen.FROM_RN_PROFILE.value) {
            val collator: Collator =
                Collator.getInstance(
                    Locale(
                        LocaleUtils.getWordingConfigLocale(),
                        LocaleUtils.getAppConfigCountry()
                    )
                )
            // PRIMARY strength makes the comparison ignore case and accents, so names that differ
            // only in accent or case compare equal and keep their relative order, since sortedWith
            // is stable.
            collator.strength = Collator.PRIMARY
            countryList.sortedWith { country, country2 ->
                collator.compare(
                    country.oneAppCountry.countryNameId?.let { OneAppCountryUtils.getCountryNameByLocal(application, it) },
                    country2.oneAppCountry.countryNameId?.let {
                        OneAppCountryUtils.getCountryNameByLocal(
                            application,
                            it
                        )
                    }
                )
            }
        } else {
            // Sorts by the string in the app's locale, and countries with no countryNameId give a
            // null key, which compareBy places first.
            countryList.sortedWith(compareBy {
                it.oneAppCountry.countryNameId?.let { id -> application.getString(id) }
            })
        }).toMutableList()
    }

    override fun onLogoutUserFailed(
        e: Throwable,
        bridgeHandlerCallback: Callback?
    ) {
    }

    override fun onLogoutUserSuccessful(
        authGuestResponse: AuthGuestResponse,
        bridgeHandlerCallback: Callback?
    ) {
    }

}
