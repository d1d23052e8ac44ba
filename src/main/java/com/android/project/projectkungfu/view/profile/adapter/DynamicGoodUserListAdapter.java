/*
 * Lays out the avatars of users who liked a dynamic, with one cell per string. Each cell is sized
 * to one seventh of the screen width left after 82 dp, and empty entries show a default avatar.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.pelmebex.mangolib.ScreenManager;

import java.util.List;

public class DynamicGoodUserListAdapter extends RecyclerView.Adapter {
    /**
     * Holds one string per user, each passed to PicassoUtils.loadAvatar as the image source.
     */
    List<String> goodUsers;

    public DynamicGoodUserListAdapter(List<String> goodUsers) {
        this.goodUsers = goodUsers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodUserItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_user_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodUserItemHolder) {
            ((GoodUserItemHolder) holder).bindHolder(goodUsers.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return goodUsers.size();
    }

    class GoodUserItemHolder extends RecyclerView.ViewHolder {
        private ImageView goodUserHeader;

        private RelativeLayout itemContainer;

        public GoodUserItemHolder(View view) {
            super(view);
            initView();
        }

        private void initView() {
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.good_user_container);
            goodUserHeader = (ImageView) itemView.findViewById(R.id.good_user_header);
            // The cast requires good_user_container to be the root of the item layout, whose
            // layout params come from the RecyclerView passed to inflate; any other root would
            // throw here.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemContainer.getLayoutParams();
            // Example: if the screen is 1080 px wide and 82 dp converts to 246 px, each cell is
            // (1080 - 246) / 7 = 119 px, since integer division drops the remainder.
            layoutParams.width = (ScreenManager.getInstance().getScreenWidth() - ScreenManager.getInstance().getPxFromDp(82)) / 7;
            itemContainer.setLayoutParams(layoutParams);
        }

        public void bindHolder(String goodUser, int position) {
            // A null or empty string shows R.mipmap.default_avatar instead of loading an image.
            if (TextUtils.isEmpty(goodUser)) {
                goodUserHeader.setImageResource(R.mipmap.default_avatar);

            } else {
                PicassoUtils.loadAvatar(itemView.getContext(), goodUser, goodUserHeader);

            }

        }
    }
}
