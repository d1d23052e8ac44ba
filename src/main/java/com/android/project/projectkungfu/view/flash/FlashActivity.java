/*
 * Shows a full-screen pager of three boot images and leads to the login screen from the last one.
 * onCreate first stores a "saveNeedFlash" flag as true in the "saveBaseUser" preferences, then
 * builds one ImageView per picture into the list the adapter holds, and only then attaches the
 * adapter. Only the last image carries a tag and a click listener, so tapping it is the only way
 * on: it opens LoginActivity and finishes this activity. Page changes pass through setCurDot,
 * which keeps currentIndex within the page range.
 */
package com.android.project.projectkungfu.view.flash;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.login.LoginActivity;

import java.util.ArrayList;

/**
 * 功能描述 : 引导页
 */

public class FlashActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	private ViewPager viewPager;
	private FlashAdapter vpAdapter;
	private ArrayList<View> views;
	/**
	 * Set as the tag of the last image only; onClick compares a view's tag with this value, so the
	 * two must stay the same.
	 */
	private int lastImageTag = 4;

	/**
	 * Array order is page order, and the last entry becomes the page that opens login.
	 */
	private static final int[] pics = {R.mipmap.bootpage_1, R.mipmap.bootpage_2, R.mipmap.bootpage_3};

	private ImageView lastImage;

	private int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Applied before setContentView so the layout is laid out without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//将引导页的状态栏隐藏
		setContentView(R.layout.activity_flash);
		setSharedPreference();
		initView();
		initData();
	}

	protected void initView()
	{
		views = new ArrayList<>();
		viewPager = (ViewPager) this.findViewById(R.id.flash_viewpager);
		// The adapter gets the still-empty list; initData fills it before setAdapter, so all three
		// pages exist when the pager first asks for them.
		vpAdapter = new FlashAdapter(views);
	}

	protected void initData()
	{
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pics.length; i++)
		{
			// With three pictures only i == 2 takes this branch, so only the final page is
			// clickable.
			if (i == pics.length - 1)
			{
				lastImage = new ImageView(this);
				// The int is autoboxed to an Integer, which is what onClick's equals relies on.
				lastImage.setTag(lastImageTag);
				lastImage.setLayoutParams(mParams);
				lastImage.setAdjustViewBounds(true);
				lastImage.setScaleType(ScaleType.FIT_XY);
				lastImage.setImageResource(pics[i]);
				lastImage.setOnClickListener(this);
				views.add(lastImage);
			} else
			{
				ImageView siv = new ImageView(this);
				siv.setLayoutParams(mParams);
				siv.setAdjustViewBounds(true);
				siv.setScaleType(ScaleType.FIT_XY);
				siv.setImageResource(pics[i]);
				views.add(siv);
			}
		}
		viewPager.setAdapter(vpAdapter);
		viewPager.setOnPageChangeListener(this);
		initPoint();
	}

	private void initPoint()
	{
		currentIndex = 0;
	}

	@Override
	public void onPageScrollStateChanged(int pos)
	{
	}

	@Override
	public void onPageScrolled(int pos, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int pos)
	{
		setCurDot(pos);
	}

	@Override
	public void onClick(View v)
	{
		// Only lastImage registers this listener, so the tag is the Integer 4 and equals matches
		// the autoboxed field.
		if (v.getTag().equals(lastImageTag))
		{
			naveToActivity(LoginActivity.class );
			// Finishing removes the guide from the back stack, so back from login does not return
			// here.
			finish();
		}
	}

	private void setCurDot(int positon)
	{
		// Pages outside 0..2 and repeated selections of the current page leave currentIndex
		// unchanged.
		if (positon < 0 || positon > pics.length - 1 || currentIndex == positon)
		{
			return;
		}
		currentIndex = positon;
	}

	private void setSharedPreference()
	{
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences shared = getSharedPreferences(
				"saveBaseUser", 0);
		Editor editor = shared.edit();
		editor.putBoolean("saveNeedFlash", true);
		// apply writes to disk asynchronously, so the UI thread is not blocked during onCreate.
		editor.apply();
	}

}
