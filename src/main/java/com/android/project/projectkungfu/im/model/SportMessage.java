/*
 * Chat message for a shared sport record, stored as a TIMCustomElem. The element's description
 * holds the model's content text and its data holds the model as UTF-8 JSON. One constructor wraps
 * a received message, and the other builds a new outgoing one from a SportDetailModel. showMessage
 * parses that JSON back through IMDataFormatUtils.parseSportInfo and draws a fixed-size card with
 * distance, calories and time inside the chat bubble. After a successful send, tapping the bubble
 * opens a run detail screen chosen by the record's sport type.
 */
package com.android.project.projectkungfu.im.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.im.utils.IMDataFormatUtils;
import com.android.project.projectkungfu.view.running.InDoorRunningSignDetailActivity;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.google.gson.Gson;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.ScreenManager;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.io.UnsupportedEncodingException;

public class SportMessage extends Message {
    private static final String TAG = SportMessage.class.getSimpleName();
    private boolean isDownloading;

    /**
     * Wraps a message that already carries the sport element as its first element.
     */
    public SportMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds the outgoing message from the model, so every field of the model, including type
     * "-1", travels in the JSON payload.
     */
    public SportMessage(SportDetailModel detail){
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc(detail.content);
        Gson gson = GsonManager.getInstance().getGson();
        String extStr = gson.toJson(detail);
        byte[] data = null;
        try {
            // UTF-8 is always supported by Java, so the catch is not expected to run, and data
            // stays null only in that case.
            data = extStr.getBytes("utf-8");
        }catch (UnsupportedEncodingException e){

        }
        elem.setData(data);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        clearView(holder, context);
        // Only the first element is read, and it must be a custom element or the cast fails.
        final TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        LinearLayout sportView = null;
        // Sending and SendSucc both draw the card, while SendFail and other states leave only the
        // cleared bubble. SendSucc has no break, so it falls through into SendFail's break.
        switch (message.status()){
            case Sending:
                sportView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_sport_message, null, false);
                initItemData(sportView, IMDataFormatUtils.parseSportInfo(elem));
                clearView(holder, context);
                RelativeLayout layout = getBubbleView(holder, context);
                // Removes the bubble's background so the inflated card supplies its own look.
                layout.setBackgroundResource(0);
                layout.addView(sportView);
                break;
            case SendSucc:
                showThumb(holder, context, elem);
                // The click handler is attached only after a successful send, so a message still
                // being sent cannot be opened.
                getBubbleView(holder, context).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navToRedEnvelopes(elem, context);
                    }
                });
            case SendFail:
                break;
            default:
                break;
        }
        // Runs for every status, after the bubble content is set.
        showStatus(holder);
    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_sport);
    }

    @Override
    public void save() {

    }

    /**
     * Draws the same card as the Sending branch, for a message that has been sent.
     */
    private void showThumb(final ChatAdapter.ViewHolder holder, final Context context, final TIMCustomElem elem){
        LinearLayout sportView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_sport_message, null, false);
        initItemData(sportView, IMDataFormatUtils.parseSportInfo(elem));
        RelativeLayout layout = getBubbleView(holder, context);
        layout.setBackgroundResource(0);
        layout.addView(sportView);
    }

    private void initItemData(LinearLayout parent, SportDetailModel detail){
        // A failed parse leaves the inflated card with its layout defaults, without size or text.
        if(detail == null){
            return ;
        }
        float screenDensity = ScreenManager.getInstance().getDensity();
        // Fixed 180 by 160 dp card converted to pixels. For example, a density of 2.0 gives 360 by
        // 320.
        int width = Math.round(180 * screenDensity);
        int height = Math.round(160 * screenDensity);
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(width, height);
        parent.setLayoutParams(parmas);
        TextView distance = (TextView)parent.findViewById(R.id.im_sport_distance);
        TextView cal = (TextView)parent.findViewById(R.id.im_sport_cal);
        TextView time = (TextView)parent.findViewById(R.id.im_sport_time);
        distance.setText(detail.sportMile);
        cal.setText(detail.sportCal);
        time.setText(detail.sportTime);
    }

    /**
     * A sportType of 1 opens the indoor sign detail screen, and any other value opens
     * RunningStopActivity. The sport id is passed as "intentSignId" inside a bundle stored under
     * "bundleAuction".
     */
    private void navToRedEnvelopes(TIMCustomElem element, Context context){
        Intent intent = new Intent();
        SportDetailModel model = IMDataFormatUtils.parseSportInfo(element);
        if(model.sportType == 1){
            intent.setComponent(new ComponentName(context, InDoorRunningSignDetailActivity.class));
        }else{
            intent.setComponent(new ComponentName(context, RunningStopActivity.class));
        }
        Bundle bundle = new Bundle();
        bundle.putString("intentSignId", model.sportId);
        intent.putExtra("bundleAuction", bundle);
        context.startActivity(intent);
    }
}
