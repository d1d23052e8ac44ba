/*
 * Full-screen image viewer: a ViewPager adapter builds one ImageView per URL on demand, and a
 * page-change listener keeps the position text in step. The URL list and start index come from
 * intent extras, and tapping any image closes the screen.
 */
package com.android.project.projectkungfu.view.imggallery;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右翻 image_urls 里的图片，从 image_index 那张开始，点图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    private List<String> urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount and showIndicator never see null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        indicator = (TextView) findViewById(R.id.image_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // The indicator is set directly because a start index of 0 is no page change and fires no
        // onPageSelected. Reading getCurrentItem applies ViewPager's clamping, so index 5 with 3
        // URLs shows 3/3.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are 0-based, so page 0 of 4 shows 1/4.
        indicator.setText((position + 1) + "/" + urls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page gets a fresh ImageView loaded through PicassoUtils. destroyItem removes
            // it, so off-screen pages are dropped and rebuilt when revisited.
            PicassoUtils.loadBackground(container.getContext(), urls.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
