/*
 * Bound service that drives IM login in two steps joined by an event. bindIMLoginBinder stores the
 * caller's context and helper, registers this service for events and asks AccountManager for a
 * signature for the user's txyId. txUserSignResult then initialises TIMManager and logs in. On
 * success ChatManager.onIMLogin runs before the helper is told; a failure of either the signature
 * request or the login reaches IMLoginFail.
 */
package com.android.project.projectkungfu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.TXUserSignEvent;
import com.android.project.projectkungfu.im.business.ChatManager;
import com.android.project.projectkungfu.im.viewfeatures.IMLoginHelper;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * 登录腾讯云通信：先向服务端取当前用户的UserSig（users/createsig），再用txyId登录IM，
 * 结果通过IMLoginHelper回给绑定的页面
 */
public class MyIMLoginService extends Service {

    private final IMLoginBinder binder = new IMLoginBinder();
    private Context context;
    private IMLoginHelper loginHelper;
    /**
     * Kept from bind time, so the login uses the same id the signature was requested for.
     */
    private String txyId;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration rule: the service registers only while no helper is set, so a
        // non-null helper means it is registered.
        if (loginHelper != null) {
            EventManager.getInstance().unregisterSubscriber(this);
            loginHelper = null;
        }
    }

    public class IMLoginBinder extends Binder {

        public void bindIMLoginBinder(Context context, IMLoginHelper helper) {
            MyIMLoginService.this.context = context;
            // A later bind with a helper already set skips registration and only replaces the
            // helper.
            if (loginHelper == null) {
                EventManager.getInstance().registerSubscriber(MyIMLoginService.this);
            }
            loginHelper = helper;
            BaseUser user = UserManager.getInstance().getCurrentUser();
            txyId = user.getTxyId();
            AccountManager.getInstance().getTxySign(txyId);
        }
    }

    @Subscribe
    public void txUserSignResult(TXUserSignEvent event) {
        if (loginHelper == null) {
            return;
        }
        // Captured in a final local, so the login callbacks report to the helper active for this
        // event even if loginHelper is later replaced or cleared.
        final IMLoginHelper helper = loginHelper;
        if (event.isFail()) {
            helper.IMLoginFail();
            return;
        }
        TIMManager.getInstance().init(context.getApplicationContext());
        TIMManager.getInstance().login(txyId, event.getResult().getSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                helper.IMLoginFail();
            }

            @Override
            public void onSuccess() {
                // 开始接收新消息（私信红点），并同步自己的IM资料
                ChatManager.getInstance().onIMLogin();
                helper.IMLoginSuccess();
            }
        });
    }
}
