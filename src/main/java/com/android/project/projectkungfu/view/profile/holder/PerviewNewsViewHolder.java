/*
 * Shows one image URL as a square thumbnail cell of the edit_news_photo_holder layout, sized so
 * that four cells fit across the screen. The constructor hides the delete icon and sets the
 * thumbnail's width and height once per holder. bindModel loads the image and, on a tap, posts a
 * SelectPictureEvent carrying the cell's position through EventManager to whatever listens for it.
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
import com.android.project.projectkungfu.event.SelectPictureEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.widget.SquareImageView;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;

public class PerviewNewsViewHolder {

    public static class PerviewNewsItemHolder extends RecyclerView.ViewHolder {

        private SquareImageView imageSHow;
        private ImageView imageDelete;

        public PerviewNewsItemHolder(View itemView) {
            super(itemView);
            imageSHow = (SquareImageView) itemView.findViewById(R.id.new_photos_img);
            imageDelete = (ImageView) itemView.findViewById(R.id.new_photos_delete);
            // Nothing in this holder shows the delete icon again, so every cell appears without
            // it.
            imageDelete.setVisibility(View.GONE);
            initParams();
        }

        private void initParams(){
            // The cast requires the thumbnail's parent in the layout to be a FrameLayout, or a
            // ClassCastException is thrown.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageSHow.getLayoutParams();
            int screenWidth = ScreenManager.getInstance().getScreenWidth()
                    - ScreenManager.getInstance().getPxFromDp(42);
            // Integer division of the width left after subtracting 42dp. For example, a 1080px
            // screen where 42dp comes to 126px gives 954 / 4 = 238px per side.
            int imageWidth = screenWidth/4;
            layoutParams.width = imageWidth;
            // Height is set to the same value as width, which makes the cell square.
            layoutParams.height = imageWidth;
            imageSHow.setLayoutParams(layoutParams);
        }

        public static PerviewNewsItemHolder createInstance(ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.edit_news_photo_holder, viewGroup, false);
            return new PerviewNewsItemHolder(itemView);
        }

        public void bindModel(final Context context , final String imgUrl , final int position) {
            PicassoUtils.loadBackground(context , imgUrl , imageSHow);
            imageSHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value passed to bindModel, so the event carries the index as
                    // it was at bind time.
                    EventManager.getInstance().postEvent(new SelectPictureEvent(position));
                }
            });
        }
    }
}
