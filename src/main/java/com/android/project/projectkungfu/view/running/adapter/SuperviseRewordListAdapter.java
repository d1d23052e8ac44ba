/*
 * A ListView adapter that shows one reward amount per string in results. Each row reuses its
 * TextView through a small holder kept in the view's tag. The text shows the stored value divided
 * by 100 with a leading plus sign.
 */
package com.android.project.projectkungfu.view.running.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;

import java.util.List;

public class SuperviseRewordListAdapter extends BaseAdapter {

    List<String> results;
    Context context;

    public SuperviseRewordListAdapter(List<String> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RewordMoneyHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById runs only once,
        // when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.superviser_reword_item, viewGroup, false);
            holder = new RewordMoneyHolder();
            holder.reword = (TextView) view.findViewById(R.id.reword_text);
            view.setTag(holder);
        } else {
            holder = (RewordMoneyHolder) view.getTag();
        }
        // 金额以分为单位，显示为元
        if (!TextUtils.isEmpty(results.get(i))) {
            // For example, "1234" is parsed to 1234.0 and divided by 100 to give 12.34, which
            // NumUtils.save2Num formats before the plus sign is added. Text that is not a number
            // makes parseDouble throw a NumberFormatException.
            holder.reword.setText("+" + NumUtils.save2Num(Double.parseDouble(results.get(i)) / 100));
        } else {
            // Both a null and an empty entry land here, since TextUtils.isEmpty is true for each.
            holder.reword.setText("+0");
        }

        return view;
    }

    private class RewordMoneyHolder {
        TextView reword;
    }
}
