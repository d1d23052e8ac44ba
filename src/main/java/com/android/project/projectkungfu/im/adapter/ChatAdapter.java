/*
 * Binds the chat's Message list to rows of one shared layout. Each new row caches its views in a
 * ViewHolder stored as the view's tag, and a recycled row reuses that holder. Each Message then
 * fills the holder itself through showMessage, so all per-type drawing lives in the Message
 * classes rather than here.
 */
package com.android.project.projectkungfu.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.model.Message;

import java.util.List;

/**
 * 聊天界面的消息列表，每条消息由Message.showMessage填进ViewHolder
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * The layout inflated for every new row. Recycling assumes every row uses this one layout.
     */
    private final int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Recycled rows come back with the holder set below, which skips the findViewById calls.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it, since the ListView attaches rows itself.
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.chat_left_message);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.chat_right_message);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.chat_left_panel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.chat_right_panel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.chat_sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.chat_send_error);
            viewHolder.sender = (TextView) view.findViewById(R.id.chat_sender);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.chat_system_message);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.chat_right_desc);
            viewHolder.leftAvatar = (ImageView) view.findViewById(R.id.chat_left_avatar);
            viewHolder.rightAvatar = (ImageView) view.findViewById(R.id.chat_right_avatar);
            view.setTag(viewHolder);
        }
        // Recycled rows keep the previous message's contents and visibility, so showMessage must
        // set every view it depends on each time.
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * Public fields let the Message classes show, hide and fill the left and right sides, the
     * status views and the avatars directly.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView systemMessage;
        public TextView rightDesc;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
    }
}
