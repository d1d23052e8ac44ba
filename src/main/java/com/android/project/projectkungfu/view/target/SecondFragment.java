/*
 * Shows a feed with three tabs in one DynamicRecyclerView by swapping its adapter: tab 0 is loaded
 * by getBestCircleDynamic, tab 1 by getAttentionCircleList with an all/life/sports filter, and tab
 * 2 by articleList. Above the feed sits a horizontal strip of award items that a background thread
 * scrolls step by step. Requests go out through AccountManager, and their results come back as
 * Otto events to the @Subscribe methods, which receive events only between onResume's register and
 * onPause's unregister. selectTabsState is the shared switch: the list result, navigation and like
 * handlers read it to choose which list and adapter to touch. Pull-to-refresh and header show/hide
 * come from the feed's scroll callbacks, and timers finish a refresh by posting numbered messages
 * to handler. onCreateView must bind the views before intiData builds the lists and adapters, and
 * the first onResume then selects tab 0.
 */
package com.android.project.projectkungfu.view.target;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.ArticleListEvent;
import com.android.project.projectkungfu.event.CancelDynamicGoodEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.GetAttentionDynamicListEvent;
import com.android.project.projectkungfu.event.GetAwardListEvent;
import com.android.project.projectkungfu.event.GetDynamicListEvent;
import com.android.project.projectkungfu.event.GiveDynamicGoodEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.IntentArtileDynamicEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailClickCommentEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailEvent;
import com.android.project.projectkungfu.event.MyCommonNumEvent;
import com.android.project.projectkungfu.event.MyRefreshEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.ArticleDetailActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.profile.SendDynamicActivity;
import com.android.project.projectkungfu.view.profile.adapter.ArticleListAdapter;
import com.android.project.projectkungfu.view.profile.adapter.DynamicListAdapter;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.android.project.projectkungfu.view.profile.model.RefreshDynamicGoodModel;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.android.project.projectkungfu.view.target.adapter.HorizontalDynamicAdapter;
import com.android.project.projectkungfu.view.target.model.RewardDynamicResut;
import com.android.project.projectkungfu.widget.DynamicRecyclerView;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all feed state for the screen: one model list and adapter per tab, paging counters for the
 * attention and article tabs, the tab flags, and the animation and refresh flags shared by the
 * scroll callbacks, the handler and the scroll thread.
 */
