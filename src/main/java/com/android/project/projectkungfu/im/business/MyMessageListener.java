/*
 * Callback pair reporting a send as succeeded, or failed with a message string.
 */
package com.android.project.projectkungfu.im.business;

/**
 * IMMessageHelper发送消息的结果回调
 */
public interface MyMessageListener {

    void messageSendSuccess();

    void messageSendFailed(String msg);
}
