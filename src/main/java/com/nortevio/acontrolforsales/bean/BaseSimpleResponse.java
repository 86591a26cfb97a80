/*
 * Holds the envelope's status code and message as read from the response, through read-only
 * getters.
 */
package com.nortevio.acontrolforsales.bean;

/**
 * Envelope answer without data: {code, msg}; code 200 is success, 401 an expired token.
 */
public class BaseSimpleResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
