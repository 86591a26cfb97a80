/*
 * Shared string keys and numeric settings, grouped into nested interfaces. Interface fields are
 * implicitly public, static and final, so callers read them directly, such as
 * Constants.Key.KEY_TOKEN or Constants.Config.CONFIG_PAGE_SIZE, without an instance.
 */
package com.nortevio.acontrolforsales.common;

public class Constants {
    public static final String EMPTY = "";

    public interface Key {
        String KEY_CUSTOM_NAME = "customName";
        String KEY_CUSTOM_ID = "customId";
        String KEY_CUSTOM_AVATAR = "customAvatar";
        String KEY_TOKEN = "token";
        String KEY_CUSTOM_FEEDBACK = "customFeedback";
        String KEY_OLD_CUSTOM_ID = "oldCustomId";
        String KEY_CERTIFICATION = "certification";
        String KEY_STAFF_ID = "staffId";
        String KEY_LOGIN_RESULT = "loginResult";
        String KEY_REQUEST_TYPE = "requestType";
        String KEY_FRONT_CAMERA = "fontCamera";
        String KEY_IMAGE_PATHS = "IMAGE_PATHS";
        String KEY_AUTH_STATUS = "authSaff";
        String KEY_CURRENT_POSITION = "CURRENT_POSITION";
        String HTTPS_HEAD = "https://";
        String HTTP_HEAD = "http://";
        String KEY_VIDEO_URL = "VIDEO_URL";
    }

    public interface Config {
        /**
         * Paging values: page numbering starts at 1, not 0, and each page asks for 20 items.
         */
        int CONFIG_PAGE_SIZE = 20;
        int CONFIG_FIRST_PAGE = 1;
        int CONFIG_QUALITY = 20;
        int CONFIG_ID_CARD_NUMBER = 18;
    }

    public interface RequestCode {
        /**
         * The four request codes, 1 to 4, must stay distinct so a result handler can tell which
         * started activity has returned.
         */
        int REQUEST_CODE_CAMERA = 1;
        int REQUEST_CODE_PICTURE = 2;
        int REQUEST_CODE_EXPLAIN = 3;
        int REQUEST_CODE_ANSWER = 4;
    }

    public interface Size {
        int SIZE_CUSTOM_PHONE = 3;
        int SIZE_DEFAULT_RECORD = 200;
    }

    public interface IntentAction {
        String ACTION_VIDEO = "com.nortevio.acontrolforsales.action.VIDEO";
    }
}
