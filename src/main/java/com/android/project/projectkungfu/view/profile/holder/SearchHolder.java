/*
 * Binds one SearchResultInfo into a user-search row. It reuses the item_phone layout and its view
 * ids, so a search row looks like a phone-contact row. bindModel shows the avatar and nickname,
 * hides the follow button on the signed-in user's own row, and picks the button image from the
 * relation value. A tap on the button posts an AddAttentionModelEvent through EventManager, and a
 * tap on the row container opens OtherUserProfileActivity for that user; the holder only reports
 * data and changes no follow state itself.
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
import com.android.project.projectkungfu.event.AddAttentionModelEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.model.AddAttentionMode;
import com.android.project.projectkungfu.view.profile.model.SearchResultInfo;
import com.pelmebex.mangolib.event.EventManager;

public class SearchHolder {

    public static class SearchItemHolder extends RecyclerView.ViewHolder{

        private ImageView searchHead;
        private TextView searchName;
        private TextView attentionState;
        /**
         * Hides ViewHolder.itemView: this field is the inner container with id item_view, which
         * receives the row click.
         */
        private LinearLayout itemView;

        public SearchItemHolder(View itemView) {
            super(itemView);
            // The phone_* ids come from item_phone, which createInstance inflates for this holder
            // as well.
            searchHead = (ImageView) itemView.findViewById(R.id.phone_head);
            searchName = (TextView) itemView.findViewById(R.id.phone_name);
            attentionState = (TextView) itemView.findViewById(R.id.attention_state);
            this.itemView = (LinearLayout) itemView.findViewById(R.id.item_view);
        }

        public static SearchItemHolder createInstance(ViewGroup viewGroup){
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone,viewGroup,false);
            return new SearchItemHolder(itemView);
        }

        public void bindModel(final Context context , final SearchResultInfo result ,final int position) {
            // TextUtils.isEmpty treats null and empty alike, and both show the default avatar.
            if(TextUtils.isEmpty(result.getHeadimgUrl())){
                searchHead.setImageResource(R.mipmap.default_avatar);
            }else{
                PicassoUtils.loadAvatar(context , result.getHeadimgUrl() , searchHead);
            }

            searchName.setText(result.getNickName());
            // Throws if get_id() is null or UserManager has no current user. A match hides the
            // button, so the user cannot post a follow event for their own id.
            if(result.get_id().equals(UserManager.getInstance().getCurrentUser().getUserId())){
                attentionState.setVisibility(View.GONE);
            }else{
                attentionState.setVisibility(View.VISIBLE);
            }

            // getRelation() must be non-null. Relation "1" and "2" get dedicated images, and any
            // other value falls through to fans_icon_follow, so each bind sets the background
            // again.
            if(result.getRelation().equals("1")){
                attentionState.setBackground(context.getResources().getDrawable(R.mipmap.invitation_to_mutual_concern));
            }else if(result.getRelation().equals("2")){
                attentionState.setBackground(context.getResources().getDrawable(R.mipmap.fans_icon_not_follow));
            }else {
                attentionState.setBackground(context.getResources().getDrawable(R.mipmap.fans_icon_follow));
            }

            attentionState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All fields are captured at bind time; if the list changes without a rebind,
                    // the posted position and relation are those of the earlier bind.
                    AddAttentionMode mode = new AddAttentionMode();
                    mode.setPosition(position);
                    mode.setUserid(result.get_id());
                    mode.setRelation(result.getRelation());
                    // Type "2" marks events from this holder, while PhoneItemHolder posts the same
                    // fields with "1", so one listener can serve both lists.
                    mode.setType("2");
                    EventManager.getInstance().postEvent(new AddAttentionModelEvent(mode));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Same extras as the other rows: the id under intentOtherUserId, inside a
                    // Bundle under bundleAuction.
                    bundle.putString("intentOtherUserId", result.get_id());
                    Intent intent = new Intent(SearchItemHolder.this.itemView.getContext() , OtherUserProfileActivity.class);
                    intent.putExtra("bundleAuction" , bundle);
                    context.startActivity(intent);
                }
            });

        }

    }
}
