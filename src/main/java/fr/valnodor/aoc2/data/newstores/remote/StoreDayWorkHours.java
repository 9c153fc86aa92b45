/*
 * Holds one store day's open flags and opening hours, and formats the start and end times as two
 * localized time strings joined by " - ".
 */
package fr.valnodor.aoc2.data.newstores.remote;

import android.content.Context;

import fr.valnodor.aoc2.R;

public class StoreDayWorkHours {
    public int dayKey;
    public boolean isOpenedNow = false;
    public boolean isWorkingDay = false;
    public Integer startHours;
    public Integer startMinutes;
    public Integer endHours;
    public Integer endMinutes;


    /**
     * Each of the four parts is zero-padded to two digits before it goes into the time_formatter
     * resource, so 9, 5, 18 and 30 become "09", "05", "18" and "30".
     */
    public String getFormattedStartEndHours(Context context) {
        return context.getResources().getString(R.string.time_formatter,String.format("%02d", startHours),String.format("%02d", startMinutes)) + " - "
                + context.getResources().getString(R.string.time_formatter,String.format("%02d", endHours),String.format("%02d", endMinutes));
    }

}
