/*
 * Loads images into ImageViews through Picasso. Avatars are scaled to 300×300, centre-cropped and
 * passed through CircleTransform. Backgrounds are scaled to 500×500 with a placeholder.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.project.projectkungfu.R;
import com.squareup.picasso.Picasso;

public class PicassoUtils {

    public static void loadAvatar(Context context, String url, ImageView avaImg) {

        // A null or empty URL returns before Picasso is called, so the view keeps its current
        // image and no placeholder is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Picasso.with(context)
                .load(url)
                .placeholder(R.mipmap.default_avatar)
                .resize(300, 300)
                .onlyScaleDown()
                .centerCrop()
                .transform(new CircleTransform(360, 0))
                .into(avaImg);
    }

    public static void loadBackground(Context context, String url, ImageView pic) {
        // The same drawable serves as placeholder and error image, so after a failed load it stays
        // in place.
        Picasso.with(context)
                .load(url)
                .resize(500, 500)
                .placeholder(R.mipmap.replace_pic)
                .onlyScaleDown()
                .error(R.mipmap.replace_pic)
                .centerCrop()
                .into(pic);
    }

    /**
     * The caller chooses the placeholder, and no error drawable is set in this variant.
     */
    public static void loadBackground(Context context, String url, int place, ImageView pic) {
        Picasso.with(context)
                .load(url)
                .resize(500, 500)
                .placeholder(place)
                .onlyScaleDown()
                .centerCrop()
                .into(pic);
    }

}
