package com.android.project.projectkungfu.runtask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.SelectRunningLeverActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The run-task screens as the program joins them, for the tests of this area: one screen in front
 * at a time, the one before it paused and stopped as Android does.
 */
final class RunScreens {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private ActivityController<? extends Activity> current;

    /** Opens a screen in front of the current one. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        if (current != null) {
            current.pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller;
        opened.add(controller);
        return controller.get();
    }

    /**
     * Ends every screen the test opened: the event bus outlives a test, and a screen left subscribed
     * would answer the next test's events.
     */
    void closeAll() {
        if (current != null) {
            current.pause().stop();
        }
        for (ActivityController<? extends Activity> controller : opened) {
            controller.destroy();
        }
        opened.clear();
        current = null;
    }

    /** Opens the screen that the screen started last, asserting its class. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, next(from, type));
    }

    /** The front screen comes back after one that it started (and the test left unopened) closed. */
    void comeBack() {
        current.pause().stop().restart().start().resume();
    }

    /** The next screen that the screen started, asserting its class. */
    static Intent next(Activity from, Class<? extends Activity> type) {
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A tap, then the main looper idled: ButterKnife's @OnClick ignores taps until a runnable it
     * posts has run, and a test that leaves it queued would leave taps dead in the next test.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view with the id in a list's rows, after a layout pass; null while there is none. */
    static View find(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(id);
    }

    static Bundle extras(Intent intent) {
        return intent.getBundleExtra("bundleAuction");
    }

    static Intent withExtras(Bundle bundle) {
        return new Intent().putExtra("bundleAuction", bundle);
    }

    /** The level screen for a run type (and team mode), its first level tapped: the deposit screen with tiers loaded. */
    ChooseDepositActivity depositScreen(RunningAndReduceWeightAllType type, RunningAndReduceWeightAllType teamMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentRunType", type);
        bundle.putSerializable("intentRunningTeamMode", teamMode);
        SelectRunningLeverActivity lever = open(SelectRunningLeverActivity.class, withExtras(bundle));
        TestSupport.waitUntil(() -> lever.findViewById(R.id.select_running_lever_low).getVisibility() == View.VISIBLE);
        click(lever, R.id.select_running_lever_low);
        return loaded(follow(lever, ChooseDepositActivity.class));
    }

    /** Waits until the deposit screen shows its tiers, the first one chosen. */
    static ChooseDepositActivity loaded(ChooseDepositActivity deposit) {
        TestSupport.waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        return deposit;
    }

    /** Pays the chosen deposit from the wallet; returns the detail screen that opens. */
    <T extends Activity> T paidFromWallet(ChooseDepositActivity deposit, Class<T> detail) {
        click(deposit, R.id.online_pay_type_wallet);
        return follow(deposit, detail);
    }
}
