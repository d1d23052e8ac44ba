/*
 * Keeps one app-wide loading dialog with an animated image and an optional message, reached
 * through a lazily created singleton. Each show builds a new non-cancelable dialog and starts a
 * java.util.Timer. After WAITING_TIME_TEMP ms, the timer posts message 1 to a Handler, so dismiss
 * runs on the Handler's thread rather than the timer thread. The showing flag blocks a second show
 * until dismiss clears it, and dismiss cancels the timer before closing the dialog.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialogUtil {

    /**
     * 超过10秒自动关闭
     */
    public static final long WAITING_TIME_TEMP = 10000;

    private ImageView spaceshipImage;
    private LinearLayout layout;
    private TextView tipTextView;
    private Dialog loadingDialog;
    private Animation hyperspaceJumpAnimation;
    private boolean isTimerRunning;

    private Timer timer;

    private static LoadingDialogUtil instance;

    private LoadingDialogUtil() {

    }


    public static LoadingDialogUtil getInstance() {

        if (instance == null) {
            instance =  new LoadingDialogUtil();
        }
        return instance;
    }

    /**
     * showing stays true from a successful show until dismiss finds the dialog still showing.
     */
    private boolean showing = false;

    /**
     * A Handler built without a Looper argument binds to the current thread's Looper, so the first
     * getInstance call must happen on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is sent only by the timeout task scheduled in show.
                case 1:
                    isTimerRunning = false;
                    dismiss();
                    break;
            }
        }
    };

    private Dialog createLoadingDialog(Context context, String msg) {
        initDialogView(context, msg);
        // Because the dialog can't be cancelled, neither the back key nor an outside touch closes
        // it; only dismiss or the timeout does.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    private void initDialogView(Context context, String msg) {
        // The layout is inflated anew for each dialog, so the view fields always refer to the
        // latest one.
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
    }


    public void show(Context context) {
        if (!showing) {// 显示之前检查是否已经显示
            loadingDialog = createLoadingDialog(context, "");
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                showing = true;
                loadingDialog.show();
                hyperspaceJumpAnimation.reset();

                // 设置定时器在10秒后执行关闭操作
                timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        // This runs on the Timer's background thread, so it only posts a message
                        // and does not touch the dialog. It reads the loadingDialog field when it
                        // fires, and posts nothing if that dialog is no longer showing.
                        if (loadingDialog.isShowing()) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                };
                // The task is one-shot and fires once, 10,000 ms after show.
                timer.schedule(task, WAITING_TIME_TEMP);// 10秒后自动执行
                isTimerRunning = true;
            }
        }

    }

    /**
     * This overload matches show(Context) except that the tip text is msg, so changes to one must
     * be copied to the other.
     */
    public void show(Context context, String msg) {
        if (!showing) {// 显示之前检查是否已经显示
            loadingDialog = createLoadingDialog(context, msg);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                showing = true;
                loadingDialog.show();
                hyperspaceJumpAnimation.reset();

                // 设置定时器在10秒后执行关闭操作
                timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        if (loadingDialog.isShowing()) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                };
                timer.schedule(task, WAITING_TIME_TEMP);// 10秒后自动执行
                isTimerRunning = true;
            }
        }
    }

    public void dismiss() {
        // Nothing happens unless the current dialog exists and is showing, and in that case
        // showing keeps its value.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            showing = false;
            if (isTimerRunning == true) {
                // Timer.cancel can be called more than once, so the second cancel inside the try
                // block has no further effect.
                timer.cancel();
            }
            try {
                // Any exception thrown while hiding or dismissing is ignored.
                loadingDialog.hide();
                loadingDialog.dismiss();
                timer.cancel();
            } catch (Exception e) {

            }

        }
    }



}
