package com.android.project.projectkungfu.runtask;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.SelectRunningLeverActivity;

import static com.android.project.projectkungfu.TestSupport.click;
import static com.android.project.projectkungfu.TestSupport.next;
import static com.android.project.projectkungfu.TestSupport.open;
import static com.android.project.projectkungfu.TestSupport.waitUntil;
import static com.android.project.projectkungfu.TestSupport.withExtras;

/** The run-task screens' ways, for the tests of this area. */
final class RunScreens {

    private RunScreens() {
    }

    /** The first view with the id in a list's rows, after a layout pass; null while there is none. */
    static View find(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(id);
    }

    /** The level screen for a run type (and team mode), its first level tapped: the deposit screen with tiers loaded. */
    static ChooseDepositActivity depositScreen(RunningAndReduceWeightAllType type, RunningAndReduceWeightAllType teamMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentRunType", type);
        bundle.putSerializable("intentRunningTeamMode", teamMode);
        SelectRunningLeverActivity lever = open(SelectRunningLeverActivity.class, withExtras(bundle));
        waitUntil(() -> lever.findViewById(R.id.select_running_lever_low).getVisibility() == View.VISIBLE);
        click(lever, R.id.select_running_lever_low);
        return loaded(next(lever, ChooseDepositActivity.class));
    }

    /** Waits until the deposit screen shows its tiers, the first one chosen. */
    static ChooseDepositActivity loaded(ChooseDepositActivity deposit) {
        waitUntil(() -> deposit.findViewById(R.id.online_pay_money_one).isSelected());
        return deposit;
    }

    /** Pays the chosen deposit from the wallet; returns the detail screen that opens. */
    static <T extends Activity> T paidFromWallet(ChooseDepositActivity deposit, Class<T> detail) {
        click(deposit, R.id.online_pay_type_wallet);
        return next(deposit, detail);
    }
}
