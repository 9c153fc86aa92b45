/*
 * Fixed set of countries the address forms can pick from. Each entry ties a flag drawable and a
 * name string resource to its ISO code and its international dialling prefix.
 */
package fr.valnodor.aoc2.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.valnodor.aoc2.R

object AddressCountryUtils {

    /**
     * Countries offered by the address form pickers, with their flag, name, ISO code and phone
     * prefix.
     */
    enum class AddressCountries(
        @DrawableRes val flagImageResId: Int,
        @StringRes val countryNameStringId: Int,
        val countryCode: String,
        val phonePrefix: String
    ) {
        /**
         * values() returns the entries in declaration order, so any picker built from it lists
         * them in this order. Prefixes differ in length, for example "+45" has three characters
         * and "+420" has four, so code must not assume a fixed prefix width.
         */
        CZECH_REPUBLIC(R.drawable.ic_country_cz, R.string.country_picker_cz_country, "CZ", "+420"),
        DENMARK(R.drawable.ic_country_dk, R.string.country_picker_dk_country, "DK", "+45"),
        FRANCE(R.drawable.ic_country_fr, R.string.country_picker_fr_country, "FR", "+33"),
        GERMANY(R.drawable.ic_country_de, R.string.country_picker_de_country, "DE", "+49"),
        GREECE(R.drawable.ic_country_gr, R.string.country_picker_gr_country, "GR", "+30"),
        ITALY(R.drawable.ic_country_it, R.string.country_picker_it_country, "IT", "+39"),
        POLAND(R.drawable.ic_country_pl, R.string.country_picker_pl_country, "PL", "+48"),
        PORTUGAL(R.drawable.ic_country_pt, R.string.country_picker_pt_country, "PT", "+351"),
        ROMANIA(R.drawable.ic_country_ro, R.string.country_picker_ro_country, "RO", "+40"),
        SPAIN(R.drawable.ic_country_es, R.string.country_picker_es_country, "ES", "+34"),
        SWEDEN(R.drawable.ic_country_se, R.string.country_picker_se_country, "SE", "+46"),
        TURKEY(R.drawable.ic_country_tr, R.string.country_picker_tr_country, "TR", "+90")
    }
}
