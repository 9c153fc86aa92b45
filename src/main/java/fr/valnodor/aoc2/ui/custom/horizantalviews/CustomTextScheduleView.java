/*
 * Shows one schedule row by inflating its layout into itself and attaching it. Both constructors
 * run init, so binding is set before setData can be called.
 */
package fr.valnodor.aoc2.ui.custom.horizantalviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import fr.valnodor.aoc2.databinding.CustomTextScheduleViewBinding;

/**
 * Row of a schedule: the day name and its opening hours.
 */
public class CustomTextScheduleView extends LinearLayout {

    private CustomTextScheduleViewBinding binding;

    public CustomTextScheduleView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Replaces both texts on each call. Only the views hold the values, so a reused row shows just
     * the latest pair.
     */
    public void setData(String dayName, String hours) {
        binding.tvDayName.setText(dayName);
        binding.tvHours.setText(hours);
    }

    private void init(Context context) {
        binding = CustomTextScheduleViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
