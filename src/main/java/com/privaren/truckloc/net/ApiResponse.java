/*
 * Holds the server's result code and message; success() is true only for code 0, and fail builds a
 * local failure envelope, with code -1 when no code is given.
 */
package com.privaren.truckloc.net;

/**
 * Response envelope {code, message}; code 0 means success.
 */
public class ApiResponse {
    private int code;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ApiResponse fail(String message) {
        return fail(-1, message);
    }

    public static ApiResponse fail(int code, String message) {
        return new ApiResponse(code, message);
    }

    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
