/*
 * Shows one BlackListModel as a row with nickname and avatar, falling back to the default avatar
 * when the URL is null or empty. A long press posts a BlackListLongClickEvent carrying the row's
 * position through EventManager, which leaves any removal or menu to that event's listener.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.BlackListLongClickEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.model.BlackListModel;
import com.pelmebex.mangolib.event.EventManager;

public class UserBlackListItemHolder extends RecyclerView.ViewHolder{

    private ImageView blackHead;
    private TextView blackName;

    public UserBlackListItemHolder(View itemView) {
        super(itemView);
        blackHead = (ImageView) itemView.findViewById(R.id.black_head);
        blackName = (TextView) itemView.findViewById(R.id.black_name);
    }

    public void bindHolder(BlackListModel model , final int position){
        blackName.setText(model.getNickName());
        if(TextUtils.isEmpty(model.getHeadimgUrl())){
            blackHead.setImageResource(R.mipmap.default_avatar);
        }else{
            // bindHolder receives no Context, so the row view's own context is passed to the image
            // loader.
            PicassoUtils.loadAvatar(itemView.getContext() ,model.getHeadimgUrl() , blackHead);
        }

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventManager.getInstance().postEvent(new BlackListLongClickEvent(position));
                // Returning false reports the long press as not consumed, so the view handles it
                // as if no listener had taken it.
                return false;
            }
        });

    }
}
