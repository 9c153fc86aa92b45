/*
 * Card-form checks. validateNumber strips whitespace, requires the length that
 * returnMaxInputNumber gives for the scheme, then applies a Luhn checksum. validateExpiryDate
 * accepts MM/yy only while that month's start plus a MonthDays day allowance is still ahead of
 * now. validateCvv checks length alone.
 */
package com.torrarel.paymentsdk.utils.creditCard

import com.torrarel.paymentsdk.constants.MonthDays
import com.torrarel.paymentsdk.ui.main.SDKMainViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object Validate {
    // Luhn checksum
    private fun validateCardNumber(number: String): Boolean {
        var sum = 0
        // Counting from the rightmost digit, every second digit is added as it is. The others are
        // doubled, and 9 is subtracted from any result over 9. For "79927398713" the sums are 42
        // and 28, giving 70, which passes.
        for (i in number.length - 1 downTo 0 step 2) {
            sum += number[i] - '0'
        }
        for (i in number.length - 2 downTo 0 step 2) {
            var num: Int = 2 * (number[i] - '0')
            if (num > 9) {
                num -= 9
            }
            sum += num
        }
        return sum % 10 == 0
    }

    fun validateExpiryDate(text: String, vwModelSDK: SDKMainViewModel) : Boolean {
        return validateExpireDate(text)
    }

    private fun validateExpireDate(expiryDate: String): Boolean {
        // Months 01–12 only, followed by a two-digit year.
        val match = expiryDate.matches("(?:0[1-9]|1[0-2])/[0-9]{2}".toRegex())
        if (!match) return false
        // Parses to local midnight on the first day of that month.
        val inputDateFormat = SimpleDateFormat("MM/yy", Locale.US).parse(expiryDate)
        val nowDate = Date()
        val monthDays = MonthDays("06/21").days().toString()
        val diff = inputDateFormat.time - nowDate.time
        // Whole days until that month starts (truncated, negative once it has begun) plus the
        // MonthDays count. The card is valid while the total stays positive.
        val daysLeftDouble = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + monthDays.toLong()
        return daysLeftDouble > 0
    }

    fun returnMaxInputNumber(cardScheme: String?) : Int{
        // 26 is the limit for a null or unlisted scheme.
        var maxCharacterNumber = 26
        when(cardScheme?.uppercase()) {
            "VISA" -> maxCharacterNumber = 16
            "MASTERCARD" -> maxCharacterNumber = 16
            "AMEX" -> maxCharacterNumber = 15
            "TROY" -> maxCharacterNumber = 16
            "DISCOVER" -> maxCharacterNumber = 16
            "JCB" -> maxCharacterNumber = 16
            "DINERS" -> maxCharacterNumber = 14
        }

        return maxCharacterNumber
    }

    fun validateNumber(text: String, cardScheme: String?, viewModel: SDKMainViewModel) : Boolean {
        // "4111 1111 1111 1111" becomes 16 digits, matching VISA's 16.
        val number = text.replace("\\s".toRegex(), "")
        var maxCharacterNumber: Boolean = number.length == returnMaxInputNumber(cardScheme)
        return maxCharacterNumber && validateCardNumber(number)
    }

    fun validateCvv(cvv: String, cardScheme: String?) : Boolean {
        // Only the exact lowercase "amex" requires 4 digits. Every other value requires 3.
        val maxCharacterNumber = if (cardScheme == "amex") 4 else 3
        val match = cvv.length == maxCharacterNumber
        return match
    }

}
