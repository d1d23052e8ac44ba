/*
 * Shows invited users as rows with a name and an avatar through BaseQuickAdapter, which inflates
 * the given layout and calls convert once per item.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.annotation.Nullable;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.bean.InvationBean;
import com.android.project.projectkungfu.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyInvitationAdapter extends BaseQuickAdapter<InvationBean, BaseViewHolder> {
    public MyInvitationAdapter(int layoutResId, @Nullable List<InvationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvationBean item) {
        helper.setText(R.id.tv_name,item.getNickName());
        // The layout passed in must hold a tv_name text view and a CircleImageView with id iv_tx,
        // or the cast fails. mContext comes from the base adapter.
        PicassoUtils.loadAvatar(mContext,item.getHeadimgUrl(),(CircleImageView)helper.getView(R.id.iv_tx));
    }
}
