/*
 * Gson maps a JSON object keyed "0" to "6" onto seven nullable WeekDay fields, Sunday first, and
 * getWeeklyOpeningHoursInMap turns them back into a map keyed by day number.
 */
package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

data class WeeklyOpeningHours(
    @SerializedName("0")
    var sunday: WeekDay? = null,
    @SerializedName("1")
    var monday: WeekDay? = null,
    @SerializedName("2")
    var tuesday: WeekDay? = null,
    @SerializedName("3")
    var wednesday: WeekDay? = null,
    @SerializedName("4")
    var thursday: WeekDay? = null,
    @SerializedName("5")
    var friday: WeekDay? = null,
    @SerializedName("6")
    var saturday: WeekDay? = null
) {
    /**
     * Builds a new map on each call and skips days left null, so a week with only Monday set
     * yields the one-entry map {1=monday}.
     */
    fun getWeeklyOpeningHoursInMap(): MutableMap<Int, WeekDay> {
        val weeklyMap = mutableMapOf<Int, WeekDay>()
        sunday?.apply {
            weeklyMap.put(0, this)
        }
        monday?.apply {
            weeklyMap.put(1, this)
        }
        tuesday?.apply {
            weeklyMap.put(2, this)
        }
        wednesday?.apply {
            weeklyMap.put(3, this)
        }
        thursday?.apply {
            weeklyMap.put(4, this)
        }
        friday?.apply {
            weeklyMap.put(5, this)
        }
        saturday?.apply {
            weeklyMap.put(6, this)
        }
        return weeklyMap
    }
}
