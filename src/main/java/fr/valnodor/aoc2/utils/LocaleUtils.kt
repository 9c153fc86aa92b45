/*
 * Maps the current market code from MarketConfig.market, and for the AE market the user's stored
 * country and language, to the locale, country, currency and site strings used elsewhere. Every
 * lookup is a when over the market code that starts from a default and overwrites it only for
 * listed markets, so an unlisted market quietly gets the default. AE and SA answers are built at
 * call time from the language stored in the shared preferences, which falls back to "en". AE is
 * further split by the stored country into BH, KW, OM, QA or AE. Nothing is cached, so a change to
 * the stored country or language shows on the next call.
 */
package fr.valnodor.aoc2.utils

import com.torrarel.paymentsdk.constants.SDKLocale
import fr.valnodor.aoc2.BuildConfig
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import java.util.Locale
import org.koin.java.KoinJavaComponent

object LocaleUtils {
    /**
     * Resolved through Koin when the object is first used, because reading .value forces the lazy
     * injection at initialization. Koin must already hold an Aoc2SharedPreferences definition by
     * then.
     */
    val sharedPreferences: Aoc2SharedPreferences =
        KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value

    /**
     * Tells two app variants apart by a substring test on the build's application ID; any ID not
     * containing that package prefix yields "legacy".
     */
    @JvmStatic
    fun getAppType() = if (BuildConfig.APPLICATION_ID.contains("fr.valnodor.sephorafrance")) "oneapp" else "legacy"

    fun getCurrentDeviceLocale(): Locale = Locale.getDefault()

    /**
     * This and getAppMarketConfig both return the raw market code unchanged.
     */
    @JvmStatic
    fun getAppConfigCountry(): String = MarketConfig.market

    @JvmStatic
    fun getAppMarketConfig(): String = MarketConfig.market

    @JvmStatic
    fun getLocaleConfigCountry(): String {
        // Format is COUNTRY_language. For example, market AE with stored country QA and stored
        // language ar gives "QA_ar", and with no stored language it gives "QA_en". Markets not
        // listed, such as FR, keep "FR_fr".
        var country = "FR_fr"
        // Under AE the stored application country picks the prefix; a null or unrecognised stored
        // country falls to the AE prefix.
        when (MarketConfig.market) {
            "AE" -> country = when (sharedPreferences.applicationCountry) {
                "BH" -> "BH_" + getDynamicLocale()
                "KW" -> "KW_" + getDynamicLocale()
                "OM" -> "OM_" + getDynamicLocale()
                "QA" -> "QA_" + getDynamicLocale()
                else -> "AE_" + getDynamicLocale()
            }
            "CZ" -> country = "CZ_cs"
            "DE" -> country = "DE_de"
            "DK" -> country = "DK_da"
            "ES" -> country = "ES_es"
            "GR" -> country = "GR_el"
            "IT" -> country = "IT_it"
            "PL" -> country = "PL_pl"
            "PT" -> country = "PT_pt"
            "RO" -> country = "RO_ro"
            "SA" -> country = "SA_" + getDynamicLocale()
            "SE" -> country = "SE_sv"
            "TR" -> country = "TR_tr"
        }
        return country
    }

    @JvmStatic
    fun getLocaleConfig(): String {
        // Same mapping as getLocaleConfigCountry, in language-COUNTRY order with a hyphen, the BCP
        // 47 tag shape: AE with stored country KW and language ar yields "ar-KW".
        var country = "fr-FR"
        when (MarketConfig.market) {
            "AE" -> country = when (sharedPreferences.applicationCountry) {
                "BH" -> getDynamicLocale() + "-BH"
                "KW" -> getDynamicLocale() + "-KW"
                "OM" -> getDynamicLocale() + "-OM"
                "QA" -> getDynamicLocale() + "-QA"
                else -> getDynamicLocale() + "-AE"
            }
            "CZ" -> country = "cs-CZ"
            "DE" -> country = "de-DE"
            "DK" -> country = "da-DK"
            "ES" -> country = "es-ES"
            "GR" -> country = "el-GR"
            "IT" -> country = "it-IT"
            "PL" -> country = "pl-PL"
            "PT" -> country = "pt-PT"
            "RO" -> country = "ro-RO"
            "SA" -> country = getDynamicLocale() + "-SA"
            "SE" -> country = "sv-SE"
            "TR" -> country = "tr-TR"
        }
        return country
    }

