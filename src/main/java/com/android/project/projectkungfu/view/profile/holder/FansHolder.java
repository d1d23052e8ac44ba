/*
 * Binds one fan entry from a GetFansListResult into a RecyclerView row built from the item_fans
 * layout. createInstance inflates the row without attaching it to the parent. The constructor then
 * looks up the avatar, name, relation badge and clickable container once, and bindModel fills them
 * for each item. A tap on the container opens OtherUserProfileActivity for the fan's id, and the
 * relation value picks the badge image and whether the badge is shown.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;

public class FansHolder {

    public static class FansItemHolder extends RecyclerView.ViewHolder{

        private ImageView fansHead;
        private TextView fansName;
        /**
         * Hides RecyclerView.ViewHolder's own itemView: this field is the inner LinearLayout with
         * id item_view, so the click listener below covers that container, not the row root.
         */
        private LinearLayout itemView;
        private TextView attentionState;
        public FansItemHolder(View itemView) {
            super(itemView);
            fansHead = (ImageView) itemView.findViewById(R.id.fans_head);
            fansName = (TextView) itemView.findViewById(R.id.fans_name);
            this.itemView = (LinearLayout) itemView.findViewById(R.id.item_view);
            attentionState = (TextView) itemView.findViewById(R.id.attention_state);
        }
        public static FansItemHolder createInstance(ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fans, viewGroup, false);
            return new FansItemHolder(itemView);
        }

        public void bindModel(final Context context , final GetFansListResult result, int position) {
            // TextUtils.isEmpty covers both null and empty, so either falls back to the bundled
            // default avatar without starting a load.
            if(TextUtils.isEmpty(result.getHeadImgurl())){
                fansHead.setImageResource(R.mipmap.default_avatar);
            }else{
                PicassoUtils.loadAvatar(context, result.getHeadImgurl() , fansHead);
            }

            fansName.setText(result.getNickName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The fan's id is nested: it goes into a Bundle as intentOtherUserId, and that
                    // Bundle goes into the intent under the extra key bundleAuction, so the opened
                    // screen has to read both keys in that order.
                    bundle.putString("intentOtherUserId", result.getFans());
                    Intent intent = new Intent(FansItemHolder.this.itemView.getContext() , OtherUserProfileActivity.class);
                    intent.putExtra("bundleAuction" , bundle);
                    context.startActivity(intent);
                }
            });

            // getRelation() must be non-null or this throws. "1" shows the badge with
            // invitation_to_mutual_concern, and "2" sets fans_icon_follow but hides the badge. Any
            // other value leaves both background and visibility as an earlier bind of this
            // recycled row left them.
            if(result.getRelation().equals("1")){
                attentionState.setBackground(context.getResources().getDrawable(R.mipmap.invitation_to_mutual_concern));
                attentionState.setVisibility(View.VISIBLE);
            }else if(result.getRelation().equals("2")){
                attentionState.setBackground(context.getResources().getDrawable(R.mipmap.fans_icon_follow));
                attentionState.setVisibility(View.GONE);
            }
        }
    }
}
