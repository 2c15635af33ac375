/*
 * Converts between the API's second-precision timestamps and minute-precision display text, both
 * with a China locale.
 */
package com.zendetor.job.utils;

import java.text.*;
import java.util.*;

public class FormatDateUtils {

    /** 接口时间 yyyy-MM-dd HH:mm:ss，无法解析为 null */
    public static Date getDate(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // For example, "2024-05-01 09:30:00" parses, while "2024-05-01" gives null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 展示用时间 yyyy-MM-dd HH:mm */
    public static String formatDate(Date date) {
        // A null date becomes an empty string instead of throwing.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