public class SecondFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shared loading dialog. changeTab and refreshAttentionDynamic show it, and each of the three
     * list result handlers dismisses it whether the request failed or not.
     */
    LoadingDialogUtil dialogUtil;
    /**
     * The three tab underlines go into selectTabsViews in tab order 0 to 2, so their index matches
     * selectTabsState.
     */
    @BindView(R.id.dynamic_tab_select_line)
    View dynamicTabSelectLine;
    @BindView(R.id.dynamic_tab_attention_line)
    View dynamicTabAttentionLine;
    @BindView(R.id.dynamic_tab_artical_line)
    View dynamicTabArticalLine;
    /**
     * The one list behind all three tabs. changeTab decides which adapter it shows, and its scroll
     * callbacks drive header hiding and pull-to-refresh.
     */
    @BindView(R.id.profile_dynamic_list)
    DynamicRecyclerView profileDynamicList;
    /**
     * The three filter labels of the attention tab. Their order in attentionHeaders is the cType
     * value each one selects.
     */
    @BindView(R.id.attention_all_dynamic)
    TextView attentionAllDynamic;
    @BindView(R.id.attention_life_dynamic)
    TextView attentionLifeDynamic;
    @BindView(R.id.attention_sports_dynamic)
    TextView attentionSportsDynamic;
    /**
     * Visible only while tab 1 is active; changeTab sets this.
     */
    @BindView(R.id.attention_dynamic_header)
    LinearLayout attentionDynamicHeader;
    /**
     * Award strip whose height is animated between 0 and HEADER_RUN_LIST_HEIGHT, and which is
     * moved by the handler's scroll steps rather than by touch.
     */
    @BindView(R.id.dynamic_header_run_list)
    RecyclerView dynamicHeaderRunList;
    /**
     * Banner shown by getCommonNum when the count is non-zero; tapping it opens MycommonActivity.
     */
    @BindView(R.id.rl_mycommon)
    RelativeLayout rl_mycommon;
    @BindView(R.id.tv_mycommon)
    TextView tv_mycommon;
    //header滚动listView的高度
    private final int HEADER_RUN_LIST_HEIGHT = ScreenManager.getInstance().getPxFromDp(44);
    //下拉刷新View的高度
    private final int REFRESH_VIEW_HEIGHT = ScreenManager.getInstance().getPxFromDp(50);
    //display and hide anim time
    private final int HIDE_AND_SHOE_ANIM_TIME = 200;
    /**
     * Page sent to articleList. The load-more listener increments it, and a pull refresh resets it
     * to 1.
     */
    public int articalPage = 1;
    /**
     * Page passed as the first argument of refreshAttentionDynamic. Load-more increments it, and
     * it is reset to 1 by pull refresh, by filter changes and by changeTab when the attention list
     * is empty.
     */
    public int attentionPage = 1;
    /**
     * Each adapter is built once around its model list. The handlers change that list and then
     * notify the adapter.
     */
    ArticleListAdapter articleListAdapter;
    DynamicListAdapter selectDynamicListAdapter, attentionDynamicListAdapter;
    HorizontalDynamicAdapter horizontalDynamicAdapter;
    /**
     * Created once in initDynamicList. The load-more paths append a null entry as the loading row,
     * and the result handlers later remove it from the end.
     */
    List<DynamicModel> selectDynamicModels, attentionDynamicModels;
    List<ArticleModel> articleModels;
    /**
     * Underline views. The active tab's line is VISIBLE and the others are INVISIBLE, so the tab
     * bar keeps its layout.
     */
    List<View> selectTabsViews;
    /**
     * One flag per tab: index 0 select, 1 attention, 2 article. All start false, so no tab counts
     * as active until the first onResume calls setSelectTabPosition(0). After that,
     * setSelectTabPosition keeps exactly one flag true.
     */
    List<Boolean> selectTabsState;
    /**
     * Rebuilt on every intiData. The selected state of these views records which filter is
     * current.
     */
    List<TextView> attentionHeaders;
    /**
     * Items of the award strip; getAwardDynamic replaces them all at once.
     */
    List<RewardDynamicResut> horizaontalDynamics;
    /**
     * Item count of the last article page received. Load-more goes ahead only when this is at
     * least 10, so a page of, say, 7 items stops paging until a later result is a full page.
     */
    private int articalLoadPageSize = 0;
    /**
     * Same rule for the attention list: a last page of fewer than 10 items stops load-more.
     */
    private int attentionPagesize = 0;
    //0表示全部 1表示生活 2表示体育
    private int cType = 0;
    /**
     * Each flag is cleared when its show or hide animation starts and set back when that animation
     * ends. This stops repeated scroll callbacks from starting a second animation on top of a
     * running one.
     */
    boolean canShowAnim = true;
    boolean canHindAnim = true;
    /**
     * Tells onResume whether to select tab 0 from scratch or just re-run changeTab for the tab
     * already active.
     */
    boolean firstIn = true;
    /**
     * 刷新中标志，0表示未刷新，1表示刷新中
     */
    private int refreshstate;

    /**
     * Reuses the cached root view when one exists, so the lists, adapters and tab flags from an
     * earlier view survive. intiData's null checks keep those and set up the rest again.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view stays set after onDestroyView, so only the first call inflates the layout.
        if (view == null) {
            view = inflater.inflate(R.layout.second_fragment_layout, container, false);
        }
        //0表示未刷新，1表示刷新中
        refreshstate = 0;
        // Binding has to come before intiData, which reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        dialogUtil = LoadingDialogUtil.getInstance();
        intiData();
        return view;
    }

    /**
     * Root view cached across onCreateView calls.
     */
    View view;

    /**
     * Builds the tab lists, the award strip, the shared feed with its adapters and scroll
     * callbacks, and the filter label list. selectTabsState is created first because the scroll
     * and result callbacks index into it.
     */
    private void intiData() {
        // Created once with three false flags, so a recreated view keeps the earlier selection.
        if (selectTabsState == null) {
            selectTabsState = new ArrayList<>();
            selectTabsState.add(false);
            selectTabsState.add(false);
            selectTabsState.add(false);
        }
        // Filled once with the underline views, in tab order.
        if (selectTabsViews == null) {
            selectTabsViews = new ArrayList<>();
            selectTabsViews.add(dynamicTabSelectLine);
            selectTabsViews.add(dynamicTabAttentionLine);
            selectTabsViews.add(dynamicTabArticalLine);
        }
        initHeaderScrollList();
        initDynamicList();
        initAttentionHeaders();
        rl_mycommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MycommonActivity.class));

            }
        });
    }

    /**
     * The add order is the index that setAttentionHeaderStyle turns into cType.
     */
    private void initAttentionHeaders() {
        attentionHeaders = new ArrayList<>();
        attentionHeaders.add(attentionAllDynamic);
        attentionHeaders.add(attentionLifeDynamic);
        attentionHeaders.add(attentionSportsDynamic);
    }

    /**
     * Creates each model list and adapter only once and wires paging for the attention and article
     * adapters; the select tab has no load-more. It then attaches the select adapter and installs
     * the scroll callbacks for header hiding and pull-to-refresh.
     */
    private void initDynamicList() {
        profileDynamicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (selectDynamicModels == null) {
            selectDynamicModels = new ArrayList<>();
        }

        if (selectDynamicListAdapter == null) {
            selectDynamicListAdapter = new DynamicListAdapter(selectDynamicModels, profileDynamicList);
        }

        if (attentionDynamicModels == null) {
            attentionDynamicModels = new ArrayList<>();
        }

        if (attentionDynamicListAdapter == null) {
            attentionDynamicListAdapter = new DynamicListAdapter(attentionDynamicModels, profileDynamicList);
            attentionDynamicListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Loads the next page only when no pull refresh is in progress and the last
                    // page was full. Example: page 1 returned 10 items, so attentionPage becomes 2
                    // and a null row is appended as the loading item. getAttentionDynamicResult
                    // later removes that null and appends page 2.
                    if (!attentionDynamicListAdapter.isShowRefreshLayout() && attentionPagesize >= 10) {
                        attentionDynamicListAdapter.setLoadingMore(true);
                        attentionDynamicModels.add(null);
                        attentionDynamicListAdapter.notifyDataSetChanged();
                        attentionPage++;
                        // The current cType is kept, so the next page uses the same filter.
                        refreshAttentionDynamic(attentionPage, cType);
                    }
                }
            });
        }

        if (articleModels == null) {
            articleModels = new ArrayList<>();
        }

        if (articleListAdapter == null) {
            articleListAdapter = new ArticleListAdapter(articleModels, profileDynamicList);
            articleListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Same rule for articles: no load-more during a pull refresh, and only after a
                    // page of at least 10. refreshArticalDynamic reads the incremented articalPage
                    // field.
                    if (!articleListAdapter.isShowRefreshLayout() && articalLoadPageSize >= 10) {
                        articleListAdapter.setLoadingMore(true);
                        articleModels.add(null);
                        articleListAdapter.notifyDataSetChanged();
                        articalPage++;
                        refreshArticalDynamic();
                    }
                }
            });
        }


        // The select adapter is attached first; changeTab swaps it when another tab becomes
        // active.
        profileDynamicList.setAdapter(selectDynamicListAdapter);
        profileDynamicList.setOnScrollChangeViewListener(new DynamicRecyclerView.ScrollChangeViewListener() {
            /**
             * is refreshing
             */
            boolean refreshing = false;

            // Makes the strip visible before animating, since a finished hide animation leaves it
            // GONE.
            @Override
            public void showView() {
                if (canShowAnim) {
                    dynamicHeaderRunList.setVisibility(View.VISIBLE);
                    startShowAnim(dynamicHeaderRunList);
                }
            }

            // Collapses the strip; canHindAnim blocks a restart while a hide is already running.
            @Override
            public void hideView() {
                if (canHindAnim) {
                    startHideAnim(dynamicHeaderRunList);
                }
            }

            // While the select adapter shows its refresh row and no release is pending, the row's
            // height follows one third of the pull distance; for example, moveY 300 gives 100 px.
            // The first branch checks only the select adapter's flag.
            @Override
            public void showRefreshView(float moveY) {
                if (selectDynamicListAdapter.isShowRefreshLayout()) {
                    if (!refreshing) {
                        View refreshView = selectDynamicListAdapter.getRefreshView();
                        if (refreshView != null) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = (int) moveY / 3;
                            refreshView.setLayoutParams(layoutParams);
                        }
                    }
                } else if (moveY > 400) {
                    // Reached only after more than 400 px of pull while no select refresh layout
                    // is shown. The tab flags decide which list enters refresh and requests it
                    // again; tabs 1 and 2 also reset to page 1.
                    if (selectTabsState.get(0)) {
                        selectDynamicListAdapter.setShowRefreshLayout(true);
                        selectDynamicListAdapter.notifyDataSetChanged();
                        // The select feed always reloads page 1, since it has no paging.
                        refreshSelectDynamic();
                    } else if (selectTabsState.get(1)) {
                        attentionDynamicListAdapter.setShowRefreshLayout(true);
                        attentionDynamicListAdapter.notifyDataSetChanged();
                        attentionPage = 1;
                        refreshAttentionDynamic(attentionPage, cType);
                    } else if (selectTabsState.get(2)) {
                        articleListAdapter.setShowRefreshLayout(true);
                        articleListAdapter.notifyDataSetChanged();
                        articalPage = 1;
                        refreshArticalDynamic();
                    }
                }
            }

            // On release, acts on the first adapter found with its refresh row shown, checked in
            // the order select, attention, article. A pull past twice REFRESH_VIEW_HEIGHT pins the
            // row at REFRESH_VIEW_HEIGHT, and a timer hides it after 5 s (10 s for articles). A
            // shorter pull collapses the row to 0 and hides it at once. Example: if 50 dp is 150
            // px, a release at moveY 320 passes the 300 px threshold.
            @Override
            public void hideRefreshView(float moveY) {
                if (selectDynamicListAdapter.isShowRefreshLayout()) {
                    if (moveY > REFRESH_VIEW_HEIGHT * 2) {
                        View refreshView = selectDynamicListAdapter.getRefreshView();
                        if (refreshView != null) {
                            // Set so that showRefreshView stops resizing the pinned row until the
                            // timer clears the flag.
                            refreshing = true;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = (int) REFRESH_VIEW_HEIGHT;
                            refreshView.setLayoutParams(layoutParams);
                            // The TimerTask runs on the Timer's own thread. It clears the flag and
                            // posts message 10 to handler, which then changes the adapter on the
                            // handler's thread.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    refreshing = false;
                                    Message msg = Message.obtain();
                                    msg.what = 10;
                                    handler.sendMessage(msg);
                                }
                            }, 5000);
                        }
                    } else {
                        // Short pull: collapse the row to 0 and send message 10 right away instead
                        // of waiting.
                        View refreshView = selectDynamicListAdapter.getRefreshView();
                        if (refreshView != null) {
                            refreshing = false;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = ScreenManager.getInstance().getPxFromDp(0);
                            refreshView.setLayoutParams(layoutParams);
                            Message msg = Message.obtain();
                            msg.what = 10;
                            handler.sendMessage(msg);
                        }
                    }
                } else if (attentionDynamicListAdapter.isShowRefreshLayout()) {
                    // Same two cases for the attention adapter, ending with message 11.
                    if (moveY > REFRESH_VIEW_HEIGHT * 2) {
                        View refreshView = attentionDynamicListAdapter.getRefreshView();
                        if (refreshView != null) {
                            refreshing = true;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = (int) REFRESH_VIEW_HEIGHT;
                            refreshView.setLayoutParams(layoutParams);
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    refreshing = false;
                                    Message msg = Message.obtain();
                                    msg.what = 11;
                                    handler.sendMessage(msg);
                                }
                            }, 5000);
                        }
                    } else {
                        View refreshView = attentionDynamicListAdapter.getRefreshView();
                        if (refreshView != null) {
                            refreshing = false;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = ScreenManager.getInstance().getPxFromDp(0);
                            refreshView.setLayoutParams(layoutParams);
                            Message msg = Message.obtain();
                            msg.what = 11;
                            handler.sendMessage(msg);
                        }
                    }
                } else if (articleListAdapter.isShowRefreshLayout()) {
                    // Same for the article adapter, ending with message 12, but its pinned row
                    // waits 10 s instead of 5 s.
                    if (moveY > REFRESH_VIEW_HEIGHT * 2) {
                        View refreshView = articleListAdapter.getRefreshView();
                        if (refreshView != null) {
                            refreshing = true;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = (int) REFRESH_VIEW_HEIGHT;
                            refreshView.setLayoutParams(layoutParams);
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    refreshing = false;
                                    Message msg = Message.obtain();
                                    msg.what = 12;
                                    handler.sendMessage(msg);
                                }
                            }, 10000);
                        }
                    } else {
                        View refreshView = articleListAdapter.getRefreshView();
                        if (refreshView != null) {
                            refreshing = false;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
                            layoutParams.height = ScreenManager.getInstance().getPxFromDp(0);
                            refreshView.setLayoutParams(layoutParams);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Grows the strip from its current height to HEADER_RUN_LIST_HEIGHT over 200 ms with an
     * accelerating curve, writing each animated value into the layout height. The cast requires
     * the strip's layout params to be LinearLayout.LayoutParams. Example: going from 0 to 44 dp,
     * at half the time the default accelerate curve has covered a quarter of the distance, about
     * 11 dp.
     */
    private void startShowAnim(final RecyclerView targetView) {
        canShowAnim = false;
        ValueAnimator showAnimator = ValueAnimator.ofFloat(targetView.getHeight(), HEADER_RUN_LIST_HEIGHT);
        showAnimator.setTarget(targetView);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
                // The animated value is a Float, unboxed and truncated to whole pixels.
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                targetView.setLayoutParams(layoutParams);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Re-enables showView only after the animation ends.
                canShowAnim = true;
            }
        });
        showAnimator.setDuration(HIDE_AND_SHOE_ANIM_TIME);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.start();
    }

    /**
     * Shrinks the strip from its current height to 0 over 200 ms, then hides it.
     */
    private void startHideAnim(final RecyclerView targetView) {
        canHindAnim = false;
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(targetView.getHeight(), 0);
        hideAnimator.setTarget(targetView);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                targetView.setLayoutParams(layoutParams);
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only after the height has reached 0; showView sets VISIBLE again
                // before the next grow.
                dynamicHeaderRunList.setVisibility(View.GONE);
                canHindAnim = true;
            }
        });
        hideAnimator.setDuration(HIDE_AND_SHOE_ANIM_TIME);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.start();
    }

    /**
     * Makes the award strip horizontal, gives it a fresh list and adapter, blocks touch scrolling,
     * and sends it back to the start once the last item comes into view.
     */
    private void initHeaderScrollList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dynamicHeaderRunList.setLayoutManager(linearLayoutManager);
        // A new list each time; getAwardDynamic fills it after onResume requests the awards.
        horizaontalDynamics = new ArrayList<>();
        horizontalDynamicAdapter = new HorizontalDynamicAdapter(horizaontalDynamics);
        dynamicHeaderRunList.setAdapter(horizontalDynamicAdapter);
        //禁止触摸滑动
        dynamicHeaderRunList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so only scrollBy from handler moves the
                // strip.
                return true;
            }
        });
        dynamicHeaderRunList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int state = recyclerView.getScrollState();
                // Wraps around once the last item is visible while the list is idle. Example: with
                // 6 items and position 5 visible, the strip jumps back to position 0 and the
                // auto-scroll continues from there. childCount > 0 skips an empty strip.
                if (childCount > 0 && lastVisibleItem == (itemCount - 1) && state == RecyclerView.SCROLL_STATE_IDLE) {
                    dynamicHeaderRunList.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * The event's result is a position in the active tab's list. On tab 0 or 1, a type 2 item
     * opens its task detail, and any other item opens DynamicDetailActivity with the item's id
     * under "intentDynamicModel" and request code 101. On tab 2 nothing opens. refreshstate is
     * reset first, so the next onResume re-runs changeTab(0) if tab 0 is active.
     */
    @Subscribe
    public void intentDynamicDetail(IntentDynamicDetailEvent intentCreateTaskDetailActivityEvent) {
        //0表示未刷新，1表示刷新中
        refreshstate = 0;
        Bundle bundle = new Bundle();
        if (selectTabsState.get(0)) {
            DynamicModel dynamicModel = selectDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult());
            if (dynamicModel.getType() == 2) {
                naveToTaskDetail(dynamicModel.getGameType(), dynamicModel.getTaskId(), dynamicModel.getMatchingType());
            } else {
                bundle.putSerializable("intentDynamicModel", selectDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult()).get_id());
                (((HomeActivity) getActivity())).naveToActivityForResultAndBundle(DynamicDetailActivity.class, 101, bundle);
            }

            return;
        } else if (selectTabsState.get(1)) {
            DynamicModel dynamicModel = attentionDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult());
            if (dynamicModel.getType() == 2) {
                naveToTaskDetail(dynamicModel.getGameType(), dynamicModel.getTaskId(), dynamicModel.getMatchingType());
            } else {
                bundle.putSerializable("intentDynamicModel", attentionDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult()).get_id());
                (((HomeActivity) getActivity())).naveToActivityForResultAndBundle(DynamicDetailActivity.class, 101, bundle);
            }
        }
    }

    /**
     * Comment taps always open DynamicDetailActivity with request code 101, whatever the item
     * type, using the position in the active tab's list. Tab 2 is ignored.
     */
    @Subscribe
    public void intentDynamicDetail(IntentDynamicDetailClickCommentEvent intentCreateTaskDetailActivityEvent) {
        //0表示未刷新，1表示刷新中
        refreshstate = 0;
        Bundle bundle = new Bundle();
        if (selectTabsState.get(0)) {
            bundle.putSerializable("intentDynamicModel", selectDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult()).get_id());
            (((HomeActivity) getActivity())).naveToActivityForResultAndBundle(DynamicDetailActivity.class, 101, bundle);
        } else if (selectTabsState.get(1)) {
            bundle.putSerializable("intentDynamicModel", attentionDynamicModels.get(intentCreateTaskDetailActivityEvent.getResult()).get_id());
            (((HomeActivity) getActivity())).naveToActivityForResultAndBundle(DynamicDetailActivity.class, 101, bundle);
        }
    }

    /**
     * 导航到各自类型任务详情
     */
    private void naveToTaskDetail(String gameType, String taskId, String matchingType) {
        // gameType chooses the screen: "1" PersonalRunningDetailActivity, "2"
        // TeamRunningDetailActivity, "3" PersonalReduceWeightDetailActivity, "4"
        // TeamReduceWeightDetailActivity. Any other value opens nothing. Every screen that opens
        // gets taskId under "intentTaskId".
        Bundle bundle = new Bundle();
        // An empty gameType or taskId returns before any navigation.
        if (TextUtils.isEmpty(gameType) || TextUtils.isEmpty(taskId)) {
            return;
        }
        switch (gameType) {
            case "1":
                bundle.putString("intentTaskId", taskId);
                ((HomeActivity) getActivity())
                        .naveToActivityAndBundle(PersonalRunningDetailActivity.class, bundle);
                break;
            case "2":
                // Team tasks need a non-empty matchingType; when it is empty, nothing opens.
                if (!TextUtils.isEmpty(matchingType)) {
                    bundle.putString("intentTaskId", taskId);
                    // Shifts the code down by one: "1" to "0", "2" to "1", "3" to "2", and
                    // anything else to "-1".
                    switch (matchingType) {
                        case "1":
                            matchingType = "0";
                            break;
                        case "2":
                            matchingType = "1";
                            break;
                        case "3":
                            matchingType = "2";
                            break;
                        default:
                            matchingType = "-1";
                    }
                    // "0" and "1" both give the system mode, and "2" gives the friend mode. "-1"
                    // adds no mode extra, but the screen still opens. Example: matchingType "3"
                    // becomes "2" and selects RUNNING_TEAM_MATCHING_TYPE_FRIEND.
                    switch (matchingType) {
                        case "0":
                        case "1":
                            //随机匹配
                            bundle.putSerializable("intentRunningTeamMode",
                                    RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM);
                            break;

                        case "2":
                            //好友匹配
                            bundle.putSerializable("intentRunningTeamMode",
                                    RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                            break;
                        default:
                    }
                    ((HomeActivity) getActivity())
                            .naveToActivityAndBundle(TeamRunningDetailActivity.class, bundle);
                }
                break;
            case "3":
                bundle.putString("intentTaskId", taskId);
                ((HomeActivity) getActivity())
                        .naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, bundle);
                break;
            case "4":
                // Same matchingType rules as game type "2", but with the reduce-weight mode key
                // and constants, opening TeamReduceWeightDetailActivity.
                if (!TextUtils.isEmpty(matchingType)) {
                    bundle.putString("intentTaskId", taskId);
                    switch (matchingType) {
                        case "1":
                            matchingType = "0";
                            break;
                        case "2":
                            matchingType = "1";
                            break;
                        case "3":
                            matchingType = "2";
                            break;
                        default:
                            matchingType = "-1";
                    }
                    switch (matchingType) {
                        case "0":
                        case "1":
                            //随机匹配
                            bundle.putSerializable("intentReduceWeightTeamMode",
                                    RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM);
                            break;

                        case "2":
                            //好友匹配
                            bundle.putSerializable("intentReduceWeightTeamMode",
                                    RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
                            break;
                        default:
                    }
                    ((HomeActivity) getActivity())
                            .naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, bundle);
                }
                break;
        }
    }

    @Subscribe
    public void intentDynamicDetail(IntentArtileDynamicEvent intentArtileDynamicEvent) {
        // Article taps count only while tab 2 is active. The whole ArticleModel is passed under
        // "intentArticleModel", and no request code is used.
        Bundle bundle = new Bundle();
        if (selectTabsState.get(2)) {
            bundle.putSerializable("intentArticleModel", articleModels.get(intentArtileDynamicEvent.getResult()));
            ((HomeActivity) getActivity()).naveToActivityAndBundle(ArticleDetailActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for events before sending any request, so the results reach this fragment. It
        // then asks for the award list, starts a new scroll thread, restores the tab and applies a
        // like change reported by HomeActivity.
        EventManager.getInstance().registerSubscriber(this);
        Log.e("myRefresh1", refreshstate+"");
        AccountManager.getInstance().getAwardsList();
        // Set before the start, so the new thread's loop runs. Assigning timeThread also ends any
        // older thread, whose loop checks timeThread == this.
        running = true;
        timeThread = new MyViewThread();
        timeThread.start();
        // On the first resume all flags are false, so setSelectTabPosition(0) selects and loads
        // tab 0.
        if (firstIn) {
            setSelectTabPosition(0);
            firstIn = false;
        } else {
            // Later resumes re-run changeTab for the active tab, which reattaches its adapter and
            // loads it if it is empty. Tab 0 is skipped while refreshstate is 1, which myRefresh
            // sets.
            if (selectTabsState.get(0)) {
                //0表示未刷新，1表示刷新中
                if(refreshstate==0){
                changeTab(0);
                }
            } else if (selectTabsState.get(1)) {
                changeTab(1);
            } else if (selectTabsState.get(2)) {
                changeTab(2);
            }
        }
        //刷新点赞状态
        if (((HomeActivity) getActivity()).isNeedRefreshGood()) {
            // HomeActivity supplies the dynamic id and the new like state, and changeGoodState
            // applies them to the active tab's list.
            RefreshDynamicGoodModel refreshDynamicGoodModel = ((HomeActivity) getActivity()).getRefreshDynamicGoodModel();
            if (refreshDynamicGoodModel != null) {
                changeGoodState(refreshDynamicGoodModel.dynamicId, refreshDynamicGoodModel.dynamicGoodState);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering means results that arrive while paused are not handled here. Setting
        // running to false lets the scroll thread leave its loop after its current sleep.
        EventManager.getInstance().unregisterSubscriber(this);
        running = false;
        profileDynamicList.setCanNotScrollDo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released. The cached view, lists and adapters stay for the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.dynamic_tab_select_container, R.id.dynamic_tab_attention_container, R.id.dynamic_tab_artical_container,
            R.id.attention_all_dynamic, R.id.attention_life_dynamic, R.id.attention_sports_dynamic})
    public void onViewClicked(View view) {
        // Tab containers switch tabs, and the three filter labels change the attention filter.
        switch (view.getId()) {
            case R.id.dynamic_tab_select_container:
                setSelectTabPosition(0);
                break;
            case R.id.dynamic_tab_attention_container:
                setSelectTabPosition(1);
                break;
            case R.id.dynamic_tab_artical_container:
                setSelectTabPosition(2);
                break;
            case R.id.attention_all_dynamic:
                setAttentionHeaderStyle(0);
                break;
            case R.id.attention_life_dynamic:
                setAttentionHeaderStyle(1);
                break;
            case R.id.attention_sports_dynamic:
                setAttentionHeaderStyle(2);
                break;
            default:
                break;
        }
    }

    private void setSelectTabPosition(int position) {
        // Does nothing when the tab is already active, so a repeated tap reloads nothing.
        // Otherwise it marks the chosen tab and shows its underline. changeTab runs inside the
        // loop, before the later tabs' flags are cleared, and does not read the flags itself.
        if (!selectTabsState.get(position)) {
            for (int i = 0; i < selectTabsState.size(); i++) {
                if (i == position) {
                    selectTabsState.set(i, true);
                    selectTabsViews.get(i).setVisibility(View.VISIBLE);
                    changeTab(i);
                } else {
                    selectTabsState.set(i, false);
                    selectTabsViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void refreshSelectDynamic() {
        // Always requests page 1 for the current user; the result arrives as GetDynamicListEvent.
        AccountManager.getInstance().getBestCircleDynamic(1, UserManager.getInstance().getCurrentUser().getUserId());
    }

    private void refreshAttentionDynamic(int dtype, int type) {
        // Callers pass the page number as dtype and cType as type. The dialog shows on every call,
        // load-more included, and getAttentionDynamicResult dismisses it.
        dialogUtil.show(getActivity());
        AccountManager.getInstance().getAttentionCircleList(dtype, type, UserManager.getInstance().getCurrentUser().getUserId());
    }

    private void refreshArticalDynamic() {
        // Uses the articalPage field, so callers set the page before calling. The result arrives
        // as ArticleListEvent.
        AccountManager.getInstance().articleList(articalPage);
    }

    private void changeTab(int position) {
        // Shows or hides the filter header, clears the tab adapter's refresh row and attaches that
        // adapter. It then loads the tab if its list is empty, or only redraws it otherwise.
        switch (position) {
            case 0:
                attentionDynamicHeader.setVisibility(View.GONE);
                selectDynamicListAdapter.setShowRefreshLayout(false);
                profileDynamicList.setAdapter(selectDynamicListAdapter);
                // An empty select list means nothing has loaded yet, so the dialog shows and page
                // 1 is requested.
                if (selectDynamicModels.size() <= 0) {
                    dialogUtil.show(getActivity());
                    Log.e("myRefresh2", refreshstate+"");
                    refreshSelectDynamic();
                } else {
                    Log.e("myRefresh3", refreshstate+"");
                    selectDynamicListAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                //0表示未刷新，1表示刷新中
                refreshstate = 0;
                attentionDynamicHeader.setVisibility(View.VISIBLE);
                attentionDynamicListAdapter.setShowRefreshLayout(false);
                profileDynamicList.setAdapter(attentionDynamicListAdapter);
                // An empty attention list resets paging and the filter to index 0, and
                // setAttentionHeaderStyle(0) then sends the request. If label 0 is already
                // selected, no request is made.
                if (attentionDynamicModels.size() <= 0) {
                    attentionPage = 1;
                    cType = 0;
                    setAttentionHeaderStyle(0);
                } else {
                    attentionDynamicListAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                //0表示未刷新，1表示刷新中
                refreshstate = 0;
                attentionDynamicHeader.setVisibility(View.GONE);
                articleListAdapter.setShowRefreshLayout(false);
                profileDynamicList.setAdapter(articleListAdapter);
                // Articles load with the current articalPage when the list is empty.
                if (articleModels.size() <= 0) {
                    dialogUtil.show(getActivity());
                    refreshArticalDynamic();
                } else {
                    articleListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void setAttentionHeaderStyle(int index) {
        // Marks the chosen label and deselects the others; picking the already selected label
        // again returns early. Otherwise the attention list is cleared, paging restarts at 1,
        // cType takes the label's index and the first page is requested. Example: tapping index 1
        // while index 0 is selected deselects 0, clears the list and requests page 1 with cType 1,
        // then deselects 2.
        for (int i = 0; i < attentionHeaders.size(); i++) {
            if (index == i) {
                if (attentionHeaders.get(i).isSelected()) {
                    //避免重复点击选择时也要刷新数据
                    return;
                } else {
                    // Clearing first lets getAttentionDynamicResult fill the list through its
                    // empty-list branch.
                    attentionDynamicModels.clear();
                    attentionHeaders.get(i).setSelected(true);
                    attentionPage = 1;
                    if (i == 0) {
                        cType = 0;
                    } else if (i == 1) {
                        cType = 1;
                    } else if (i == 2) {
                        cType = 2;
                    }
                    refreshAttentionDynamic(attentionPage, cType);
                }
            } else {
                attentionHeaders.get(i).setSelected(false);
            }

        }
    }


    @Subscribe
    public void getDynamicResult(GetDynamicListEvent getUserInfoEvent) {
        // Every result, success or failure, dismisses the dialog and requests the new-post count.
        // On success the select list is replaced in full. The adapter is redrawn only when tab 0
        // is active; otherwise changeTab(0) redraws it later. The select refresh row is not
        // cleared here; message 10 from hideRefreshView does that.
        dialogUtil.dismiss();
        AccountManager.getInstance().getCommonNum();
        if (getUserInfoEvent.isFail()) {
            ErrorUtils.showError(getContext(), getUserInfoEvent.getEr());
        } else {
            if (selectTabsState.get(0)) {
                selectDynamicModels.clear();
                selectDynamicModels.addAll((Collection) getUserInfoEvent.getResult());
                selectDynamicListAdapter.notifyDataSetChanged();
            } else {
                selectDynamicModels.clear();
                selectDynamicModels.addAll((Collection) getUserInfoEvent.getResult());
            }
        }
    }

    @Subscribe
    public void getAttentionDynamicResult(GetAttentionDynamicListEvent getAttentionListEvent) {
        // Records the page size for the load-more rule, and drops results that arrive while tab 1
        // is not active. An empty list is filled directly, a pull refresh replaces the list, and a
        // load-more removes the trailing null row and appends. Example: 10 items plus the null
        // row, with page 2 returning 10, leaves 20 items.
        dialogUtil.dismiss();
        AccountManager.getInstance().getCommonNum();

        if (getAttentionListEvent.isFail()) {
            ErrorUtils.showError(getContext(), getAttentionListEvent.getEr());
        } else {
            attentionPagesize = getAttentionListEvent.getResult().size();
            if (selectTabsState.get(1)) {
                // If the list was empty and a pull refresh is also under way, the refresh branch
                // below clears and refills the list, so the page is not listed twice.
                if (attentionDynamicModels.size() == 0) {
                    attentionDynamicModels.addAll((Collection) getAttentionListEvent.getResult());
                    attentionDynamicListAdapter.notifyDataSetChanged();
                }
                if (attentionDynamicListAdapter.isShowRefreshLayout()) {
                    attentionDynamicModels.clear();
                    attentionDynamicModels.addAll((Collection) getAttentionListEvent.getResult());
                    attentionDynamicListAdapter.setShowRefreshLayout(false);
                    attentionDynamicListAdapter.notifyDataSetChanged();
                } else if (attentionDynamicListAdapter.isLoadingMore()) {
                    attentionDynamicModels.remove(attentionDynamicModels.size() - 1);
                    attentionDynamicModels.addAll((Collection) getAttentionListEvent.getResult());
                    attentionDynamicListAdapter.notifyDataSetChanged();
                    attentionDynamicListAdapter.setLoadingMore(false);
                }
            }
        }
    }

    @Subscribe
    public void getArticle(ArticleListEvent getArticalListEvent) {
        // Same flow as getAttentionDynamicResult, for articles: record the page size, drop results
        // unless tab 2 is active, then fill the list, replace it on pull refresh, or remove the
        // null row and append on load-more.
        dialogUtil.dismiss();
        AccountManager.getInstance().getCommonNum();

        if (getArticalListEvent.isFail()) {
            ErrorUtils.showError(getContext(), getArticalListEvent.getEr());
        } else {
            articalLoadPageSize = getArticalListEvent.getResult().size();
            if (selectTabsState.get(2)) {
                if (articleModels.size() == 0) {
                    articleModels.addAll((Collection) getArticalListEvent.getResult());
                    articleListAdapter.notifyDataSetChanged();
                }
                if (articleListAdapter.isShowRefreshLayout()) {
                    articleModels.clear();
                    articleModels.addAll((Collection) getArticalListEvent.getResult());
                    articleListAdapter.setShowRefreshLayout(false);
                    articleListAdapter.notifyDataSetChanged();
                } else if (articleListAdapter.isLoadingMore()) {
                    articleModels.remove(articleModels.size() - 1);
                    articleModels.addAll((Collection) getArticalListEvent.getResult());
                    articleListAdapter.notifyDataSetChanged();
                    articleListAdapter.setLoadingMore(false);
                }

            }
        }
    }

    /**
     * Position from the latest like request, read back when GoodCircleEvent arrives.
     */
    private int goodCirclePosition;

    @Subscribe
    public void giveDynamicGood(GiveDynamicGoodEvent givedynamicgoodEvent) {
        // Looks up the item id in the active tab's list by the event's position and sends the
        // like; tab 2 sends nothing.
        goodCirclePosition = givedynamicgoodEvent.getResult();
        if (selectTabsState.get(0)) {
            AccountManager.getInstance().goodCircle(selectDynamicModels.get(givedynamicgoodEvent.getResult()).get_id());
        }
        if (selectTabsState.get(1)) {
            AccountManager.getInstance().goodCircle(attentionDynamicModels.get(givedynamicgoodEvent.getResult()).get_id());
        }
    }

    @Subscribe
    public void goodCircle(GoodCircleEvent goodCircleEvent) {
        // On success the item is marked liked (1) and its count goes up by one locally, with no
        // refetch. goodCirclePosition must still point to the same row.
        if (goodCircleEvent.isFail()) {
            ErrorUtils.showError(getActivity(), goodCircleEvent.getEr());
        } else {
            if (selectTabsState.get(0)) {
                selectDynamicModels.get(goodCirclePosition).setIsgood(1);
                selectDynamicModels.get(goodCirclePosition).setGoodNum(selectDynamicModels.get(goodCirclePosition).getGoodNum() + 1);
                selectDynamicListAdapter.notifyDataSetChanged();
            }
            if (selectTabsState.get(1)) {
                attentionDynamicModels.get(goodCirclePosition).setIsgood(1);
                attentionDynamicModels.get(goodCirclePosition).setGoodNum(attentionDynamicModels.get(goodCirclePosition).getGoodNum() + 1);
                attentionDynamicListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Position from the latest unlike request, read by cancelGoodCircle.
     */
    private int cancelGoodCirclePosition;

    @Subscribe
    public void cancelDynamicGood(CancelDynamicGoodEvent canceldynamicgoodEvent) {
        // Same lookup as giveDynamicGood, but it sends the unlike.
        cancelGoodCirclePosition = canceldynamicgoodEvent.getResult();
        if (selectTabsState.get(0)) {
            AccountManager.getInstance().cancelGoodCircle(selectDynamicModels.get(canceldynamicgoodEvent.getResult()).get_id());
        }
        if (selectTabsState.get(1)) {
            AccountManager.getInstance().cancelGoodCircle(attentionDynamicModels.get(canceldynamicgoodEvent.getResult()).get_id());
        }
    }

    @Subscribe
    public void cancelGoodCircle(CancelGoodCircleEvent cancelGoodCircleEvent) {
        // On success, sets the like state to 0 and lowers the count by one. A failure changes
        // nothing and shows no error.
        if (!cancelGoodCircleEvent.isFail()) {
            if (selectTabsState.get(0)) {
                selectDynamicModels.get(cancelGoodCirclePosition).setIsgood(0);
                selectDynamicModels.get(cancelGoodCirclePosition).setGoodNum(selectDynamicModels.get(cancelGoodCirclePosition).getGoodNum() - 1);
                selectDynamicListAdapter.notifyDataSetChanged();
            }
            if (selectTabsState.get(1)) {
                attentionDynamicModels.get(cancelGoodCirclePosition).setIsgood(0);
                attentionDynamicModels.get(cancelGoodCirclePosition).setGoodNum(attentionDynamicModels.get(cancelGoodCirclePosition).getGoodNum() - 1);
                attentionDynamicListAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.dynamic_edit_new_dynamic)
    public void onViewClicked() {
        (((HomeActivity) getActivity())).naveToActivity(SendDynamicActivity.class);
    }

    @Subscribe
    public void getCommonNum(MyCommonNumEvent myCommonNumEvent) {
        // A count of 0 hides the banner, and any other count shows it with the number. A failed
        // event or a null result leaves the banner as it was. Every list and award result requests
        // this count.
        if (!myCommonNumEvent.isFail()) {
            Log.e("getCommonNum", "getCommonNum1");
            if (myCommonNumEvent.getResult() != null) {
                Log.e("getCommonNum", "getCommonNum2");
                if (myCommonNumEvent.getResult().getNum() == 0) {
                    Log.e("getCommonNum", "getCommonNum3");
                    rl_mycommon.setVisibility(View.GONE);
                } else {
                    Log.e("getCommonNum", "getCommonNum5");
                    rl_mycommon.setVisibility(View.VISIBLE);
                    tv_mycommon.setText("你有" + myCommonNumEvent.getResult().getNum() + "条新动态");
                }
            }
        }
    }

    @Subscribe
    public void getAwardDynamic(GetAwardListEvent getAwardListEvent) {
        // Requests the new-post count, then on success replaces the strip's items.
        AccountManager.getInstance().getCommonNum();
        if (getAwardListEvent.isFail()) {
            ErrorUtils.showError(getActivity(), getAwardListEvent.getEr());
        } else {
            horizaontalDynamics.clear();
            horizaontalDynamics.addAll((Collection) getAwardListEvent.getResult());
            horizontalDynamicAdapter.notifyDataSetChanged();
        }
    }


    public void changeGoodState(String dynamicId, int goodState) {
        // Looks up dynamicId in the active tab's list. If the state already matches, nothing
        // changes. Otherwise the count moves by one (down for 0, up for any other value), the
        // state is stored and only that row redraws. Only the first matching id is changed, and
        // tab 2 is ignored. Example: isgood 0, goodNum 5 and goodState 1 give goodNum 6 and isgood
        // 1.
        if (selectTabsState.get(0)) {
            for (int i = 0; i < selectDynamicModels.size(); i++) {
                if (selectDynamicModels.get(i).get_id().equals(dynamicId)) {
                    if (selectDynamicModels.get(i).getIsgood() == goodState) {
                        return;
                    } else {
                        if (goodState == 0) {
                            selectDynamicModels.get(i).setGoodNum(selectDynamicModels.get(i).getGoodNum() - 1);
                        } else {
                            selectDynamicModels.get(i).setGoodNum(selectDynamicModels.get(i).getGoodNum() + 1);
                        }
                        selectDynamicModels.get(i).setIsgood(goodState);
                        selectDynamicListAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } else if (selectTabsState.get(1)) {
            for (int i = 0; i < attentionDynamicModels.size(); i++) {
                if (attentionDynamicModels.get(i).get_id().equals(dynamicId)) {
                    if (attentionDynamicModels.get(i).getIsgood() == goodState) {
                        return;
                    } else {

                        if (goodState == 0) {
                            attentionDynamicModels.get(i).setGoodNum(attentionDynamicModels.get(i).getGoodNum() - 1);
                        } else {
                            attentionDynamicModels.get(i).setGoodNum(attentionDynamicModels.get(i).getGoodNum() + 1);
                        }
                        attentionDynamicModels.get(i).setIsgood(goodState);
                        attentionDynamicListAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 横向滚动列表处理
     */
    private Handler handler = new Handler() {
        // Message 0 comes from MyViewThread and moves the strip one step. Messages 10, 11 and 12
        // come from hideRefreshView and hide the refresh row of the select, attention and article
        // adapter.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    scorllXCount++;
                    // ButterKnife's unbind clears bound fields, so steps that arrive after
                    // onDestroyView are skipped.
                    if (dynamicHeaderRunList != null) {
                        dynamicHeaderRunList.scrollBy(scorllXUnit, 0);
                    }
                    break;
                case 10:
                    selectDynamicListAdapter.setShowRefreshLayout(false);
                    selectDynamicListAdapter.notifyDataSetChanged();
                    break;
                case 11:
                    attentionDynamicListAdapter.setShowRefreshLayout(false);
                    attentionDynamicListAdapter.notifyDataSetChanged();
                    break;
                case 12:
                    articleListAdapter.setShowRefreshLayout(false);
                    articleListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * volatile because the main thread writes it and MyViewThread reads it in its loop.
     */
    volatile boolean running = true;    // 线程的运行控制
    int scorllXCount = 0;
    /**
     * Pixels moved per scroll step.
     */
    int scorllXUnit = 7;
    /**
     * Milliseconds MyViewThread sleeps between steps.
     */
    int time = 20;
    /**
     * volatile so each running thread sees a replacement; the identity check in the loop then
     * retires the older threads.
     */
    volatile Thread timeThread;

    /**
     * Drives the header's auto-scroll. Each pass posts a what=0 message to the main-thread handler
     * and then sleeps time ms. The loop ends only after running is set to false or a newer thread
     * replaces it, and a sleep already under way finishes first. With time=20 and scorllXUnit=7 the header moves 50 steps a
     * second, about 350 px per second.
     */
    class MyViewThread extends Thread {
        @Override
        public void run() {
            while (running && timeThread == this) {
                // 让横向列表滚动一步
                Message msg = Message.obtain();
                msg.what = 0;
                handler.sendMessage(msg);
                try {
                    // An interrupt is logged and the loop goes on, so only running or timeThread
                    // can stop the thread.
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe
    public void myRefresh(MyRefreshEvent myRefreshEvent) {
        //0表示未刷新，1表示刷新中
        refreshstate = 1;
        Log.e("myRefresh", "myRefresh");

    }


}
