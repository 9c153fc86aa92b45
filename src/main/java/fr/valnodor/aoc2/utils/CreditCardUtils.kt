/*
 * Validates and masks payment card input against the brand list creditCardTypes. The number and
 * CVC checks clean the number and find its brand by prefix. They then test the length and Luhn
 * checksum, or the CVC length. Expiry is checked against the device clock.
 */
package fr.valnodor.aoc2.utils

import java.util.Calendar
import kotlin.text.Regex

object CreditCardUtils {
    private const val CREDIT_CARD_MASK = "XXXX XXXX XXXX "

    fun cardTypeFromNumber(number: String): CreditCardType? {
        // Strips every non-digit; no matching brand gives null.
        val digits = "\\D".toRegex().replace(number, "")
        return creditCardTypes.find { it.pattern.matches(digits) }
    }

    fun validateCreditCardNumber(number: String): Boolean {
        val cleanNumber = "\\s+|-".toRegex().replace(number, "")

        if (!"^\\d+$".toRegex().matches(cleanNumber)) {
            return false
        }

        // An unrecognised brand makes the number invalid; 4111 1111 1111 1111 is visa with 16
        // digits, an accepted length.
        return cardTypeFromNumber(cleanNumber)?.let {
            if (!it.length.contains(cleanNumber.length)) {
                return false
            } else if (it.luhn) {
                return luhnCheck(cleanNumber)
            }

            return true
        } ?: false
    }

    fun validateCreditCardExpiryDate(expiryDate: String): Boolean {
        // Current date
        val currentDate = Calendar.getInstance().time

        // Return a false if the string doesn't have the right format (MM/YY or MM/YYYY)
        val expStrArray = expiryDate.split("/")
        if (expStrArray.size != 2) return false

        // Return a false if any of the values are not integers
        val month = expStrArray[0].toIntOrNull()
        val year: Int = expStrArray[1].toIntOrNull() ?: return false

        // Return false if the month is not valid (42 as MM)
        if (month == null || month < 1 || month > 12) return false

        // Two-digit years get a 20 prefix, so 27 becomes 2027; other lengths are used as parsed.
        val fullYear = if (expStrArray[1].length == 2) formatYear(expStrArray[1]).toInt() else year

        val calendarDate = Calendar.getInstance()

        // set(YEAR, MONTH, DAY_OF_MONTH)
        calendarDate.set(fullYear, month - 1, 1)

        // The calendar keeps the current time of day, so the card passes only if the 1st of its
        // month at this time is not before now.
        val inputDate = calendarDate.time
        return inputDate.after(currentDate) || inputDate == currentDate
    }

    fun formatYear(year: String): String {
        return "20$year"
    }

    fun maskCardNumber(number: String?): String? {
        return number?.let {
            CREDIT_CARD_MASK + number.takeLast(4)
        }
    }

    fun validateCreditCardCvv(number: String, cvv: String): Boolean {
        val cleanNumber = "\\s+|-".toRegex().replace(number, "")

        if (!"^\\d+$".toRegex().matches(cleanNumber)) {
            return false
        }

        // With a known brand, the CVC length must be listed (amex takes 3 or 4); an unknown brand
        // accepts 3 or 4 characters.
        return cardTypeFromNumber(cleanNumber)?.let {
            return it.cvcLength.contains(cvv.length)
        } ?: cvv.length >= 3 && cvv.length < 5
    }

    /**
     * Doubles every second digit from the right and subtracts 9 from results above 9; 79927398713
     * sums to 70, so it passes.
     */
    private fun luhnCheck(cardNumber: String): Boolean {
        val reverse = cardNumber.replace(" ", "").reversed()
        var sum = 0
        var switch = false
        reverse.forEach { c ->
            var current = if (c.isDigit())
                c.toString().toInt()
            else
                return false

            if (switch) {
                current *= 2
                if (current > 9) {
                    current -= 9
                }
            }
            sum += current
            switch = !switch
        }

        return sum % 10 == 0
    }
}
