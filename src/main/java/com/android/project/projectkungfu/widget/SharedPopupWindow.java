/*
 * Builds a bottom popup with five share targets and sends content through the Umeng ShareAction
 * API. The constructor inflates the layout, copies the share type out of the given SharedInfo and
 * prepares the logo thumbnail. Each tap on a target builds a web link from the info, checks that
 * the needed client app is installed, then passes the platform to sharedTypeInfo, which picks
 * image or web media from the stored type. Results reach umShareListener, which only logs them,
 * and showPopupWindow toggles the popup between shown and dismissed.
 */
package com.android.project.projectkungfu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.AppIsInstallUtil;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharedPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The Activity is needed for the ShareAction calls, the install checks and toasts, and, in the
     * no-argument show, its decor view as the anchor.
     */
    private Activity context;
    private View conentView;
    /**
     * Copied once at construction, so changing the type on info later has no effect; title,
     * content, URL and image are instead read from info on every click.
     */
    private int sharedType;
    private SharedInfo info;
    /**
     * Rebuilt at the start of every click and then read by sharedTypeInfo, so it reflects the info
     * values at the time of the tap.
     */
    private UMWeb web;

    private ImageView sharedQQ;
    private ImageView sharedWX;
    private ImageView sharedSina;
    private ImageView sharedQzone;
    private ImageView sharedWXCircle;
    /**
     * Built once from the app logo resource and reused as the thumbnail of every web share.
     */
    private UMImage imageLogo;


    public SharedPopupWindow(final Activity context,SharedInfo info) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size attributes are ignored; the popup
        // size comes from setWidth and setHeight below.
        conentView = inflater.inflate(R.layout.shared_layout, null);

        this.setContentView(conentView);
        this.context = context;
        this.info = info;
        sharedType = info.getSharedType();
        imageLogo = new UMImage(context, R.mipmap.dcdc_logo);
        // Outside touches dismiss the popup; the background drawable set below is what lets a
        // PopupWindow detect them on older Android versions.
        this.setOutsideTouchable(true);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input focus and the back key dismisses it.
        this.setFocusable(true);
        // An ARGB colour with alpha 0xb0, so the popup background is translucent black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.sharePopStyle);
        // Runs after setContentView because it looks its children up in conentView.
        initView();
    }

    private void initView() {

        sharedQQ = conentView.findViewById(R.id.add_team_member_qq);
        sharedWX = conentView.findViewById(R.id.add_team_member_wx);
        sharedQzone = conentView.findViewById(R.id.add_team_member_zone);
        sharedSina = conentView.findViewById(R.id.add_team_member_sina);
        sharedWXCircle = conentView.findViewById(R.id.add_team_member_wx_circle);

        sharedQQ.setOnClickListener(this);
        sharedWX.setOnClickListener(this);
        sharedQzone.setOnClickListener(this);
        sharedSina.setOnClickListener(this);
        sharedWXCircle.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The link is built before the platform switch, so it is prepared even when the type later
        // selects image media.
        web = new UMWeb(info.getSharedUrl());
        web.setTitle(info.getSharedTitle());
        web.setThumb(imageLogo);
        web.setDescription(info.getSharedContent());
        // QQ and Qzone need the QQ client, and both WeChat targets need the WeChat client; when
        // the client is missing, a toast is shown and the method returns without sharing. Sina has
        // no such check, and the popup stays open after a share.
        switch (v.getId()) {
            case R.id.add_team_member_qq:
                if (!AppIsInstallUtil.isQQClientAvailable(context)) {
                    ToastUtils.showNormalToast(context, context.getResources().getString(R.string.login_qq_no_install));
                    return;
                }
                sharedTypeInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.add_team_member_wx:
                if (!AppIsInstallUtil.isWeixinAvilible(context)) {
                    ToastUtils.showNormalToast(context, context.getResources().getString(R.string.login_wx_no_install));
                    return;
                }
                sharedTypeInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.add_team_member_zone:
                if (!AppIsInstallUtil.isQQClientAvailable(context)) {
                    ToastUtils.showNormalToast(context, context.getResources().getString(R.string.login_qq_no_install));
                    return;
                }
                sharedTypeInfo(SHARE_MEDIA.QZONE);
                break;
            case R.id.add_team_member_sina:
                sharedTypeInfo(SHARE_MEDIA.SINA);
                break;
            case R.id.add_team_member_wx_circle:
                if (!AppIsInstallUtil.isWeixinAvilible(context)) {
                    ToastUtils.showNormalToast(context, context.getResources().getString(R.string.login_wx_no_install));
                    return;
                }
                sharedTypeInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start","start");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("result","result");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("result","erro");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("result","cancel");
        }
    };

    /**
     * Type 100 shares the bitmap from info; 101 through 111 all share the web link built in
     * onClick; any other type, including the default 0, shares nothing. For example, type 105 with
     * SHARE_MEDIA.QQ sends the link, title, description and logo thumbnail to QQ.
     */
    private void sharedTypeInfo(SHARE_MEDIA share_media){
        switch (sharedType){
            case 100:
                // 分享图片
                UMImage image2 = new UMImage(context, info.getImage());
                // The bitmap is taken from info at share time, and each share builds a fresh
                // ShareAction with the platform, the media and the logging callback.
                new ShareAction(context).setPlatform(share_media)//传入平台
                        .withMedia(image2)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 101:
                new ShareAction(context).setPlatform(share_media)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 102:
                new ShareAction(context).setPlatform(share_media)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 103:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 104:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 105:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 106:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 107:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 108:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 109:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 110:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
            case 111:
                new ShareAction(context).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                break;
        }
    }

    //显示在父亲控件底部
    public void showPopupWindow(View parent) {
        // Acts as a toggle, so a second call while the popup is shown dismisses it. parent only
        // supplies the window to attach to; the popup sits at the bottom centre with no offset.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
    /**
     * The same toggle without an anchor argument, for callers that have no view at hand.
     */
    public void showPopupWindow() {
        if (!this.isShowing()) {
            // The activity's window is used only as the anchor; the popup still sits at the bottom
            // centre.
            this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
