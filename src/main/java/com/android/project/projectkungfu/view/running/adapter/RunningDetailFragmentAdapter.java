/*
 * Supplies a ViewPager with a fixed list of ready-made fragments: getItem returns the fragment at
 * a page index and getCount reports the list size, so the list order is the page order.
 */
package com.android.project.projectkungfu.view.running.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 跑步结束页的两页：跑步线路、详细数据
 */
public class RunningDetailFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Keeps the caller's list itself, not a copy, and the list must be non-null because getCount
     * calls size on it.
     */
    public RunningDetailFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