    @JvmStatic
    fun getCountryLocaleConfig(): String {
        // Underscore form language_COUNTRY, the shape java.util.Locale.toString produces; SA with
        // no stored language yields "en_SA".
        var country = "fr_FR"
        when (MarketConfig.market) {
            "AE" -> country = when (sharedPreferences.applicationCountry) {
                "BH" -> getDynamicLocale() + "_BH"
                "KW" -> getDynamicLocale() + "_KW"
                "OM" -> getDynamicLocale() + "_OM"
                "QA" -> getDynamicLocale() + "_QA"
                else -> getDynamicLocale() + "_AE"
            }
            "CZ" -> country = "cs_CZ"
            "DE" -> country = "de_DE"
            "DK" -> country = "da_DK"
            "ES" -> country = "es_ES"
            "GR" -> country = "el_GR"
            "IT" -> country = "it_IT"
            "PL" -> country = "pl_PL"
            "PT" -> country = "pt_PT"
            "RO" -> country = "ro_RO"
            "SA" -> country = getDynamicLocale() + "_SA"
            "SE" -> country = "sv_SE"
            "TR" -> country = "tr_TR"
        }
        return country
    }

    @JvmStatic
    fun getBrandsLocaleConfig(): String {
        // Only the country suffix with a leading underscore and no language; AE still splits by
        // stored country, so AE with stored country OM gives "_OM".
        var country = "_FR"
        when (MarketConfig.market) {
            "AE" -> country = when (sharedPreferences.applicationCountry) {
                "BH" -> "_BH"
                "KW" -> "_KW"
                "OM" -> "_OM"
                "QA" -> "_QA"
                else -> "_AE"
            }
            "CZ" -> country = "_CZ"
            "DE" -> country = "_DE"
            "DK" -> country = "_DK"
            "ES" -> country = "_ES"
            "GR" -> country = "_GR"
            "IT" -> country = "_IT"
            "PL" -> country = "_PL"
            "PT" -> country = "_PT"
            "RO" -> country = "_RO"
            "SA" -> country = "_SA"
            "SE" -> country = "_SE"
            "TR" -> country = "_TR"
        }
        return country
    }

    @JvmStatic
    fun getWordingConfigLocale(): String {
        // Language code alone: AE and SA take the stored language (default "en"), every other
        // listed market has a fixed code, and unlisted markets get "fr".
        var country = "fr"
        when (MarketConfig.market) {
            "AE" -> country = getDynamicLocale()
            "CZ" -> country = "cs"
            "DE" -> country = "de"
            "DK" -> country = "da"
            "ES" -> country = "es"
            "GR" -> country = "el"
            "IT" -> country = "it"
            "PL" -> country = "pl"
            "PT" -> country = "pt"
            "RO" -> country = "ro"
            "SA" -> country = getDynamicLocale()
            "SE" -> country = "sv"
            "TR" -> country = "tr"
        }
        return country
    }

    @JvmStatic
    fun getWordingConfigCountry(): String {
        // Lower-case country keys that are not always ISO codes: CZ becomes "cz" and SA becomes
        // "ksa". AE defers to getDynamicCountry, so stored country BH gives "bh".
        var country = "fr"
        when (MarketConfig.market) {
            "AE" -> country = getDynamicCountry()
            "CZ" -> country = "cz"
            "DE" -> country = "de"
            "DK" -> country = "dk"
            "ES" -> country = "es"
            "GR" -> country = "gr"
            "IT" -> country = "it"
            "PL" -> country = "pl"
            "PT" -> country = "pt"
            "RO" -> country = "ro"
            "SA" -> country = "ksa"
            "SE" -> country = "se"
            "TR" -> country = "tr"
        }
        return country
    }

    /**
     * The chosen country of the AE market is reported as its code in lower case, for example "QA"
     * becomes "qa". AE is the one exception and is spelled "uae".
     */
    private fun getDynamicCountry(): String {
        val country = sharedPreferences.applicationCountry ?: MarketConfig.market
        return if (country != "AE") {
            country.lowercase()
        } else {
            "uae"
        }
    }

    @JvmStatic
    fun getAppCountry(): String {
        // AE has no branch and relies on this default, so AE and any unlisted market both give
        // "UNITEDARABEMIRATES". Letter case differs between markets as written. Here BH, OM, KW
        // and QA are matched as markets themselves.
        var country = "UNITEDARABEMIRATES"
        when (MarketConfig.market) {
            "FR" -> country = "FRANCE"
            "TR" -> country = "turkey"
            "PL" -> country = "POLAND"
            "RO" -> country = "ROMANIA"
            "SA" -> country = "SAUDIARABIA"
            "CZ" -> country = "CZECHREPUBLIC"
            "PT" -> country = "PORTUGAL"
            "DE" -> country = "germany"
            "IT" -> country = "italy"
            "ES" -> country = "spain"
            "DK" -> country = "Denmark"
            "SE" -> country = "Sweden"
            "GR" -> country = "GREECE"
            "QA" -> country = "QATAR"
            "OM" -> country = "OMAN"
            "KW" -> country = "KOWEIT"
            "BH" -> country = "BAHREIN"
        }
        return country
    }

