// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): yyyy-MM-dd dates.
package com.baidaojuhe.library.baidaolibrary.compat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatCompat {
    private static final String PATTERN_YMD = "yyyy-MM-dd";

    public static String formatYMD(Date date) {
        return date == null ? null : new SimpleDateFormat(PATTERN_YMD, Locale.getDefault()).format(date);
    }

    public static Date parseYMD(String text) {
        try {
            return new SimpleDateFormat(PATTERN_YMD, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
