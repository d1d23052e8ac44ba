/*
 * Binds one feed post to a RecyclerView row, showing the author's avatar and name, the text, the
 * time, a picture list, a comment count and a like count with its icon. Clicks are handled per
 * area. The avatar opens the author's profile directly, while the info, comment and like areas
 * each post a different event carrying the bound position through the shared event bus. The like
 * area posts either a give or a cancel event depending on the state at bind time, so the icon and
 * the chosen event change only when the row is bound again.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.CancelDynamicGoodEvent;
import com.android.project.projectkungfu.event.GiveDynamicGoodEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailClickCommentEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.adapter.DynamicPicListAdapter;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.EventManager;

public class DynamicHolder extends RecyclerView.ViewHolder {

    RecyclerView dynamicPicList;

    LinearLayout dynamicItemContainer;

    ImageView dynamicUserHeader;

    TextView dynamicUserName;

    TextView dynamicTextContent;

    TextView dynamicCommentCount;

    TextView dynamicGoodCount;

    TextView dynamicCreatTime;

    ImageView dynamicGoodImg;

    LinearLayout dynamicCommentContainer;

    LinearLayout dynamicInfoContainer;

    LinearLayout dynamicGoodContainer;

    public DynamicHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        dynamicPicList = (RecyclerView) itemView.findViewById(R.id.dynamic_pic_list);
        dynamicItemContainer = (LinearLayout) itemView.findViewById(R.id.dynamic_item_container);
        dynamicUserHeader = (ImageView) itemView.findViewById(R.id.dynamic_user_header);
        dynamicUserName = (TextView) itemView.findViewById(R.id.dynamic_user_name);
        dynamicTextContent = (TextView) itemView.findViewById(R.id.dyanmic_text_content);
        dynamicCommentCount = (TextView) itemView.findViewById(R.id.dynamic_comment_count);
        dynamicGoodCount = (TextView) itemView.findViewById(R.id.dynamic_good_count);
        dynamicCreatTime = (TextView) itemView.findViewById(R.id.dynamic_creat_time);
        dynamicGoodImg = (ImageView) itemView.findViewById(R.id.dynamic_good_img);
        dynamicGoodContainer = (LinearLayout) itemView.findViewById(R.id.dynamic_good_container);
        dynamicInfoContainer = (LinearLayout) itemView.findViewById(R.id.dynamic_info_container);
        dynamicCommentContainer = (LinearLayout) itemView.findViewById(R.id.dynamic_comment_container);
    }

    /**
     * A null model rebinds nothing, so the row keeps its previous content and listeners.
     */
    public void bindHolder(final DynamicModel dynamicModel, final int position) {
        if (dynamicModel != null) {
            // With no avatar URL, the default avatar is set explicitly so a recycled row does not
            // show another user's picture.
            if (TextUtils.isEmpty(dynamicModel.getHeadImgurl())) {
                dynamicUserHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(itemView.getContext(), dynamicModel.getHeadImgurl(), dynamicUserHeader);
            }
            dynamicUserHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleAuction = new Bundle();
                    // The user id goes into the same bundle keys used by the other profile links
                    // in these holders.
                    bundleAuction.putString("intentOtherUserId", dynamicModel.getUserId());
                    Intent intent = new Intent(itemView.getContext(), OtherUserProfileActivity.class);
                    intent.putExtra("bundleAuction", bundleAuction);
                    itemView.getContext().startActivity(intent);
                }
            });
            if (TextUtils.isEmpty(dynamicModel.getNickName())) {
                dynamicUserName.setText("");
            } else {
                dynamicUserName.setText(dynamicModel.getNickName());
            }
            if (TextUtils.isEmpty(dynamicModel.getTextContent())) {
                dynamicTextContent.setText("");
            } else {
                dynamicTextContent.setText(dynamicModel.getTextContent());
            }

            // The date and the time are both derived from the same createTime and joined by two
            // spaces. Their exact format comes from TimerUtils.
            dynamicCreatTime.setText(TimerUtils.getTimeMonthAndDay(dynamicModel.getCreateTime()) + "  " + TimerUtils.getCurrentHourAndMin(dynamicModel.getCreateTime()));

            // The info area and the comment area post different event types, so the receiver can
            // tell which one was tapped.
            dynamicInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventManager.getInstance().postEvent(new IntentDynamicDetailEvent(position));
                }
            });

            dynamicCommentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventManager.getInstance().postEvent(new IntentDynamicDetailClickCommentEvent(position));
                }
            });

            // A null or empty picture list hides the list view entirely.
            if (dynamicModel.getImgContent() != null && dynamicModel.getImgContent().size() > 0) {
                dynamicPicList.setVisibility(View.VISIBLE);
                // A single picture uses a one-column linear list. Two or more pictures use a
                // two-column grid, so 3 pictures fill one row of 2 and a second row of 1.
                if (dynamicModel.getImgContent().size() == 1) {
                    dynamicPicList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                } else {
                    dynamicPicList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
                }
                // A new layout manager and adapter are created on every bind, replacing whatever
                // the recycled row held.
                DynamicPicListAdapter adapter = new DynamicPicListAdapter(dynamicModel.getImgContent());
                dynamicPicList.setAdapter(adapter);
            } else {
                dynamicPicList.setVisibility(View.GONE);
            }

            // A comment count of zero shows the label string instead of "0".
            if (dynamicModel.getCommentNum() == 0) {
                dynamicCommentCount.setText(itemView.getContext().getString(R.string.dynamic_comment));
            } else {
                dynamicCommentCount.setText(dynamicModel.getCommentNum() + "");
            }

            // With zero likes, the row always shows the label, the unliked icon and a give action,
            // whatever getIsgood() returns. For example, goodNum 0 and isgood 1 still posts
            // GiveDynamicGoodEvent.
            if (dynamicModel.getGoodNum() == 0) {
                dynamicGoodCount.setText(itemView.getContext().getString(R.string.dynamic_good));
                dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous);
                dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventManager.getInstance().postEvent(new GiveDynamicGoodEvent(position));
                    }
                });
            } else {
                dynamicGoodCount.setText(dynamicModel.getGoodNum() + "");
                // An isgood value of 0 means unliked, and any other value shows the pressed icon.
                // For example, goodNum 5 and isgood 1 shows "5" with the pressed icon, and a tap
                // posts CancelDynamicGoodEvent.
                if (dynamicModel.getIsgood() == 0) {
                    dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous);
                    dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventManager.getInstance().postEvent(new GiveDynamicGoodEvent(position));
                        }
                    });
                } else {
                    dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous_pr);
                    dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventManager.getInstance().postEvent(new CancelDynamicGoodEvent(position));
                        }
                    });
                }
            }
        }
    }
}
