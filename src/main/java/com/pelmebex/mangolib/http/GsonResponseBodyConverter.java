/*
 * Turns a Retrofit response body into T by first reading its top-level error code, then parsing
 * only the data field when that code is 0. A nonzero code, or a data field that is neither an
 * object nor an array, posts an HTTPReponseErrorEvent and returns null instead of throwing.
 */
package com.pelmebex.mangolib.http;

import android.util.Log;

import com.google.gson.Gson;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.HTTPReponseErrorEvent;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Converter;

/**
 * Gson Response的error非0或data无法解析时，post HTTPReponseErrorEvent通知
 *
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final Type type;

  GsonResponseBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

  @Override
    public T convert(ResponseBody value) throws IOException {
      // The body is read into a string once, because the same text is parsed up to three times
      // below.
      String response = value.string();
      Log.e("GsonResponseBody","response>>" + response);
      ErrorResponse errorResponse = gson.fromJson(response, ErrorResponse.class);
      // A body with no error field leaves the int at its default 0 and is treated as success.
      if(errorResponse.error == 0){
          if (type == ErrorResponse.class) {
              return gson.fromJson(response, type);
          }
          try{
              JSONObject dataObj = new JSONObject(response);
              JSONObject data = dataObj.getJSONObject("data");
              return gson.fromJson(data.toString(), type);
          } catch (JSONException data){
              try {
                  JSONObject dataArrayObj = new JSONObject(response);
                  JSONArray data2 = dataArrayObj.getJSONArray("data");
                  return gson.fromJson(data2.toString(),type);
              } catch (JSONException e) {
                  data.printStackTrace();
                  EventManager.getInstance().postEvent(new HTTPReponseErrorEvent(errorResponse));
                  return null;
              }
          }
      } else{
          // Keeps the raw body so that event listeners can inspect it.
          errorResponse.responseGson = response;
          EventManager.getInstance().postEvent(new HTTPReponseErrorEvent(errorResponse));
          return null;
      }
  }


}
