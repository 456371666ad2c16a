/*
 * Gives each thread its own SimpleDateFormat, created lazily on that thread's first get, because
 * one SimpleDateFormat instance is not safe to share between threads. Locale.US keeps the digits
 * ASCII whatever the device locale is.
 */
package bos.consoar.lasttime.support.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The one format of every stored time, e.g. "2016-03-01 08:05:09.123". The list card leaves out
 * the last four characters, the dot and the milliseconds.
 */
class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
