package com.chonwhite.httpoperation;

/**
 * Thrown by an operation when the server answered with a declared (business) exception; the
 * manager delivers it as {@link HttpCallback#onNotOkay}.
 */
public class NotOkayException extends Exception {
    private final int code;

    public NotOkayException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
