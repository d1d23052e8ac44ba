// Stand-in for UMeng share's com.umeng.socialize.ShareAction. No platform can be reached, so share()
// calls the listener's onStart and then onResult (shared) on the calling thread. What would have been
// sent is logged (tag "ShareAction": the platform, then the web link or "image").
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.i("ShareAction", platform + " " + (media instanceof UMWeb ? ((UMWeb) media).toUrl() : "image"));
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
