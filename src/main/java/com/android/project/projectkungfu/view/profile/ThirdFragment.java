/*
 * Renders the signed-in user's profile page with avatar, name, location, follow counts, activity
 * totals, score and unread red dots, and routes taps to the related screens. Views are bound in
 * onCreateView and released in onDestroyView. Each onResume subscribes to the event bus, shows the
 * cached current user at once, then asks AccountManager for fresh data. That data comes back later
 * through getUserInfo, which saves it and redraws through the same refreshUserData path. The host
 * activity must be HomeActivity, since onResume and most click branches cast getActivity() to it.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetUserInfoEvent;
import com.android.project.projectkungfu.event.HaveNewImMsgEvent;
import com.android.project.projectkungfu.im.ConversationListActivity;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.SetTextTypefaceUtil;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.task.RunTaskActivity;
import com.jaeger.library.StatusBarUtil;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

public class ThirdFragment extends Fragment {
    @BindView(R.id.profile_intent_im)
    ImageView profileIntentIm;
    @BindView(R.id.profile_intent_setting)
    ImageView profileIntentSetting;
    @BindView(R.id.profile_user_wallet)
    RelativeLayout profileUserWallet;
    @BindView(R.id.profile_user_dynamic)
    RelativeLayout profileUserDynamic;
    @BindView(R.id.profile_user_im)
    RelativeLayout profileUserIm;
    @BindView(R.id.profile_about_kungfu)
    RelativeLayout profileAboutKungfu;
    @BindView(R.id.profile_user_header)
    ImageView profileUserHeader;
    @BindView(R.id.profile_user_name)
    TextView profileUserName;
    @BindView(R.id.profile_user_adress)
    TextView profileUserAdress;
    @BindView(R.id.profile_user_attention_count)
    TextView profileUserAttentionCount;
    @BindView(R.id.profile_user_fans_count)
    TextView profileUserFansCount;
    @BindView(R.id.profile_all_container)
    LinearLayout profileAllContainer;
    @BindView(R.id.profile_other_user_distance)
    TextView profileOtherUserDistance;
    @BindView(R.id.profile_other_user_total_reward)
    TextView profileOtherUserTotalReward;
    @BindView(R.id.home_reduce_weight)
    TextView homeReduceWeight;
    @BindView(R.id.profile_other_user_time)
    TextView profileOtherUserTime;
    @BindView(R.id.profile_other_user_total_frequency)
    TextView profileOtherUserTotalFrequency;
    /**
     * Red dot shown only when the user's befocused flag is exactly "1".
     */
    @BindView(R.id.have_new_notify_msg)
    View haveNewNotifyMsg;
    /**
     * Red dot shown only when the user's isMessage flag is exactly "1".
     */
    @BindView(R.id.have_new_replay)
    View haveNewReplay;
    @BindView(R.id.profile_user_yaoqing)
    RelativeLayout rl_invitation;//邀请好友
    /**
     * IM red dot; it mirrors HomeActivity's new-message view on resume, and haveNewImMsg updates
     * it afterwards.
     */
    @BindView(R.id.have_new_im)
    View imNewMessageNotice;
    @BindView(R.id.wallet_img)
    ImageView walletImg;//我的钱包图片
    /**
     * Inflated layout kept across view recreation, so onCreateView inflates only once per fragment
     * instance and rebinds this same tree later.
     */
    View view;
    /**
     * Handle from the latest bind; onDestroyView uses it to clear the bound fields and click
     * listeners.
     */
    Unbinder unbinder;
    /**
     * Not bound by annotation, so initView looks it up by id; refreshUserData writes the score
     * into it.
     */
    private TextView fraction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained view is reused as is, so state on it such as texts and typefaces survives
        // until the next refresh.
        if (view == null) {
            view = inflater.inflate(R.layout.third_fragment_layout, container, false);
        }
        // Binding runs on every call, even when the view was reused, because onDestroyView unbinds
        // each time the view is torn down.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the user-info request below ensures the GetUserInfoEvent reply
        // reaches getUserInfo; paired with the unregister in onPause.
        EventManager.getInstance().registerSubscriber(this);
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.theme_color));
        // Draws the cached user first so the page is filled while the network request is pending;
        // a null user is ignored by refreshUserData.
        refreshUserData(UserManager.getInstance().getCurrentUser());
        // Asynchronous; the result arrives as a GetUserInfoEvent handled by getUserInfo, not as a
        // return value.
        AccountManager.getInstance().getUserInfo(UserManager.getInstance().getCurrentUser().getUserId());
        // Copies the host's current IM dot state, since HaveNewImMsgEvent posted while this
        // fragment was paused was not delivered here.
        imNewMessageNotice.setVisibility(((HomeActivity) getActivity()).getNewMsgView().getVisibility());
    }

    private void initView() {
        SetTextTypefaceUtil.setSpecialNumberTypeface(profileOtherUserDistance);
        SetTextTypefaceUtil.setSpecialNumberTypeface(profileOtherUserTotalReward);
        SetTextTypefaceUtil.setSpecialNumberTypeface(homeReduceWeight);
        SetTextTypefaceUtil.setSpecialNumberTypeface(profileOtherUserTime);
        SetTextTypefaceUtil.setSpecialNumberTypeface(profileOtherUserTotalFrequency);
        // Every bound view exists by now because this runs after ButterKnife.bind in onCreateView.
        fraction = (TextView) view.findViewById(R.id.fraction);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Once unregistered, bus events posted while the page is hidden do not reach this
        // fragment; onResume makes up for it with a fresh request.
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getUserInfo(GetUserInfoEvent event) {
        // On failure the error is shown and the page keeps whatever it last displayed.
        if (event.isFail()) {
            ErrorUtils.showError(getActivity(), event.getEr());
            return;
        }
        // Persists the fresh user before drawing, so the cached copy used on the next onResume is
        // up to date.
        event.getResult().save();
        refreshUserData(event.getResult());
    }

    private void refreshUserData(BaseUser user) {
        // Nothing is cleared on a null user, so the previous values stay on screen.
        if (user == null) {
            return;
        }
        // An empty or null avatar URL falls back to the bundled default avatar instead of a
        // network load.
        if (TextUtils.isEmpty(user.getHeadimgUrl())) {
            profileUserHeader.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(getActivity(), user.getHeadimgUrl(), profileUserHeader);
        }
        if (TextUtils.isEmpty(user.getNickName())) {
            profileUserName.setText("");
        } else {
            profileUserName.setText(user.getNickName());
        }
        // The location label always starts with the same prefix string; with no location only the
        // prefix is shown.
        if (TextUtils.isEmpty(user.getLocation())) {
            profileUserAdress.setText(getActivity().getString(R.string.profile_at_adress));
        } else {
            profileUserAdress.setText(getActivity().getString(R.string.profile_at_adress) + user.getLocation());
        }
        // Counts are appended straight after the label strings, with no separator added here.
        profileUserAttentionCount.setText(getActivity().getResources().getString(R.string.profile_attention) + user.getFocusNum());
        profileUserFansCount.setText(getActivity().getResources().getString(R.string.profile_fans) + user.getFansNum());
        profileOtherUserDistance.setText(user.getTotalMileage() + "");
        // The bonus is divided by 100.0 before formatting, so a stored 12345 becomes 123.45 when
        // passed to save2Num.
        profileOtherUserTotalReward.setText(NumUtils.save2Num(user.getTotalBonus() / 100.0) + "");
        profileOtherUserTime.setText(user.getTotalTime() + "");
        // Completed attendance is truncated to int and shown over the join count, so 3.0 and 5
        // display as "3/5".
        profileOtherUserTotalFrequency.setText((int) user.getCompletedAttendance() + "/" + user.getJoinNum());
        homeReduceWeight.setText("" + user.getTotalSubWeight());
        // An empty score or the literal text "NaN" both display as 0.
        if (TextUtils.isEmpty(user.getScore()) || user.getScore().equals("NaN")) {
            fraction.setText("0");
        } else {
            try {
                // The score string is parsed as a double and truncated, so "87.9" shows 87; an
                // unparseable score is swallowed and leaves the earlier text in place.
                fraction.setText((int) Double.parseDouble(user.getScore()) + "");
            } catch (Exception e) {

            }
        }
        //红点提醒
        if (TextUtils.isEmpty(user.getBefocused())) {
            haveNewNotifyMsg.setVisibility(View.GONE);
        } else if ("1".equals(user.getBefocused())) {
            haveNewNotifyMsg.setVisibility(View.VISIBLE);
        } else {
            haveNewNotifyMsg.setVisibility(View.GONE);
        }
        // Same rule as the follow dot: empty, null or any value other than "1" hides the dot.
        if (TextUtils.isEmpty(user.getIsMessage())) {
            haveNewReplay.setVisibility(View.GONE);
        } else if ("1".equals(user.getIsMessage())) {
            haveNewReplay.setVisibility(View.VISIBLE);
        } else {
            haveNewReplay.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.profile_user_im, R.id.profile_intent_im, R.id.profile_about_kungfu, R.id.profile_user_dynamic, R.id.profile_intent_setting,
            R.id.profile_user_header, R.id.money_container, R.id.distance_container, R.id.finish_container, R.id.weight_container,
            R.id.profile_user_yaoqing, R.id.time_container, R.id.fraction_container, R.id.profile_user_attention_count, R.id.profile_user_fans_count, R.id.profile_user_wallet})
    public void onViewClicked(View view) {
        // Each id listed in the annotation above gets a click listener from the binding, and this
        // switch picks the target screen from the clicked view's id.
        switch (view.getId()) {
            case R.id.money_container:
                ((HomeActivity) getActivity()).naveToActivity(UserWalletActivity.class);
                break;
            // Distance and time both open the run task list with the same extra value, so the two
            // tiles lead to the same screen.
            case R.id.distance_container:
                Bundle bundleRun = new Bundle();
                bundleRun.putString("intentShowTaskType", "intentShowTaskListRun");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(RunTaskActivity.class, bundleRun);
                break;
            case R.id.finish_container:
                Bundle bundleHistory = new Bundle();
                bundleHistory.putString("intentShowTaskType", "intentShowTaskListHistory");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(RunTaskActivity.class, bundleHistory);
                break;
            case R.id.weight_container:
                Bundle bundleWeight = new Bundle();
                bundleWeight.putString("intentShowTaskType", "intentShowTaskListWeight");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(RunTaskActivity.class, bundleWeight);
                break;
            // The only branch that sends intentShowMsgType instead of intentShowTaskType, opening
            // the hint screen for the score.
            case R.id.fraction_container:
                Bundle bundleFraction = new Bundle();
                bundleFraction.putString("intentShowMsgType", "intentShowMsgFractionType");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(ShowHintMsgActivity.class, bundleFraction);
                break;
            case R.id.time_container:
                Bundle bundleTime = new Bundle();
                bundleTime.putString("intentShowTaskType", "intentShowTaskListRun");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(RunTaskActivity.class, bundleTime);
                break;
            case R.id.profile_user_im:
                ((HomeActivity) getActivity()).naveToActivity(ConversationListActivity.class);
                break;
            case R.id.profile_intent_im:
                ((HomeActivity) getActivity()).naveToActivity(NotifyActivity.class);
                break;
            case R.id.profile_user_attention_count:
                ((HomeActivity) getActivity()).naveToActivity(UserAttentionActivity.class);
                break;
            case R.id.profile_user_fans_count:
                ((HomeActivity) getActivity()).naveToActivity(UserFansActivity.class);
                break;
            case R.id.profile_intent_setting:
                ((HomeActivity) getActivity()).naveToActivity(SettingActivity.class);
                break;
            case R.id.profile_user_dynamic:
                ((HomeActivity) getActivity()).naveToActivity(UserDynamicActivity.class);
                break;
            case R.id.profile_about_kungfu:
                ((HomeActivity) getActivity()).naveToActivity(AboutUsActivity.class);
                break;
            case R.id.profile_user_wallet:
                ((HomeActivity) getActivity()).naveToActivity(UserWalletActivity.class);
                break;
            case R.id.profile_user_header:
                ((HomeActivity) getActivity()).naveToActivity(UserInfoActivity.class);
                break;
            // Starts the invitation screen directly with an Intent rather than through the
            // HomeActivity navigation helpers used by the other branches.
            case R.id.profile_user_yaoqing:
                startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; a later onCreateView binds again to the retained
        // view.
        unbinder.unbind();
    }

    //看是否要显示im小红点
    @Subscribe
    public void haveNewImMsg(HaveNewImMsgEvent event) {
        // Shows or hides the IM dot from the event's boolean; delivered only while registered,
        // that is between onResume and onPause.
        if (event.getResult()) {
            imNewMessageNotice.setVisibility(View.VISIBLE);
        } else {
            imNewMessageNotice.setVisibility(View.GONE);
        }
    }
}
