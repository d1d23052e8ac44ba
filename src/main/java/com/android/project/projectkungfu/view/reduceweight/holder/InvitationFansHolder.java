/*
 * Binds one user row from a GetFansListResult: avatar, nickname, and an invite label whose text,
 * icon and background follow the row's typeInvite value. Tapping the label posts an
 * InvitationUserClickEvent with the bound position through the shared EventManager, so whatever
 * listens for that event carries out the invite.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.InvitationUserClickEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.pelmebex.mangolib.event.EventManager;

public class InvitationFansHolder extends RecyclerView.ViewHolder {
    private ImageView addUserHeader;
    private TextView addUserName;
    private TextView addUserText;
    public InvitationFansHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up the three child views once per holder, so each bind only updates their content.
     */
    private void initView() {
        addUserHeader = (ImageView) itemView.findViewById(R.id.add_team_user_header);
        addUserName = (TextView) itemView.findViewById(R.id.add_team_user_name);
        addUserText = (TextView) itemView.findViewById(R.id.add_team_user_text);
    }

    /**
     * A null result does nothing and leaves whatever an earlier bind showed on this recycled row.
     * The position is captured at bind time and is the value the click event later reports.
     */
    public void bindHolder(final GetFansListResult result, final int position){
        if (result!=null){
            // An empty URL falls back to the bundled default avatar, which also replaces an image
            // left over from the previous row.
            if (TextUtils.isEmpty(result.getHeadImgurl())){
                addUserHeader.setImageResource(R.mipmap.default_avatar);
            }else {
                PicassoUtils.loadAvatar(itemView.getContext(),result.getHeadImgurl(),addUserHeader);
            }
            if (TextUtils.isEmpty(result.getNickName())){
                // Sets empty text rather than skipping, so a recycled row never shows the previous
                // nickname.
                addUserName.setText("");
            }else {
                addUserName.setText(result.getNickName());
            }

            // Only typeInvite 1 gets the first styling; every other value, not only 0, gets the
            // invite styling in the else branch.
            if (result.getTypeInvite() == 1){
                addUserText.setText("已邀请");
                addUserText.setClickable(false);
                // Clears the left icon that the other branch may have set when this view last
                // showed a different row.
                addUserText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                addUserText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.add_team_invite));
            }else {
                addUserText.setText("邀请");
                addUserText.setClickable(false);
                Drawable drawable = itemView.getResources().getDrawable(R.mipmap.invitation_add_to);
                // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds call
                // above, so they are set here to the drawable's minimum size.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                addUserText.setCompoundDrawables(drawable,null,null,null);
                addUserText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.add_team_member_text_bg));
            }

            addUserText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time from the same result object, so only a typeInvite of
                    // exactly 0 posts the event; 1 and any other value do nothing.
                    if (result.getTypeInvite() == 0){
                        EventManager.getInstance().postEvent(new InvitationUserClickEvent(position));
                    }

                }
            });

        }


    }



}
