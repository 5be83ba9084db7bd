package com.live.tv.http;

/**
 * The server's reply envelope: a code (200 on success), a message and the payload.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
