/*
 * Turns the supported-country enum into Country entries and manages which entry is selected.
 * extractOneAppCountries keeps the countries whose codes are stored as activated in shared
 * preferences, obtained through Koin, and returns them all unselected. The lookup helpers return a
 * selected France entry when nothing matches. setSelectedCountry changes the given list in place.
 * getCountryNameByLocal resolves a string resource in the wording-config locale rather than the
 * device locale.
 */
package fr.valnodor.aoc2.utils

import android.app.Application
import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.countries.local.Country
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import java.util.Locale
import org.koin.java.KoinJavaComponent

class OneAppCountryUtils {
    companion object {

        /**
         * method to extract the list of oneapp activated Countries stored in the shared preferences
         */
        fun extractOneAppCountries(): MutableList<Country> {
            val aoc2SharedPreferences: Aoc2SharedPreferences by KoinJavaComponent.inject(Aoc2SharedPreferences::class.java)
            val oneAppCountryList = mutableListOf<Country>()
            // Iterating the enum makes the result follow enum declaration order, not the stored
            // order.
            OneAppCountriesEnum.values().forEach { oneAppCountry ->
                if (aoc2SharedPreferences.oneAppActivatedCountries.contains(oneAppCountry.countryCode)) {
                    oneAppCountryList.add(Country(oneAppCountry, false))
                }
            }
            return oneAppCountryList
        }

        // Gets the string for the given id using the wording config locale
        fun getCountryNameByLocal(application: Application, @StringRes id: Int): String {
            // A copy of the configuration is made so that setting the locale does not change the
            // application's own resources.
            val conf = Configuration(application.resources.configuration)
            val local = Locale(LocaleUtils.getWordingConfigLocale())
            conf.setLocale(local)
            // A context built from the copied configuration resolves resources in the chosen
            // locale.
            val localizedContext = application.createConfigurationContext(conf)
            return localizedContext.resources.getString(id)
        }

        fun getCountryByCode(countryList: List<Country>, countryCode: String?): Country {
            // Matching ignores case, so "pt" finds PORTUGAL. A null or unknown code matches
            // nothing and yields a new selected FRANCE entry.
            return countryList
                .firstOrNull { it.oneAppCountry.countryCode.equals(countryCode, ignoreCase = true) }
                ?: Country(OneAppCountriesEnum.FRANCE, true)
        }

        /**
         * If several entries are flagged, the first wins. If none is, a new selected FRANCE entry
         * is returned.
         */
        fun getSelectedCountry(countryList: List<Country>): Country {
            return countryList
                .firstOrNull { it.isSelected }
                ?: Country(OneAppCountriesEnum.FRANCE, true)
        }

        // Marks as selected only the country whose code matches the selected country
        fun setSelectedCountry(
            countryList: MutableList<Country>,
            selectedCountry: Country
        ): MutableList<Country> {
            countryList.forEach {
                // This comparison is case-sensitive, unlike getCountryByCode. Every other entry is
                // explicitly deselected.
                it.isSelected = it.oneAppCountry.countryCode == selectedCountry.oneAppCountry.countryCode
            }
            return countryList
        }
    }

    /**
     * Both resource ids are typed nullable, but every constant below supplies them.
     */
    enum class OneAppCountriesEnum(
        @DrawableRes val flagImageId: Int?,
        @StringRes val countryNameId: Int?,
        val countryCode: String
    ) {
        FRANCE(R.drawable.ic_country_picker_fr, R.string.country_picker_fr_country, "FR"),
        PORTUGAL(R.drawable.ic_country_picker_pt, R.string.country_picker_pt_country, "PT"),
        CZECHREPUBLIC(R.drawable.ic_country_picker_cz, R.string.country_picker_cz_country, "CZ"),
        SWEDEN(R.drawable.ic_country_picker_se, R.string.country_picker_se_country, "SE"),
        DENMARK(R.drawable.ic_country_picker_dk, R.string.country_picker_dk_country, "DK"),
        ROUMANIA(R.drawable.ic_country_picker_ro, R.string.country_picker_ro_country, "RO"),
        ITALY(R.drawable.ic_country_picker_it, R.string.country_picker_it_country, "IT"),
        GERMANY(R.drawable.ic_country_picker_de, R.string.country_picker_de_country, "DE"),
        POLAND(R.drawable.ic_country_picker_pl, R.string.country_picker_pl_country, "PL"),
        GREECE(R.drawable.ic_country_picker_gr, R.string.country_picker_gr_country, "GR"),
        SPAIN(R.drawable.ic_country_picker_es, R.string.country_picker_es_country, "ES"),
        TURKEY(R.drawable.ic_country_picker_tr, R.string.country_picker_tr_country, "TR")
    }
}
