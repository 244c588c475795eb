package com.zalbera.jjrb.mvp.model.entity.base;

/**
 * The reply of the UserService calls, in the server's usual shape: code (0 is success), message
 * and data.
 */
public class BaseResult<T> {
    public static final int SUCC_TAG = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCC_TAG;
    }
}
