/*
 * Gives the day count of the month in a "MM/YY" date, read as a 20xx year.
 */
package com.torrarel.paymentsdk.constants

class MonthDays(private val date: String) {
    // date is expected as "MM/YY"
    private val parts = date.split("/")
    /**
     * For example, "02/24" gives year 2024 and month 2, so days() returns 29.
     */
    private val year = ("20" + parts[1]).toInt()
    private val month = parts[0].toInt()
    private val monthDays = listOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    fun days(): Int {
        // The divisible-by-4 test matches the leap rule for every year from 2000 to 2099.
        return (if (year % 4 == 0) {
            if (month == 2) 29 else monthDays[month - 1]
        }
        else { monthDays[month - 1] })
    }
}
