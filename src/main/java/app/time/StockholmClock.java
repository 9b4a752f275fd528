/*
 * Reads the weekday and hour of a Date as seen in the Europe/Stockholm time zone.
 */
package app.time;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class StockholmClock {

    public static int getDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Stockholm"));
        cal.setTime(date);
        // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getHourOfDay(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Stockholm"));
        cal.setTime(date);
        // HOUR_OF_DAY uses a 24-hour clock, 0 through 23.
        return cal.get(Calendar.HOUR_OF_DAY);
    }
}
