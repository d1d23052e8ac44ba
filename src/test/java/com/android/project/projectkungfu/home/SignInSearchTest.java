/*
 * Checks the sign-in calendar search screen against sign-ins and a past run seeded on the server.
 * Today's cell has to show a tick and the weight recorded at sign-in; choosing a month only
 * changes the month view, and only the search button fetches and refills the grid. Grid cells are
 * found by the two-digit day they show, and a tick counts only if its image was made from the tick
 * icon. A last search for a month that starts on a Sunday checks the six-row layout.
 */
package com.android.project.projectkungfu.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.PushRecordEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.home.SignInRecordSearchActivity;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kungfu.backend.StandInState;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in calendar search, its month wheel and the grid it fills from users/signlist. */
@RunWith(RobolectricTestRunner.class)
public class SignInSearchTest extends TestSupport {

    @Test
    public void searchShowsTheMonthsRunTickAndWeightAndOnlySearchFetches() {
        String userId = loginNewUser("13805000011").getUserId();
        // Type "1" without a weight and type "3" with a weight record; today's cell is expected to
        // show the 61.5 from the second one.
        signIn(userId, "1", null);
        signIn(userId, "3", "{\"weight\":\"61.5\"}");
        // one run in the month searched below, on another day than today's
        Calendar now = Calendar.getInstance();
        // The month before the current one as a zero-based index, so March (2) gives February (1)
        // and January (0) gives December (11).
        int other = (now.get(Calendar.MONTH) + 11) % 12;
        Calendar runDay = Calendar.getInstance();
        // Picks the 1st of that month, or the 2nd when today is the 1st, so the run day's number
        // never matches today's.
        runDay.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        runDay.set(Calendar.MONTH, other);
        // The run is placed that many whole days back from now, rounding the millisecond
        // difference divided by a day's 86400000 ms.
        StandInState.pastRun(server(), userId, (int) Math.round((now.getTimeInMillis() - runDay.getTimeInMillis()) / 86400000.0), "3");

        SignInRecordSearchActivity search = open(SignInRecordSearchActivity.class, null);
        // The header reads the year, 年, the two-digit month and 月, so month index 2 gives "03".
        String title = now.get(Calendar.YEAR) + "年" + String.format("%02d", now.get(Calendar.MONTH) + 1) + "月";
        // Waiting for today's tick also waits for the first fetch to fill the grid.
        waitUntil(() -> ticked(today(search)));
        assertEquals("61.5kg", ((TextView) today(search).findViewById(R.id.home_calendar_tip)).getText().toString());
        assertEquals(title, text(search, R.id.home_header_calendar_title));

        search.findViewById(R.id.time_month).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        assertEquals("the month wheel opens on its first month", "01",
                ((WheelView<?>) months.findViewById(R.id.choose_month)).getSelectionItem());
        ((WheelView<?>) months.findViewById(R.id.choose_month)).setSelection(other);
        months.findViewById(R.id.month_sure).performClick();
        assertEquals(String.format("%02d", other + 1), text(search, R.id.time_month));
        // Confirming a month changes only the month picker's text; the header keeps the current
        // month until a search runs.
        assertEquals(title, text(search, R.id.home_header_calendar_title));

        PushRecordEvent answer = await(PushRecordEvent.class,
                () -> search.findViewById(R.id.search_record).performClick());
        assertEquals(1, answer.getResult().size());
        // substring(5) skips the four-digit year and 年 so only the searched month is compared.
        assertEquals(String.format("%02d", other + 1) + "月", text(search, R.id.home_header_calendar_title).substring(5));
        // the grid's cells are used again: only the run's day keeps a tick, and no cell a weight
        String runDate = String.format("%02d", runDay.get(Calendar.DAY_OF_MONTH));
        waitUntil(() -> ticked(cell(search, runDate)));
        ViewGroup grid = search.findViewById(R.id.home_data_gv);
        // Only visible cells are checked, since hidden cells pad the grid and show no day.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE) {
                assertEquals(cell == cell(search, runDate), ticked(cell));
                assertEquals("", text(cell, R.id.home_calendar_tip));
            }
        }

        // November 2026 begins on a Sunday: the 1st stands under 日, and a sixth row holds the 30th
        search.findViewById(R.id.time_year).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        ((WheelView<?>) years.findViewById(R.id.choose_years)).setSelection(2026 - 1900);
        years.findViewById(R.id.year_sure).performClick();
        search.findViewById(R.id.time_month).performClick();
        ((WheelView<?>) months.findViewById(R.id.choose_month)).setSelection(10);
        months.findViewById(R.id.month_sure).performClick();
        await(PushRecordEvent.class, () -> search.findViewById(R.id.search_record).performClick());
        // 42 cells make six rows of seven.
        waitUntil(() -> grid.getChildCount() == 42);
        // Index 6 is the last column of the first row, under 日; the 30th then falls at 6 + 29 =
        // 35, the first cell of the sixth row.
        assertEquals(6, grid.indexOfChild(cell(search, "01")));
        assertEquals(35, grid.indexOfChild(cell(search, "30")));
        assertTrue("the sixth row can be scrolled to", shownWhole(cell(search, "30")));
    }

    private static void signIn(String userId, String type, String weightRecord) {
        SignInInfo info = new SignInInfo();
        info.setUserid(userId);
        info.setType(type);
        info.setWeightRecord(weightRecord);
        assertFalse(await(SignInEvent.class, () -> AccountManager.getInstance().signIn(info)).isFail());
    }

    private static boolean ticked(View cell) {
        // Null-safe so it can be polled before the grid is laid out.
        ImageView tick = cell == null ? null : (ImageView) cell.findViewById(R.id.home_calendar_week);
        // Visible alone is not enough: the image must have been made from the tick icon, which
        // separates a tick from any other image in that view.
        return tick != null && tick.getVisibility() == View.VISIBLE && tick.getDrawable() != null
                && shadowOf(tick.getDrawable()).getCreatedFromResId() == R.mipmap.home_icon_right;
    }

    /** The grid cell of today's date, or null before the grid is laid out. */
    private static View today(Activity screen) {
        // The day is padded to two digits, as the grid shows it, so the 7th is looked up as "07".
        return cell(screen, String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }

    /** The grid cell that shows this day ("07"), or null. */
    private static View cell(Activity screen, String day) {
        ViewGroup grid = screen.findViewById(R.id.home_data_gv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Returns the first visible cell whose day text matches exactly; hidden padding cells
            // are skipped even if they show the same number.
            if (cell.getVisibility() == View.VISIBLE
                    && day.equals(((TextView) cell.findViewById(R.id.home_calendar_day)).getText().toString())) {
                return cell;
            }
        }
        return null;
    }
}
