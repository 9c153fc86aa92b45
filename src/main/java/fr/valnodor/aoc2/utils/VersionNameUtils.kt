package fr.valnodor.aoc2.utils

/**
 * Utilities class for version name objects
 */
object VersionNameUtils {

    val TAG = VersionNameUtils::class.java.simpleName

    /**
     * Compares two version strings.
     *
     *
     * Use this instead of String.compareTo() for a non-lexicographical
     * comparison that works for version strings. e.g. "1.10".compareTo("1.6").
     *
     * @param firstVersion A string of ordinal numbers separated by decimal points.
     * @param secondVersion A string of ordinal numbers separated by decimal points.
     * @return The result is a negative integer if firstVersion is _numerically_ less than secondVersion.
     * The result is a positive integer if firstVersion is _numerically_ greater than secondVersion.
     * The result is zero if the strings are _numerically_ equal.
     */
    fun compare(firstVersion: String, secondVersion: String): Int {

        // Surrounding whitespace is ignored, but each part must still parse as an int or parseInt
        // throws.
        val firstVersionTrim = firstVersion.trim()
        val secondVersionTrim = secondVersion.trim()

        if (firstVersionTrim == secondVersionTrim) {
            return 0
        }

        var firstVersionIndex = 0
        var secondVersionIndex = 0
        var result = 0

        //compare first non-equal ordinal number
        do {
            // A -1 here marks the last part; the index then becomes 0 and ends the loop.
            val firstPointIndex = firstVersionTrim.indexOf('.', firstVersionIndex)
            val secondPointIndex = secondVersionTrim.indexOf('.', secondVersionIndex)

            val str1 = if (firstPointIndex < 0) {
                firstVersionTrim.substring(firstVersionIndex)
            } else {
                firstVersionTrim.substring(firstVersionIndex, firstPointIndex)
            }
            val str2 = if (secondPointIndex < 0) {
                secondVersionTrim.substring(secondVersionIndex)
            } else {
                secondVersionTrim.substring(secondVersionIndex, secondPointIndex)
            }

            // Parts compare numerically, so "1.10" vs "1.6" compares 10 to 6 and gives a positive
            // result.
            result = Integer.parseInt(str1).compareTo(Integer.parseInt(str2))

            firstVersionIndex = firstPointIndex + 1
            secondVersionIndex = secondPointIndex + 1
        } while (result == 0 && firstVersionIndex > 0 && secondVersionIndex > 0)


        //the strings are equal or the shortest string-number is equal to current length
        if (result == 0) {
            // The string still holding parts has the larger index; its tail decides: "1.0.0" vs
            // "1" is 0, "1.0.1" vs "1" is 1.
            if (firstVersionIndex > secondVersionIndex) {
                return if (containsNonZeroValue(firstVersionTrim, firstVersionIndex)) 1 else 0

            } else if (firstVersionIndex < secondVersionIndex) {
                return if (containsNonZeroValue(secondVersionTrim, secondVersionIndex)) -1 else 0
            }
        }
        //the strings are NOT equal
        return result
    }

    /**
     * Check if C or following character(s) contain a non-zero value.
     *
     * @param c Full character sequence
     * @param index Current character index
     *
     * @return True - at least one non-zero character is found,
     * False - otherwise
     */
    private fun containsNonZeroValue(c: String, index: Int): Boolean {
        // Only digits and dots are expected in the tail, so any other character counts as
        // non-zero.
        return c.substring(index)
            .any { it != '0' && it != '.' }
    }
}
