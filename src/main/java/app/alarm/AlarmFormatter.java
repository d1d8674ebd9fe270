/*
 * Turns stored alarm values into display text and tests whether an alarm repeats on a given day.
 * Repeat days are a seven-bit mask, with Monday in bit 0 through Sunday in bit 6, and both
 * formatRepeatDays and isDayInRepeat read that layout. formatTimestamp picks a time-only form for
 * today, a date without the year within the current year, and a full date otherwise.
 */
package app.alarm;

import android.content.Context;
import android.text.format.DateUtils;

import com.ralroza.alarmclock.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;

public abstract class AlarmFormatter {

    public static String formatTimestamp(Context context, long timestamp) {
        if (DateUtils.isToday(timestamp)) {
            // Format time
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(timestamp);
        }

        // Check if this timestamp is within the current year
        final Calendar now = Calendar.getInstance();
        // Cloning now keeps the same calendar type and time zone for the year comparison.
        final Calendar timestampCal = (Calendar) now.clone();
        timestampCal.setTimeInMillis(timestamp);
        final boolean sameYear = (timestampCal.get(Calendar.YEAR)
                == now.get(Calendar.YEAR));

        final int flags;
        // Within the current year the year is left out of the date and time; in any other year it
        // is shown.
        if (sameYear) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                    | DateUtils.FORMAT_SHOW_TIME;
        } else {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        }

        return DateUtils.formatDateTime(context, timestamp, flags);
    }

    /**
     * Named strings cover the common masks first: 0x7F is all seven days, 0x1F is Monday to
     * Friday, 0x60 is Saturday and Sunday, and zero or negative means a one-time alarm. Other
     * masks list short day names in Monday-first order, so 5 gives Monday and Wednesday joined by
     * a comma. A mask with none of the low seven bits set yields an empty string.
     */
    public static String formatRepeatDays(Context context, int days) {
        if (days <= 0) return context.getString(R.string.once);
        if (days == 0x7F) return context.getString(R.string.everyday);
        if (days == 0x1F) return context.getString(R.string.weekdays);
        if (days == 0x60) return context.getString(R.string.weekends);

        final String[] weekDays = DateFormatSymbols.getInstance().getShortWeekdays();
        String repeatString = "";
        if ((days & 1) != 0) {
            repeatString += weekDays[Calendar.MONDAY] + ", ";
        }
        if ((days & 2) != 0) {
            repeatString += weekDays[Calendar.TUESDAY] + ", ";
        }
        if ((days & 4) != 0) {
            repeatString += weekDays[Calendar.WEDNESDAY] + ", ";
        }
        if ((days & 8) != 0) {
            repeatString += weekDays[Calendar.THURSDAY] + ", ";
        }
        if ((days & 16) != 0) {
            repeatString += weekDays[Calendar.FRIDAY] + ", ";
        }
        if ((days & 32) != 0) {
            repeatString += weekDays[Calendar.SATURDAY] + ", ";
        }
        if ((days & 64) != 0) {
            repeatString += weekDays[Calendar.SUNDAY] + ", ";
        }
        // Strips the trailing separator left after the last day added.
        if (repeatString.endsWith(", ")) {
            return repeatString.substring(0, repeatString.length() - 2);
        } else {
            return repeatString;
        }
    }

    /**
     * Maps a Calendar day constant to its bit in the repeat mask; any other day value returns
     * true.
     */
    public static boolean isDayInRepeat(int day, int repeat) {
        switch (day) {
            case Calendar.MONDAY:
                return (repeat & 1) != 0;
            case Calendar.TUESDAY:
                return (repeat & 2) != 0;
            case Calendar.WEDNESDAY:
                return (repeat & 4) != 0;
            case Calendar.THURSDAY:
                return (repeat & 8) != 0;
            case Calendar.FRIDAY:
                return (repeat & 16) != 0;
            case Calendar.SATURDAY:
                return (repeat & 32) != 0;
            case Calendar.SUNDAY:
                return (repeat & 64) != 0;
            default:
                return true;
        }
    }
}
