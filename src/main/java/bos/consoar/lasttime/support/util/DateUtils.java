/*
 * Measures elapsed time in whole units, and formats and parses dates through one SimpleDateFormat
 * per thread.
 */
package bos.consoar.lasttime.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so ThreadLocal gives each thread its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> formatter = new DateFormatHolder();

    public static long daysSince(Date startDate){
        // Integer division truncates, so a start 47 hours ago gives 1 day. A start in the future
        // gives zero or a negative count.
        return (System.currentTimeMillis() - startDate.getTime()) / 1000 / 3600 / 24;
    }

    public static long hoursSince(Date startDate){
        return (System.currentTimeMillis() - startDate.getTime()) / 1000 / 3600;
    }

    public static long minutesBetween(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000 / 60;
    }

    public static String formatDate(long dateInMillis){
        return formatter.get().format(new Date(dateInMillis));
    }

    public static Date parseDate(String date){
        // Returns null, after printing the error, when the text does not parse, so callers must
        // check for null.
        Date d = null;
        try {
            d = formatter.get().parse(date);
        } catch (ParseException ex){
            ex.printStackTrace();
        }
        return d;
    }

}
