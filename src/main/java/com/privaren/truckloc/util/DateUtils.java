/*
 * Static helpers that turn date-time strings into epoch milliseconds, format milliseconds or the
 * current time as strings, and measure the gap between two timestamp strings. Every method builds
 * a fresh SimpleDateFormat with Locale.CHINA and the default time zone, so no formatter state is
 * shared between calls. Parse failures are printed and never thrown: parseToMillis then returns 0,
 * and the two difference methods use the current time for the side that failed.
 */
package com.privaren.truckloc.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    /**
     * 将时间字符串按传入的格式转换为毫秒数
     * */
    public static long parseToMillis(String date, String format) {
        // Null or empty input returns 0, the same value as a parse failure or the epoch itself, so
        // callers cannot tell these cases apart.
        if (TextUtils.isEmpty(date)){
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date theDate = sdf.parse(date);
            if (theDate != null) {
                return theDate.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按传入的格式格式化当前时间
     * */
    public static String formatCurrentTime(String format){
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(curDate);
    }

    /**
     * Uses a fixed pattern with seconds, the same one that getMillisDifference parses.
     */
    public static String formatMillis(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(millis));
    }

    /**
     * 传入的时间字符串之间的日期差
     * */
    public static int getDayDifference(String startTime, String endTime){
        if (startTime != null && endTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date day1 = null;
            try {
                day1 = sdf.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date day2 = null;
            try {
                day2 = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both calendars start at the current time, so if either string failed to parse,
            // neither is set and the result normally comes out as 0 through the day-of-month
            // branch.
            GregorianCalendar greDay1 = new GregorianCalendar();
            GregorianCalendar greDay2 = new GregorianCalendar();

            if (day1 != null && day2 != null) {
                greDay1.setTime(day1);
                greDay2.setTime(day2);
            }
            // Whole elapsed days, truncated; 24*60*60*1000 = 86,400,000 ms per day fits in int. An
            // end before the start keeps this count (zero or negative) and takes no calendar wrap.
            long diff1=(greDay2.getTimeInMillis() - greDay1.getTimeInMillis()) / (24 * 60 * 60 * 1000);
            if (diff1 > 2 || greDay2.before(greDay1)) {
                return (int) diff1;
            } else {
                // For gaps under three whole days, this branch counts the calendar-day boundaries
                // crossed instead. With a start on day 31 of a 31-day month at 23:00 and an end on
                // day 1 at 01:00, diff1 is 0, but 1 + 31 - 31 gives 1. When the day number wraps,
                // the start month's length is added.
                int lastDay = greDay1.get(Calendar.DAY_OF_MONTH);
                int nextDay = greDay2.get(Calendar.DAY_OF_MONTH);
                int sumDay;
                if (nextDay - lastDay < 0) {
                    sumDay = (nextDay + greDay1.getActualMaximum(Calendar.DAY_OF_MONTH)) - lastDay;
                } else {
                    sumDay = nextDay - lastDay;
                }
                return sumDay;
            }
        }
        return 0;

    }

    /**
     * 传入时间字符串转换为毫秒数，并求二者之差
     * */
    public static int getMillisDifference(String t1, String t2){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date day1 = null;
        try {
            day1 = sdf.parse(t1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date day2 = null;
        try {
            day2 = sdf.parse(t2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar greDay1 = new GregorianCalendar();
        GregorianCalendar greDay2 = new GregorianCalendar();

        if (day1 != null) {
            greDay1.setTime(day1);
        }
        if (day2 != null) {
            greDay2.setTime(day2);
        }
        // The long millisecond gap, end minus start, is narrowed to int; it is negative when t2 is
        // earlier than t1.
        return (int) (greDay2.getTimeInMillis() - greDay1.getTimeInMillis());
    }
}
