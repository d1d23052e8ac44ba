/*
 * Installs a Retrofit response converter that reads each body once as text and lets
 * GsonResponseBodyConverter decode it. When that decode returns null, the converter throws
 * ErrorResponseException carrying the server's error, parsed from the same text.
 */
package com.pelmebex.mangolib.http;

import com.google.gson.Gson;
import com.pelmebex.mangolib.GsonManager;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * 所有返回都交给GsonResponseBodyConverter解析；请求体不处理，交给后面的GsonConverterFactory
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        // Uses the shared Gson, so dates decode in the UTC format.
        return new ResponseConverterFactory(GsonManager.getInstance().getGson());
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new ResponseConverter<>(gson, type);
    }

    /**
     * 先留下原始body再交给GsonResponseBodyConverter；它返回null时（error非0或data无法解析）
     * 把服务端的ErrorResponse放进异常抛出，回调就能拿到错误码和message
     */
    private static class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() consumes the body stream. The text is kept so that a fresh ResponseBody can
            // be built for the converter, and so the same text can be reused below for the error.
            String body = value.string();
            T result = new GsonResponseBodyConverter<T>(gson, type)
                    .convert(ResponseBody.create(value.contentType(), body));
            if (result == null) {
                // Decodes the same body as an ErrorResponse and keeps the raw JSON in responseGson
                // for subscribers to inspect.
                ErrorResponse errorResponse = gson.fromJson(body, ErrorResponse.class);
                errorResponse.responseGson = body;
                throw new ErrorResponseException(errorResponse);
            }
            return result;
        }
    }
}
