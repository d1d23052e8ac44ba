/*
 * Base holder for supervise rows that keeps shared widget fields and offers setters that format
 * one value each into them: avatar and name, sign-in dots, remaining days, the bounty, the
 * supervision ratio and the money gained. Money values arrive as strings in hundredths and are
 * divided by 100 before formatting.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumberRuningStringUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;

import java.util.List;

public class SuperviseBaseHolder extends RecyclerView.ViewHolder {
    /**
     * None of these fields is assigned in this class; taskUserHeader, taskUserName,
     * superviseMoney, superviseRadio and superviseGetMoney must be set before the setters that
     * read them run.
     */
    TextView taskType; // 任务类型显示
    TextView sureDateTextNum; // 预签天数
    ImageView taskUserHeader; // 用户头像
    TextView taskUserName; // 用户昵称
    List<ImageView> signInImgs; // 签到UI集合
    ImageView signImg1;
    ImageView signImg2;
    ImageView signImg3;
    ImageView signImg4;
    TextView superviseMoney;
    TextView superviseRadio;
    TextView superviseGetMoney;
    ProgressBar taskProgress; // 任务主体进度条设置
    RelativeLayout finishTaskContainer; // 完成任务显示容器
    TextView moneyResultText; // 奖励显示
    ImageView taskResultImg; // 任务结果图标显示
    LinearLayout taskingContainer; // 跑步/减重 中间容器
    RelativeLayout taskingReduceWeightContainer;

    public SuperviseBaseHolder(View itemView) {
        super(itemView);
    }

    public void setTaskUserData(String headerUrl, String userName) {
        // A null or empty URL falls back to the default avatar; the name is cleared explicitly so
        // a recycled row never keeps an earlier name.
        if (TextUtils.isEmpty(headerUrl)) {
            taskUserHeader.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(itemView.getContext(), headerUrl, taskUserHeader);
        }

        if (TextUtils.isEmpty(userName)) {
            taskUserName.setText("");
        } else {
            taskUserName.setText(userName);
        }
    }

    /**
     * 负责显示用户签到点数
     *
     * @param size           签到数量
     * @param storageSignImg 签到UI集合
     */
    public void setSignImg(int size, List<ImageView> storageSignImg) {
        // Same four-dot rule as BaseTaskHolder but with mipmap images: size 3 fills three dots and
        // leaves the fourth as the plain bar, and the list needs four entries.
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                storageSignImg.get(i).setImageResource(R.mipmap.home_progress_bar_full);
            } else {
                storageSignImg.get(i).setImageResource(R.mipmap.home_progress_bar);
            }
        }
    }

    /**
     * 负责显示用户剩余签到天数
     *
     * @param view      TextView
     * @param startData 开始时间戳
     * @param suplsDay  结束时间戳
     * @param type      类型
     */
    public void setSuplsDay(TextView view, String startData, String suplsDay, int type) {
        // Same rules as BaseTaskHolder.setSuplsDay, with the type as an int: 1 gives 7 and 2 gives
        // 15 when the end is "0".
        if ("0".equals(suplsDay)) {
            switch (type) {
                case 1:
                    view.setText("7");
                    break;
                case 2:
                    view.setText("15");
                    break;
            }
        } else if (Long.parseLong(suplsDay) < System.currentTimeMillis()) {
            view.setText("0");
        } else {
            switch (type) {
                case 1:
                    view.setText(TimerUtils.currentToEndTime(Long.parseLong(startData), Long.parseLong(suplsDay), 1) + "");
                    break;
                case 2:
                    view.setText(TimerUtils.currentToEndTime(Long.parseLong(startData), Long.parseLong(suplsDay), 2) + "");
                    break;
            }
        }
    }

    public void setBounds(String bounds) {
        if (!TextUtils.isEmpty(bounds)) {
            // Amount is in hundredths, so "1250" becomes 12.5 before formatting; null or empty
            // shows ￥0, while non-numeric text throws.
            superviseMoney.setText("￥" + NumberRuningStringUtils.formatDoublePointOne(Double.parseDouble(bounds)/ 100));
        } else {
            superviseMoney.setText("￥" + 0);
        }
    }

    public void setSuperviseRadio(String superviseRadio) {
        if (!TextUtils.isEmpty(superviseRadio)) {
            // Shown as the raw double, so "12" prints as "12.0%"; null, empty or zero all print
            // "0%".
            double superviseRadioNum = Double.parseDouble(superviseRadio);
            if (superviseRadioNum != 0) {
                this.superviseRadio.setText(superviseRadioNum + "%");
                return;
            }
        }

        this.superviseRadio.setText(0 + "%");
    }

    public void setSuperviseMoney(String superviseMoney) {
        if (!TextUtils.isEmpty(superviseMoney)) {
            // Zero is routed to the same ￥0 text as empty input; "500" would become 5.0 before
            // formatting.
            double superviseGetMoneyNum = Double.parseDouble(superviseMoney);
            if (superviseGetMoneyNum != 0) {
                this.superviseGetMoney.setText("￥" + NumberRuningStringUtils.formatDoublePointOne(superviseGetMoneyNum / 100));
                return;
            }
        }

        this.superviseGetMoney.setText("￥" + 0);
    }
}
