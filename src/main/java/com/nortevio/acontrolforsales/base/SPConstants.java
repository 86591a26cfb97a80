/*
 * Key names for values the app keeps in SharedPreferences: the login token, buildings and staff
 * profile fields.
 */
package com.nortevio.acontrolforsales.base;

/**
 * SharedPreferences 中存储的有关常量
 */
public class SPConstants {

    //token与楼盘信息
    public static final String TOKEN = "token";
    /**
     * Each value is the stored key itself; editing it orphans data already saved under the old
     * key.
     */
    public static final String BUILDINGS = "duildings";
    //staffId个人信息
    public static final String STAFFID = "guestId";
    public static final String PHONE = "phone";
    public static final String USER_NAME = "user_name";
    public static final String GENDER = "gender";
    public static final String HEADER_IMG = "user_Image";
    public static final String AUTH_STATUS = "auth_status";



}
