/*
 * Lets the user pick a year and month, lays that month's days out in a grid and loads punch
 * records for it. onCreate binds the views, builds the year and month option lists, fills the grid
 * for the current month and prepares two wheel dialogs. onResume subscribes to events and requests
 * records for the month shown. Picking a year or month rebuilds the day cells and refreshes the
 * grid, but records are requested again only on search or resume. A PushRecordEvent refills the
 * record list the adapter shares, so models and punchRecordModels are changed in place, never
 * reassigned.
 */
package com.android.project.projectkungfu.view.home;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.PushRecordEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.CalendarUtil;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.home.adapter.GlidDataAdapter;
import com.android.project.projectkungfu.view.home.model.CalendarModel;
import com.android.project.projectkungfu.view.home.model.PunchRecordModel;
import com.android.project.projectkungfu.view.home.model.PushRecordInfo;
import com.android.project.projectkungfu.widget.CalendarGrideView;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SignInRecordSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.home_header_calendar_title)
    TextView homeHeaderCalendarTitle;
    @BindView(R.id.home_header_calendar_show_img)
    ImageView homeHeaderCalendarShowImg;

    @BindView(R.id.home_header_week)
    LinearLayout homeHeaderWeek;
    @BindView(R.id.home_data_gv)
    CalendarGrideView homeDataGv;

    private Dialog yearDialog;
    private Dialog monthDialog;
    private WheelView chooseYears;
    private TextView yearSure;
    private TextView yearCancel;
    private WheelView chooseMonth;
    private TextView monthSure;
    private TextView monthCancel;
    private TextView timeYear;
    private TextView timeMonth;

    private TitleBarLayout titleBarLayout;

    private TextView calendarTitle;

    /**
     * Day cells for the grid; the adapter holds this same list, so it is cleared and refilled
     * rather than replaced.
     */
    List<CalendarModel> models;

    /**
     * Records from the last successful result; the adapter holds this same instance, so it is
     * updated with clear and addAll.
     */
    private List<PushRecordInfo> punchRecordModels;
    List<Integer> dayLists;
    GlidDataAdapter glidAdapter;
    /**
     * Year options from "1900" through the current year; their indexes match positions on the year
     * wheel.
     */
    private List<String> yearDatas;
    /**
     * Month options "01" to "12", zero-padded so they can be joined into the request date string.
     */
    private List<String> monthDatas;
    private TextView searchRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_record_search);
        // Must run before initData, which uses the bound grid view.
        ButterKnife.bind(this);

        punchRecordModels = new ArrayList<>();
        yearDatas = new ArrayList<>();
        monthDatas = new ArrayList<>();

        yearDatas.clear();
        // Both option lists are filled before initDialog, because the year wheel's starting
        // selection comes from the year list's size.
        yearDatas.addAll(getYearData());
        monthDatas.clear();
        monthDatas.addAll(getMonthData());

        initData();
        // initView must finish before onResume calls getData, which reads the year and month text
        // views.
        initView();
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed only while resumed, so results arriving after onPause are not delivered here;
        // each resume asks for the records again.
        EventManager.getInstance().registerSubscriber(this);
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    private void initData() {
        // Replaces the list made in onCreate; this instance is the one given to the adapter and
        // later refilled by the event handler.
        punchRecordModels = new ArrayList<>();
        models = new ArrayList<>();


        // Day values for the current month; the month and year strings from the current time are
        // parsed and passed month first.
        dayLists = CalendarUtil.getCalenderFromMon(Integer.parseInt(TimerUtils.getMonth(System.currentTimeMillis())), Integer.parseInt(TimerUtils.getCompleteYear(System.currentTimeMillis())));

        for (int i = 0; i < dayLists.size(); i++) {
            CalendarModel calendarModel = new CalendarModel();
            // Each day becomes a cell labelled with its number as text.
            calendarModel.setDatName(dayLists.get(i) + "");
            models.add(calendarModel);
        }
        glidAdapter = new GlidDataAdapter(SignInRecordSearchActivity.this, models, punchRecordModels);

        homeDataGv.setAdapter(glidAdapter);
    }

    private void initView() {
        timeYear = (TextView) findViewById(R.id.time_year);
        timeMonth = (TextView) findViewById(R.id.time_month);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        // Refers to the same view as the bound homeHeaderCalendarTitle, since both use the same
        // id.
        calendarTitle = (TextView) findViewById(R.id.home_header_calendar_title);
        searchRecord = (TextView) findViewById(R.id.search_record);

        // Shows the current year and month; it is set again after each successful search.
        calendarTitle.setText(TimerUtils.getCompleteYear(System.currentTimeMillis())
                + "年" + TimerUtils.getMonth(System.currentTimeMillis()) + "月");

        timeYear.setText(TimerUtils.getCompleteYear(System.currentTimeMillis()));
        timeMonth.setText(TimerUtils.getMonth(System.currentTimeMillis()));
        timeYear.setOnClickListener(this);
        timeMonth.setOnClickListener(this);
        // Back clicks from the title bar also arrive in onClick.
        titleBarLayout.setBackClickListener(this);
        searchRecord.setOnClickListener(this);

        searchRecord.setVisibility(View.VISIBLE);

        homeHeaderWeek.setVisibility(View.VISIBLE);
        homeDataGv.setVisibility(View.VISIBLE);

    }

    private void initDialog() {
        yearDialog = new Dialog(SignInRecordSearchActivity.this, R.style.loading_dialog);
        View yearView = LayoutInflater.from(SignInRecordSearchActivity.this).inflate(R.layout.time_years_dialog, null);
        yearDialog.setContentView(yearView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));

        chooseYears = (WheelView) yearView.findViewById(R.id.choose_years);
        yearSure = (TextView) yearView.findViewById(R.id.year_sure);
        yearCancel = (TextView) yearView.findViewById(R.id.year_cancel);

        yearSure.setOnClickListener(this);
        yearCancel.setOnClickListener(this);

        monthDialog = new Dialog(SignInRecordSearchActivity.this, R.style.loading_dialog);
        View monthView = LayoutInflater.from(SignInRecordSearchActivity.this).inflate(R.layout.time_month_dialog, null);
        monthDialog.setContentView(monthView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));

        chooseMonth = (WheelView) monthView.findViewById(R.id.choose_month);
        monthSure = (TextView) monthView.findViewById(R.id.month_sure);
        monthCancel = (TextView) monthView.findViewById(R.id.month_cancel);
        monthCancel.setOnClickListener(this);
        monthSure.setOnClickListener(this);
        // Runs last because it styles the wheels found above.
        initWheelViewStyle();
    }

    private void initWheelViewStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#292828");
        style.selectedTextSize = 12;
        style.selectedTextZoom = 1.1f;
        style.textColor = getResources().getColor(R.color.year);
        style.textSize = 12;
        style.holoBorderColor = Color.parseColor("#ff694a");
        chooseYears.setWheelAdapter(new ArrayWheelAdapter(SignInRecordSearchActivity.this)); // 文本数据源
        chooseYears.setLoop(false);
        // Three visible rows, with no wraparound from the last option to the first.
        chooseYears.setWheelSize(3);
        // Starts on the last entry, which is the current year.
        chooseYears.setSelection(yearDatas.size() - 1);
        chooseYears.setSkin(WheelView.Skin.Holo); // Holo皮肤
        chooseYears.setStyle(style); // 设置样式
        chooseMonth.setWheelAdapter(new ArrayWheelAdapter(SignInRecordSearchActivity.this)); // 文本数据源
        chooseMonth.setLoop(false);
        chooseMonth.setWheelSize(3);
        // The month wheel starts on "01".
        chooseMonth.setSelection(0);
        chooseMonth.setSkin(WheelView.Skin.Holo); // Holo皮肤
        chooseMonth.setStyle(style); // 设置样式
    }

    private List<String> getYearData() {
        List<String> yearList = new ArrayList<>();
        // The loop includes the current year, so for a current year Y the list holds Y - 1899
        // strings, starting with "1900".
        int currentYear = Integer.parseInt(TimerUtils.getCompleteYear(System.currentTimeMillis()));
        for (int i = 1900; i < currentYear + 1; i++) {
            yearList.add(i + "");
        }
        return yearList;
    }

    private List<String> getMonthData() {
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Single digits get a leading zero: 3 becomes "03", while 11 stays "11".
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add(i + "");
            }

        }
        return monthList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_year:
                yearDialog.show();
                // The wheel's data is set each time its dialog opens, right after show.
                chooseYears.setWheelData(yearDatas);
                break;
            case R.id.time_month:
                monthDialog.show();
                chooseMonth.setWheelData(monthDatas);
                break;
            case R.id.year_cancel:

                yearDialog.dismiss();
                break;
            case R.id.month_cancel:

                monthDialog.dismiss();
                break;
            case R.id.year_sure:
                // Maps the wheel position back to a year string; position 0 is "1900".
                timeYear.setText(yearDatas.get(chooseYears.getCurrentPosition()));
                yearDialog.dismiss();
                // Rebuilds the days from the month text already shown and the newly chosen year;
                // records are not fetched again here.
                dayLists = CalendarUtil.getCalenderFromMon(Integer.parseInt(timeMonth.getText().toString()), Integer.parseInt(timeYear.getText().toString()));
                // Cleared in place because the adapter holds this list.
                models.clear();
                for (int i = 0; i < dayLists.size(); i++) {
                    CalendarModel calendarModel = new CalendarModel();
                    calendarModel.setDatName(dayLists.get(i) + "");
                    models.add(calendarModel);
                }
                glidAdapter.notifyDataSetChanged();
                break;
            case R.id.month_sure:

                timeMonth.setText(monthDatas.get(chooseMonth.getCurrentPosition()));
                monthDialog.dismiss();
                // Parses the chosen month string directly, e.g. "07" becomes 7, together with the
                // year text already shown.
                dayLists = CalendarUtil.getCalenderFromMon(Integer.parseInt(monthDatas.get(chooseMonth.getCurrentPosition())), Integer.parseInt(timeYear.getText().toString()));

                models.clear();
                for (int i = 0; i < dayLists.size(); i++) {
                    CalendarModel calendarModel = new CalendarModel();
                    calendarModel.setDatName(dayLists.get(i) + "");
                    models.add(calendarModel);
                }
                glidAdapter.notifyDataSetChanged();
                break;
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.search_record:
                // Requests records for the year and month currently shown in the pickers.
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {

        // The request carries the year and month texts, plus a time value built from the year
        // text, the month text and "01" joined into one string.
        PunchRecordModel punchRecordModel = new PunchRecordModel();
        punchRecordModel.setMonth(timeMonth.getText().toString());
        punchRecordModel.setYear(timeYear.getText().toString());
        Log.e("timesss",TimerUtils.getTime(timeYear.getText().toString()+timeMonth.getText().toString()+"01"));
        punchRecordModel.setTime(TimerUtils.getTime(timeYear.getText().toString()+timeMonth.getText().toString()+"01"));
        AccountManager.getInstance().getPunchRecord(punchRecordModel);
    }

    @Subscribe
    public void getPushRecordResult(PushRecordEvent event){
        // On failure an error is shown, and the grid and title keep their previous state.
        if (event.isFail()){
            ErrorUtils.showError(SignInRecordSearchActivity.this,event.getEr());
        } else {
            punchRecordModels.clear();
            // The result is cast to a raw Collection and its elements are added to the shared
            // list.
            punchRecordModels.addAll((Collection) event.getResult());
            glidAdapter.notifyDataSetChanged();
            // The title is built from the picker texts as they stand when the result arrives.
            calendarTitle.setText(timeYear.getText().toString()+ "年"+timeMonth.getText().toString()+"月");
        }
    }

}
