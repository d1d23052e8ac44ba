/*
 * Shows the stored result of one indoor-run sign-in, whose id comes from the intent's
 * bundleAuction extra. On resume the activity registers on the event bus and asks AccountManager
 * for the detail. The reply arrives as a SignInDetailEvent in signInDetail, which closes the
 * loading dialog and fills the views through showSignData. Registration lasts only from onResume
 * to onPause. The header buttons close the screen, save a PNG of the window to external storage,
 * or pass that image to a share popup.
 */
package com.android.project.projectkungfu.view.running;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored"})
public class InDoorRunningSignDetailActivity extends BaseActivity {
    @BindView(R.id.running_finish_back)
    ImageView runningFinishBack;
    @BindView(R.id.running_finish_screenshot)
    ImageView runningFinishScreenshot;
    @BindView(R.id.running_finish_shared)
    ImageView runningFinishShared;
    @BindView(R.id.run_distance)
    TextView runDistance;
    @BindView(R.id.running_time)
    TextView runningTime;
    @BindView(R.id.running_speed)
    TextView runningSpeed;
    @BindView(R.id.running_rate)
    TextView runningRate;
    @BindView(R.id.running_calorie)
    TextView runningCalorie;
    @BindView(R.id.running_height)
    TextView runningHeight;
    @BindView(R.id.running_step)
    TextView runningStep;
    @BindView(R.id.running_stride)
    TextView runningStride;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.running_finish_user_adress)
    TextView runningFinishUserAdress;
    @BindView(R.id.running_finish_time)
    TextView runningFinishTime;
    @BindView(R.id.rood_view)
    LinearLayout roodView;
    private String signId;
    LoadingDialogUtil loadingDialogUtil;
    boolean firstIn = true;
    // This is set on any reply, failed or not, so a failed fetch is not requested again on later
    // resumes.
    boolean detailReceived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_door_running_sign_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Bundle intentBuss = getIntent().getBundleExtra("bundleAuction");
        if (intentBuss != null) {
            // If the extra or the key is absent, signId stays null and the request is still sent
            // with it.
            signId = intentBuss.getString("intentSignId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // firstIn limits the loading dialog to the first resume of this instance. Later resumes
        // re-register and resend the request if no reply has been received yet.
        if (firstIn){
            // On the first resume the field is always null, so the dialog and the first request
            // happen here. signInDetail relies on this field being set before any reply arrives.
            if (loadingDialogUtil == null) {
                loadingDialogUtil = LoadingDialogUtil.getInstance();
                loadingDialogUtil.show(this);
                AccountManager.getInstance().signInDetail(signId);
            }
            firstIn = false;
        } else if (!detailReceived) {
            AccountManager.getInstance().signInDetail(signId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, which runs again on every resume, so the
        // two calls must stay paired.
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void signInDetail(SignInDetailEvent event) {
        detailReceived = true;
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ToastUtils.showNormalToast(InDoorRunningSignDetailActivity.this, "获取打卡签到详情出错");
        }else{
            showSignData(event.getResult());
        }
    }

    // Fields arrive as strings and are parsed here. A value that fails parseDouble, parseLong or
    // parseInt outside the two guarded blocks throws out of this method and leaves the later views
    // unfilled.
    private void showSignData(SignInDetailResult signDetail) {
        runDistance.setText(NumUtils.save2Num(Double.parseDouble(signDetail.getRunDistance())));
        runningTime.setText(TimerUtils.runningTimeText(Long.parseLong(signDetail.getRunTime())));
        try {
            // A velocity with a fractional part fails parseLong, so the catch parses it as a
            // double and truncates it; for example, "372.8" is shown from 372.
            runningRate.setText(TimerUtils.getRunningPauseTime(Long.parseLong(signDetail.getRunVelocity())));
        } catch (NumberFormatException exception) {
            int i = (int)Double.parseDouble(signDetail.getRunVelocity());
            runningRate.setText(TimerUtils.getRunningPauseTime(i));
        }
        runningCalorie.setText(signDetail.getConsumeCalorie());
        runningHeight.setText("-");
        if (TextUtils.isEmpty(signDetail.getAllStepNum())) {
            runningStride.setText("0");
            runningStep.setText("0");
        } else {
            runningStep.setText(signDetail.getAllStepNum());
            // runTime is taken as milliseconds and turned into minutes, so this is steps per
            // minute: 3000 steps over 1200000 ms gives 3000 / 20 = 150. A runTime of 0 divides by
            // 0.0 and yields Infinity rather than throwing.
            double stepNum = Integer.parseInt(signDetail.getAllStepNum()) * 1.0 / (Long.parseLong(signDetail.getRunTime()) / 1000.0 / 60);
            runningStride.setText("" + NumUtils.save2Num(stepNum));
        }
        if (TextUtils.isEmpty(signDetail.getRunHourspeed())){
            runningSpeed.setText("0.0");
        }else {
            try {
                // Values over 100 are divided by 1000 before display, so 8500 shows as 8.5, while
                // 8.5 shows unchanged.
                if (Double.parseDouble(signDetail.getRunHourspeed()) > 100){
                    runningSpeed.setText(NumUtils.saveOneNum(Double.parseDouble(signDetail.getRunHourspeed())/1000));
                }else {
                    runningSpeed.setText(NumUtils.saveOneNum(Double.parseDouble(signDetail.getRunHourspeed())));
                }
            }catch (Exception e){
                runningSpeed.setText("0.0");
            }
        }
        userName.setText(signDetail.getNickName());
        if (TextUtils.isEmpty(signDetail.getHeadimgUrl())) {
            userHeader.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(this, signDetail.getHeadimgUrl(), userHeader);
        }
        runningFinishUserAdress.setText("所在地："+signDetail.getLocation());
        // createTime must be a whole-number string, or parseLong throws.
        runningFinishTime.setText(TimerUtils.getTimeToMinute(Long.parseLong(signDetail.getCreateTime())));
    }

    @OnClick({R.id.running_finish_back, R.id.running_finish_screenshot, R.id.running_finish_shared})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.running_finish_back:
                finish();
                break;
            case R.id.running_finish_screenshot:
                // saveImage returns null when writing fails, so the toast appears only after a
                // successful save.
                if (saveImage(getWindowShot()) != null) {
                    ToastUtils.showNormalToast(this, "已保存截图到本地");
                }
                break;
            case R.id.running_finish_shared:
                showSharedWindow(getWindowShot(), roodView);
                break;
        }
    }

    public String saveImage(Bitmap bitmap) {
        // The folder is created under the external storage root if it is absent. The mkdir result
        // is not checked; if the folder is still missing, the stream below fails and the method
        // returns null.
        File dir = new File(Environment.getExternalStorageDirectory(), "dongcidaci");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 位图文件名
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        try {
            // 文件写入流，写入到sd卡中
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws. An
                // IOException from close also makes the method return null.
                fileOutputStream.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
        // The path is returned only when the write succeeded; null is returned otherwise.
        return file.getAbsolutePath();
    }

    // Captures the whole window, decor included, through the drawing cache. The cache is copied
    // before caching is switched off, because switching it off discards the cached bitmap.
    private Bitmap getWindowShot() {
        View view = this.getWindow().getDecorView();
        View rootView = view.getRootView();

        rootView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = rootView.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        rootView.setDrawingCacheEnabled(false);
        return (bitmap);
    }

    private void showSharedWindow(Bitmap shotImage, View bottomView) {
        SharedInfo sharedInfo = new SharedInfo();
        sharedInfo.setSharedType(100);
        sharedInfo.setImage(shotImage);
        // The popup is anchored to bottomView, which the share button passes as the root layout
        // roodView.
        SharedPopupWindow window = new SharedPopupWindow(this, sharedInfo);
        window.showPopupWindow(bottomView);
    }

}
