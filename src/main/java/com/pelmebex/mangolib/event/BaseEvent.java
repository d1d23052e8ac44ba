/*
 * Base class for bus events that carry a request outcome. ServiceCallback builds a subclass
 * holding the result on success, or holding no result with an ErrorResponse set on failure.
 * Subscribers should test isFail before they read getResult.
 */
package com.pelmebex.mangolib.event;

import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 网络请求结果事件的基类：成功时带结果，失败时带服务端的ErrorResponse
 */
public class BaseEvent<T> implements OttoEventInterface {

    private T result;
    private ErrorResponse er;

    public BaseEvent() {
    }

    public BaseEvent(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorResponse getEr() {
        return er;
    }

    public void setEr(ErrorResponse er) {
        this.er = er;
    }

    /**
     * 带了ErrorResponse即为失败
     */
    public boolean isFail() {
        return er != null;
    }
}
