/*
 * Bus event that wraps an ErrorResponse in a public field; the constructor stores whatever it is
 * given, including null.
 */
package com.pelmebex.mangolib.event;

import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 服务端返回error非0或data无法解析时的事件
 */
public class HTTPReponseErrorEvent implements OttoEventInterface {

    public ErrorResponse errorResponse;

    public HTTPReponseErrorEvent(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }
}
