/*
 * Formats and parses times with SimpleDateFormat in the China locale, creating a new formatter on
 * every call.
 */
package com.zalrotec.shoppingguide.util.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 毫秒 → "MM-dd HH:mm"
     */
    public static CharSequence formatTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 时间戳（秒），解析失败返回0
     */
    public static long toTimestamp(String time) {
        try {
            // getTime is in milliseconds, so dividing by 1000 drops the fraction; the string is
            // read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
