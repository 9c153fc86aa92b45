package fr.valnodor.aoc2.data.remoteconfig

import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.OneAppCountryUtils
import fr.valnodor.aoc2.utils.VersionNameUtils

import org.koin.java.KoinJavaComponent

object FeatureSwitchManager {

	/**
	 * Initialize the different Feature SwitchModules
	 */
	fun setupFeatureSwitchModules(modules: FeatureSwitchModules) {
		// Each handler injects preferences itself; a null module map leaves its stored flags
		// untouched, except One App.
		handleHomepageModulesSwitch(modules.homepageModules)
		handleCheckoutModulesSwitch(modules.checkoutModules)
		handleOneAppModulesSwitch(modules.oneAppModules)
	}

	/**
	 * Set the switch for Homepage modules
	 */
	private fun handleHomepageModulesSwitch(homepageModules: Map<String, FeatureSwitch>?) {
		val aoc2Pref = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
		homepageModules?.let {
			// Homepage Globale
			aoc2Pref.setIsNewHomeEnabled(
				// Activates Home page
				isFeatureSwitchEnabled(it, "home_page_main_switch")
			)

			// Home Search Bar
			aoc2Pref.setIsHomeSearchBarEnabled(
				// Activates Home page search bar
				isFeatureSwitchEnabled(it, "home_page_search_bar")
			)
			// Home FID
			aoc2Pref.setIsHomeFidEnabled(
				// Activates Home page Fid
				isFeatureSwitchEnabled(it, "home_page_fid")
			)
			// Home Products and Services
			aoc2Pref.setIsHomeProductsEnabled(
				// Activates Home page Products block
				isFeatureSwitchEnabled(it, "home_page_products")
			)
			aoc2Pref.setIsHomeStoreServiceEnabled(
				// Activates Home page Stores/Service block
				isFeatureSwitchEnabled(it, "home_page_store_services")
			)
			// Home Orders List
			aoc2Pref.setIsHomeOrdersListEnabled(
				// Activates Home page Orders List
				isFeatureSwitchEnabled(it, "home_page_orders_list")
			)
		}
	}

	/**
	 * Set the switch for Checkout modules
	 */
	private fun handleCheckoutModulesSwitch(checkoutModules: Map<String, FeatureSwitch>?) {
		val aoc2Pref = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
		checkoutModules?.let {
			// Checkout Main
			aoc2Pref.setEnableNewCheckout(
				// Activates New checkout
				isFeatureSwitchEnabled(it, "checkout_main_switch")
			)
		}
	}

	/**
	 * Set the switch for One App Countries
	 */
	private fun handleOneAppModulesSwitch(oneAppModules: Map<String, FeatureSwitch>?) {
		val aoc2Pref = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
		// Stored countries are France unless OneAppCountriesList has a non-empty activated list.
		oneAppModules?.let { featureSwitch ->
			// By default OneApp only enabled for France
			var oneAppActivatedCountriesList: List<String>? = listOf(OneAppCountryUtils.OneAppCountriesEnum.FRANCE.countryCode)
			// An empty or missing list enables One App unconditionally rather than checking the
			// market.
			if (featureSwitch["OneAppCountriesList"]?.activatedCountries?.isNotEmpty() == true
			) {
				// Activates One App Country
				aoc2Pref.setEnableOneAppCountry(
					isCountrySwitchEnabled(featureSwitch, "OneAppCountriesList")
				)
				oneAppActivatedCountriesList = featureSwitch["OneAppCountriesList"]?.activatedCountries
			} else {
				// No activated countries configured: enable One App for France
				aoc2Pref.setEnableOneAppCountry(true)
			}
			// Written after the enable flag, so both always come from the same branch.
			aoc2Pref.setOneAppActivatedCountries(oneAppActivatedCountriesList)
		}
		// In case no One App modules were provided
		if (oneAppModules == null) {
			// Without this fallback, a config lacking OneAppSwitchModule would keep stale country
			// settings.
			aoc2Pref.setOneAppActivatedCountries(listOf(OneAppCountryUtils.OneAppCountriesEnum.FRANCE.countryCode))
			aoc2Pref.setEnableOneAppCountry(true)
		}
	}

	/**
	 * Enabled only if the market is listed, this build "3.11.70" is not excluded, and it is at
	 * least minVersion.
	 */
	@Suppress("ReplaceSizeZeroCheckWithIsEmpty")
	private fun isFeatureSwitchEnabled(modules: Map<String, FeatureSwitch>, switchKey: String): Boolean = modules[switchKey]?.run {
		// A missing excludedVersions list yields null, not false, so the switch is off.
		activatedCountries?.contains(MarketConfig.market) == true &&
			excludedVersions?.contains("3.11.70") == false &&
			VersionNameUtils.compare("3.11.70", minVersion ?: "") >= 0
	} ?: false

	/**
	 * Checks only the market; excluded versions and minVersion are ignored here.
	 */
	@Suppress("ReplaceSizeZeroCheckWithIsEmpty")
	private fun isCountrySwitchEnabled(modules: Map<String, FeatureSwitch>, switchKey: String): Boolean = modules[switchKey]?.run {
		activatedCountries?.contains(MarketConfig.market) == true
	} ?: false
}
