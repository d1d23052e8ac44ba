/*
 * Lets the user turn six kinds of push notification on or off. Each kind is shown as a switch row
 * and stored on the current user as "1" for on and "2" for off. initData copies the stored flags
 * into the switches and then attaches listeners. Each toggle records which row changed in
 * changeType, shows a loading dialog and sends a SetUserInfo carrying that one flag. The answer
 * arrives as a SetUserInfoEvent on the event bus. setUserInfoResule then uses changeType to copy
 * that row's switch state into the local user and save it. The subscription is active only between
 * onResume and onPause.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.widget.SettingItemLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

/**
 * 描述：消息推送
 */
public class PushMsgSettingActivity extends BaseActivity {

	@BindView(R.id.item_new_fans_notification)
	SettingItemLayout itemNewFansNotification;
	@BindView(R.id.item_new_im_msg)
	SettingItemLayout itemNewImMsg;
	@BindView(R.id.item_new_good)
	SettingItemLayout itemNewGood;
	@BindView(R.id.item_new_comment)
	SettingItemLayout itemNewComment;
	@BindView(R.id.item_new_bonus)
	SettingItemLayout itemNewBonus;
	@BindView(R.id.item_new_task_start)
	SettingItemLayout itemNewTaskStart;
	/**
	 * Index of the row whose toggle was sent last, 0 to 5 in the order fans, messages, goods,
	 * comment, bonus, task; the starting -1 matches no case in setUserInfoResule.
	 */
	private int changeType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_msg);
		ButterKnife.bind(this);
		initData();
	}
	/**
	 * Loading dialog shown by every toggle listener and dismissed once the result event has been
	 * handled.
	 */
	LoadingDialogUtil dialogUtil;
	private void initData(){
		dialogUtil = LoadingDialogUtil.getInstance();
         BaseUser baseUser = UserManager.getInstance().getCurrentUser();
         // Only the exact string "1" turns a switch on; "2", null or any other value leaves it
         // off.
         if ("1".equals(baseUser.getFans())){
			  itemNewFansNotification.setSwitchBtnState(true);
		 }else {
			  itemNewFansNotification.setSwitchBtnState(false);
		 }
		if ("1".equals(baseUser.getContacted())){
			itemNewImMsg.setSwitchBtnState(true);
		}else {
			itemNewImMsg.setSwitchBtnState(false);
		}
		if ("1".equals(baseUser.getGoods())){
			itemNewGood.setSwitchBtnState(true);
		}else {
			itemNewGood.setSwitchBtnState(false);
		}
		if ("1".equals(baseUser.getComment())){
			itemNewComment.setSwitchBtnState(true);
		}else {
			itemNewComment.setSwitchBtnState(false);
		}
		if ("1".equals(baseUser.getBonus())){
			itemNewBonus.setSwitchBtnState(true);
		}else {
			itemNewBonus.setSwitchBtnState(false);
		}
		if ("1".equals(baseUser.getTask())){
			itemNewTaskStart.setSwitchBtnState(true);
		}else {
			itemNewTaskStart.setSwitchBtnState(false);
		}
		// Listeners are attached only after all initial states are set, so loading the stored
		// values cannot send a request.
		itemNewFansNotification.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// The result handler reads this to know which row's switch to persist once the
				// answer arrives.
				changeType = 0;
				SetUserInfo setUserInfo = new SetUserInfo();
				// Example: switching fans on sends fans="1", and switching it off sends "2"; only
				// this one setter is called on the fresh SetUserInfo.
				if (b){
					setUserInfo.setFans("1");
				}else {
					setUserInfo.setFans("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});
		itemNewImMsg.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				changeType = 1;
				SetUserInfo setUserInfo = new SetUserInfo();
				if (b){
					setUserInfo.setContacted("1");
				}else {
					setUserInfo.setContacted("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});
		itemNewGood.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				changeType = 2;
				SetUserInfo setUserInfo = new SetUserInfo();
				if (b){
					setUserInfo.setGoods("1");
				}else {
					setUserInfo.setGoods("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});

		itemNewComment.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				changeType = 3;
				SetUserInfo setUserInfo = new SetUserInfo();
				if (b){
					setUserInfo.setComment("1");
				}else {
					setUserInfo.setComment("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});

		itemNewBonus.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				changeType = 4;
				SetUserInfo setUserInfo = new SetUserInfo();
				if (b){
					setUserInfo.setBonus("1");
				}else {
					setUserInfo.setBonus("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});

		itemNewTaskStart.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				changeType = 5;
				SetUserInfo setUserInfo = new SetUserInfo();
				if (b){
					setUserInfo.setTask("1");
				}else {
					setUserInfo.setTask("2");
				}
				dialogUtil.show(PushMsgSettingActivity.this);
				AccountManager.getInstance().setUserInfo(setUserInfo);
			}
		});

	}

     /**
      * Runs on the event bus when a setUserInfo call finishes. On failure the error is shown and
      * the local user is left unchanged. On success, the row named by changeType is read back from
      * its switch rather than from the request. That value is written as "1" or "2", and save
      * persists the user.
      */
     @Subscribe
	public void setUserInfoResule(SetUserInfoEvent setUserInfoEvent){
		 if (setUserInfoEvent.isFail()){
			 ErrorUtils.showError(PushMsgSettingActivity.this, setUserInfoEvent.getEr());
		 }else {
			 BaseUser baseUser = UserManager.getInstance().getCurrentUser();
			 switch (changeType){
				 // Example: changeType 2 with itemNewGood checked stores goods="1" before the save
				 // below.
				 case 0:
					 if (itemNewFansNotification.isChecked()){
						baseUser.setFans("1");
					 }else {
						baseUser.setFans("2");
					 }
					 break;

				 case 1:
					 if (itemNewImMsg.isChecked()){
						 baseUser.setContacted("1");
					 }else {
						 baseUser.setContacted("2");
					 }
					 break;

				 case 2:
					 if (itemNewGood.isChecked()){
						 baseUser.setGoods("1");
					 }else {
						 baseUser.setGoods("2");
					 }
					 break;

				 case 3:
					 if (itemNewComment.isChecked()){
						 baseUser.setComment("1");
					 }else {
						 baseUser.setComment("2");
					 }
					 break;

				 case 4:
					 if (itemNewBonus.isChecked()){
						 baseUser.setBonus("1");
					 }else {
						 baseUser.setBonus("2");
					 }
					 break;

				 case 5:
					 if (itemNewTaskStart.isChecked()){
						 baseUser.setTask("1");
					 }else {
						 baseUser.setTask("2");
					 }
					 break;
			 }
			 baseUser.save();
		 }
		 // Dismissed on both the failure and the success path once a result has been handled.
		 dialogUtil.dismiss();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Registering here and unregistering in onPause means this activity receives results only
		// while it is in the foreground.
		EventManager.getInstance().registerSubscriber(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		EventManager.getInstance().unregisterSubscriber(this);
	}
}
