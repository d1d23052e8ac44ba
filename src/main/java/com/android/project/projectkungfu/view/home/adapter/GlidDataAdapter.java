/*
 * Fills a calendar grid with one cell per CalendarModel and marks each day that has PushRecordInfo
 * records. getView reuses a tagged holder and hides placeholder cells whose day name is "0". For
 * other cells it scans every record and matches it to the cell by creation day, showing a weight
 * tip for run type 3 and an icon for any other type. Day numbers are then shown padded to two
 * digits.
 */
package com.android.project.projectkungfu.view.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.home.model.CalendarModel;
import com.android.project.projectkungfu.view.home.model.PushRecordInfo;

import java.util.List;

public class GlidDataAdapter extends BaseAdapter {

    private Context context;
    /**
     * Defines the cells and their order. Position i in the grid is pageModels.get(i).
     */
    private List<CalendarModel> pageModels;
    /**
     * May be null, which leaves every cell unmarked.
     */
    private List<PushRecordInfo> datas;

    public GlidDataAdapter(Context context, List<CalendarModel> models, List<PushRecordInfo> lists) {
        this.context = context;
        this.pageModels = models;
        this.datas = lists;

    }


    @Override
    public int getCount() {
        // The count comes only from the calendar models; the number of records has no effect.
        return pageModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a model.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarItemWrapper wrapper;
        // A new view gets a fresh holder stored as its tag; a recycled view gets its holder back
        // from the tag.
        if (view == null) {
            wrapper = new CalendarItemWrapper();
            view = LayoutInflater.from(context).inflate(R.layout.item_home_calendar, null);
            view.setTag(wrapper);
        } else {
            wrapper = (CalendarItemWrapper) view.getTag();
        }
        CalendarModel calendarModel = pageModels.get(i);
        wrapper.itemContainer = view.findViewById(R.id.item_container);
        wrapper.itemWeek = view.findViewById(R.id.home_calendar_week);
        wrapper.itemDay = view.findViewById(R.id.home_calendar_day);
        wrapper.itemTip = view.findViewById(R.id.home_calendar_tip);
        // The placeholder cell is made INVISIBLE rather than GONE, so it still fills its grid
        // slot.
        if ("0".equals(calendarModel.getDatName())) {
            wrapper.itemContainer.setVisibility(View.INVISIBLE);
        } else {
            wrapper.itemContainer.setVisibility(View.VISIBLE);
            // The tip and the icon are cleared first so a recycled view shows nothing from its
            // old cell.
            wrapper.itemTip.setText("");
            wrapper.itemTip.setBackground(null);
            wrapper.itemWeek.setVisibility(View.INVISIBLE);
            if (datas != null) {
                // There is no break, so every record for the same day is applied in list order. A
                // later weight record replaces an earlier tip.
                for (int j = 0; j < datas.size(); j++) {
                    String date = TimerUtils.getDays(datas.get(j).getCreateTime());
                    // Strips the zero so the string matches the unpadded day names, e.g. "05"
                    // becomes "5".
                    if (date.startsWith("0")) {
                        date = date.replace("0", "");
                    }
                    if (date.equals(calendarModel.getDatName())) {
                        Log.e("runtype", datas.get(j).getRunType() + "");
                        if (datas.get(j).getRunType() == 3) {
                            // An empty weight leaves the tip blank even for a type 3 record.
                            if (!TextUtils.isEmpty(datas.get(j).getWeightRecord().getWeight())) {
                                wrapper.itemTip.setText(datas.get(j).getWeightRecord().getWeight() + "kg");
                                wrapper.itemTip.setBackground(context.getResources().getDrawable(R.drawable.bg_home_calendar_tip));
                            }
                        } else {
                            wrapper.itemWeek.setVisibility(View.VISIBLE);
                            wrapper.itemWeek.setImageResource(R.mipmap.home_icon_right);
                        }
                    }
                }
            }
            // Pads one-character names, e.g. "7" is shown as "07", while "12" is shown as is.
            if (calendarModel.getDatName().toString().length() == 1) {
                wrapper.itemDay.setText("0" + calendarModel.getDatName());
            } else {
                wrapper.itemDay.setText(calendarModel.getDatName());
            }
        }
        return view;
    }

    /**
     * Caches the four views of one cell so that a recycled view can be rebound.
     */
    private class CalendarItemWrapper {
        LinearLayout itemContainer;
        ImageView itemWeek;
        TextView itemDay;
        TextView itemTip;
    }
}
