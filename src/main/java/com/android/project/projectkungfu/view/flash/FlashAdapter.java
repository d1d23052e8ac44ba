/*
 * ViewPager adapter over a caller-supplied list of prebuilt page views.
 */
package com.android.project.projectkungfu.view.flash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页的ViewPager适配器，每页一个View
 */
public class FlashAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public FlashAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself, so identity is the match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each view must be detached here before instantiateItem can add it to a container again,
        // since a view has only one parent.
        container.removeView(views.get(position));
    }
}
