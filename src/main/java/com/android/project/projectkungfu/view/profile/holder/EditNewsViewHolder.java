/*
 * Row holder for a picture-picker grid, where each cell shows either an add-picture button or a
 * chosen picture with a delete button. The cell does not handle taps itself; it posts a select or
 * delete event with its position through the shared event bus. The constructor sizes each cell as
 * a square a quarter of the screen width, less a fixed margin.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.DeletePictureEvent;
import com.android.project.projectkungfu.event.SelectPictureEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;

public class EditNewsViewHolder {

    public static class EditNewsItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageSHow;

        private ImageView imageDelete;

        public void bindModel(Context context, final String imgPath, final int position) {
            // A null or empty path marks the add slot. The delete icon is hidden, and tapping the
            // image posts a request to pick a picture for this position.
            if (imgPath == null || imgPath.isEmpty()) {
                imageDelete.setVisibility(View.GONE);
                imageSHow.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageSHow.setImageResource(R.mipmap.button_addimage_normal);
                imageSHow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventManager.getInstance().postEvent(new SelectPictureEvent(position));
                    }
                });
            } else {
                imageDelete.setVisibility(View.VISIBLE);
                // This clears the select listener that a recycled add slot may have set, so
                // tapping a chosen picture does nothing and only the delete icon reacts.
                imageSHow.setOnClickListener(null);
                imageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventManager.getInstance().postEvent(new DeletePictureEvent(position));
                    }
                });
                PicassoUtils.loadBackground(context, imgPath, imageSHow);
            }
        }

        public EditNewsItemHolder(View itemView) {
            super(itemView);
            imageSHow = (ImageView) itemView.findViewById(R.id.new_photos_img);
            imageDelete = (ImageView) itemView.findViewById(R.id.new_photos_delete);
            initParams();
        }

        private void initParams() {
            // The cast requires the image's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageSHow.getLayoutParams();
            // The width is the screen width minus 37dp, split across 4 columns. For example, if
            // 37dp converts to 111px, a 1080px screen gives (1080 - 111) / 4 = 242px, with integer
            // division dropping the remainder.
            layoutParams.width = (ScreenManager.getInstance().getScreenWidth()
                    - ScreenManager.getInstance().getPxFromDp(37)) / 4;
            // The height equals the width, so every cell is square.
            layoutParams.height = layoutParams.width;
            imageSHow.setLayoutParams(layoutParams);
        }

        /**
         * Inflating with attachToRoot false lets RecyclerView attach the cell, while the parent
         * still supplies the layout params.
         */
        static public EditNewsItemHolder createInstance(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_news_photo_holder, parent, false);
            return new EditNewsItemHolder(itemView);
        }
    }
}
