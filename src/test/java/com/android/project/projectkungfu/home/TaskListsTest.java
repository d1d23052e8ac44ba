package com.android.project.projectkungfu.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.task.RunTaskActivity;
import com.android.project.projectkungfu.view.task.TaskListActivity;
import com.android.project.projectkungfu.view.task.adapter.TaskSuperviseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All my tasks and the ones I supervise, and the run, weight and history lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest extends TestSupport {

    /** Waits for a task row (not the empty list's placeholder), taps it and returns the task id that the detail screen is given. */
    private static String openFirstRow(Activity screen, Class<?> detail) {
        // The row counts as real only once it has a click listener, so a placeholder shown for an
        // empty or not yet loaded list is never tapped.
        RecyclerView list = screen.findViewById(R.id.task_list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.hasOnClickListeners());
        // Each list here is expected to hold exactly one task.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Fails if the tap started any screen other than the given detail class.
        return extras(started(screen, detail)).getString("intentTaskId");
    }

    @Test
    public void myTasksAndTheTasksISuperviseOpenTheirDetails() {
        // The first user's task is the one to be supervised; the second user then owns the other
        // task and becomes its supervisor, and stays logged in for the rest of the test.
        String owner = loginNewUser("13805000038").getUserId();
        CreatTaskResult watched = task("1");
        loginNewUser("13805000138");
        CreatTaskResult mine = task("1");
        supervise(watched.get_id(), owner);

        TaskListActivity tasks = open(TaskListActivity.class, null);
        assertEquals(mine.get_id(), openFirstRow(tasks, PersonalRunningDetailActivity.class));
        // the row counts the days left: all 7 before the start
        TextView days = ((RecyclerView) tasks.findViewById(R.id.task_list)).getChildAt(0).findViewById(R.id.sureDateTextNum);
        // The label beside the count and the count are joined, giving "剩余 7" for a task that has
        // not started.
        assertEquals("剩余 7", ((TextView) ((ViewGroup) days.getParent()).getChildAt(0)).getText().toString() + days.getText());
        tasks.findViewById(R.id.supervise_task_container).performClick();
        // Advancing the looper 300 ms lets the adapter swap after the tab tap finish before the
        // adapter type is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((RecyclerView) tasks.findViewById(R.id.task_list)).getAdapter() instanceof TaskSuperviseListAdapter);
        assertEquals(watched.get_id(), openFirstRow(tasks, PersonalRunningDetailActivity.class));
        // the supervised run's row shows its amounts: 5元 paid, the ratio, nothing earned yet
        assertEquals("￥5.0100.0%￥0", text(((RecyclerView) tasks.findViewById(R.id.task_list)).getChildAt(0),
                R.id.supervise_money, R.id.supervise_radio, R.id.supervise_get_money));
    }

    @Test
    public void runWeightAndHistoryListsShowTheirTasks() {
        String me = loginNewUser("13805000039").getUserId();
        CreatTaskResult run = task("1");
        CancelTaskModel cancel = new CancelTaskModel();
        cancel.setTaskid(run.get_id());
        cancel.setType("1");
        cancel.setUserid(me);
        // Giving up the run task is what moves it into the history list checked below.
        assertFalse(await(GiveUpTaskEvent.class, () -> AccountManager.getInstance().giveUpTask(cancel)).isFail());
        CreatTaskResult weight = task("3");

        // the profile tab's stat boxes open these lists
        String[][] lists = {{"intentShowTaskListRun", "跑步任务", run.get_id()},
                {"intentShowTaskListWeight", "减肥任务", weight.get_id()}, {"intentShowTaskListHistory", "历史任务", run.get_id()}};
        for (String[] shown : lists) {
            Bundle bundle = new Bundle();
            bundle.putString("intentShowTaskType", shown[0]);
            RunTaskActivity screen = open(RunTaskActivity.class, withExtras(bundle));
            ViewGroup title = screen.findViewById(R.id.task_title);
            // The title text is the second child of the title bar.
            assertEquals(shown[1], ((TextView) title.getChildAt(1)).getText().toString());
            // A run task's row opens the running detail screen and the weight task's row opens the
            // weight detail screen.
            assertEquals(shown[2], openFirstRow(screen, shown[2].equals(run.get_id())
                    ? PersonalRunningDetailActivity.class : PersonalReduceWeightDetailActivity.class));
        }
    }
}
