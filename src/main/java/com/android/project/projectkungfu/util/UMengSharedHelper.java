/*
 * Shares a web link with a thumbnail through the Umeng social SDK. For QQ and WeChat targets, it
 * first checks that the client app is installed; if not, it shows a toast and stops. Events from
 * the SDK are logged and forwarded to an optional SharedListener as start, success, error or
 * cancel. The single instance is created lazily on the first getInstance call and keeps no
 * per-share state.
 */
package com.android.project.projectkungfu.util;

import android.app.Activity;
import android.util.Log;

import com.android.project.projectkungfu.R;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMengSharedHelper {
    private static UMengSharedHelper instance;
    private final String TAG = "UMengSharedHelper";

    private UMengSharedHelper() {

    }

    public static UMengSharedHelper getInstance() {
        if (instance == null) {
            instance = new UMengSharedHelper();
        }
        return instance;
    }

    /**
     * shareImageUri is used as the shared page's URL and shareImageResId as the drawable
     * thumbnail. listener may be null.
     */
    public void sharedWeb(final Activity activity, String shareImageUri, String sharedTitle, int shareImageResId, String shareDescription, SHARE_MEDIA platform, final SharedListener listener) {
        // Platforms other than QQ, QZone, WeChat and WeChat Moments skip the install check.
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!AppIsInstallUtil.isQQClientAvailable(activity)) {
                ToastUtils.showNormalToast(activity, activity.getResources().getString(R.string.login_qq_no_install));
                return;
            }

        } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!AppIsInstallUtil.isWeixinAvilible(activity)) {
                ToastUtils.showNormalToast(activity, activity.getResources().getString(R.string.login_wx_no_install));
                return;
            }
        }

        UMImage image = new UMImage(activity, shareImageResId);
        UMWeb web = new UMWeb(shareImageUri);
        web.setTitle(sharedTitle);//标题
        web.setThumb(image);
        web.setDescription(shareDescription);//描述
        // Each callback checks listener for null before forwarding, so callers may pass none.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e(TAG, "Shared--------------------START");
                        if (listener != null) {
                            listener.sharedStart(share_media);
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e(TAG, "Shared--------------------Result");
                        if (listener != null) {
                            listener.sharedSuccess(share_media);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.e(TAG, "Shared--------------------ERR" + throwable.getMessage() + "----" + throwable.getCause());
                        if (listener != null) {
                            listener.sharedError(share_media);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e(TAG, "Shared--------------------Cancel");
                        if (listener != null) {
                            listener.sharedCancel(share_media);
                        }
                    }
                })
                .share();
    }
}
