/*
 * Builds a birthday picker once, in the constructor. initData fills the year and month lists.
 * initDialogLayout then inflates the view, styles the three wheels, loads their data and wraps
 * everything in a Dialog. refreshDays rebuilds the day wheel whenever the year or month selection
 * changes, using Calendar to find the month's length. Each show call attaches a new result
 * callback, and the confirm click joins the three selected strings.
 */
package com.android.project.projectkungfu.widget.userinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.userinfo.inter.GetUserChangeInfoListener;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description:修改生日的dialog，年、月、日三个滚轮，确定时回传"yyyyMMdd"
 * 年份从今年往前100年，今年在最前；日期不做是否晚于今天的判断，由调用方判断
 */
public class ChangeUserBirthdayDialog {

    /**
     * Kept so initWheelViewStyle can create the wheel adapters.
     */
    private Context context;
    private LinearLayout layout;
    private Dialog dialog;
    /**
     * Dialog content fills the window in both directions.
     */
    private LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private TextView sure, cancel;
    private WheelView yearWheel, monthWheel, dayWheel;
    private List<String> years;
    private List<String> months;

    public ChangeUserBirthdayDialog(Context context) {
        this.context = context;
        // initData must run first: initDialogLayout hands years and months to the wheels, and
        // refreshDays reads years.
        initData();
        initDialogLayout(context);
    }

    private void initData() {
        years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y, the 100 entries run Y, Y-1 … Y-99, so position 0 is this year.
        for (int i = thisYear; i > thisYear - 100; i--) {
            years.add(String.valueOf(i));
        }
        months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-padded 01 to 12, so a month's wheel position is its number minus one.
            months.add(twoDigits(i));
        }
    }

    private void initDialogLayout(Context context) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_change_user_birthday, null);
        layout = view.findViewById(R.id.change_name_container);
        sure = view.findViewById(R.id.change_birthday_sure);
        cancel = view.findViewById(R.id.dialog_cancel);
        yearWheel = view.findViewById(R.id.change_birthday_year);
        monthWheel = view.findViewById(R.id.change_birthday_month);
        dayWheel = view.findViewById(R.id.change_birthday_day);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initWheelViewStyle();
        yearWheel.setWheelData(years);
        monthWheel.setWheelData(months);
        // Fills the day wheel once for the starting selection, before the listeners below are
        // attached.
        refreshDays();
        // 年或月变了，日的个数跟着变
        WheelView.OnWheelItemSelectedListener refreshDaysListener = new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                refreshDays();
            }
        };
        // One listener serves both wheels; the day wheel itself has none, so picking a day
        // triggers no refresh.
        yearWheel.setOnWheelItemSelectedListener(refreshDaysListener);
        monthWheel.setOnWheelItemSelectedListener(refreshDaysListener);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        // Back or a tap outside closes the dialog without calling the result callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, layoutParam);
    }

    private void initWheelViewStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#292828");
        style.selectedTextSize = 12;
        style.selectedTextZoom = 1.1f;
        style.textColor = Color.parseColor("#a8a5a5");
        style.textSize = 12;
        style.holoBorderColor = Color.parseColor("#ff694a");
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            // Each wheel gets its own text adapter, and all three share the one style object.
            wheel.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
            wheel.setLoop(false);
            // Three visible rows per wheel. Looping is off, so scrolling stops at each end.
            wheel.setWheelSize(3);
            wheel.setSkin(WheelView.Skin.Holo); // holo皮肤
            wheel.setStyle(style);
        }
    }

    /**
     * 按当前选中的年月重填日，已选的日超出时落到该月最后一天
     */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() removes the current time fields, so only the year, the month and day 1 define
        // the date. Calendar months start at 0, so the wheel position is used as is: position 1 is
        // February.
        calendar.set(Integer.parseInt(years.get(yearWheel.getCurrentPosition())), monthWheel.getCurrentPosition(), 1);
        List<String> days = new ArrayList<>();
        // Gives 28 to 31 for the chosen year and month, for example 29 for February of a leap
        // year.
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(twoDigits(i));
        }
        // Only replaces the list; this method sets no day selection itself.
        dayWheel.setWheelData(days);
    }

    private String twoDigits(int i) {
        // Pads single digits, for example 7 becomes "07", so the joined result keeps eight
        // characters.
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * 确定不关闭dialog，由调用方dismiss()
     */
    public void show(final GetUserChangeInfoListener getUserChangeInfoListener) {
        // Replaces the listener on every show, so only the callback from the latest call fires.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected year, month and day, for example year Y with "07" and "03"
                // gives Y followed by "0703". The leading "" makes the + chain join strings.
                getUserChangeInfoListener.getUserChangeInfo(yearWheel.getSelectionItem() + "" + monthWheel.getSelectionItem() + dayWheel.getSelectionItem());
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
