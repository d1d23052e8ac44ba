/*
 * Wraps a chat message holding one location element and renders it as a map card. Outgoing
 * messages are built from a UserLocation's latitude, longitude and address. The element
 * description is read through getDesc, which accepts either a JSON LocationDescInfo or plain text.
 * While sending, only the text is shown. After a successful send, the card may load a center image
 * and a tap opens the location viewer with the coordinates.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.IMShowLocationActivity;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.google.gson.Gson;
import com.pelmebex.mangolib.GsonManager;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;

/**
 * 地理位置消息
 */
public class LocationMessage extends Message {
    private static final String TAG = "LocationMessage";
    private boolean isDownloading;

    /**
     * Element 0 must be a TIMLocationElem, because showMessage casts it without checking.
     */
    public LocationMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数。
     *
     * @param location 地理位置信息
     */
    public LocationMessage(UserLocation location) {
        // The description is the raw address string, so getDesc later treats it as text unless it
        // happens to be a JSON object.
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLatitude(location.latitude);
        elem.setLongitude(location.longtude);
        elem.setDesc(location.address);
        message.addElement(elem);
    }


    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder, context);
        final TIMLocationElem e = (TIMLocationElem) message.getElement(0);
        switch (message.status()) {
            case Sending:
                // The Sending state shows the text only, without loading the image or adding a
                // click handler.
                LocationDescInfo info = getDesc(e.getDesc());
                FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_map_location, null, false);
                TextView content = (TextView) layout.findViewById(R.id.location_item_content);
                content.setText(info.des);
                clearView(viewHolder, context);
                getBubbleView(viewHolder, context).addView(layout);
                break;
            case SendSucc:
                // Passes the raw description, not the element, so showThumb parses it again
                // through getDesc.
                showThumb(viewHolder, context, e.getDesc());
                getBubbleView(viewHolder, context).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navToLocationView(e, context);
                    }
                });
                break;
        }
        showStatus(viewHolder);
    }


    /**
     * 将自定义的json格式信息解析为LocationDescInfo，解析失败时把原字符串作为文字描述
     *
     * @param desc 处理的消息字符串
     */
    private LocationDescInfo getDesc(String desc) {
        // The fallback covers parse exceptions and also the null that Gson returns without
        // throwing for null or empty input. A plain sentence that is not a JSON object throws, so
        // it becomes des as is.
        Gson gson = GsonManager.getInstance().getGson();
        LocationDescInfo info;
        try {
            info = gson.fromJson(desc, LocationDescInfo.class);
        } catch (Exception e) {
            info = new LocationDescInfo();
            info.des = desc;
        }
        if (info == null) {
            info = new LocationDescInfo();
            info.des = desc;
        }
        return info;
    }


    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_location);
    }

    private void showThumb(final ChatAdapter.ViewHolder viewHolder, Context context, String desc) {
        LocationDescInfo info = getDesc(desc);
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_map_location, null, false);
        TextView content = (TextView) layout.findViewById(R.id.location_item_content);
        ImageView locationIcon = (ImageView) layout.findViewById(R.id.location_item_show);
        //初始化layout的状态
        content.setText(info.des);
        // The image loads only for a non-empty link; otherwise the image view keeps whatever the
        // layout defines, and pic_map_tmp is passed as the placeholder for the load.
        if (info.image != null && !info.image.isEmpty()) {
            PicassoUtils.loadBackground(context, info.image, R.mipmap.pic_map_tmp, locationIcon);
        }
        clearView(viewHolder, context);
        getBubbleView(viewHolder, context).addView(layout);
    }

    /**
     * 启动查看位置的界面
     *
     */
    private void navToLocationView(TIMLocationElem element, Context context) {
        // Extras go directly on the intent under latitude, longitude and adress, the last spelled
        // as the receiving screen must read it.
        Intent intent = new Intent(context, IMShowLocationActivity.class);
        intent.putExtra("latitude", element.getLatitude());
        intent.putExtra("longitude", element.getLongitude());
        intent.putExtra("adress", element.getDesc());
        context.startActivity(intent);
    }
}
