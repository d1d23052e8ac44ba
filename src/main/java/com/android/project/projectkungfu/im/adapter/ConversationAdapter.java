/*
 * Binds a list of NomalConversation items to list rows and reuses row views as the ListView
 * recycles them. getView inflates the row layout only when no recycled view is given. It caches
 * the five child views in a ViewHolder stored as the view's tag, then hands that holder to the
 * item's own showMessage, so all field filling lives in the model class.
 */
package com.android.project.projectkungfu.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.model.NomalConversation;

import java.util.List;

/**
 * 会话列表，每行由NomalConversation.showMessage填进ViewHolder
 */
public class ConversationAdapter extends ArrayAdapter<NomalConversation> {

    /**
     * Layout id given to the constructor and inflated for every new row; it must contain the five
     * ids looked up below.
     */
    private final int resourceId;

    public ConversationAdapter(Context context, int resource, List<NomalConversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView != null) {
            view = convertView;
            // The cast holds because every view this adapter inflates is tagged with a ViewHolder
            // before it is returned.
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.conversation_name);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.conversation_avatar);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.conversation_last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.conversation_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.conversation_unread);
            view.setTag(viewHolder);
        }
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    public static class ViewHolder {
        public TextView tvName;
        public ImageView avatar;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
    }
}
