/*
 * Renders each comment as a row. A row shows the author's name and avatar, the formatted creation
 * time, the comment text, the item's first content text, and that content's images in a nested
 * RecyclerView. BaseQuickAdapter recycles rows, so convert sets every view on each call.
 */
package com.android.project.projectkungfu.view.target.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.adapter.DynamicPicListAdapter;
import com.android.project.projectkungfu.view.target.bean.MyCommonListBean;
import com.android.project.projectkungfu.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCommonAdapter extends BaseQuickAdapter<MyCommonListBean,BaseViewHolder> {
    public MyCommonAdapter(int layoutResId, @Nullable List<MyCommonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommonListBean item) {

        helper.setText(R.id.tv_username,item.getNickName());

        PicassoUtils.loadAvatar(mContext,item.getHeadimgUrl(),(CircleImageView)helper.getView(R.id.iv_userpic));

        helper.setText(R.id.tv_time,getStrTime(String.valueOf(item.getCreateTime())));

        helper.setText(R.id.tv_my,item.getContent());

        helper.setText(R.id.tv_other,item.getFirstcontent());
        // A null or empty image list hides the nested list. Both branches set visibility, because
        // a recycled row may still show an earlier item's images.
        if (item.getFirstimg()!=null && item.getFirstimg().size()>0){
            helper.setVisible(R.id.rv_itemcommon,true);
            // One image uses a single-column linear list, and two or more use a two-column grid.
            // The layout manager and the adapter are replaced on each bind.
            if (item.getFirstimg().size()==1) {
                ((RecyclerView)helper.getView(R.id.rv_itemcommon)).setLayoutManager(new LinearLayoutManager(mContext));
            } else {
                ((RecyclerView)helper.getView(R.id.rv_itemcommon)).setLayoutManager(new GridLayoutManager(mContext,2));
            }
            DynamicPicListAdapter adapter = new DynamicPicListAdapter(item.getFirstimg());

            ((RecyclerView)helper.getView(R.id.rv_itemcommon)).setAdapter(adapter);
        }else {
            helper.setVisible(R.id.rv_itemcommon,false);
        }

    }

    /**
     * 根据时间戳转化时间
     * @param time
     * @return
     */
    public static String getStrTime(String time){
        // time must be a decimal count of milliseconds since the epoch, or Long.valueOf throws
        // NumberFormatException. The date is formatted in the device's default time zone, so 0
        // gives 1970年01月01日 00:00 under UTC. A new formatter is built per call, so no
        // SimpleDateFormat instance is shared across threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long timeMillis = Long.valueOf(time);
        String d= formatter.format(new Date(timeMillis));
        return d;
    }
}
