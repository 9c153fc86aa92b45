/*
 * Converts nullable values into the shapes sent as analytics parameters: 0/1 integers for flags,
 * strings for decimals and doubles for integers. A null input becomes 0 for the flag helpers and
 * null for the converters.
 */
package fr.valnodor.aoc2.utils

class FbaUtils {
    companion object {

        @JvmStatic
        fun fbaBooleanTo0or1(bool: Boolean?): Int {
            // A null Boolean counts as false, so null and false both give 0.
            return if (bool != null && bool) 1 else 0
        }

        @JvmStatic
        fun fbaCollectionFilledTo0or1(list: List<*>?): Int {
            // Delegates the emptiness test to CollectionUtils; any list it does not call empty
            // gives 1.
            return if (CollectionUtils.isEmpty(list)) 0 else 1
        }

        @JvmStatic
        fun fbaFloatToStr(fl: Float?): String? {
            return if (fl != null) {
                fl.toString()
            } else null
        }

        @JvmStatic
        fun fbaDoubleToStr(db: Double?): String? {
            return if (db != null) {
                db.toString()
            } else null
        }

        @JvmStatic
        fun fbaIntToDouble(integer: Int?): Double? {
            return if (integer != null) {
                integer.toDouble()
            } else null
        }

        @JvmStatic
        fun fbaStrTo0or1(str: String?): Int {
            // Only null gives 0; an empty string "" still gives 1.
            return if (str != null) 1 else 0
        }
    }
}
