/*
 * Fills a ListView-style list of wallet entries, each row showing a type label from
 * WalletTypeUtil, a date from TimerUtils and a signed amount. getView inflates item_wallet_detail
 * once per row, keeps its three TextViews in a WalletDetailWrapper stored as the tag, and refills
 * them on every call.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.util.WalletTypeUtil;
import com.android.project.projectkungfu.view.profile.model.WalletDetailModel;

import java.util.List;

public class WalletDetailAdapter extends BaseAdapter{
    private Context context ;
    /**
     * getCount and getView read this list directly, so it must not be null.
     */
    private List<WalletDetailModel> pageModels ;
    public WalletDetailAdapter(Context context, List<WalletDetailModel> pageModels){
        this.context = context ;
        this.pageModels = pageModels ;
    }
    @Override
    public int getCount() {
        return pageModels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletDetailWrapper wrapper;
        // The inflater comes from the constructor's context, not from the parent.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            wrapper = new WalletDetailWrapper();
            convertView = inflater.inflate(R.layout.item_wallet_detail, parent, false);
            wrapper.walletMoney = (TextView) convertView.findViewById(R.id.wallet_money);
            wrapper.walletTime = (TextView) convertView.findViewById(R.id.wallet_time);
            wrapper.walletType = (TextView) convertView.findViewById(R.id.wallet_type);
            convertView.setTag(wrapper);
        } else {
            wrapper = (WalletDetailWrapper) convertView.getTag();
        }
        // All three views are set on each call, overwriting what a recycled row showed.
        wrapper.walletType.setText(WalletTypeUtil.walletType(pageModels.get(position).getType()));
        wrapper.walletTime.setText(TimerUtils.getTimeToDay(pageModels.get(position).getCreateTime()));
        // getIsOut equal to "1" gives a minus sign; any other value, including null, gives a plus.
        // The amount is divided by 100f, so 1250 shows "-12.5" and 1200 shows "+12.0".
        if("1".equals(pageModels.get(position).getIsOut())){
            wrapper.walletMoney.setText("-" + pageModels.get(position).getAmount() / 100f);
        }else {
            wrapper.walletMoney.setText("+" + pageModels.get(position).getAmount() / 100f);
        }
        return convertView;
    }
    /**
     * A per-row cache of the three text views, kept as the row's tag.
     */
    private class WalletDetailWrapper {
        private TextView walletTime ;
        private TextView walletMoney ;
        private TextView walletType ;
    }
}
