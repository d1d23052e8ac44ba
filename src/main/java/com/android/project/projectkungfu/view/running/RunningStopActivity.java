/*
 * Shows the result screen after a run: a ViewPager holds two fragment pages, and two tab headers
 * are kept in step with it through setTypeStyle. On the first onResume it shows a loading dialog
 * and requests sign-in detail for the signId read from the launching intent. The SignInDetailEvent
 * reply stores the result, which getSignInDetailResult exposes, and is relayed as
 * RunStopGetDataEvent. The screenshot and share buttons capture the window directly on page 1. On
 * page 0 they post NeedShotMapEvent and finish in getShotMapData when a RunningCutEvent arrives,
 * where saveScreenToFile decides between saving a PNG and opening the share popup.
 */
package com.android.project.projectkungfu.view.running;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.event.NeedShotMapEvent;
import com.android.project.projectkungfu.event.RunStopGetDataEvent;
import com.android.project.projectkungfu.event.RunningCutEvent;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.adapter.RunningDetailFragmentAdapter;
import com.android.project.projectkungfu.view.running.fragment.RunningFinishDetailDataFragment;
import com.android.project.projectkungfu.view.running.fragment.RunningFinishSportsLineFragment;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RunningStopActivity extends BaseActivity {
  private final String TAG = "RunningStopActivity";
  @BindView(R.id.running_finish_back)
  ImageView runningFinishBack;
  @BindView(R.id.running_finish_screenshot)
  ImageView runningFinishScreenshot;
  @BindView(R.id.running_finish_shared)
  ImageView runningFinishShared;
  @BindView(R.id.running_finish_sport_viewpager)
  ViewPager runningFinishSportViewpager;

  @BindView(R.id.running_finish_sport_line_text)
  TextView runningFinishSportLineText;
  @BindView(R.id.running_finish_sport_line_view)
  View runningFinishSportLineView;
  @BindView(R.id.running_finish_sport_line_container)
  RelativeLayout runningFinishSportLineContainer;


  @BindView(R.id.running_finish_detail_data_text)
  TextView runningFinishDetailDataText;
  @BindView(R.id.running_finish_detail_data_view)
  View runningFinishDetailDataView;
  @BindView(R.id.running_finish_detail_data_container)
  RelativeLayout runningFinishDetailDataContainer;
  @BindView(R.id.rood_view)
  LinearLayout roodView;
  private List<Fragment> fragments;
  RunningDetailFragmentAdapter detailFragmentAdapter;
  Bitmap topViewBitmap, mapBitmap, windowBitmap;
  LoadingDialogUtil loadingDialogUtil;
  // 首次进入时才请求签到详情
  boolean firstIn = true;
  /**
   * Set by the click that started a capture and read when RunningCutEvent arrives, so it carries
   * the save-or-share choice across the asynchronous map shot.
   */
  boolean saveScreenToFile = true;
  //打卡签到ID
  private String signId;


  private SignInDetailResult signInDetailResult;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_running_stop);
    ButterKnife.bind(this);
    EventManager.getInstance().registerSubscriber(this);
    initView();
    initData();
  }

  private void initView() {
    runningFinishSportViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Any page other than 0 is styled as the detail tab. setCurrentItem inside setTypeStyle
        // then targets the page already selected, which ViewPager does not report again, so this
        // does not loop.
        if (i == 0) {
          setTypeStyle(0);
        } else {
          setTypeStyle(1);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void initData() {
    Intent intent = getIntent();
    // signId stays null when the intent has no bundle under this key, and that null is still
    // passed to signInDetail.
    Bundle mBundle = intent.getBundleExtra("bundleAuction");
    if (mBundle != null) {
      signId = mBundle.getString("intentSignId");
    }
    fragments = new ArrayList<Fragment>();
    // Index 0 is the sports-line page and index 1 the detail page, matching the indices tested in
    // onViewClicked and setTypeStyle.
    fragments.add(new RunningFinishSportsLineFragment());
    fragments.add(new RunningFinishDetailDataFragment());
    detailFragmentAdapter = new RunningDetailFragmentAdapter(
        getSupportFragmentManager(), fragments);
    runningFinishSportViewpager.setAdapter(detailFragmentAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registered from onCreate until onDestroy, so replies posted while paused still reach this
    // activity.
    if (firstIn) {
      runningFinishSportViewpager.setCurrentItem(0);
      // Together, the null check and firstIn make the dialog and the request happen once per
      // activity instance.
      if (loadingDialogUtil == null) {
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        loadingDialogUtil.show(this);
        AccountManager.getInstance().signInDetail(signId);
      }
      firstIn = false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventManager.getInstance().unregisterSubscriber(this);
  }

  @OnClick({R.id.running_finish_back, R.id.running_finish_screenshot, R.id.running_finish_shared, R.id.running_finish_sport_line_container,
      R.id.running_finish_detail_data_container})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.running_finish_back:
        finish();
        break;
      case R.id.running_finish_screenshot://截屏
        // Page 0 needs a map image, so only a request is posted here; the file is written later in
        // getShotMapData.
        if (runningFinishSportViewpager.getCurrentItem() == 0) {
          saveScreenToFile = true;
          EventManager.getInstance().postEvent(new NeedShotMapEvent(true));
        } else if (runningFinishSportViewpager.getCurrentItem() == 1) {
          saveScreenToFile = false;
          Bitmap bmp = getWindowShot();
          // saveImage returns null on failure, which selects the failure toast.
          ToastUtils.showNormalToast(RunningStopActivity.this, saveImage(bmp) != null ? "已保存截图到本地" : "保存截图失败");
        }
        break;
      case R.id.running_finish_shared:
        // Sharing always sets saveScreenToFile to false, so a later RunningCutEvent opens the
        // share popup instead of writing a file.
        saveScreenToFile = false;
        if (runningFinishSportViewpager.getCurrentItem() == 0) {
          EventManager.getInstance().postEvent(new NeedShotMapEvent(true));
        } else if (runningFinishSportViewpager.getCurrentItem() == 1) {
          Bitmap bmp = getWindowShot();
          showSharedWindow(bmp, roodView);
        }
        break;
      case R.id.running_finish_sport_line_container:
        setTypeStyle(0);
        break;
      case R.id.running_finish_detail_data_container:
        setTypeStyle(1);
        break;
    }
  }

  //界面截屏
  private Bitmap getWindowShot() {
    View view = getWindow().getDecorView().getRootView();
    view.setDrawingCacheEnabled(true);
    // The bitmap is taken while the drawing cache is still enabled, because disabling it destroys
    // the cache.
    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
    view.setDrawingCacheEnabled(false);
    return bmp;
  }

  //分享
  private void showSharedWindow(Bitmap bitmap, View parent) {
    SharedInfo sharedInfo = new SharedInfo();
    sharedInfo.setSharedType(100);
    sharedInfo.setImage(bitmap);
    SharedPopupWindow sharedPopupWindow = new SharedPopupWindow(this, sharedInfo);
    sharedPopupWindow.showPopupWindow(parent);
  }

  /**
   * 设置选中标签风格
   */
  private void setTypeStyle(int type) {
    switch (type) {
      case 0:
        runningFinishSportLineText.setAlpha(1f);
        runningFinishSportLineView.setVisibility(View.VISIBLE);
        runningFinishDetailDataText.setAlpha(0.7f);
        runningFinishDetailDataView.setVisibility(View.INVISIBLE);
        runningFinishSportViewpager.setCurrentItem(0);
        break;
      case 1:
        runningFinishSportLineText.setAlpha(0.7f);
        runningFinishSportLineView.setVisibility(View.INVISIBLE);
        runningFinishDetailDataText.setAlpha(1f);
        runningFinishDetailDataView.setVisibility(View.VISIBLE);
        runningFinishSportViewpager.setCurrentItem(1);
        break;
    }
  }


  @Subscribe
  public void signInDetail(SignInDetailEvent event) {
    // The dialog is dismissed on both outcomes before the result is relayed as RunStopGetDataEvent
    // with true or false.
    loadingDialogUtil.dismiss();
    if (event.isFail()) {
      ToastUtils.showNormalToast(RunningStopActivity.this, "获取打卡签到详情出错");
      EventManager.getInstance().postEvent(new RunStopGetDataEvent(false));
    } else {
      signInDetailResult = event.getResult();
      EventManager.getInstance().postEvent(new RunStopGetDataEvent(true));
    }
  }

  @Subscribe
  public void getShotMapData(RunningCutEvent event) {
    // The map and top-view bitmaps are read from App, not from the event.
    topViewBitmap = App.getInstance().getTopViewBitmap();
    mapBitmap = App.getInstance().getMapBitmap();
    windowBitmap = getWindowShot();
    // 66 dp converted to pixels is the vertical offset at which the map and top-view bitmaps are
    // laid over the window shot; their left edge is 0.
    float px = ScreenManager.getInstance().getPxFromDp(66);
    Bitmap merge3BitmapToOne = toConformBitmap(windowBitmap, mapBitmap, topViewBitmap, 0, px);
    if (saveScreenToFile) {
      ToastUtils.showNormalToast(RunningStopActivity.this, saveImage(merge3BitmapToOne) != null ? "已保存截图到本地" : "保存截图失败");
    } else {
      showSharedWindow(merge3BitmapToOne, roodView);
    }
  }

  public SignInDetailResult getSignInDetailResult() {
    return signInDetailResult;
  }

  public String getSignId() {
    return signId;
  }


  /**
   * 注意 如果内存不够仍然会抛出oom异常！！
   * 三张Bitmap合成一张Bitmap
   */
  private Bitmap toConformBitmap(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, float left1, float top1) {
    // Without a base bitmap there is no size for the result, so null is returned.
    if (bitmap1 == null) {
      return null;
    }
    int width = bitmap1.getWidth();
    int height = bitmap1.getHeight();
    // The result has the base bitmap's size, so any part of bitmap2 or bitmap3 outside it is cut
    // off. bitmap3 is drawn last and covers bitmap2 where they overlap.
    Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(newbmp);
    cv.drawBitmap(bitmap1, 0, 0, null);
    cv.drawBitmap(bitmap2, left1, top1, null);
    cv.drawBitmap(bitmap3, left1, top1, null);
    cv.save(Canvas.ALL_SAVE_FLAG);
    cv.restore();
    return newbmp;
  }

  /**
   * 用系统查看器打开截图
   */
  private void openScreenshot(File file) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    Uri uri = Uri.fromFile(file);
    intent.setDataAndType(uri, "image/*");
    startActivity(intent);
  }

  public String saveImage(Bitmap bmp) {
    // Screenshots go to a fixed folder under external storage. If the folder cannot be created,
    // opening the stream throws below and null is returned.
    File appDir = new File(Environment.getExternalStorageDirectory(), "dongcidaci");
    if (!appDir.exists()) {
      appDir.mkdir();
    }
    // Each file is named by the current time in milliseconds plus .png.
    String fileName = System.currentTimeMillis() + ".png";
    File file = new File(appDir, fileName);
    try {
      FileOutputStream fos = new FileOutputStream(file);
      try {
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
      } finally {
        // Closing in finally releases the stream even when compress or flush fails; an IOException
        // from any of these is caught below and turns into null.
        fos.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    return file.getAbsolutePath();
  }

}
