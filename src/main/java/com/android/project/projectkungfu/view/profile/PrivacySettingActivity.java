/*
 * Privacy settings screen with two switches, one for task visibility and one for run-record
 * visibility, plus a link to the black list. Each switch tap sends a setUserInfo request with "1"
 * for open or "2" for closed. The reply, delivered as a SetUserInfoEvent while the screen is
 * resumed, either reverts the switch on failure or saves the switch's state to the current user.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayDeque;

import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.widget.SettingItemLayout;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    private BaseUser baseUser;
    private SettingItemLayout openTask, openRunRecode, blackList;
    private TitleBarLayout title;
    /**
     * Which switch a reply belongs to: "1" task, "2" run record. It is kept between replies, so a
     * reply that arrives when the queue is empty uses the last value.
     */
    private String changeType;
    /** Switch markers of requests still waiting for a reply, in the order they were sent. */
    private final ArrayDeque<String> pendingTypes = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        title = findViewById(R.id.title);
        openTask = findViewById(R.id.item_setting_open_task);
        openRunRecode = findViewById(R.id.item_setting_open_run_recode);
        blackList = findViewById(R.id.item_setting_black_list);
        blackList.setOnClickListener(this);
        title.setBackClickListener(this);
    }

    /**
     * Sets both switches from the stored user, where "1" means on and any other value means off,
     * before adding listeners, so this setup sends no requests.
     */
    private void initData() {
        baseUser = UserManager.getInstance().getCurrentUser();
        if (baseUser.getTaskopen().equals("1")) {
            openTask.setSwitchBtnState(true);
        } else {
            openTask.setSwitchBtnState(false);
        }
        if (baseUser.getRecordopen().equals("1")) {
            openRunRecode.setSwitchBtnState(true);
        } else {
            openRunRecode.setSwitchBtnState(false);
        }

        openTask.setBoxOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType = "1";
                // Queued before the request goes out, so the handler can pair replies with taps in
                // send order; two quick taps on different switches give a queue such as "1","2".
                pendingTypes.add(changeType);
                SetUserInfo setUserInfo = new SetUserInfo();
                // The switch state is read at tap time, and only the field for this switch is set
                // on the request.
                if (openTask.isChecked()) {
                    setUserInfo.setTaskopen("1");
                } else {
                    setUserInfo.setTaskopen("2");
                }
                AccountManager.getInstance().setUserInfo(setUserInfo);
            }
        });

        openTask.setOnSwitchBtnCkeckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

        openRunRecode.setBoxOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType = "2";
                pendingTypes.add(changeType);
                SetUserInfo setUserInfo = new SetUserInfo();
                if (openRunRecode.isChecked()) {
                    setUserInfo.setRecordopen("1");
                } else {
                    setUserInfo.setRecordopen("2");
                }
                AccountManager.getInstance().setUserInfo(setUserInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.item_setting_black_list:
                naveToActivity(BlackListActivity.class);
                break;
        }
    }

    /**
     * Takes the oldest pending marker and assumes replies come back in the order the requests were
     * sent.
     */
    @Subscribe
    public void setUserInfoResule(SetUserInfoEvent event) {
        if (!pendingTypes.isEmpty()) {
            changeType = pendingTypes.poll();
        }
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            // On failure, the matching switch is flipped back from whatever it shows now, which
            // undoes the tap that sent the request.
            if (changeType.equals("1")) {
                if (openTask.isChecked()) {
                    openTask.setSwitchBtnState(false);
                } else {
                    openTask.setSwitchBtnState(true);
                }
            } else {
                if (openRunRecode.isChecked()) {
                    openRunRecode.setSwitchBtnState(false);
                } else {
                    openRunRecode.setSwitchBtnState(true);
                }
            }
        } else {
            // On success, the stored user gets the switch's current state, not the value that was
            // sent, and is then saved.
            BaseUser currentUser = UserManager.getInstance().getCurrentUser();
            if (changeType.equals("1")) {
                if (openTask.isChecked()) {
                    currentUser.setTaskopen("1");
                } else {
                    currentUser.setTaskopen("2");
                }
            } else {
                if (openRunRecode.isChecked()) {
                    currentUser.setRecordopen("1");
                } else {
                    currentUser.setRecordopen("2");
                }
            }
            currentUser.save();
        }
    }
}
