/*
 * Shows a received voice message as a text bubble holding the sound element's duration; its list
 * summary is a fixed string resource.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

/**
 * 语音消息（只显示收到的语音的时长，应用里不录音）
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        // Precondition: element 0 must be a TIMSoundElem, otherwise this cast throws.
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        TextView tv = new TextView(context);
        // The duration is followed by a double-quote mark; a duration of 5 shows as 5".
        tv.setText(elem.getDuration() + "\"");
        getBubbleView(viewHolder, context).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_voice);
    }

    @Override
    public void save() {
    }
}
