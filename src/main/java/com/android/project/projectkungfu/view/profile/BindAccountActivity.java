/*
 * Shows whether the current user has a phone, QQ, WeChat or Weibo account bound, and lets the user
 * bind any that are missing. Tapping phone opens BandPhoneActivity. For the three social accounts,
 * the tap fetches platform info through UMShareAPI, then umAuthListener sends a ThreeBinding
 * request through AccountManager. The BindThreeEvent result is handled in setUserInfoResule, which
 * uses the bindType set at click time and the id and nickname saved by the listener to update both
 * the row and the stored user. initData re-reads the stored user on every resume, so a phone bound
 * on the other screen shows up on return.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.BindThreeEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.AppIsInstallUtil;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.view.profile.model.ThreeBinding;
import com.android.project.projectkungfu.widget.SettingItemLayout;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBarLayout;

    private SettingItemLayout bindPhone;
    private SettingItemLayout bindWb;
    private SettingItemLayout bindWX;
    private SettingItemLayout bindQQ;
    /**
     * Set from the stored user in initData and after a successful bind. A tap on a row whose flag
     * is true does nothing.
     */
    private boolean isBindPhone, isBindQQ, isBindWX, isBindWB;
    private UMShareAPI umShareAPI;
    /**
     * Filled in umAuthListener.onComplete and read later, when the matching BindThreeEvent
     * arrives.
     */
    private String qqnickname, wxnickname, wbnickname, qqopenid, wxopenid, wbopenid;
    //1代表手机  2代表QQ 3代表微信 4代表微博
    private int bindType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        // One instance is shared by the three social click handlers.
        umShareAPI = UMShareAPI.get(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // This runs on every resume rather than once in onCreate, so the rows always reflect the
        // stored user.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    private void initView() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        bindPhone = (SettingItemLayout) findViewById(R.id.profile_setting_bind_account_phone);
        bindWb = (SettingItemLayout) findViewById(R.id.profile_setting_bind_account_wb);
        bindQQ = (SettingItemLayout) findViewById(R.id.profile_setting_bind_account_qq);
        bindWX = (SettingItemLayout) findViewById(R.id.profile_setting_bind_account_wx);
        titleBarLayout.setBackClickListener(this);
        bindPhone.setItemBindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setUserInfoResule has no branch for 1, because the phone result is saved by
                // BandPhoneActivity itself.
                bindType = 1;
                new SetUserInfo();
                if (!isBindPhone){
                    naveToActivity(BandPhoneActivity.class);
                }
            }
        });
        bindQQ.setItemBindClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                bindType = 2;
                if (!isBindQQ){
                    // QQ and WeChat first check that the client app is installed and show a toast
                    // if it is not. The Weibo handler requests with no such check.
                    if (AppIsInstallUtil.isQQClientAvailable(BindAccountActivity.this)){
                        umShareAPI.getPlatformInfo(BindAccountActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                    }else {
                        ToastUtils.showNormalToast(BindAccountActivity.this, getResources().getString(R.string.login_qq_no_install));
                    }
                }
            }
        });
        bindWX.setItemBindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindType = 3;
                if (!isBindWX){
                    if (AppIsInstallUtil.isWeixinAvilible(BindAccountActivity.this)){
                        umShareAPI.getPlatformInfo(BindAccountActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    }else {
                        ToastUtils.showNormalToast(BindAccountActivity.this, getResources().getString(R.string.login_wx_no_install));
                    }
                }
            }
        });
        bindWb.setItemBindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindType = 4;
                if (!isBindWB){
                    umShareAPI.getPlatformInfo(BindAccountActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                }
            }
        });
    }

    private void initData() {
        BaseUser user = UserManager.getInstance().getCurrentUser();
        // For every row, setBindState receives the opposite of the isBind flag: true when unbound,
        // false when bound.
        if (TextUtils.isEmpty(user.getPhonebinding())){
            isBindPhone = false;
            bindPhone.setBindState(true);
        }else{
            isBindPhone = true;
            bindPhone.setBindContent(user.getPhonebinding());
            bindPhone.setBindState(false);
        }

        if (!TextUtils.isEmpty(user.getQqOpenid())){
            isBindQQ = true;
            // Only the QQ row falls back to the account nickname when no platform nickname is
            // stored.
            if (TextUtils.isEmpty(user.getQqnickName())){
                bindQQ.setBindContent(user.getNickName());
            }else {
                bindQQ.setBindContent(user.getQqnickName());
            }
            bindQQ.setBindState(false);
        }else{
            isBindQQ = false;
            bindQQ.setBindState(true);
        }

        if (TextUtils.isEmpty(user.getWxOpenid())){
            isBindWX = false;
            bindWX.setBindState(true);
        }else{
            isBindWX = true;
            bindWX.setBindState(false);
            bindWX.setBindContent(user.getWxnickName());
        }
        if (TextUtils.isEmpty(user.getWbOpenid())){
            isBindWB = false;
            bindWb.setBindState(true);
        }else{
            isBindWB = true;
            bindWb.setBindState(false);
            bindWb.setBindContent(user.getWbnickName());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bar_menu_return){
            finish();
        }
    }

    @Subscribe
    public void setUserInfoResule(BindThreeEvent event){
        // Codes 90014, 90013 and 90015 show the server's message as a toast. Any other error goes
        // to ErrorUtils.
        if (event.isFail()){
            if (event.getEr().error == 90014){
                ToastUtils.showNormalToast(BindAccountActivity.this, event.getEr().message);
            }else if (event.getEr().error == 90013){
                ToastUtils.showNormalToast(BindAccountActivity.this, event.getEr().message);
            }else if (event.getEr().error == 90015){
                ToastUtils.showNormalToast(BindAccountActivity.this, event.getEr().message);
            }else {
                ErrorUtils.showError(BindAccountActivity.this, event.getEr());
            }
        }else{
            BaseUser user = UserManager.getInstance().getCurrentUser();
            // bindType picks which row and user fields to update. For example, a WeChat tap sets
            // 3, so wxnickname and wxopenid are saved here. With bindType 1, no fields change, but
            // save() still runs.
            if (bindType == 2){//QQ绑定
                isBindQQ = true;
                bindQQ.setBindContent(qqnickname);
                bindQQ.setBindState(false);
                user.setQqnickName(qqnickname);
                user.setQqOpenid(qqopenid);
            }else if (bindType == 3){
                isBindWX = true;
                bindWX.setBindState(false);
                bindWX.setBindContent(wxnickname);
                user.setWxnickName(wxnickname);
                user.setWxOpenid(wxopenid);
            }else if (bindType == 4){//微博绑定
                isBindWB = true;
                bindWb.setBindState(false);
                bindWb.setBindContent(wbnickname);
                user.setWbnickName(wbnickname);
                user.setWbOpenid(wbopenid);
            }
            // Persisting here lets the next initData show the new binding.
            user.save();
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The ThreeBinding type codes differ from bindType: WeChat sends 2, QQ 1 and Weibo 3,
            // while bindType uses QQ 2, WeChat 3 and Weibo 4.
            switch (share_media){
                case WEIXIN://微信登录
                    // WeChat takes its id from the "unionid" key, while QQ and Weibo use "uid".
                    // Each case keeps the id and "name" so setUserInfoResule can show and store
                    // them.
                    wxopenid = map.get("unionid");
                    wxnickname = map.get("name");
                    ThreeBinding wxInfo = new ThreeBinding();
                    wxInfo.setWxOpenid(map.get("unionid"));
                    wxInfo.setType(2);
                    wxInfo.setWxnickName(wxnickname);
                    AccountManager.getInstance().threeBinding(wxInfo);
                    break;
                case QQ://QQ登录
                    qqopenid = map.get("uid");
                    qqnickname = map.get("name");
                    ThreeBinding qqInfo = new ThreeBinding();
                    qqInfo.setQqOpenid(map.get("uid"));
                    qqInfo.setType(1);
                    qqInfo.setQqnickName(qqnickname);
                    AccountManager.getInstance().threeBinding(qqInfo);
                    break;
                case SINA://微博登录
                    wbopenid = map.get("uid");
                    wbnickname = map.get("name");
                    ThreeBinding wbInfo = new ThreeBinding();
                    wbInfo.setWxOpenid(map.get("uid"));
                    wbInfo.setType(3);
                    wbInfo.setWbnickName(wbnickname);
                    AccountManager.getInstance().threeBinding(wbInfo);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancels only show a toast. No request is sent, and bindType keeps its
            // last value.
            ToastUtils.showNormalToast(BindAccountActivity.this,getResources().getString(R.string.login_err));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showNormalToast(BindAccountActivity.this,getResources().getString(R.string.login_cancel));
        }
    };
}
