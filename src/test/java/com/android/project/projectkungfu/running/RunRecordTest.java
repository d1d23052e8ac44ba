package com.android.project.projectkungfu.running;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.profile.RunningRecordActivity;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.running.SignInInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished run's screen and the list of run records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RunRecordTest extends TestSupport {

    @Test
    public void aFinishedRunShowsItsRecordAndItsOwnerHidesTheMap() {
        BaseUser runner = loginNewUser("13807900001");
        SignInInfo run = new SignInInfo();
        run.setUserid(runner.getUserId());
        run.setType("2");
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s, hence the "01:02:03" expected below.
        run.setRunTime("3723000");
        run.setRunVelocity("300");
        run.setRunDistance("6.2");
        run.setRunHourspeed("12.0");
        run.setConsumeCalorie("390");
        run.setAllStepNum("5000");
        run.setAllClimb("0.0");
        run.setRunStride("161");
        // Two track points, which the map shows as the two markers counted below.
        run.setRunRecord("[{\"latitude\":39.9,\"longitude\":116.4,\"pointState\":0,\"speed\":3.3},"
                + "{\"latitude\":39.95,\"longitude\":116.4,\"pointState\":0,\"speed\":3.1}]");
        run.setMilestone("[]");
        // The finished screen loads the run by the sign id the server returns here.
        String signId = await(SignInEvent.class, () -> AccountManager.getInstance().signIn(run)).getResult().getId();

        Bundle bundle = new Bundle();
        bundle.putString("intentSignId", signId);
        Activity screen = open(RunningStopActivity.class, withExtras(bundle));
        // This label shows the stored "6.2" as is, while run_distance formats it to two decimals.
        waitUntil(() -> "6.2".equals(text(screen, R.id.running_finish_distance)));
        assertEquals("6.20", text(screen, R.id.run_distance));
        assertEquals("a run over an hour shows its hours", "01:02:03", text(screen, R.id.running_time));
        AMap map = ((MapView) screen.findViewById(R.id.running_finish_map)).getMap();
        assertEquals(2, map.getMarkers().size());
        assertTrue(map.getTileOverlays().isEmpty());

        // Hiding the map locks its gestures and lays one tile overlay over it; the server then
        // reports runShow "2" for the record.
        screen.findViewById(R.id.running_finish_look_map).performClick();
        assertFalse(map.getUiSettings().isAllGesturesEnabled());
        assertEquals(1, map.getTileOverlays().size());
        waitUntil(() -> "2".equals(await(SignInDetailEvent.class,
                () -> AccountManager.getInstance().signInDetail(signId)).getResult().getRunShow()));

        // The screenshot is written as a single file under the dongcidaci folder of external
        // storage.
        screen.findViewById(R.id.running_finish_screenshot).performClick();
        waitUntil(() -> "已保存截图到本地".equals(ShadowToast.getTextOfLatestToast()));
        File[] shots = new File(Environment.getExternalStorageDirectory(), "dongcidaci").listFiles();
        assertEquals(1, shots.length);
    }

    @Test
    public void runRecordsPageAndThePickedOneIsReturned() {
        BaseUser runner = loginNewUser("13807900002");
        // Twelve runs, seeded from day 12 down to 1, each with a distance equal to its day, from
        // "12.0" to "1.0".
        for (int day = 12; day >= 1; day--) {
            StandInState.pastRun(server(), runner.getUserId(), day, day + ".0");
        }
        Activity records = open(RunningRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.running_record);
        // The first page holds ten of the twelve.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the tenth row makes the list ask for the rest.
        list.scrollToPosition(9);
        // the list lays out on the display's frames, which come as the clock moves on
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == 12;
        });
        // Row 0 must be laid out again before it can be clicked.
        list.scrollToPosition(0);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(0) != null;
        });

        // Picking a row ends the screen with RESULT_OK and the record as the "runRecord" extra;
        // the top row is the run seeded with day 1 and distance "1.0".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(records::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
        RunRecordInfo picked = (RunRecordInfo) shadowOf(records).getResultIntent().getSerializableExtra("runRecord");
        assertEquals("1.0", picked.getRunDistance());
    }
}
