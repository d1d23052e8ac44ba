/*
 * Shows the current user's avatar, nickname, gender, height, weight, location and birthday, and
 * lets each field be edited. Each editor dialog returns a string to its listener. The listener
 * keeps the string in a temp field and sets changeType to identify the field. It then shows a
 * loading dialog and sends a SetUserInfo request carrying only that field. A single
 * SetUserInfoEvent handler serves every field. It uses changeType to copy the pending temp value
 * into the cached BaseUser and its label, then saves the user. The avatar path goes from picking a
 * photo, through OnPhotoSendEvent, to the same request, and a signature result event feeds
 * sendImage.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.data.model.SignResponse;
import com.android.project.projectkungfu.event.RequestQNSignEvent;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.ImageHelperActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.widget.userinfo.ChangeUserBirthdayDialog;
import com.android.project.projectkungfu.widget.userinfo.ChangeUserCityDialog;
import com.android.project.projectkungfu.widget.userinfo.ChangeUserHeightDialog;
import com.android.project.projectkungfu.widget.userinfo.ChangeUserNameDialog;
import com.android.project.projectkungfu.widget.userinfo.ChangeUserWeightDialog;
import com.android.project.projectkungfu.widget.userinfo.inter.ChangeUserGenderDialog;
import com.android.project.projectkungfu.widget.userinfo.inter.GetUserChangeInfoListener;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/**
 * 用户信息
 * 头像，昵称，性别，身高，体重，地址，生日
 */
public class UserInfoActivity extends ImageHelperActivity {

    @BindView(R.id.user_info_header)
    ImageView userInfoHeader;

    @BindView(R.id.user_info_gender)
    TextView userInfoGender;

    @BindView(R.id.user_info_name)
    TextView userInfoName;

    @BindView(R.id.user_info_height)
    TextView userInfoHeight;

    @BindView(R.id.user_info_weight)
    TextView userInfoWeight;

    @BindView(R.id.user_info_adress)
    TextView userInfoAdress;

    @BindView(R.id.user_info_birthday)
    TextView userInfoBirthday;
    /**
     * Shared loading dialog. It is shown when a request starts and dismissed in setUserHeader,
     * whether the request succeeds or fails.
     */
    private LoadingDialogUtil dialogUtil;
    private ChangeUserNameDialog changeUserNamDialog;
    private ChangeUserGenderDialog changeUserGenderDialog;
    private ChangeUserHeightDialog changeUserHightDialog;
    private ChangeUserWeightDialog changeUserWeightDialog;
    private ChangeUserCityDialog changeUserCityDialog;
    private ChangeUserBirthdayDialog changeUserBirthdayDialog;

    //暂存参数
    private String tempName;
    private String tempSex;
    private String tempHeight;
    private String tempWeight;
    private String tempAdress;
    private String tempBirthday;
    private String tempImg;

    //更改状态 默认-1
    //改头像0，改昵称1，改性别2，改身高3，改体重4，改地址5，改生日6
    private int changeType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        dialogUtil = LoadingDialogUtil.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // Rereads the cached user every time the activity resumes, so changes made elsewhere
        // appear on return.
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    private void refreshData() {

        BaseUser baseUser = UserManager.getInstance().getCurrentUser();

        if (baseUser != null) {
            if (baseUser.getHeadimgUrl().isEmpty()) {
                userInfoHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(this, baseUser.getHeadimgUrl(), userInfoHeader);
            }

            userInfoName.setText("" + baseUser.getNickName());

            //1是男2是女
            if (baseUser.getSex() != 2) {
                userInfoGender.setText(getResources().getString(R.string.gender_male));
            } else {
                userInfoGender.setText(getResources().getString(R.string.gender_female));

            }
            // Height and weight are doubles written straight into the label. For example, 175.0
            // shows as "175.0" followed by the unit string.
            userInfoHeight.setText(baseUser.getHeight() + getResources().getString(R.string.height_unit));
            userInfoWeight.setText(baseUser.getWeight() + getResources().getString(R.string.weight_unit));
            userInfoAdress.setText(baseUser.getLocation());
            userInfoBirthday.setText(TimerUtils.getTimeToDay(baseUser.getBirthday()));
        }
    }

