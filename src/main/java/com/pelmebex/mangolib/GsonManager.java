/*
 * Holds one Gson instance, built once with the UTC date adapter, which the response converter and
 * request signing share. getInstance creates it lazily under the class lock.
 */
package com.pelmebex.mangolib;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmebex.mangolib.http.GsonUTCdateAdapter;

import java.util.Date;

/**
 * 全局共用的Gson单例，Date按UTC格式读写
 */
public class GsonManager {

    private static GsonManager instance;

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new GsonUTCdateAdapter())
            .create();

    private GsonManager() {
    }

    public static synchronized GsonManager getInstance() {
        if (instance == null) {
            instance = new GsonManager();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
