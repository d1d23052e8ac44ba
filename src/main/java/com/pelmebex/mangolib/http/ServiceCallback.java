/*
 * Retrofit callback that turns every outcome into one bus event of a BaseEvent subclass chosen by
 * the caller, built by reflection. Success posts the result through a one-argument constructor. An
 * HTTP error, a converter ErrorResponseException or any other failure becomes an ErrorResponse set
 * on an instance made with the no-argument constructor.
 */
package com.pelmebex.mangolib.http;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.event.EventManager;

import java.lang.reflect.Constructor;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 把请求结果包成调用方给的事件类post出去：成功时用带结果的构造，
 * 失败时用无参构造并setEr，订阅方用isFail()区分
 */
public class ServiceCallback<T> implements Callback<T> {

    // 网络不通、超时或返回无法读取时事件里的错误码
    private static final int NETWORK_ERROR = -9999;

    /**
     * The class needs a public no-argument constructor for failures and a public one-argument
     * constructor that accepts the result for success; otherwise createEvent throws
     * IllegalStateException.
     */
    private final Class<? extends BaseEvent> eventClass;

    public ServiceCallback(Class<? extends BaseEvent> eventClass) {
        this.eventClass = eventClass;
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        T result = response.body();
        if (result != null) {
            EventManager.getInstance().postEvent(createEvent(result));
            return;
        }
        // 非2xx时没有走转换器，错误码用http状态码
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.error = response.code();
        errorResponse.message = response.message();
        postError(errorResponse);
    }

    @Override
    public void onFailure(Throwable t) {
        ErrorResponse errorResponse;
        // An ErrorResponseException already holds the server's code and message from the
        // converter; any other Throwable only contributes its message.
        if (t instanceof ErrorResponseException) {
            errorResponse = ((ErrorResponseException) t).errorResponse;
        } else {
            errorResponse = new ErrorResponse();
            errorResponse.error = NETWORK_ERROR;
            errorResponse.message = t.getMessage();
        }
        postError(errorResponse);
    }

    private void postError(ErrorResponse errorResponse) {
        BaseEvent event = createEvent(null);
        event.setEr(errorResponse);
        EventManager.getInstance().postEvent(event);
    }

    /**
     * result为null时用无参构造，否则找参数类型能接收result的单参构造
     */
    private BaseEvent createEvent(T result) {
        try {
            if (result == null) {
                return eventClass.getConstructor().newInstance();
            }
            for (Constructor<?> constructor : eventClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // isInstance checks the runtime type, so a constructor taking a supertype such as
                // Object also matches. The first match in getConstructors order wins, and that
                // order is unspecified.
                if (types.length == 1 && types[0].isInstance(result)) {
                    return (BaseEvent) constructor.newInstance(result);
                }
            }
            throw new IllegalStateException(eventClass.getName() + " has no constructor for " + result.getClass().getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + eventClass.getName(), e);
        }
    }
}
