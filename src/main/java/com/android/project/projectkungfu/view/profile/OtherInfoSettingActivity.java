/*
 * Settings screen for another user, where the viewer can toggle a blacklist switch and set a
 * remark for that user. The user arrives as a serialized OtherUserInfo in the launch intent, and
 * its values decide which rows show and how the switch starts. Switch clicks and the dialog's
 * confirm button send requests through AccountManager. The results return as Otto events, which
 * are handled only between onResume and onPause. A failed blacklist request flips the switch back,
 * while a successful remark closes the dialog and shows the new text.
 */
package com.android.project.projectkungfu.view.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddBlackEvent;
import com.android.project.projectkungfu.event.CancelBlackEvent;
import com.android.project.projectkungfu.event.SetRemarkEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.OtherUserInfo;
import com.android.project.projectkungfu.view.profile.model.SetRemarkModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherInfoSettingActivity extends BaseActivity implements View.OnClickListener {
    private OtherUserInfo info;

    private LinearLayout lRemark;
    private TitleBarLayout titleBarLayout;
    private TextView setRemark;
    private SwitchButton switchBlack;
    private boolean isCheck;
    private String remark;
    //修改备注页面
    private Dialog remarkDialog;

    private EditText inputRemark;
    private TextView cancel;
    private TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info_setting);

        // The launching intent must carry a bundle under "bundle" holding the user under
        // "otherInfo"; initView reads it, so this line must come first.
        info = (OtherUserInfo) getIntent().getBundleExtra("bundle").getSerializable("otherInfo");
        initView();
        initDialog();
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


    private void initView() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        lRemark = (LinearLayout) findViewById(R.id.l_remark);
        setRemark = (TextView) findViewById(R.id.set_remark);
        switchBlack = (SwitchButton) findViewById(R.id.switch_black);
        titleBarLayout.setBackClickListener(this);
        setRemark.setOnClickListener(this);

        // A relation of "3" hides the remark row; every other value shows it.
        if (info.getRelation().equals("3"))
            lRemark.setVisibility(View.GONE);
        else
            lRemark.setVisibility(View.VISIBLE);

        // Only "0" starts the switch unchecked; any other value starts it checked.
        if (info.getIsBlack().equals("0")) {
            switchBlack.setChecked(false);
            isCheck = false;
        } else {
            switchBlack.setChecked(true);
            isCheck = true;
        }

        switchBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the switch's state after the click: unchecked asks to remove the user from
                // the blacklist, checked asks to add them. On failure, the matching event handler
                // below restores the earlier position.
                if (!switchBlack.isChecked()) {
                    AccountManager.getInstance().cancelBlack(info.get_id());
                } else {
                    AccountManager.getInstance().addBlack(info.get_id());
                }
            }
        });

        switchBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached through the title bar's back control, which initView wires to this listener.
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.set_remark:
                remarkDialog.show();
                break;
        }
    }

    @Subscribe
    public void cancelBlackResult(CancelBlackEvent event) {
        // A failed removal means the user is still blacklisted, so the switch returns to checked;
        // on success the switch already shows the new state.
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            switchBlack.setChecked(true);
        }
    }

    @Subscribe
    public void addBlackResult(AddBlackEvent event) {
        // A failed add puts the switch back to unchecked.
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            switchBlack.setChecked(false);
        }
    }

    private void initDialog() {
        remarkDialog = new Dialog(this, R.style.loading_dialog);
        // Inflated without a parent, so the fill-parent layout params are passed explicitly to
        // setContentView.
        View remarkView = LayoutInflater.from(this).inflate(R.layout.layout_remark_dialog, null);
        remarkDialog.setContentView(remarkView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        inputRemark = (EditText) remarkView.findViewById(R.id.input_remark);
        cancel = (TextView) remarkView.findViewById(R.id.cancel);
        sure = (TextView) remarkView.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(inputRemark.getText().toString())) {
                    // Text with a forbidden character only shows a toast; no request is sent.
                    if(isSpecialChar(inputRemark.getText().toString())){
                        ToastUtils.showNormalToast(OtherInfoSettingActivity.this,"包含非法字符");
                    }else {
                        // Kept so setRemarkResult can display the submitted text once the request
                        // succeeds.
                        remark = inputRemark.getText().toString();
                        SetRemarkModel setRemarkModel = new SetRemarkModel();
                        setRemarkModel.setAnyoneid(info.get_id());
                        setRemarkModel.setRemark(inputRemark.getText().toString());
                        AccountManager.getInstance().setRemark(setRemarkModel);
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });
    }

    /**
     * find() matches anywhere, so a single forbidden character is enough: "abc d" returns true
     * because of the space, "a_b" because of the underscore, and "abc" returns false. The class
     * covers ASCII and full-width punctuation, space, underscore, newline, carriage return and
     * tab.
     */
    public static boolean isSpecialChar(String str) {
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    @Subscribe
    public void setRemarkResult(SetRemarkEvent event){
        // On failure the dialog stays open so the remark can be edited and resent.
        if(event.isFail()){
            ErrorUtils.showError(this,event.getEr());
        }else{
            remarkDialog.dismiss();
            setRemark.setText(remark);
        }
    }
}
