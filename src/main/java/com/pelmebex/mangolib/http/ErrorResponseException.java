/*
 * Carries a server ErrorResponse through Retrofit's IOException path. The constructor reads the
 * response's message, so it requires a non-null ErrorResponse.
 */
package com.pelmebex.mangolib.http;

import java.io.IOException;

/**
 * 服务端返回error非0或data无法解析时由ResponseConverterFactory抛出，
 * retrofit会把它交给ServiceCallback.onFailure，事件里就带上服务端的ErrorResponse
 */
class ErrorResponseException extends IOException {

    final ErrorResponse errorResponse;

    ErrorResponseException(ErrorResponse errorResponse) {
        super(errorResponse.message);
        this.errorResponse = errorResponse;
    }
}
