/*
 * Text helpers for server data: null strings become empty for display, and phone numbers are
 * checked against an 11-character pattern that allows masked digits.
 */
package com.nortevio.acontrolforsales.utils;

import java.util.regex.Pattern;

public class Utils {

    /**
     * 11 characters starting with 1, the rest digits or the '*' of a masked number, so both
     * "13800000000" and "138****0000" pass.
     */
    private static final Pattern MOBILE = Pattern.compile("1[0-9*]{10}");

    /**
     * 网络数据为 null 时显示为空字符串
     */
    public static String convertNetData(String data) {
        return data == null ? "" : data;
    }

    /**
     * 是否为手机号(含隐藏了中间位的手机号)
     */
    public static boolean isHidenMobileNo(String mobile) {
        // matches requires the whole string to fit, so a number with a country prefix or spaces
        // fails.
        return MOBILE.matcher(mobile).matches();
    }
}
