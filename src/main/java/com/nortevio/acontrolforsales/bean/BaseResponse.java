/*
 * Adds a typed data payload to the code and msg envelope.
 */
package com.nortevio.acontrolforsales.bean;

/**
 * Envelope answer with data: {code, msg, data}.
 */
public class BaseResponse<T> extends BaseSimpleResponse {

    private T data;

    public T getData() {
        return data;
    }
}
