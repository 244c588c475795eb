/*
 * A generic response wrapper holding a status code, message, hasmore value and typed data;
 * isSuccess is true only when code equals SUCC_TAG (0).
 */
package com.zalbera.jjrb.mvp.model.entity.base;

public class BaseResult2<T> {
    public static final int FAIL_TAG = -1;
    public static final int SUCC_TAG = 0;
    private int code;
    private String message;
    private int hasmore;
    private T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess(){
        return code == SUCC_TAG;
    }
}
