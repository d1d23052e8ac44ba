/*
 * Shows the user's wallet: a header with balance and bonus totals, a paged list of detail records
 * that switches between two record types, and a footer that loads the next page. Requests go out
 * through AccountManager, and while the activity is resumed the results come back as events to the
 * two @Subscribe methods. Those handlers fill the header and the shared walletDetailModels list
 * behind the adapter. The page and type fields are shared by the tab clicks, the footer click,
 * onResume and the detail handler, which reads page to choose between replacing and appending. The
 * balance kept from the last wallet event gates the withdrawal button.
 */
package com.android.project.projectkungfu.view.profile;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.event.WalletDetailEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.WalletDetailAdapter;
import com.android.project.projectkungfu.view.profile.model.WalletDetailModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class UserWalletActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout walletTitle;

    TextView userWalletMoney;
    TextView userWalletBounes;
    TextView walletLookAtMoreDetail;
    private TextView boundsDetail;
    private TextView rechargeDetail;
    private TextView withdrawDeposit;

    private LoadingDialogUtil loadingDialogUtil;

    /**
     * The same list instance the adapter was given; the handlers change it in place and then
     * notify the adapter, so it must not be replaced.
     */
    List<WalletDetailModel> walletDetailModels;
    private WalletDetailAdapter walletDetailAdapter;

    /**
     * Balance as received, truncated to int and in the same hundredths used for display; it stays
     * 0 until a wallet event succeeds, which blocks withdrawal before then.
     */
    private int walletMoney;

    /**
     * 记录请求时用到的参数
     */
    private int type = 1;
    /**
     * Next page to request; reset to 1 whenever type changes or the activity resumes, and advanced
     * only by a non-empty detail result. type is 1 for the first header tab and 2 for the second,
     * and is sent as a string.
     */
    private int page = 1;

    @BindView(R.id.wallet_detail_list)
    ListView walletDetailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        // Binding must come before initData, which uses walletDetailList.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        withdrawDeposit = findViewById(R.id.withdraw_deposit);
        withdrawDeposit.setOnClickListener(this);
    }

    private void initData() {
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_user_wallet_header,null);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_user_wallet_bottom,null);
        // Header and footer are added before setAdapter in initAdapter, which older platform
        // versions require; list positions then count the header at 0.
        walletDetailList.addHeaderView(headerView);
        walletDetailList.addFooterView(bottomView);

        initAdapter();
        initHeaderView(headerView);
        initBottomView(bottomView);

    }

    private void initAdapter() {
        // A fully transparent selector hides the press highlight on list rows.
        walletDetailList.setSelector(new ColorDrawable(0x00000000));
        walletDetailModels = new ArrayList<>();
        walletDetailAdapter = new WalletDetailAdapter(this,walletDetailModels);
        walletDetailList.setAdapter(walletDetailAdapter);
    }


    private void initBottomView(View bottomView) {
        walletLookAtMoreDetail = bottomView.findViewById(R.id.wallet_look_at_more_detail);
        walletLookAtMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLookAtMoreDetail.setText("加载中");
                // Requests whatever page is stored: after page 1 returns rows, page is 2; an empty
                // reply leaves it unchanged, so a later tap asks for the same page again.
                AccountManager.getInstance().walletDetail(page,""+type);
            }
        });

    }

    private void initHeaderView(View headerView) {
        userWalletMoney = headerView.findViewById(R.id.user_wallet_money);
        userWalletBounes = headerView.findViewById(R.id.user_wallet_bouns);

        boundsDetail = headerView.findViewById(R.id.user_wallet_bounes_detail);
        rechargeDetail = headerView.findViewById(R.id.user_wallet_recharge_detail);
        boundsDetail.setOnClickListener(this);
        rechargeDetail.setOnClickListener(this);
    }

    /**
     * Amounts arrive in hundredths and are divided by 100 for display; for money 12345, save2Num
     * gets 123.45 and walletMoney keeps 12345.
     */
    private void setHeaderViewData(double money,double bouns) {
        walletMoney = (int) money;
        userWalletMoney.setText(NumUtils.save2Num(money*1.0/100) + getResources().getString(R.string.money_unit));
        userWalletBounes.setText(NumUtils.save2Num(bouns/100) + getResources().getString(R.string.money_unit));

    }

    @Override
    public void onClick(View view) {

        // Both icons and both underline drawables are built on every click, including clicks that
        // use none of them.
        Drawable drawableBoundsPerformance = getResources().getDrawable(R.mipmap.wallet_icon_profit);
        // setCompoundDrawables draws each drawable at its existing bounds, so each one is given
        // its minimum size here or it would not be visible.
        drawableBoundsPerformance.setBounds(0, 0, drawableBoundsPerformance.getMinimumWidth(), drawableBoundsPerformance.getMinimumHeight());
        Drawable drawableBottomSelected = getResources().getDrawable(R.drawable.bg_drawable_bottom_selected);
        drawableBottomSelected.setBounds(0, 0, drawableBottomSelected.getMinimumWidth(), drawableBottomSelected.getMinimumHeight());

        Drawable drawableBoundsRecharge = getResources().getDrawable(R.mipmap.wallet_icon_recharge);
        drawableBoundsRecharge.setBounds(0, 0, drawableBoundsRecharge.getMinimumWidth(), drawableBoundsRecharge.getMinimumHeight());
        Drawable drawableBottomNoSelect = getResources().getDrawable(R.drawable.bg_drawable_bottom_no_select);
        drawableBottomNoSelect.setBounds(0, 0, drawableBottomNoSelect.getMinimumWidth(), drawableBottomNoSelect.getMinimumHeight());

        switch (view.getId()) {
            case R.id.bar_menu_return:
                break;
            case R.id.user_wallet_bounes_detail:
                // Switching tab resets page to 1 so the detail handler replaces the list rather
                // than appending records of the other type.
                type = 1;
                page = 1;
                AccountManager.getInstance().walletDetail(page,""+type);
                // The chosen tab gets the selected underline at its bottom and the other tab the
                // unselected one; the left icons stay the same.
                boundsDetail.setCompoundDrawables(drawableBoundsPerformance, null, null, drawableBottomSelected);
                rechargeDetail.setCompoundDrawables(drawableBoundsRecharge, null, null, drawableBottomNoSelect);
                break;
            case R.id.user_wallet_recharge_detail:
                type = 2;
                page = 1;
                AccountManager.getInstance().walletDetail(page,""+type);
                boundsDetail.setCompoundDrawables(drawableBoundsPerformance, null, null, drawableBottomNoSelect);
                rechargeDetail.setCompoundDrawables(drawableBoundsRecharge, null, null, drawableBottomSelected);
                break;
            case R.id.withdraw_deposit:
                withDrawClick();
                break;
        }
    }

    private void withDrawClick() {
        // With amounts in hundredths, 100 is one money unit: a balance of 99 only shows the toast,
        // while 100 opens WithDrawActivity with the amount in the bundle.
        if (walletMoney < 100) {
            ToastUtils.showNormalToast(this, "余额不足，提现金额必须大于1元");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("intentWalletMoney", walletMoney);
            naveToActivityAndBundle(WithDrawActivity.class, bundle);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed only while resumed, so events posted while paused are not delivered here.
        // Every resume reloads the balance and requests page 1 of the stored type.
        EventManager.getInstance().registerSubscriber(this);
        loadingDialogUtil.show(this);
        AccountManager.getInstance().getUserWallet();
        page = 1;
        AccountManager.getInstance().walletDetail(page,""+type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getUserWalletData(GetUserWalletEvent getUserWalletEvent) {
        // Closes the loading dialog shown in onResume whether or not the request failed.
        loadingDialogUtil.dismiss();
        if (getUserWalletEvent.isFail()) {
            ErrorUtils.showError(this, getUserWalletEvent.getEr());
        } else {
            setHeaderViewData(getUserWalletEvent.getResult().getMoney(),getUserWalletEvent.getResult().getMoneysum());
        }
    }

    @Subscribe
    public void walletDetail(WalletDetailEvent walletDetailEvent) {
        if (walletDetailEvent.isFail()) {
            // The footer label set while loading is restored on both outcomes.
            walletLookAtMoreDetail.setText("查看更多");
            ErrorUtils.showError(this,walletDetailEvent.getEr());
        } else {
            walletLookAtMoreDetail.setText("查看更多");
            // page is read when the reply arrives: at 1 the list is replaced, otherwise the reply
            // is appended.
            if (page == 1) {
                walletDetailModels.clear();
                walletDetailModels.addAll(walletDetailEvent.getResult());
                walletDetailAdapter.notifyDataSetChanged();
            } else {
                walletDetailModels.addAll(walletDetailEvent.getResult());
                walletDetailAdapter.notifyDataSetChanged();
            }

            Log.e("size",""+walletDetailEvent.getResult().size());

            // Only a non-empty reply moves page forward, so an empty reply acts as the end of the
            // records.
            if (walletDetailEvent.getResult().size()!=0) {
                page++;
            }
        }
    }

}
