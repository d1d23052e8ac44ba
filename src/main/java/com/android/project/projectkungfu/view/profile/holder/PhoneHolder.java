/*
 * Binds one PhoneListInfo into a row of the item_phone layout, with avatar, nickname and a
 * follow-state button. bindModel hides the button when the row is the signed-in user and picks its
 * background from the relation value. It also wires two taps: the button posts an
 * AddAttentionModelEvent through EventManager, and the row container opens
 * OtherUserProfileActivity for that user. The holder changes no state itself; it only reports the
 * row's position, user id and current relation to whoever handles the event.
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
import com.android.project.projectkungfu.view.profile.model.PhoneListInfo;
import com.pelmebex.mangolib.event.EventManager;

public class PhoneHolder {

    public static class PhoneItemHolder extends RecyclerView.ViewHolder{

        private ImageView searchHead;
        private TextView searchName;
        private TextView attentionState;
        /**
         * Hides ViewHolder.itemView with the inner container whose id is item_view, and the row
         * click below is set on that container.
         */
        private LinearLayout itemView;

        public PhoneItemHolder(View itemView) {
            super(itemView);
            searchHead = (ImageView) itemView.findViewById(R.id.phone_head);
            searchName = (TextView) itemView.findViewById(R.id.phone_name);
            attentionState = (TextView) itemView.findViewById(R.id.attention_state);
            this.itemView = (LinearLayout) itemView.findViewById(R.id.item_view);
        }

        public static PhoneItemHolder createInstance(ViewGroup viewGroup){
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone,viewGroup,false);
            return new PhoneItemHolder(itemView);
        }

        public void bindModel(final Context context ,final PhoneListInfo result ,final int position) {

            // Null or empty URLs fall back to the default avatar.
            if(TextUtils.isEmpty(result.getHeadimgUrl())){
                searchHead.setImageResource(R.mipmap.default_avatar);
            }else{
                PicassoUtils.loadAvatar(context , result.getHeadimgUrl() , searchHead);
            }

            searchName.setText(result.getNickName());

            // get_id() must be non-null and UserManager must hold a current user, or this throws.
            // When the ids match, the button is hidden, so no follow event can be posted for the
            // user's own id.
            if(result.get_id().equals(UserManager.getInstance().getCurrentUser().getUserId())){
                attentionState.setVisibility(View.GONE);
            }else{
                attentionState.setVisibility(View.VISIBLE);
            }

            // getRelation() must be non-null. "1" and "2" each pick their own image, and every
            // other value uses fans_icon_follow, so unlike the fans row every bind resets the
            // background.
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
                    // Each tap builds a fresh AddAttentionMode from the values captured at bind
                    // time, including the position passed to bindModel.
                    AddAttentionMode mode = new AddAttentionMode();
                    mode.setPosition(position);
                    mode.setUserid(result.get_id());
                    mode.setRelation(result.getRelation());
                    // The type here is fixed at "1", while SearchItemHolder sends "2" with the
                    // same fields, so a listener shared by both lists can tell them apart.
                    mode.setType("1");
                    EventManager.getInstance().postEvent(new AddAttentionModelEvent(mode));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Uses the same nesting as the fans row: the user id goes under
                    // intentOtherUserId inside a Bundle stored as the bundleAuction extra.
                    bundle.putString("intentOtherUserId", result.get_id());
                    Intent intent = new Intent(PhoneItemHolder.this.itemView.getContext() , OtherUserProfileActivity.class);
                    intent.putExtra("bundleAuction" , bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
