/*
 * Builds Retrofit service proxies from one shared builder whose base URL comes from the
 * "kungfu.api.url" system property, falling back to API_BASE_URL_TEXT. ResponseConverterFactory is
 * offered each type before the Gson converter, and that Gson instance, with GsonUTCdateAdapter for
 * Date fields, also formats objects for display. Each createService call builds a new Retrofit and
 * adds a CommonHeadersInterceptor to its client.
 */
package com.android.project.projectkungfu.manager.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmebex.mangolib.http.CommonHeadersInterceptor;
import com.pelmebex.mangolib.http.GsonUTCdateAdapter;
import com.pelmebex.mangolib.http.MyRequestType;
import com.pelmebex.mangolib.http.ResponseConverterFactory;

import java.util.Date;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ServiceGenerator {
    public static final String API_BASE_URL_TEXT = "https://api.service.example/";

    private static Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Date.class, new GsonUTCdateAdapter())
            .create();

    /**
     * The system property is read once, when the class loads, so setting it later does not change
     * the base URL.
     */
    private static Retrofit.Builder builderTEXT =
            new Retrofit.Builder()
                    .baseUrl(System.getProperty("kungfu.api.url", API_BASE_URL_TEXT))
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));


    private ServiceGenerator() {
    }


    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, MyRequestType.URL_TEXT);
    }

    public static <S> S createService(Class<S> serviceClass, MyRequestType requestType) {
        Retrofit retrofit = configure(requestType);
        return retrofit.create(serviceClass);
    }

    private static Retrofit configure(MyRequestType requestType) {
        Retrofit retrofit;
        // Both branches build from the same builder, so every request type gets the same base URL
        // and converters.
        switch (requestType) {
            case URL_TEXT:
                retrofit = builderTEXT.build();
                break;
            default:
                retrofit = builderTEXT.build();
                break;
        }

        // Adds the common headers to every request sent by this client.
        CommonHeadersInterceptor commonInterceptor = new CommonHeadersInterceptor();
        retrofit.client().networkInterceptors().add(commonInterceptor);

        return retrofit;
    }

    /**
     * The pretty-printing setting makes the output indented across several lines rather than
     * compact.
     */
    public static String formatResponse(Object obj) {
        return gson.toJson(obj);
    }
}
