package com.jimi.network;

/**
 * Stand-in for the outside library's API error (com.jimi, served by no registry): a message and a code.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