    private GetUserChangeInfoListener getChangeUserNameListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            // An empty result does nothing and leaves the dialog open. The same guard is used in
            // every editor listener below.
            if (!TextUtils.isEmpty(s)) {
                tempName = s;
                changeType = 1;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                setUserInfo.setNickName(s);
                AccountManager.getInstance().setUserInfo(setUserInfo);

                // The dialog closes as soon as the request is sent, not when the server answers.
                changeUserNamDialog.dismiss();
            }
        }
    };

    private GetUserChangeInfoListener getChangeUserGenderListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            if (!TextUtils.isEmpty(s)) {
                tempSex = s;
                changeType = 2;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                setUserInfo.setSex(s);
                AccountManager.getInstance().setUserInfo(setUserInfo);

                changeUserGenderDialog.dismiss();
            }
        }
    };

    private GetUserChangeInfoListener getChangeUserHeightListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            if (!TextUtils.isEmpty(s)) {
                tempHeight = s;
                changeType = 3;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                setUserInfo.setHeight(s);
                AccountManager.getInstance().setUserInfo(setUserInfo);

                changeUserHightDialog.dismiss();
            }
        }
    };

    private GetUserChangeInfoListener getChangeUserWeightListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            if (!TextUtils.isEmpty(s)) {
                tempWeight = s;
                changeType = 4;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                setUserInfo.setWeight(s);
                AccountManager.getInstance().setUserInfo(setUserInfo);

                changeUserWeightDialog.dismiss();
            }
        }
    };

    private GetUserChangeInfoListener getChangeUserCityListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            if (!TextUtils.isEmpty(s)) {
                tempAdress = s;
                changeType = 5;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                setUserInfo.setLocation(s);
                AccountManager.getInstance().setUserInfo(setUserInfo);

                changeUserCityDialog.dismiss();
            }
        }
    };

    private GetUserChangeInfoListener getChangeUserBirthdayListener = new GetUserChangeInfoListener() {
        @Override
        public void getUserChangeInfo(String s) {
            if (!TextUtils.isEmpty(s)) {
                // TimerUtils.getTime turns the chosen date into a numeric string, which is
                // compared with the current time in milliseconds. A later date shows a toast and
                // keeps the dialog open with nothing sent.
                if (Long.parseLong(TimerUtils.getTime(s)) > System.currentTimeMillis()) {
                    ToastUtils.showNormalToast(UserInfoActivity.this, "请选择正确的生日");
                    return;
                }
                tempBirthday = s;
                changeType = 6;
                dialogUtil.show(UserInfoActivity.this);
                SetUserInfo setUserInfo = new SetUserInfo();
                // The server gets the converted time value, not the date string. tempBirthday
                // keeps the string and is converted again on success.
                setUserInfo.setBirthday(TimerUtils.getTime(s));
                AccountManager.getInstance().setUserInfo(setUserInfo);

                changeUserBirthdayDialog.dismiss();
            }
        }
    };

    /**
     * ================获取权限返回=====================
     */
    @Subscribe
    public void onPermissonResult(PermissionReqResultEvent event) {

        // Only a granted permission continues to image selection. A refusal is ignored.
        if (event.getResult()) {
            //发头像
            requestNormalImage();
        }

    }

    /**
     * ================七牛签名返回=====================
     */
    @Subscribe
    public void onQNSignResult(RequestQNSignEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // The signature from the result is passed to sendImage, inherited from
            // ImageHelperActivity.
            SignResponse model = (SignResponse) event.getResult();
            sendImage(model.sign);
        }
    }

    /**
     * ================选择图片返回=====================
     */
    @Subscribe
    public void onPhotoSelectResult(OnPhotoSendEvent event) {
        if (event.getResult() != null) {
            tempImg = event.getResult();
            // The new avatar is drawn right away, before the server confirms. A successful result
            // only updates the cached user's URL.
            PicassoUtils.loadAvatar(this, tempImg, userInfoHeader);
            changeType = 0;
            dialogUtil.show(this);

            SetUserInfo setUserInfo = new SetUserInfo();
            // The photo result string is sent as the avatar URL unchanged.
            setUserInfo.setHeadimgUrl(event.getResult());
            AccountManager.getInstance().setUserInfo(setUserInfo);

        }
    }


    @Subscribe
    public void setUserHeader(SetUserInfoEvent event) {
        // Dismissed first, so the loading dialog closes on failure as well as on success.
        dialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            BaseUser baseUser = UserManager.getInstance().getCurrentUser();
            // Only the field named by changeType is copied. Every other field of the cached user
            // keeps its current value.
            switch (changeType) {
                case 0:
                    baseUser.setHeadimgUrl(tempImg);
                    break;
                case 1:
                    baseUser.setNickName(tempName);
                    userInfoName.setText(tempName);
                    break;
                case 2:
                    // tempSex comes from the gender dialog and must parse as an integer. "2" shows
                    // female and any other value shows male.
                    baseUser.setSex(Integer.parseInt(tempSex));
                    switch (tempSex) {
                        case "2":
                            userInfoGender.setText(getResources().getString(R.string.gender_female));
                            break;
                        default:
                            userInfoGender.setText(getResources().getString(R.string.gender_male));
                            break;
                    }
                    break;
                case 3:
                    // For example, "175" is stored as 175.0, while the label shows the entered
                    // text "175" followed by the unit.
                    baseUser.setHeight(Double.parseDouble(tempHeight));
                    userInfoHeight.setText(tempHeight + getResources().getString(R.string.height_unit));
                    break;
                case 4:
                    baseUser.setWeight(Double.parseDouble(tempWeight));
                    userInfoWeight.setText(tempWeight + getResources().getString(R.string.weight_unit));
                    break;
                case 5:
                    baseUser.setLocation(tempAdress);
                    userInfoAdress.setText(tempAdress);
                    break;
                case 6:
                    // The date string is converted again, giving the same value that was sent. The
                    // label is rebuilt from that value.
                    baseUser.setBirthday(Long.parseLong(TimerUtils.getTime(tempBirthday)));
                    userInfoBirthday.setText(TimerUtils.getTimeToDay(Long.parseLong(TimerUtils.getTime(tempBirthday))));
                    break;
            }
            // Runs after any successful update, including a changeType outside 0–6, in which case
            // nothing is changed before the save.
            baseUser.save();
        }
    }

    @OnClick({R.id.user_info_head_container, R.id.user_info_name_container,
            R.id.user_info_gender_container, R.id.user_info_height_container,
            R.id.user_info_weight_container, R.id.user_info_adress_container,
            R.id.user_info_birthday_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_head_container:
                checkPermission();
                break;
            case R.id.user_info_name_container:
                // Each dialog is created on first use and reused afterwards, so its listener and
                // position survive between taps.
                if (changeUserNamDialog == null) {
                    changeUserNamDialog = new ChangeUserNameDialog(this);
                }
                changeUserNamDialog.show(UserManager.getInstance().getCurrentUser().getNickName(), getChangeUserNameListener);
                break;
            case R.id.user_info_gender_container:
                if (changeUserGenderDialog == null) {
                    changeUserGenderDialog = new ChangeUserGenderDialog(this);
                }
                changeUserGenderDialog.show(getChangeUserGenderListener);
                break;
            case R.id.user_info_height_container:
                if (changeUserHightDialog == null) {
                    changeUserHightDialog = new ChangeUserHeightDialog(this);
                }
                // The stored height is cast to int to prefill the dialog. For example, 175.6 is
                // shown as "175".
                changeUserHightDialog.show("" + (int) UserManager.getInstance().getCurrentUser().getHeight(), getChangeUserHeightListener);
                break;
            case R.id.user_info_weight_container:
                if (changeUserWeightDialog == null) {
                    changeUserWeightDialog = new ChangeUserWeightDialog(this);
                }
                changeUserWeightDialog.show("" + (int) UserManager.getInstance().getCurrentUser().getWeight(), getChangeUserWeightListener);
                break;
            case R.id.user_info_adress_container:
                if (changeUserCityDialog == null) {
                    changeUserCityDialog = new ChangeUserCityDialog(this);
                }
                changeUserCityDialog.show(getChangeUserCityListener);
                break;
            case R.id.user_info_birthday_container:
                if (changeUserBirthdayDialog == null) {
                    changeUserBirthdayDialog = new ChangeUserBirthdayDialog(this);
                }
                changeUserBirthdayDialog.show(getChangeUserBirthdayListener);
                break;
        }
    }
}
