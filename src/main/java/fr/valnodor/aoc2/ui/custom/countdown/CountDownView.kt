/*
 * Row of four text views showing a remaining time that the caller has already split into days,
 * hours, minutes and seconds, each padded to at least two digits.
 */
package fr.valnodor.aoc2.ui.custom.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import fr.valnodor.aoc2.databinding.CustomCountDownViewBinding
import java.util.Locale

/**
 * Shows a remaining time as days, hours, minutes and seconds, each on two digits.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = CustomCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * No range check is done; the caller must split the time itself, so 90 seconds has to be
     * passed as 1 minute and 30 seconds.
     */
    fun setDaysHoursMinutesSeconds(days: Int, hours: Int, minutes: Int, seconds: Int) {
        binding.tvCountDownDays.text = twoDigits(days)
        binding.tvCountDownHours.text = twoDigits(hours)
        binding.tvCountDownMins.text = twoDigits(minutes)
        binding.tvCountDownSecs.text = twoDigits(seconds)
    }

    /**
     * Locale.ROOT keeps ASCII digits whatever the device locale; 7 gives "07", and values of 100
     * or more keep all their digits, 123 giving "123".
     */
    private fun twoDigits(value: Int) = String.format(Locale.ROOT, "%02d", value)
}
