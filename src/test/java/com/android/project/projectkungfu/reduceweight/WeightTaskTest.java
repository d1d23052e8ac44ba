package com.android.project.projectkungfu.reduceweight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreatSupervisorEvent;
import com.android.project.projectkungfu.event.PersonalTaskDetailEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.camera.TakePictureActivity;
import com.android.project.projectkungfu.view.reduceweight.EvaluateListActivity;
import com.android.project.projectkungfu.view.reduceweight.LookReduceWeightHistoryActivity;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.RecordWeightActivity;
import com.android.project.projectkungfu.view.reduceweight.SelectReduceTypeActivity;
import com.android.project.projectkungfu.view.reduceweight.SelectReduceWeightLeverActivity;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kungfu.backend.WeightDays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26-J28, J30-J33, J37: weight-loss tasks chosen, paid, weighed and followed against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeightTaskTest {

    /** Screens opened here; closed after each test, so none stays on the app's event bus. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> screen : OPENED) screen.close();
        OPENED.clear();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** A tap; ButterKnife drops a second tap until the main looper has run, as a user's taps let it. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the screen to start one of the given class (other starts are passed over). */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The record screen as opened: photos taken (the camera's answer), the weight typed, confirmed; its answer. */
    static Intent recordWeight(Intent opened, String kg) {
        RecordWeightActivity record = open(RecordWeightActivity.class, opened);
        tap(record.findViewById(R.id.record_weight_commit));
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        tap(record.findViewById(R.id.record_weight_take_pic));
        shadowOf(record).receiveResult(started(record, TakePictureActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(TakePictureActivity.PHOTO_NORMAL, "http://img.example/p" + kg + ".jpg")
                .putExtra(TakePictureActivity.PHOTO_NO_HEAD, "http://img.example/d" + kg + ".jpg")
                .putExtra(TakePictureActivity.PHOTO_WEIGHT, "http://img.example/s" + kg + ".jpg"));
        ((EditText) record.findViewById(R.id.record_weight_edit)).setText(kg);
        tap(record.findViewById(R.id.record_weight_commit));
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        return shadowOf(record).getResultIntent();
    }

    static void pay(String fen, String order) {
        WalletPayInfo pay = new WalletPayInfo();
        pay.setPayPassword("");
        pay.setMoney(fen);
        pay.setOrderNum(order);
        assertFalse(TestSupport.await(WalletPayEvent.class, () -> AccountManager.getInstance().walletPay(pay)).isFail());
    }

    /** A personal task of the given type ("1" run, "3" weight at 70 kg) made as the deposit screen makes it, paid. */
    static String paidTask(BaseUser owner, String type) {
        owner.save();
        TestSupport.server().setWallet(owner.getUserId(), 100000, "");
        CreatPersonalTaskInfo info = new CreatPersonalTaskInfo();
        info.setType(type);
        info.setLevelName("普通");
        info.setRunTime("30");
        info.setRunVelocity("8");
        info.setWeightTime("15");
        info.setWeightRatio("3");
        info.setInitialWeight("70");
        info.setStartPersonPic("http://img.example/start.jpg");
        info.setDeposit("2000");
        info.setOrderno(OrderTypeUtil.getOrderNum("R"));
        CreatTaskResult task = TestSupport.await(CreatPersonalRunTaskEvent.class,
                () -> AccountManager.getInstance().creatRunTask(info)).getResult();
        pay(task.getDeposit(), task.getOrder());
        return task.get_id();
    }

    /** The owner's personal weight task, supervised (and paid for) by the other, started; the owner is signed in. */
    static String startedWeightTask(BaseUser owner, BaseUser supervisor) {
        String taskId = paidTask(owner, "3");
        supervisor.save();
        TestSupport.server().setWallet(supervisor.getUserId(), 100000, "");
        CreatSupervisorInfo info = new CreatSupervisorInfo();
        info.setTaskid(taskId);
        info.setTaskuserid(owner.getUserId());
        info.setUserid(supervisor.getUserId());
        info.setOrderno(OrderTypeUtil.getOrderNum("J"));
        info.setBonus("500");
        CreatSupervisorEvent bonus = TestSupport.await(CreatSupervisorEvent.class, () -> AccountManager.getInstance().creatSupervisor(info));
        pay(bonus.getResult().getBonus(), bonus.getResult().getOrderNo());
        owner.save();
        assertFalse(TestSupport.await(StartPersonalTaskEvent.class,
                () -> AccountManager.getInstance().personalTaskStart(taskId, "2")).isFail());
        return taskId;
    }

    /** The detail of a 70 kg personal weight task, as a task row opens it, once loaded. */
    static PersonalReduceWeightDetailActivity personalDetail(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("intentTaskId", taskId);
        PersonalReduceWeightDetailActivity detail = open(PersonalReduceWeightDetailActivity.class, new Intent().putExtra("bundleAuction", bundle));
        TestSupport.waitUntil(() -> "70.0kg".equals(text(detail, R.id.reduce_personal_start_weight)));
        return detail;
    }

    /** "更新体重" on the owner's detail screen, through the record screen. */
    static void updateWeight(String taskId, String kg) {
        PersonalReduceWeightDetailActivity detail = personalDetail(taskId);
        assertEquals("更新体重", text(detail, R.id.personal_reduce_weight_start_running));
        tap(detail.findViewById(R.id.personal_reduce_weight_start_running));
        Intent record = started(detail, RecordWeightActivity.class);
        ShadowToast.reset();
        shadowOf(detail).receiveResult(record, Activity.RESULT_OK, recordWeight(record, kg));
        TestSupport.waitUntil(() -> "更新体重成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String nowWeight(String taskId) {
        return String.valueOf(TestSupport.await(PersonalTaskDetailEvent.class,
                () -> AccountManager.getInstance().personalTaskDetail(taskId, "2")).getResult().getWeightsign().getNowweight());
    }

    @Test
    public void personalTaskIsChosenPhotographedPaidAndWaitsForASupervisor() {
        BaseUser me = TestSupport.loginNewUser("13808000001");
        TestSupport.server().setWallet(me.getUserId(), 100000, "");
        SelectReduceTypeActivity type = open(SelectReduceTypeActivity.class, null);
        tap(type.findViewById(R.id.creat_reduce_task_person));
        tap(type.findViewById(R.id.person_current_join));
        SelectReduceWeightLeverActivity lever = open(SelectReduceWeightLeverActivity.class, started(type, SelectReduceWeightLeverActivity.class));
        TestSupport.waitUntil(() -> "15天减重3%".equals(text(lever, R.id.reduce_weight_common_text)));

        // no weigh-in today (60017): the record screen, whose answer goes on to the deposit
        tap(lever.findViewById(R.id.select_reduce_lever_low));
        Intent record = started(lever, RecordWeightActivity.class);
        shadowOf(lever).receiveResult(record, Activity.RESULT_OK, recordWeight(record, "70"));
        ChooseDepositActivity deposit = open(ChooseDepositActivity.class, started(lever, ChooseDepositActivity.class));
        TestSupport.waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        tap(deposit.findViewById(R.id.online_pay_type_wallet));

        Intent opened = started(deposit, PersonalReduceWeightDetailActivity.class);
        assertEquals("fromCreat", opened.getBundleExtra("bundleAuction").getString("intentTaskType"));
        PersonalReduceWeightDetailActivity detail = open(PersonalReduceWeightDetailActivity.class, opened);
        TestSupport.waitUntil(() -> "开始任务".equals(text(detail, R.id.personal_reduce_weight_start_running)));
        assertEquals("70.0kg", text(detail, R.id.reduce_personal_start_weight));
        assertEquals("67.9kg", text(detail, R.id.reduce_personal_target_weight));
        tap(detail.findViewById(R.id.personal_reduce_weight_start_running));
        assertEquals("没有监督者，不能开始任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamTaskReusesTodaysWeighInCannotStartAloneAndBackGoesHome() {
        BaseUser me = TestSupport.loginNewUser("13808000002");
        TestSupport.server().setWallet(me.getUserId(), 100000, "");
        SignInInfo weighIn = new SignInInfo();
        weighIn.setUserid(me.getUserId());
        weighIn.setType("3");
        weighIn.setWeightRecord("{\"personPic\":\"http://img.example/p.jpg\",\"weight\":\"80\",\"isDim\":\"2\"}");
        assertFalse(TestSupport.await(SignInEvent.class, () -> AccountManager.getInstance().signIn(weighIn)).isFail());

        SelectReduceTypeActivity type = open(SelectReduceTypeActivity.class, null);
        tap(type.findViewById(R.id.creat_reduce_task_team));
        tap(type.findViewById(R.id.team_current_join));
        Dialog mode = ShadowDialog.getLatestDialog();
        tap(mode.findViewById(R.id.team_friends_img));
        SelectReduceWeightLeverActivity lever = open(SelectReduceWeightLeverActivity.class, started(type, SelectReduceWeightLeverActivity.class));
        assertEquals(View.GONE, lever.findViewById(R.id.is_intelligent_match).getVisibility());
        TestSupport.waitUntil(() -> "15天减重5%".equals(text(lever, R.id.reduce_weight_professional_text)));
        tap(lever.findViewById(R.id.select_reduce_lever_high));

        ChooseDepositActivity deposit = open(ChooseDepositActivity.class, started(lever, ChooseDepositActivity.class));
        TestSupport.waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        tap(deposit.findViewById(R.id.online_pay_type_wallet));
        TeamReduceWeightDetailActivity team = open(TeamReduceWeightDetailActivity.class, started(deposit, TeamReduceWeightDetailActivity.class));

        // alone in the team: the creator's footer offers only to cancel
        RecyclerView members = team.findViewById(R.id.reduce_weight_member_list);
        TestSupport.waitUntil(() -> members.getAdapter() != null);
        RecyclerView.Adapter adapter = members.getAdapter();
        int footer = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(members, adapter.getItemViewType(footer));
        adapter.bindViewHolder(holder, footer);
        assertEquals("取消任务", ((TextView) holder.itemView.findViewById(R.id.item_team_bottom_start_task)).getText().toString());

        team.onBackPressed();
        started(team, HomeActivity.class);
    }

    @Test
    public void weightRecordedFromHomeAfterTheSeventhDayLandsOnTheWeightTask() {
        BaseUser me = TestSupport.loginNewUser("13808000003");
        BaseUser supervisor = TestSupport.loginNewUser("13808000004");
        paidTask(me, "1");
        String taskId = startedWeightTask(me, supervisor);

        PersonalReduceWeightDetailActivity detail = personalDetail(taskId);
        tap(detail.findViewById(R.id.personal_reduce_weight_start_running));
        assertEquals("7天之后开始更新体重", ShadowToast.getTextOfLatestToast());

        WeightDays.pass(TestSupport.server(), taskId, 7);
        HomeActivity home = open(HomeActivity.class, null);
        View weightButton = home.findViewById(R.id.home_weight_img);
        TestSupport.waitUntil(() -> shadowOf(weightButton.getBackground()).getCreatedFromResId() == R.mipmap.weight_state1);
        tap(weightButton);
        Intent record = started(home, RecordWeightActivity.class);
        ShadowToast.reset();
        shadowOf(home).receiveResult(record, Activity.RESULT_OK, recordWeight(record, "69"));
        TestSupport.waitUntil(() -> "更新体重成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("69.0", nowWeight(taskId));
    }

    @Test
    public void historyShowsTheWeighInsAndTheSupervisorReportsThem() {
        BaseUser me = TestSupport.loginNewUser("13808000005");
        BaseUser supervisor = TestSupport.loginNewUser("13808000006");
        String taskId = startedWeightTask(me, supervisor);
        WeightDays.pass(TestSupport.server(), taskId, 7);

        updateWeight(taskId, "69");
        WeightDays.pass(TestSupport.server(), taskId, 1);
        updateWeight(taskId, "67.5");

        // the supervisor opens the history from the weight bar: the target is reached, so reporting is open
        supervisor.save();
        PersonalReduceWeightDetailActivity watched = personalDetail(taskId);
        tap(watched.findViewById(R.id.reduce_personal_weight_progress));
        Intent opened = started(watched, LookReduceWeightHistoryActivity.class);
        assertTrue(opened.getBundleExtra("bundleAuction").getBoolean("canReport"));
        LookReduceWeightHistoryActivity history = open(LookReduceWeightHistoryActivity.class, opened);
        RecyclerView records = history.findViewById(R.id.reduce_weight_history);
        TestSupport.waitUntil(() -> records.getAdapter().getItemCount() == 3);

        tap(history.findViewById(R.id.reduce_weight_report));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.report_commit));
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        tap(history.findViewById(R.id.reduce_weight_report));
        Dialog report = ShadowDialog.getLatestDialog();
        tap(report.findViewById(R.id.check_box_one));
        tap(report.findViewById(R.id.report_commit));
        TestSupport.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.server().logLines().stream().anyMatch(l -> l.endsWith("report on task " + taskId + ": 体重与照片不符")));
    }

    @Test
    public void evaluateListShowsThreeEmptyEvaluations() {
        EvaluateListActivity list = open(EvaluateListActivity.class, null);
        RecyclerView items = list.findViewById(R.id.evaluate_list);
        assertEquals(3, items.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(0));
        items.getAdapter().bindViewHolder(row, 0);
    }
}
