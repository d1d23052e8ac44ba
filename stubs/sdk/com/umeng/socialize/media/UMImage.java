// Stand-in for UMeng share's com.umeng.socialize.media.UMImage: an image to share (no platform is
// reached, so nothing of it is kept).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
