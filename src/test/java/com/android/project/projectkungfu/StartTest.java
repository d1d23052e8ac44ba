package com.android.project.projectkungfu;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.project.projectkungfu.view.MainActivity;
import com.android.project.projectkungfu.view.WelcomeActivity;
import com.android.project.projectkungfu.view.flash.FlashActivity;
import com.android.project.projectkungfu.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J3: the launch routing, the guide pages and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenLoginAndSecondLaunchPassesWelcome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, next).setup().get();
        ViewPager pages = (ViewPager) flash.findViewById(R.id.flash_viewpager);
        // the first pages don't react to a tap
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(flash).getNextStartedActivity());
        pages.setCurrentItem(2);
        pages.findViewWithTag(4).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flash.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
