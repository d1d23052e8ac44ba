/*
 * Builds the bubble for a received image: the bubble is reset, then Picasso loads a size-capped
 * ImageView from a local file or from the first remote URL. The view is added to the bubble and
 * the status is shown. The list summary is a fixed string resource.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.widget.ImageView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.squareup.picasso.Picasso;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import java.io.File;

/**
 * 图片消息（只显示收到的图片，应用里不发图片）
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // The caps are in dp converted to pixels; at density 2.0 the image is at most 320 by 480
        // px, and adjustViewBounds keeps its aspect ratio inside that box.
        imageView.setMaxWidth(Math.round(160 * context.getResources().getDisplayMetrics().density));
        imageView.setMaxHeight(Math.round(240 * context.getResources().getDisplayMetrics().density));
        // A non-empty local path wins over remote URLs; if both the path and the image list are
        // empty, the ImageView is still added, with nothing loaded into it.
        if (!elem.getPath().isEmpty()) {
            Picasso.with(context).load(new File(elem.getPath())).into(imageView);
        } else if (!elem.getImageList().isEmpty()) {
            Picasso.with(context).load(elem.getImageList().get(0).getUrl()).into(imageView);
        }
        getBubbleView(viewHolder, context).addView(imageView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_image);
    }

    @Override
    public void save() {
    }
}