    @JvmStatic
    fun getMarketCurrency(): String {
        // Display currency per market; every unlisted market, including FR, IT, DE, ES, PT and GR,
        // falls to "EUR", and DK and SE share "KR".
        var country = "EUR"
        when (MarketConfig.market) {
            "AE" -> country = "AED"
            "TR" -> country = "TL"
            "SA" -> country = "SAR"
            "CZ" -> country = "Kč"
            "PL" -> country = "Zł"
            "RO" -> country = "RON"
            "QA" -> country = "QAR"
            "OM" -> country = "OMR"
            "KW" -> country = "KWD"
            "BH" -> country = "BHD"
            "DK", "SE" -> country = "KR"
        }
        return country
    }

    @JvmStatic
    val torrarelCurrency: String
        get() {
            // Currency code paired with torrarelLocale. Only FR, IT, DE, GR, ES, TR and GB are
            // mapped, so any other market, including AE or PL, gives "USD". As a @JvmStatic
            // property, Java sees it as a static getTorrarelCurrency().
            var country = "USD"
            when (MarketConfig.market) {
                "FR", "IT", "DE", "GR", "ES" -> country = "EUR"
                "TR" -> country = "TRY"
                "GB" -> country = "GBP"
            }
            return country
        }

    @JvmStatic
    val torrarelLocale: SDKLocale
        get() {
            // SDKLocale from the payment SDK; six markets map to their own value and every other
            // market, including AE and SA whatever the stored language, gets EN.
            var country: SDKLocale = SDKLocale.EN
            when (MarketConfig.market) {
                "IT" -> country = SDKLocale.IT
                "DE" -> country = SDKLocale.DE
                "FR" -> country = SDKLocale.FR
                "ES" -> country = SDKLocale.ES
                "TR" -> country = SDKLocale.TR
                "PL" -> country = SDKLocale.PL
            }
            return country
        }

    private fun getDynamicLocale(): String {
        // Stored user language, or "en" when none is saved; every AE and SA language part produced
        // above comes from here.
        return sharedPreferences.applicationLocale ?: "en"
    }

    @JvmStatic
    fun isRtL(): Boolean {
        // Right-to-left only when the market is AE or SA and the stored language is exactly "ar";
        // a stored "ar" on any other market still gives false.
        return (MarketConfig.market == "AE" || MarketConfig.market == "SA") && sharedPreferences.applicationLocale == "ar"
    }

    @JvmStatic
    fun getLocaleName(): String {
        // Label for the stored language: "ar" and "el" have their own wording keys, and anything
        // else, null included, uses the English key. When no wording config is stored, or it
        // yields null for the key, the native-script literal is returned.
        when (sharedPreferences.applicationLocale) {
            "ar" -> {
                val wordingConfig = sharedPreferences.wordingConfig
                return wordingConfig?.getValue("language-selector-ar") ?: "العربية"
            }
            "el" -> {
                val wordingConfig = sharedPreferences.wordingConfig
                return wordingConfig?.getValue("language-selector-el") ?: "Ελληνικά"
            }
            else -> {
                val wordingConfig = sharedPreferences.wordingConfig
                return wordingConfig?.getValue("language-selector-en") ?: "English"
            }
        }
    }

    @JvmStatic
    fun getSiteUrl(): String {
        // Storefront base URL by market; unlisted markets get the FR site. BH, OM, KW and QA are
        // matched as markets here, not as stored countries under AE, so an AE-market user with
        // stored country QA gets the AE site.
        var result = "https://fr.beauty-shop.example"
        when (MarketConfig.market) {
            "PL" -> result = "https://pl.beauty-shop.example"
            "TR" -> result = "https://tr.beauty-shop.example"
            "RO" -> result = "https://ro.beauty-shop.example"
            "AE" -> result = "https://ae.beauty-shop.example"
            "GR" -> result = "https://gr.beauty-shop.example"
            "SA" -> result = "https://sa.beauty-shop.example"
            "CZ" -> result = "https://cz.beauty-shop.example"
            "PT" -> result = "https://pt.beauty-shop.example"
            "DE" -> result = "https://de.beauty-shop.example"
            "IT" -> result = "https://it.beauty-shop.example"
            "ES" -> result = "https://es.beauty-shop.example"
            "DK" -> result = "https://dk.beauty-shop.example"
            "SE" -> result = "https://se.beauty-shop.example"
            "BH" -> result = "https://bh.beauty-shop.example"
            "OM" -> result = "https://om.beauty-shop.example"
            "KW" -> result = "https://kw.beauty-shop.example"
            "QA" -> result = "https://qa.beauty-shop.example"
        }
        return result
    }
}
