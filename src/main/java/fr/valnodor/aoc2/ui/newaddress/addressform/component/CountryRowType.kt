package fr.valnodor.aoc2.ui.newaddress.addressform.component

/**
 * A row of the country picker (flag and name) or of the phone prefix picker (flag, prefix, name).
 */
enum class CountryRowType {
    /**
     * PHONE rows also show the prefix; both pickers get the same country list.
     */
    COUNTRY, PHONE
}
