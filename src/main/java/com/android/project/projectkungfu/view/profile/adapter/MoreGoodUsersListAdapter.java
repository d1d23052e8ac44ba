/*
 * Backs a ListView of users shown with an avatar and a nickname, using the convertView-and-tag
 * holder pattern. getView inflates item_good_user only when it is not handed a recycled view. It
 * then caches the two child views in a GoodUserHolder stored as the view's tag. On later calls it
 * reuses those views and fills in the entry at that position.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.model.GetCircleGoodUsersModel;

import java.util.List;

public class MoreGoodUsersListAdapter extends BaseAdapter {


    private List<GetCircleGoodUsersModel> goodUsersModels;

    public MoreGoodUsersListAdapter(List<GetCircleGoodUsersModel> goodUsersModels) {
        this.goodUsersModels = goodUsersModels;
    }

    @Override
    public int getCount() {
        return goodUsersModels.size();
    }

    @Override
    public Object getItem(int position) {

        return goodUsersModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodUserHolder holder;
        // A recycled view already carries its holder in the tag, which skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_user, parent, false);
            holder = new GoodUserHolder();
            holder.goodUserHeader = (ImageView) convertView.findViewById(R.id.good_user_header);
            holder.goodUserName = (TextView) convertView.findViewById(R.id.good_user_name);
            convertView.setTag(holder);
        } else {
            holder = (GoodUserHolder) convertView.getTag();
        }
        final GetCircleGoodUsersModel goodUsersModel = goodUsersModels.get(position);
        // A null entry leaves the row's views untouched, so a recycled view keeps the previous
        // user's avatar and name.
        if (goodUsersModel != null) {
            if (TextUtils.isEmpty(goodUsersModels.get(position).getGoodheadimgUrl())) {
                // Each field is set on both branches so a recycled row never keeps the last user's
                // avatar or name.
                holder.goodUserHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(parent.getContext(), goodUsersModels.get(position).getGoodheadimgUrl(), holder.goodUserHeader);
            }
            if (TextUtils.isEmpty(goodUsersModels.get(position).getGoodnickName())) {
                holder.goodUserName.setText("");
            } else {
                holder.goodUserName.setText(goodUsersModels.get(position).getGoodnickName());
            }
        }
        return convertView;
    }

    /**
     * Plain holder for the two child views, kept only as a view tag.
     */
    class GoodUserHolder {
        ImageView goodUserHeader;
        TextView goodUserName;
    }
}
