/*
 * Maps authentication states to the integer codes 0 to 3 and back, and convert turns a stored code
 * into its constant.
 */
package com.nortevio.acontrolforsales.enums;

/**
 * 认证状态
 */
public enum AuthStatus {
    /**
     * 无状态
     */
    NONE(0),
    /**
     * 认证通过
     */
    AUTH_THROUGH(1),
    /**
     * 认证失败
     */
    AUTH_REFUSAL(2),
    /**
     * 认证中
     */
    AUTHING(3);

    public final int value;

    AuthStatus(int value) {
        this.value = value;
    }

    public static AuthStatus convert(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return AUTH_THROUGH;
            case 2:
                return AUTH_REFUSAL;
            case 3:
                return AUTHING;
            // Any code outside 0 to 3, such as -1 or 4, falls back to NONE rather than failing.
            default:
                return NONE;
        }
    }
}
