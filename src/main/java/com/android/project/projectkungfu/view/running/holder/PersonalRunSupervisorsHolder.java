/*
 * Shows one ranked supervisor row in a RecyclerView list: rank label, avatar, name, stake amount
 * and stake share. The constructor caches the child views once. bindHolder then fills them from
 * the SupervisorsModel at the given position and restyles the money area, giving the first row a
 * highlighted background and white text. Every branch sets each property it touches, because a
 * recycled holder keeps whatever the previous row left in it.
 */
package com.android.project.projectkungfu.view.running.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.running.model.SupervisorsModel;
import com.lb.auto_fit_textview.AutoResizeTextView;

import java.util.List;

public class PersonalRunSupervisorsHolder extends RecyclerView.ViewHolder {

    /**
     * Background of the amount and share block. setMoneyStyle swaps it between a drawable and a
     * transparent colour.
     */
    private RelativeLayout moneyContainer;
    private AutoResizeTextView montyText;
    private AutoResizeTextView proportionText;
    private TextView orderText;
    private ImageView userHeader;
    private TextView userName;
    private View lineView;

    public PersonalRunSupervisorsHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        moneyContainer = itemView.findViewById(R.id.money_container);
        montyText = itemView.findViewById(R.id.supervise_money);
        proportionText = itemView.findViewById(R.id.proportion);
        lineView = itemView.findViewById(R.id.line_view);
        orderText = itemView.findViewById(R.id.order_text);
        userHeader = itemView.findViewById(R.id.user_header);
        userName = itemView.findViewById(R.id.user_name);
    }

    /**
     * position must be a valid index into list. Only that entry and the list size are read.
     */
    public void bindHolder(List<SupervisorsModel> list, int position) {

        //排序
        if (position == 0) {
            orderText.setText("No.1");
            setMoneyStyle(true);
        } else {
            // Ranks are 1-based, so position 4 shows "5". Only position 0 gets the "No.1" label
            // and the highlighted style.
            orderText.setText("" + (position + 1));
            setMoneyStyle(false);
        }

        //分割线
        if (position >= (list.size() - 1)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        //头像
        if (TextUtils.isEmpty(list.get(position).getHeadImgUrl())) {
            userHeader.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(itemView.getContext(), list.get(position).getHeadImgUrl(), userHeader);
        }

        //姓名
        if (TextUtils.isEmpty(list.get(position).getUserName())) {
            userName.setText("");
        } else {
            userName.setText(list.get(position).getUserName());
        }

        //押注金额
        if (TextUtils.isEmpty(list.get(position).getDeposit())) {
            montyText.setText("0" + itemView.getContext().getResources().getString(R.string.money_unit));
        } else {
            // Deposit is a numeric string that is divided by 100 before formatting. For example,
            // "12345" becomes 123.45 and then goes through NumUtils.saveOneNum. A non-numeric
            // string throws NumberFormatException.
            double r = Double.parseDouble(list.get(position).getDeposit()) / 100;
            String money = NumUtils.saveOneNum(r);
            montyText.setText(money + itemView.getContext().getResources().getString(R.string.money_unit));
        }

        //押注占比
        if (TextUtils.isEmpty(list.get(position).getDepositRatio())) {
            proportionText.setText("0%");
        } else {
            double r = Double.parseDouble(list.get(position).getDepositRatio());
            // The ratio is a fraction scaled to percent, and the cast truncates. For example,
            // "0.256" gives 25.6 and shows "25%".
            proportionText.setText(((int) (r * 100)) + "%");
        }
    }

    /**
     * 设置金额样式
     *
     * @param b true为第一个
     */
    private void setMoneyStyle(boolean b) {
        if (b) {
            moneyContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.bg_supervisor_first));
            montyText.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.white));
            proportionText.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.white));
        } else {
            // Rows other than the first reset the background and both text colours. This way a
            // holder recycled from row 0 drops the highlight.
            moneyContainer.setBackgroundColor(Color.parseColor("#00ffffff"));
            montyText.setTextColor(Color.parseColor("#31441e"));
            proportionText.setTextColor(Color.parseColor("#31441e"));
        }
    }
}
