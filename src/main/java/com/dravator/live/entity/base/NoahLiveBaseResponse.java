/*
 * Generic reply wrapper; T is the payload type of each call.
 */
package com.dravator.live.entity.base;

/**
 * 现场服务的应答: status "0" 为成功, 否则 errCode/errMsg 说明原因
 */
public class NoahLiveBaseResponse<T> {
    public String status;
    public String errCode;
    public String errMsg;
    public T data;

    public boolean isSucc() {
        // The constant goes first so a null status reads as failure instead of throwing.
        return "0".equals(status);
    }

    public T getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
