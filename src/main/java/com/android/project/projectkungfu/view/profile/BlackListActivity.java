/*
 * Shows the user's blacklist in a RecyclerView and lets entries be taken off it. On each resume
 * the list is requested again, and a BlackListEvent replaces its contents. A long press arrives as
 * a BlackListLongClickEvent carrying a position. The entry at that position is queued in
 * pendingModels, and a cancel request is sent for its id. Each CancelBlackEvent takes the oldest
 * queued entry, so results are matched to requests in the order they were sent. On success a
 * dialog asks before the entry is removed from the displayed list.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.BlackListEvent;
import com.android.project.projectkungfu.event.BlackListLongClickEvent;
import com.android.project.projectkungfu.event.CancelBlackEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.UserBlackListAdapter;
import com.android.project.projectkungfu.view.profile.model.BlackListModel;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.user_black_list)
    RecyclerView userBlackList;
    /**
     * Refilled in place with clear/addAll and never reassigned, because the adapter was built from
     * this list. Each change is followed by notifyDataSetChanged.
     */
    List<BlackListModel> blackListModels;
    UserBlackListAdapter blackListAdapter;
    /**
     * First in, first out: one entry is added per cancel request sent and one removed per
     * CancelBlackEvent received.
     */
    private final List<BlackListModel> pendingModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        blackListModels = new ArrayList<>();
        // Sets the layout manager before initAdapter attaches the adapter.
        initData();
        initAdapter();
    }

    protected void initData() {
        userBlackList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe
    public void deleteUser(BlackListLongClickEvent result) {
        // The position indexes blackListModels, and a negative value such as -1 is ignored.
        // Queuing happens before the request, so the result always finds the entry waiting.
        if (result.getResult() >= 0) {
            pendingModels.add(blackListModels.get(result.getResult()));
            AccountManager.getInstance().cancelBlack(blackListModels.get(result.getResult()).get_id());
        }
    }

    private void initAdapter() {
        blackListAdapter = new UserBlackListAdapter(blackListModels);
        userBlackList.setAdapter(blackListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // Requested after registering, so the BlackListEvent reply reaches getBlackList.
        AccountManager.getInstance().getBlackList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getBlackList(BlackListEvent blackListEvent) {
        if (blackListEvent.isFail()) {
            ErrorUtils.showError(this, blackListEvent.getEr());
        } else {
            blackListModels.clear();
            // The result is added through a raw Collection cast.
            blackListModels.addAll((Collection) blackListEvent.getResult());
            blackListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void cancelBlackResult(CancelBlackEvent cancelBlackEvent) {
        // The entry is dequeued even on failure, so the next result still pairs with the next
        // request. An empty queue gives null, and then only a failure shows anything.
        final BlackListModel pending = pendingModels.isEmpty() ? null : pendingModels.remove(0);
        if (cancelBlackEvent.isFail()) {
            ErrorUtils.showError(this, cancelBlackEvent.getEr());
        } else if (pending != null) {
            // The server has already cancelled the entry at this point; the dialog only decides
            // whether it leaves the on-screen list now. Choosing "再想想" keeps it shown until the
            // list is reloaded on the next resume.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // pending is the user from the long press that this result answers.
                    blackListModels.remove(pending);
                    blackListAdapter.notifyDataSetChanged();
                    ToastUtils.showNormalToast(BlackListActivity.this, "删除成功");
                }
            });
            builder.setNegativeButton("再想想", null);
            builder.setTitle("要删除吗？");
            builder.show();
        }
    }
}
