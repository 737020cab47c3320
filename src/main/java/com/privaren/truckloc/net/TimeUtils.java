/*
 * Formats the current time with a caller-given pattern in the default locale, and computes now
 * plus an amount of days, months or years via Calendar.add; a negative amount goes back.
 */
package com.privaren.truckloc.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static Date getTimeAfterNow(int amount, TimeUnitEnum unit) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(unit.calendarField, amount);
        return calendar.getTime();
    }
}
