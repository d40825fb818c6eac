package com.zalrotec.shoppingguide.model.response;

/**
 * Every answer of the server: status 0 = ok, 1 = not found / error; data the payload.
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
