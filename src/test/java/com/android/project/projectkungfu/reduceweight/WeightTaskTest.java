/*
 * Robolectric tests of weight-loss tasks that drive the type, level, record, deposit and detail
 * screens. Where a started screen waits for an answer, such as the camera or the record screen,
 * the test gives it one with receiveResult. Other phones and setup steps are played by awaiting
 * AccountManager requests directly, while StandInState sets wallets and moves task days forward on
 * the server. The helpers chain: recordWeight answers one record screen and returns its result,
 * and personalDetail opens a detail and waits until it is loaded. updateWeight feeds the record
 * result to the detail's update button, and nowWeight reads the stored weight back.
 */
package com.android.project.projectkungfu.reduceweight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.circle.CircleScreens;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddToFriendTaskEvent;
import com.android.project.projectkungfu.event.GetReduceWeightLevelEvent;
import com.android.project.projectkungfu.event.PersonalTaskDetailEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.StartTeamTaskEvent;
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
import com.android.project.projectkungfu.view.reduceweight.model.AddFriendTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.SignInInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weight-loss tasks chosen, paid, weighed and followed against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeightTaskTest extends TestSupport {

    /** A picture on the stand-in, where the photo screen's uploads land. */
    private static String img(String name) {
        // No separator is added, so img("p70.jpg") is the base URL followed directly by p70.jpg.
        return server().getBaseUrl() + name;
    }

    /** The record screen as opened: photos taken (the camera's answer), the weight typed, confirmed; its answer. */
    static Intent recordWeight(Intent opened, String kg) {
        // The record screen is opened with the intent its caller started, so its result goes back
        // to that caller.
        RecordWeightActivity record = open(RecordWeightActivity.class, opened);
        click(record, R.id.record_weight_commit);
        // A commit before any photo shows the take-a-photo-first toast and sets no result.
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        click(record, R.id.record_weight_take_pic);
        // The camera's answer is given by hand with three server URLs named after the weight; for
        // kg "70" they are p70.jpg, d70.jpg and s70.jpg.
        shadowOf(record).receiveResult(started(record, TakePictureActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(TakePictureActivity.PHOTO_NORMAL, img("p" + kg + ".jpg"))
                .putExtra(TakePictureActivity.PHOTO_NO_HEAD, img("d" + kg + ".jpg"))
                .putExtra(TakePictureActivity.PHOTO_WEIGHT, img("s" + kg + ".jpg")));
        ((EditText) record.findViewById(R.id.record_weight_edit)).setText(kg);
        // With photos and weight in place, this second commit gives RESULT_OK.
        click(record, R.id.record_weight_commit);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        // The returned intent is what the caller hands back to the screen that started the record
        // screen.
        return shadowOf(record).getResultIntent();
    }

    /** The detail of a 70 kg personal weight task, as a task row opens it, once loaded. */
    static PersonalReduceWeightDetailActivity personalDetail(String taskId) {
        Bundle bundle = new Bundle();
        // The task id goes in under the same key a task row uses.
        bundle.putString("intentTaskId", taskId);
        PersonalReduceWeightDetailActivity detail = open(PersonalReduceWeightDetailActivity.class, withExtras(bundle));
        // The wait ends only when the start weight reads 70.0kg, so only a task started at 70 kg
        // satisfies it.
        waitUntil(() -> "70.0kg".equals(text(detail, R.id.reduce_personal_start_weight)));
        return detail;
    }

    /** "更新体重" on the owner's detail screen, through the record screen. */
    static void updateWeight(String taskId, String kg) {
        // A fresh detail is opened on each call, so the button text is read from up-to-date data.
        PersonalReduceWeightDetailActivity detail = personalDetail(taskId);
        // The owner's button reads as the update-weight action only once updates are allowed.
        assertEquals("更新体重", text(detail, R.id.personal_reduce_weight_start_running));
        click(detail, R.id.personal_reduce_weight_start_running);
        Intent record = started(detail, RecordWeightActivity.class);
        // Clears earlier toasts so that the wait below cannot be met by a success toast left over
        // from a previous update in the same test.
        ShadowToast.reset();
        shadowOf(detail).receiveResult(record, Activity.RESULT_OK, recordWeight(record, kg));
        waitUntil(() -> "更新体重成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String nowWeight(String taskId) {
        // Asks the server for the task detail and returns its latest weight as text;
        // String.valueOf turns a missing weight into "null".
        return String.valueOf(await(PersonalTaskDetailEvent.class,
                () -> AccountManager.getInstance().personalTaskDetail(taskId, "2")).getResult().getWeightsign().getNowweight());
    }

    @Test
    public void personalTaskIsChosenPhotographedPaidAndWaitsForASupervisor() {
        BaseUser me = loginNewUser("13808000001");
        // Sets up the user's wallet on the server so that the deposit below can be paid from it.
        StandInState.setWallet(server(), me.getUserId(), 100000, "");
        SelectReduceTypeActivity type = open(SelectReduceTypeActivity.class, null);
        click(type, R.id.creat_reduce_task_person);
        click(type, R.id.person_current_join);
        // left while its levels load, the level screen asks again when it comes back
        SelectReduceWeightLeverActivity away = leftWhileLoading(SelectReduceWeightLeverActivity.class,
                shadowOf(type).peekNextStartedActivity(), GetReduceWeightLevelEvent.class);
        waitUntil(() -> "15天减重3%".equals(text(away, R.id.reduce_weight_common_text)));
        close(away);
        // This second level screen must load its levels on its own.
        SelectReduceWeightLeverActivity lever = next(type, SelectReduceWeightLeverActivity.class);
        waitUntil(() -> "15天减重3%".equals(text(lever, R.id.reduce_weight_common_text)));

        // no weigh-in today (60017): the record screen, whose answer goes on to the deposit
        click(lever, R.id.select_reduce_lever_low);
        Intent record = started(lever, RecordWeightActivity.class);
        shadowOf(lever).receiveResult(record, Activity.RESULT_OK, recordWeight(record, "70"));
        // The record screen's answer leads on to the deposit screen.
        ChooseDepositActivity deposit = next(lever, ChooseDepositActivity.class);
        // Payment waits until the first amount is selected.
        waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        click(deposit, R.id.online_pay_type_wallet);

        Intent opened = started(deposit, PersonalReduceWeightDetailActivity.class);
        // The detail is opened marked as coming from creation.
        assertEquals("fromCreat", extras(opened).getString("intentTaskType"));
        PersonalReduceWeightDetailActivity detail = open(PersonalReduceWeightDetailActivity.class, opened);
        waitUntil(() -> "开始任务".equals(text(detail, R.id.personal_reduce_weight_start_running)));
        assertEquals("70.0kg", text(detail, R.id.reduce_personal_start_weight));
        // The level text shows 3%, and 70.0 kg less 3% (2.1 kg) gives the 67.9kg target.
        assertEquals("67.9kg", text(detail, R.id.reduce_personal_target_weight));
        click(detail, R.id.personal_reduce_weight_start_running);
        // Starting without a supervisor shows the no-supervisor toast.
        assertEquals("没有监督者，不能开始任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamTaskReusesTodaysWeighInCannotStartAloneBackGoesHomeAndStartedRowsShowTheInitialWeights() {
        BaseUser me = loginNewUser("13808000002");
        StandInState.setWallet(server(), me.getUserId(), 100000, "");
        SignInInfo weighIn = new SignInInfo();
        weighIn.setUserid(me.getUserId());
        weighIn.setType("3");
        // Today's weigh-in of 80 kg is recorded first, so choosing a level below skips the record
        // screen and goes straight to the deposit.
        weighIn.setWeightRecord("{\"personPic\":\"" + img("p.jpg") + "\",\"weight\":\"80\",\"isDim\":\"2\"}");
        assertFalse(await(SignInEvent.class, () -> AccountManager.getInstance().signIn(weighIn)).isFail());

        SelectReduceTypeActivity type = open(SelectReduceTypeActivity.class, null);
        click(type, R.id.creat_reduce_task_team);
        click(type, R.id.team_current_join);
        // Joining a team opens a dialog to choose how members are found; team_friends_img picks
        // friends.
        Dialog mode = ShadowDialog.getLatestDialog();
        click(mode, R.id.team_friends_img);
        SelectReduceWeightLeverActivity lever = next(type, SelectReduceWeightLeverActivity.class);
        // Since friends were chosen, the intelligent-match control is hidden.
        assertEquals(View.GONE, lever.findViewById(R.id.is_intelligent_match).getVisibility());
        waitUntil(() -> "15天减重5%".equals(text(lever, R.id.reduce_weight_professional_text)));
        click(lever, R.id.select_reduce_lever_high);

        ChooseDepositActivity deposit = next(lever, ChooseDepositActivity.class);
        waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        click(deposit, R.id.online_pay_type_wallet);
        TeamReduceWeightDetailActivity team = next(deposit, TeamReduceWeightDetailActivity.class);

        // alone in the team: the creator's footer offers only to cancel
        RecyclerView members = team.findViewById(R.id.reduce_weight_member_list);
        waitUntil(() -> members.getAdapter() != null);
        RecyclerView.Adapter adapter = members.getAdapter();
        // The footer is the adapter's last item. It is built and bound straight from the adapter
        // so that its button text can be read.
        int footer = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(members, adapter.getItemViewType(footer));
        adapter.bindViewHolder(holder, footer);
        assertEquals("取消任务", ((TextView) holder.itemView.findViewById(R.id.item_team_bottom_start_task)).getText().toString());

        // Back from the team screen leads to HomeActivity.
        team.onBackPressed();
        started(team, HomeActivity.class);
        // the team's post in the circle opens the same screen, its member list shown
        closeScreens();
        // Opened from the creator's own task post in the circle, the post leads to the same team
        // screen.
        TeamReduceWeightDetailActivity fromCircle = CircleScreens.ownTaskPost(me, TeamReduceWeightDetailActivity.class);
        waitUntil(() -> ((RecyclerView) fromCircle.findViewById(R.id.reduce_weight_member_list)).getAdapter() != null);

        // a friend joins at 90 kg on another phone and pays, the creator starts: before a weigh-in each row stands at its initial weight
        closeScreens();
        // The task id is read from the team screen's opening intent, so the friend joins that same
        // task.
        String taskId = extras(team.getIntent()).getString("intentTaskId");
        BaseUser friend = loginNewUser("13808000009");
        AddFriendTaskModel join = new AddFriendTaskModel();
        join.setTaskid(taskId);
        join.setFriendid(friend.getUserId());
        join.setOrderno(OrderTypeUtil.getOrderNum("R"));
        // The friend's initial weight is 90 kg. Their join is paid from the wallet through the
        // order the server returns.
        join.setInitialWeight("90");
        join.setDeposit("2000");
        TeamTaskInfo joined = await(AddToFriendTaskEvent.class, () -> AccountManager.getInstance().addToFriendTask(join)).getResult();
        payFromWallet(joined.getOrder(), joined.getDeposit());
        // The creator is saved again after the friend's login, before starting the team task.
        me.save();
        assertFalse(await(StartTeamTaskEvent.class,
                () -> AccountManager.getInstance().startTeamTask(joined.getMultiplayerId(), taskId)).isFail());
        TeamReduceWeightDetailActivity running = open(TeamReduceWeightDetailActivity.class, team.getIntent());
        RecyclerView rows = running.findViewById(R.id.reduce_weight_member_list);
        waitUntil(() -> rows.getAdapter() != null);
        Set<String> now = new HashSet<>();
        // Every row is bound by hand. Rows that have a current-weight view add its text to the
        // set, and rows without one add nothing.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.item_team_reduce_current_weight) != null) {
                now.add(text(row.itemView, R.id.item_team_reduce_current_weight));
            }
            // the footer's wait hint is for a member waiting for the start only
            if (row.itemView.findViewById(R.id.item_reduce_start_hint) != null) {
                // The start-wait hint must be hidden in any row that has it, now that the task is
                // running.
                assertEquals(View.GONE, row.itemView.findViewById(R.id.item_reduce_start_hint).getVisibility());
            }
        }
        // The creator shows the 80 kg weigh-in and the friend shows the 90 kg initial weight.
        assertEquals(new HashSet<>(Arrays.asList("80kg", "90kg")), now);
    }

    @Test
    public void weightRecordedFromHomeAfterTheSeventhDayLandsOnTheWeightTask() {
        BaseUser me = loginNewUser("13808000003");
        BaseUser supervisor = loginNewUser("13808000004");
        // Saved after the supervisor's login, before the task is paid for and started.
        me.save();
        paidTask("1");
        String taskId = startedTask(me, supervisor, "3");

        PersonalReduceWeightDetailActivity detail = personalDetail(taskId);
        click(detail, R.id.personal_reduce_weight_start_running);
        // Before seven days have passed, the update button shows the seven-day toast instead of
        // opening the record screen.
        assertEquals("7天之后开始更新体重", ShadowToast.getTextOfLatestToast());

        // Moves the task seven days forward on the server so that updates are allowed.
        StandInState.passDays(server(), taskId, 7);
        HomeActivity home = open(HomeActivity.class, null);
        View weightButton = home.findViewById(R.id.home_weight_img);
        // The home weight button is clicked only once its background comes from weight_state1.
        waitUntil(() -> shadowOf(weightButton.getBackground()).getCreatedFromResId() == R.mipmap.weight_state1);
        click(weightButton);
        Intent record = started(home, RecordWeightActivity.class);
        ShadowToast.reset();
        // The record screen's result goes back to the home screen that started it.
        shadowOf(home).receiveResult(record, Activity.RESULT_OK, recordWeight(record, "69"));
        waitUntil(() -> "更新体重成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds 69.0 as the task's latest weight.
        assertEquals("69.0", nowWeight(taskId));
    }

    @Test
    public void historyShowsTheWeighInsAndTheSupervisorReportsThem() {
        BaseUser me = loginNewUser("13808000005");
        BaseUser supervisor = loginNewUser("13808000006");
        String taskId = startedTask(me, supervisor, "3");
        StandInState.passDays(server(), taskId, 7);

        // Two updates made one day apart, first 69 and then 67.5.
        updateWeight(taskId, "69");
        StandInState.passDays(server(), taskId, 1);
        updateWeight(taskId, "67.5");

        // the supervisor opens the history from the weight bar: the target is reached, so reporting is open
        supervisor.save();
        PersonalReduceWeightDetailActivity watched = personalDetail(taskId);
        click(watched, R.id.reduce_personal_weight_progress);
        Intent opened = started(watched, LookReduceWeightHistoryActivity.class);
        // Opening the history from the weight bar passes canReport set to true.
        assertTrue(extras(opened).getBoolean("canReport"));
        LookReduceWeightHistoryActivity history = open(LookReduceWeightHistoryActivity.class, opened);
        RecyclerView records = history.findViewById(R.id.reduce_weight_history);
        // The wait ends once the history holds three entries.
        waitUntil(() -> records.getAdapter().getItemCount() == 3);

        click(history, R.id.reduce_weight_report);
        click(ShadowDialog.getLatestDialog(), R.id.report_commit);
        // A commit with no reason ticked shows the empty-report toast.
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        click(history, R.id.reduce_weight_report);
        Dialog report = ShadowDialog.getLatestDialog();
        click(report, R.id.check_box_two);
        // The text of the ticked box is read so that it can be matched in the server log.
        String reason = text(report, R.id.check_box_two);
        click(report, R.id.report_commit);
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // the box's label is what the report sends
        assertTrue(server().logLines().stream().anyMatch(l -> l.endsWith("report on task " + taskId + ": " + reason)));
    }

    /** Given up after the start, the owner's task shows what its supervisor gets. */
    @Test
    public void aTaskGivenUpShowsTheSupervisorsReward() {
        BaseUser owner = loginNewUser("13808000031");
        String taskId = startedTask(owner, loginNewUser("13808000032"), "3");
        PersonalReduceWeightDetailActivity detail = personalDetail(taskId);
        // Giving up is confirmed in a dialog and finishes the detail screen.
        click(detail, R.id.personal_reduce_weight_cancel_running);
        click(ShadowDialog.getLatestDialog(), R.id.giveUp);
        waitUntil(detail::isFinishing);
        // Reopening the detail shows a single supervisor reward row reading +20.00.
        ListView rewards = personalDetail(taskId).findViewById(R.id.weight_supervise_reward);
        assertEquals(1, rewards.getAdapter().getCount());
        assertEquals("+20.00", text(rewards.getAdapter().getView(0, null, rewards), R.id.reword_text));
    }

    @Test
    public void evaluateListShowsThreeEmptyEvaluations() {
        EvaluateListActivity list = open(EvaluateListActivity.class, null);
        RecyclerView items = list.findViewById(R.id.evaluate_list);
        // The list always shows three rows.
        assertEquals(3, items.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(0));
        // Row 0 is built and bound by hand; the only check on it is that binding does not throw.
        items.getAdapter().bindViewHolder(row, 0);
    }
}
