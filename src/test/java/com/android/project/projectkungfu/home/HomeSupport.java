package com.android.project.projectkungfu.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreateReduceTaskEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Tasks on the stand-in made through the app's own requests, and screen helpers, for the home-tab tests. */
final class HomeSupport {

    private HomeSupport() {
    }

    /** An unpaid personal task as the deposit screens create it: run ("1") or weight loss ("3"). */
    static CreatTaskResult task(String type) {
        CreatPersonalTaskInfo info = new CreatPersonalTaskInfo();
        info.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        info.setType(type);
        info.setRunTime("30");
        info.setRunVelocity("8");
        info.setWeightRatio("3");
        info.setInitialWeight("70");
        info.setDeposit("2000");
        info.setOrderno(OrderTypeUtil.getOrderNum("P"));
        BaseEvent<CreatTaskResult> event = "1".equals(type)
                ? TestSupport.await(CreatPersonalRunTaskEvent.class, () -> AccountManager.getInstance().creatRunTask(info))
                : TestSupport.await(CreateReduceTaskEvent.class, () -> AccountManager.getInstance().createReduceWeightTask(info));
        assertFalse(event.isFail());
        return event.getResult();
    }

    /** Pays an order from the wallet (a task's deposit inside the game window earns a lottery number). */
    static void payFromWallet(String order, String money) {
        TestSupport.server().setWallet(UserManager.getInstance().getCurrentUser().getUserId(), 100000, "");
        WalletPayInfo pay = new WalletPayInfo();
        pay.setPayPassword("");
        pay.setMoney(money);
        pay.setOrderNum(order);
        assertFalse(TestSupport.await(WalletPayEvent.class, () -> AccountManager.getInstance().walletPay(pay)).isFail());
    }

    /** The screen that an activity started last, asserting its class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The dialog on top if it shows and holds a view of this id, else null. */
    static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** The texts of these views, joined: text(screen::findViewById, ids) for a screen or a dialog. */
    static String text(IntFunction<View> views, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) views.apply(id)).getText());
        }
        return out.toString();
    }
}
