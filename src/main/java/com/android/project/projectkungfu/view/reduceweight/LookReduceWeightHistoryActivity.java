/*
 * Shows one task's weight-loss check-in history and lets the viewer report the user it belongs to.
 * initData reads the task ID and two flags from the launching intent's bundle and attaches an
 * adapter over the empty list. onResume registers with the event bus and, when isFirstIn is true
 * and a task ID exists, asks AccountManager for the history; getHistory receives the reply. That
 * handler replaces the list, decides whether the report button is active and rebuilds the adapter.
 * A report from the dialog goes through AccountManager, and reportEvent handles the outcome.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetReduceHistoryEvent;
import com.android.project.projectkungfu.event.ReportEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.DateUtils;
import com.android.project.projectkungfu.util.ReportDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightHistoryAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.ReduceWeightHistoryModel;
import com.android.project.projectkungfu.view.reduceweight.model.ReportBody;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LookReduceWeightHistoryActivity extends BaseActivity {

    @BindView(R.id.reduce_weight_back)
    ImageView reduceWeightBack;
    @BindView(R.id.reduce_weight_report)
    Button reduceWeightReport;
    @BindView(R.id.reduce_weight_history)
    RecyclerView reduceWeightHistory;
    ReduceWeightHistoryAdapter historyAdapter;

    /**
     * Starts empty so the first adapter has a list; getHistory later points this field at a new
     * list, which is why initAdapter runs again there.
     */
    List<ReduceWeightHistoryModel> historyModels = new ArrayList<>();
    private String taskId;
    /**
     * Only a participant with canReport set can get an active report button, and then only inside
     * the time window checked in getHistory.
     */
    private boolean isActor = false;
    // 是否可以举报
    private boolean canReport = false;

    boolean isFirstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_reduce_weight_history);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // Without the bundle, taskId stays null and both flags stay false, so onResume sends no
        // history request.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            taskId = bundle.getString("intentTaskId");
            isActor = bundle.getBoolean("isParticipator");
            canReport = bundle.getBoolean("canReport");
        }
        initAdapter();
    }

    private void initAdapter() {
        // Builds a new adapter over whatever list historyModels refers to at the time of the call.
        historyAdapter = new ReduceWeightHistoryAdapter(this, historyModels);
        reduceWeightHistory.setLayoutManager(new LinearLayoutManager(this));
        reduceWeightHistory.setAdapter(historyAdapter);
    }

    @OnClick({R.id.reduce_weight_back, R.id.reduce_weight_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reduce_weight_back:
                finish();
                break;
            case R.id.reduce_weight_report:
                ReportDialogUtil reportDialogUtil = new ReportDialogUtil(this);
                reportDialogUtil.setListener(new ReportDialogUtil.ReportCommitListener() {
                    @Override
                    public void commitListener(String content) {
                        // The checks run in order: empty text, then no records, then a null first
                        // record, in which case nothing is sent.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, "举报内容不能为空");
                        } else if (historyModels == null || historyModels.size() <= 0) {
                            ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, "该用户还没有打卡");
                        } else if (historyModels.get(0) != null) {
                            // The first record supplies both the task and the reported user, and
                            // the reporter is the current user; a first record of user B in task T
                            // gives a body with taskid T and beuserid B.
                            ReduceWeightHistoryModel model = historyModels.get(0);
                            ReportBody body = new ReportBody();
                            body.setTaskid(model.getTaskId());
                            body.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                            body.setBeuserid(model.getUserId());
                            body.setContent(content);
                            // Nothing is returned here; the outcome is handled by reportEvent when
                            // a ReportEvent is posted.
                            AccountManager.getInstance().report(body);
                        }
                    }
                });
                reportDialogUtil.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request lets the reply reach getHistory; after onPause
        // unregisters, replies are no longer handled by this activity.
        EventManager.getInstance().registerSubscriber(this);
        if (isFirstIn && taskId != null) {
            AccountManager.getInstance().getReduceHistory(taskId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getHistory(GetReduceHistoryEvent event) {
        // On failure the list, adapter and report button are left unchanged.
        if (event.isFail()) {
            ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, event.getEr().message);
        } else {
            // Empties the list the current adapter holds before the field is pointed at the
            // event's list.
            historyModels.clear();
            historyModels = (List<ReduceWeightHistoryModel>) event.getResult();
            // The button is greyed out and loses its listener when there is no list, at most one
            // record, or a first record belonging to the current user. For example, three records
            // whose first belongs to another user go to the else branch, while a single record,
            // even from another user, greys the button out.
            if (historyModels == null || historyModels.size() <= 1 || historyModels.get(0).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                reduceWeightReport.setBackgroundResource(R.drawable.report_gray_btn_bg);
                // Butter Knife's click handler is the listener removed here. Afterwards the button
                // no longer calls onViewClicked until a later result allows reporting again.
                reduceWeightReport.setOnClickListener(null);
            } else {
                // reporting stays possible until the end of the day after the last record
                long endTime = Long.parseLong(historyModels.get(historyModels.size() - 1).getCreateTime());
                // The endTime line above needs createTime to be a decimal long string; otherwise
                // parseLong throws NumberFormatException and the handler stops there.
                long nextDayEnd = DateUtils.nextDayEnd(endTime);
                // All three conditions must hold; if any one fails, the button is greyed out and
                // its listener removed.
                if (isActor && System.currentTimeMillis() < nextDayEnd
                        && canReport) {
                    reduceWeightReport.setBackgroundResource(R.drawable.report_btn_bg);
                    // Restores the click path to onViewClicked that a null listener removed; this
                    // plain listener has no debouncing.
                    reduceWeightReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClicked(v);
                        }
                    });
                } else {
                    reduceWeightReport.setBackgroundResource(R.drawable.report_gray_btn_bg);
                    reduceWeightReport.setOnClickListener(null);
                }
            }
            // Rebuilt because historyModels now refers to the event's list, which the previous
            // adapter may not hold.
            initAdapter();
        }
    }

    @Subscribe
    public void reportEvent(ReportEvent event) {
        if (event.isFail()) {
            // Two error codes get fixed messages, task already ended and task not yet started; any
            // other failure shows the message from the error.
            if (event.getEr().error == 60020)
                ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, "举报失败，任务已经结束。");
            else if (event.getEr().error == 60021)
                ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, "举报失败，任务还没有开始。");
            else
                ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, event.getEr().message);
        } else {
            ToastUtils.showNormalToast(LookReduceWeightHistoryActivity.this, "举报成功");
        }
    }
}
