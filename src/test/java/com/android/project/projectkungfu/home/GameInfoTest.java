package com.android.project.projectkungfu.home;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.event.GetGameNumEvent;
import com.android.project.projectkungfu.view.game.GameInfoActivity;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.android.project.projectkungfu.home.HomeSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J66: the game rules page and "get number", without and with a lottery number. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {

    @Test
    public void getNumberShowsNotEligibleThenTheNumberEarned() {
        TestSupport.loginNewUser("13805000066");
        GameInfoActivity game = Robolectric.buildActivity(GameInfoActivity.class).setup().get();
        assertEquals(Constants.GAME_URL, shadowOf((WebView) game.findViewById(R.id.game_info_web)).getLastLoadedUrl());

        game.findViewById(R.id.game_info_get_num).performClick();
        TestSupport.waitUntil(() -> dialogWith(R.id.sure_hint) != null);
        Dialog none = dialogWith(R.id.sure_hint);
        none.findViewById(R.id.sure_hint).performClick();
        assertFalse(none.isShowing());

        // a deposit paid inside the stand-in's game window earns a number
        CreatTaskResult task = HomeSupport.task("1");
        HomeSupport.payFromWallet(task.getOrder(), task.getDeposit());
        List<String> mine = TestSupport.await(GetGameNumEvent.class,
                () -> game.findViewById(R.id.game_info_get_num).performClick()).getResult();
        assertEquals(1, mine.size());
        Dialog numbers = dialogWith(R.id.code_view_one);
        assertEquals(View.GONE, numbers.findViewById(R.id.code_view_two).getVisibility());
        assertEquals(mine.get(0), HomeSupport.text(numbers::findViewById, R.id.one_first_num, R.id.one_second_num,
                R.id.one_third_num, R.id.one_fourth_num));
    }
}
