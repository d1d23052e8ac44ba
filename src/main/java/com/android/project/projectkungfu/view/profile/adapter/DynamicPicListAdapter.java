/*
 * Shows a post's pictures as square tiles and opens a full-screen pager when one is tapped. Each
 * bind passes the whole URL list and its size to the holder. The holder sizes the tile from the
 * screen width, then on a click starts ImagePagerActivity at the tapped index and posts a
 * MyRefreshEvent.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.MyRefreshEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.imggallery.ImagePagerActivity;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicListAdapter extends RecyclerView.Adapter {


    private List<String> picList;

    public DynamicPicListAdapter(List<String> picList) {
        this.picList = picList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_dynamic_pic, parent, false);
        DynamicPicHolder holder = new DynamicPicHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The full list goes along with each position so the click handler can hand every URL to
        // the pager.
        if (holder instanceof DynamicPicHolder) {
            ((DynamicPicHolder) holder).bindHolder(picList.get(position), position, picList.size(), picList);
        }
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    private class DynamicPicHolder extends RecyclerView.ViewHolder {

        private ImageView dynamicPic;

        public DynamicPicHolder(View itemView) {
            super(itemView);
            dynamicPic = (ImageView) itemView.findViewById(R.id.dynamic_pic);

        }

        public void bindHolder(final String picUrl, final int position, int dataSize, final List<String> picUrls) {
            // Assumes the item layout puts dynamic_pic inside a LinearLayout, otherwise this cast
            // throws.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dynamicPic.getLayoutParams();
            // The tile side is the screen width minus 122dp, halved when there are two or more
            // pictures. For example, if the screen is 1080px and 122dp comes to 366px, a lone
            // picture is 714px square and each of several is 357px square.
            if (dataSize == 1) {
                linearParams.width = ScreenManager.getInstance().getScreenWidth() - ScreenManager.getInstance().getPxFromDp(122);
                linearParams.height = linearParams.width;
                dynamicPic.setLayoutParams(linearParams);
            } else {
                linearParams.width = (ScreenManager.getInstance().getScreenWidth() - ScreenManager.getInstance().getPxFromDp(122)) / 2;
                linearParams.height = linearParams.width;

            }
            // An empty or null URL shows the bundled placeholder instead of starting a network
            // load.
            if (TextUtils.isEmpty(picUrl)) {
                dynamicPic.setImageResource(R.mipmap.replace_pic);
            } else {
                PicassoUtils.loadBackground(itemView.getContext(), picUrl, dynamicPic);
            }
            dynamicPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager reads the tapped position from image_index and the list from
                    // image_urls. The event is posted as soon as startActivity returns, not when
                    // the pager closes.
                    Intent intent = new Intent(itemView.getContext(), ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    // The cast requires picUrls to be an ArrayList at runtime, otherwise the click
                    // throws ClassCastException.
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) picUrls);
                    itemView.getContext().startActivity(intent);
                    EventManager.getInstance().postEvent(new MyRefreshEvent("1"));
                }
            });
        }
    }
}
