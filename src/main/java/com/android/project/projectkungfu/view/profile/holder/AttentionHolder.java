/*
 * Provides the row holder for a list of users; the outer class only serves as a namespace for the
 * nested holder. createInstance inflates the item layout and the constructor caches its views.
 * bindModel then fills in the avatar, nickname and relation badge, and makes the row open that
 * user's profile.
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
import com.android.project.projectkungfu.view.profile.model.GetAttentionListResult;

public class AttentionHolder {

    public static class AttentionItemHolder extends RecyclerView.ViewHolder {

        private ImageView attentionHead;

        private TextView attentionName;

        /**
         * This field hides ViewHolder.itemView. It points at the inner item_view container rather
         * than the row root, so the click listener is set on that container.
         */
        private LinearLayout itemView;

        private TextView attentionState;

        /**
         * result must not be null. Its relation string is switched on directly, and switching on a
         * null String throws NullPointerException.
         */
        public void bindModel(final Context context, final GetAttentionListResult result, int position) {
            // With no avatar URL, the bundled default avatar is set, which also clears any image
            // from a recycled row.
            if (TextUtils.isEmpty(result.getHeadImgurl())) {
                attentionHead.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(context, result.getHeadImgurl(), attentionHead);
            }
            attentionName.setText(result.getNickName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleAuction = new Bundle();
                    // The value of getAttention() is what the profile screen receives as the user
                    // id.
                    bundleAuction.putString("intentOtherUserId", result.getAttention());
                    Intent intent = new Intent(itemView.getContext(), OtherUserProfileActivity.class);
                    intent.putExtra("bundleAuction", bundleAuction);
                    context.startActivity(intent);
                }
            });

            // Only relation "1" leaves the badge visible. "2" and every other value still set a
            // background but hide the badge.
            switch (result.getRelation()) {
                case "1":
                    attentionState.setBackground(context.getResources().getDrawable(R.mipmap.invitation_to_mutual_concern));
                    attentionState.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    attentionState.setBackground(context.getResources().getDrawable(R.mipmap.fans_icon_not_follow));
                    attentionState.setVisibility(View.GONE);
                    break;
                default:
                    attentionState.setBackground(context.getResources().getDrawable(R.mipmap.fans_icon_follow));
                    attentionState.setVisibility(View.GONE);
                    break;
            }
        }

        public AttentionItemHolder(View itemView) {
            super(itemView);
            attentionHead = (ImageView) itemView.findViewById(R.id.attention_head);
            attentionName = (TextView) itemView.findViewById(R.id.attention_name);
            // The cast requires item_view in the row layout to be a LinearLayout.
            this.itemView = (LinearLayout) itemView.findViewById(R.id.item_view);
            attentionState = (TextView) itemView.findViewById(R.id.attention_state);
        }

        /**
         * Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
         * parent still supplies the layout params.
         */
        static public AttentionItemHolder createInstance(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
            return new AttentionItemHolder(itemView);
        }
    }
}
