/*
 * Sets the JPush alias for a request described by a TagAliasBean and logs the outcome; every other
 * kind of request is logged and ignored.
 */
package com.android.project.projectkungfu.service;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名操作，sequence为每次请求的序号
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    // 设置别名
    public static final int ACTION_SET = 2;

    /**
     * Nothing in this class reads or changes it; inside handleAction, the parameter of the same
     * name hides it.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, final int sequence, TagAliasBean tagAliasBean) {
        // Only an alias request with action 2 passes; a null bean, a tag request or, say, action 3
        // is logged with its sequence and dropped.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction || tagAliasBean.action != ACTION_SET) {
            Log.w(TAG, "unsupported action, sequence:" + sequence);
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), tagAliasBean.alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                // The response code is only logged, together with the sequence so it can be
                // matched to its request; nothing is retried.
                Log.i(TAG, "sequence:" + sequence + " alias:" + alias + " responseCode:" + responseCode);
            }
        });
    }
}
