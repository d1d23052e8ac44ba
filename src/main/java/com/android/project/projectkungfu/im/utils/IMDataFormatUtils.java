/*
 * Decodes the payload bytes of an IM custom message element as UTF-8 text, then either maps that
 * JSON onto one of three model classes through a shared Gson instance or reads only its "type"
 * field. Each method reads elem.getData() on its own and keeps no state, so the calls can come in
 * any order. Decoding and parse failures never propagate: the model parsers return null and the
 * type reader returns the "-9999" string.
 */
package com.android.project.projectkungfu.im.utils;

import com.android.project.projectkungfu.im.model.InviteMemberDetailModel;
import com.android.project.projectkungfu.im.model.InviteSuperDetailModel;
import com.android.project.projectkungfu.im.model.SportDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelmebex.mangolib.GsonManager;
import com.tencent.TIMCustomElem;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class IMDataFormatUtils {

    /**
     * Returns null when the text is not valid JSON for SportDetailModel; Gson also returns null
     * for an empty payload.
     */
    public static SportDetailModel parseSportInfo(TIMCustomElem elem) {
        byte[] data = elem.getData();
        try {
            // UTF-8 is always supported on Java, so the UnsupportedEncodingException branch exists
            // only because this String constructor declares it.
            String result = new String(data, "utf-8");
            Gson gson = GsonManager.getInstance().getGson();
            return gson.fromJson(result, SportDetailModel.class);
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (IllegalStateException e) {
            // Malformed or mismatched JSON surfaces as one of these two runtime exceptions, and
            // both map to null, the same result as an empty payload.
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Same decode-then-Gson path as parseSportInfo, but it targets InviteSuperDetailModel.
     */
    public static InviteSuperDetailModel parseInviteSuperInfo(TIMCustomElem elem) {
        byte[] data = elem.getData();
        try {
            String result = new String(data, "utf-8");
            Gson gson = GsonManager.getInstance().getGson();
            return gson.fromJson(result, InviteSuperDetailModel.class);
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (IllegalStateException e) {
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Same decode-then-Gson path again, but it targets InviteMemberDetailModel.
     */
    public static InviteMemberDetailModel parseInviteMemberInfo(TIMCustomElem elem) {
        byte[] data = elem.getData();
        try {
            String result = new String(data, "utf-8");
            Gson gson = GsonManager.getInstance().getGson();
            return gson.fromJson(result, InviteMemberDetailModel.class);
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (IllegalStateException e) {
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Reads only the top-level "type" key with org.json and builds no model, so it costs less than
     * a full parse.
     */
    public final static String customerMessageType(TIMCustomElem elem) {
        byte[] data = elem.getData();
        try {
            String result = new String(data, "utf-8");
            JSONObject obj = new JSONObject(result);
            // getString throws JSONException when the key is absent, so a payload such as {"a":1}
            // yields "-9999".
            return obj.getString("type");
        } catch (UnsupportedEncodingException e) {
            // Both failure branches return the same "-9999" string, so callers cannot tell an
            // encoding failure from bad JSON.
            return "-9999";
        } catch (JSONException e) {
            return "-9999";
        }
    }
}
