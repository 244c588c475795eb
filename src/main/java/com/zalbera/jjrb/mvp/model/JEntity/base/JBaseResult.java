package com.zalbera.jjrb.mvp.model.JEntity.base;

/**
 * The reply wrapper of the news server: code 0 is success, any other code a failure described by message.
 */
public class JBaseResult<T> {

    public static final int SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
