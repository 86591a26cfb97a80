// Stand-in for me.box.retrofit (no registry serves it): a failed answer of the server, and tests on any request error.
package me.box.retrofit.exception;

import java.io.IOException;

public class HttpException extends RuntimeException {

    /** The code of an answer whose code was 200 but which had no data. */
    public static final int CODE_NOT_DATA = -1;

    private final int mCode;

    public HttpException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    /** The request did not get an answer (no connection, timeout, broken transfer). */
    public static boolean isNetworkError(Throwable t) {
        return t instanceof IOException;
    }

    public static boolean equals(Throwable t, int code) {
        return t instanceof HttpException && ((HttpException) t).mCode == code;
    }

    public static boolean isNotData(Throwable t) {
        return equals(t, CODE_NOT_DATA);
    }
}
