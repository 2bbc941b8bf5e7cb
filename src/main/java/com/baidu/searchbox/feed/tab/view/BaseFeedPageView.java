/*
 * Base class for a page that shows one channel's feed as a pull-to-refresh RecyclerView and
 * handles the host's FeedFlowView lifecycle callbacks. createHeaderView wires everything up: it
 * creates the RecyclerView, gets the channel's FeedDataManager, gives the adapter the list from
 * getFeeds(), and registers the RxBus subscribers, so most other methods need it to have run
 * first. Refresh and load-more results come back through onRefreshResult and onLoadMoreResult.
 * Those update the data manager, insertPosition, footerState and the empty view, then notify the
 * adapter. FeedAdapter maps adapter positions to list indices around an optional time-line row at
 * insertPosition and a trailing footer row. Taps, touch tracking, prefetch dispatch and report
 * calls branch off from the view holders and from scrolling.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.prefetch.AdPrefetchUtils;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.data.FeedInterestConfig;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.feed.event.TextHolder;
import com.baidu.searchbox.feed.event.FeedRefreshEvent;
import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.searchbox.feed.event.FlagHolder;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.searchbox.feed.event.ChannelHolder;
import com.baidu.searchbox.feed.event.PageInfo;
import com.baidu.searchbox.feed.event.RetryHolder;
import com.baidu.searchbox.feed.event.TtsPlayEvent;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedItemsModel;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.callback.TabDataSource;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.callback.TabStateCallback;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.template.FeedCombinationView;
import com.baidu.searchbox.feed.template.HotWordTemplate;
import com.baidu.searchbox.feed.template.FeedHiddenView;
import com.baidu.searchbox.feed.template.FeedTabGifView;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.template.FeedUnlikeTouchHelper;
import com.baidu.searchbox.feed.template.FeedViewFactory;
import com.baidu.searchbox.feed.template.PolymerizeSubscribeView;
import com.baidu.searchbox.feed.template.PolymerizeTextView;
import com.baidu.searchbox.feed.template.interfaces.VideoPlayable;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.feed.widget.feedflow.BaseTimeLine;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.feed.widget.feedflow.FeedFullScreenNoDataView;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.feed.widget.feedflow.LoadingView;
import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;
import com.baidu.searchbox.feed.widget.feedflow.TimeLineView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the pull view's touch pre-dispatch hook, which feeds TouchTracker, and the
 * FeedFlowView callbacks. Subclasses must supply isTtsEnabled and may override
 * createLayoutManager, createItemDecoration, createEmptyView and onItemRemoved.
 */
public abstract class BaseFeedPageView implements LongPullToRefreshView.OnDispatchTouchEventListener, FeedFlowView {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * ANDed with the literal false, so it is false whatever DEBUG is.
     */
    public static final boolean DEBUG_PRELOAD = DEBUG & false;
    /**
     * Milliseconds of the last refresh. It is restored from the data manager at setup and replaced
     * by the parsed server timestamp after each non-empty refresh. It is divided by 1000 when
     * bound to a TimeLineView.
     */
    public long lastRefreshTime;
    /**
     * Written last in setRefreshEnabled. onViewResume does its refresh and media work only while
     * this is true.
     */
    public boolean isUserVisible;
    public String channelTitle;
    public long appStartTime;
    public IFeedContext feedContext;
    public FeedDataManager dataManager;
    public TouchTracker touchTracker;
    public View emptyView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.ItemDecoration itemDecoration;
    public FeedAdapter adapter;
    public FeedFooterView footerView;
    public LongPullToRefreshView pullToRefreshView;
    public BaseTimeLine timeLine;
    /**
     * The LoadMoreTask posted with a 300 ms delay by dispatchPreload flag 2. Flags 1 and 3 and
     * onViewDestroy remove it from the handler.
     */
    public Runnable preloadRunnable;
    /**
     * Set by createEmptyView and cleared once the list is non-empty again. While it is true,
     * updateEmptyView skips its create-or-show block but still applies translation and visibility
     * below it.
     */
    public boolean emptyViewJustCreated;
    /**
     * Read from a dimension resource in createHeaderView. Its negative is used as the empty view's
     * translationY while pulling or when the home state is 0.
     */
    public int emptyViewMarginTop;
    public FeedTimeLineConfig timeLineConfig;
    public String mChannelId;
    public Context mContext;
    public RecyclerView recyclerView;
    /**
     * Cleared when a load-more returns nothing and set again by loadMore. checkLoadMore requests
     * more only while it is true.
     */
    public boolean hasMoreData = true;
    /**
     * True from loadMore until onLoadMoreResult. It keeps checkLoadMore and dispatchPreload flag 2
     * from starting a second request.
     */
    public boolean isLoadingMore = false;
    // Adapter position of the time line item, -1 when none is shown
    public int insertPosition = -1;
    /**
     * Starts at 1. onTabEvent and setLoadState overwrite it, and notifyLoadState posts a
     * RetryHolder only while it is 1.
     */
    public int refreshType = 1;
    public boolean pendingFlag = false;
    /**
     * Together with firstInteractionTime, records only the first transition into load state 2 (see
     * setLoadState).
     */
    public boolean hasInteracted = false;
    public long firstInteractionTime = 0L;
    /**
     * handleItemTap uses whichever of firstInteractionTime and this is nonzero, and zeroes it, so
     * each is turned into an interval at most once.
     */
    public long dataLoadedTime = 0L;
    /**
     * Makes reportPageInterval fire once per page instance.
     */
    public boolean startIntervalReported = false;
    /**
     * State pushed into the footer on each bind. -1 follows a successful load-more, 1 a load-more
     * started with no adapter list, 3 an empty result, 4 the up-slide limit.
     */
    public int footerState = -1;
    /**
     * Passed to every template bind, footer and time line so they share one style choice.
     */
    public boolean useDefaultStyle = true;
    public PopupHolder feedbackPopup = null;
    /**
     * Built on the thread that constructs the page and set to null in onViewDestroy. After that,
     * dispatchPreload flags 1 and 2 skip posting or removing callbacks.
     */
    public Handler mHandler = new Handler();
    /**
     * Last state given to onLoadFinished. Values 1 and 2 count as TTS playback for isTtsActive and
     * isPlayingTts. The value is also passed to the "flowaction" TabListUpdater.
     */
    public int flowState = 0;
    /**
     * Lets the first onBindViewHolder call fire the "uiready" callback; it is then cleared.
     */
    public boolean notifyUiReady = true;
    /**
     * Host-supplied objects. This class reads "flowaction" as a TabListUpdater and "uiready" as a
     * TabStateCallback, and casts them without checking type.
     */
    public SimpleArrayMap<String, Object> extras = new SimpleArrayMap<>(2);
    /**
     * Passed to refreshFeeds, so network refresh results reach this page through
     * RefreshCompleteListener.
     */
    public FeedDataManager.HistoryLoadCallback refreshCallback = new RefreshCompleteListener(this);
    /**
     * Added to the data manager in createHeaderView and removed in onViewDestroy, so data events
     * stop after destroy.
     */
    public FeedDataManager.FeedLoadListener dataListener = new FeedDataListener(this);

    /**
     * Must run before createHeaderView when a bundle carries the channel, because createHeaderView
     * fetches the data manager by mChannelId. A null bundle leaves channel id and title as they
     * were, for example as set by setChannelId.
     */
    @Override
    public boolean openPage(Activity activity, String id, String tabId, Bundle bundle) {
        this.mContext = activity;
        if (bundle != null) {
            this.mChannelId = bundle.getString("channelId");
            this.channelTitle = bundle.getString("CHANNEL_TITLE");
        }
        return true;
    }

    /**
     * Returns the root view for the host, or null when no context exists or the layout is not a
     * LongPullToRefreshView. In both null cases it returns before any subscriber is registered or
     * any field but mContext and feedContext is set.
     */
    @Override
    public View createHeaderView(Activity activity, Bundle bundle) {
        if (DEBUG) {
            Log.d("MT-PageView", "onCreateView:CHAN=" + this.mChannelId + ",ctx=" + activity);
        }
        // Keeps the context stored by openPage and falls back to this activity only when none was
        // stored.
        if (this.mContext == null) {
            this.mContext = activity;
        }
        LayoutInflater inflater;
        if (activity != null) {
            inflater = LayoutInflater.from(activity);
        } else {
            // A null activity throws in debug builds. Release builds inflate with the application
            // context instead, or give up when that is null too.
            if (DEBUG) {
                throw new IllegalArgumentException("Occurs context NullPointException when createView");
            }
            if (FeedState.getAppContext() == null) {
                return null;
            }
            inflater = LayoutInflater.from(FeedState.getAppContext());
        }
        this.feedContext = FeedState.getFeedContext();
        // Inflated with no parent, so the host decides where the returned view is attached.
        View inflate = inflater.inflate(FeedResources.LayoutRes.feed_fragment_feed_flow, null, false);
        if (inflate == null || !(inflate instanceof LongPullToRefreshView)) {
            if (DEBUG) {
                Log.e("MT-PageView", "onCreateView return null");
            }
            return null;
        }
        // Registered before the adapter exists, so DataChangedSubscriber may run before the rest
        // of this method finishes.
        RxBus.register(this, ItemListHolder.class, new DataChangedSubscriber(this));
        this.emptyViewMarginTop = (int) this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_half_screen_empty_view_margin_top);
        this.pullToRefreshView = (LongPullToRefreshView) inflate;
        this.pullToRefreshView.setDispatchTouchEventListener(this);
        this.recyclerView = (RecyclerView) inflate.findViewById(FeedResources.IdRes.refreshable_view);
        // Uses the overridable factory. The first and last visible position helpers return -1
        // unless the result is a LinearLayoutManager.
        this.layoutManager = createLayoutManager();
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One data manager per channel id. The adapter is given the same object that getFeeds()
        // returns, so changes made through the manager show up in the adapter only as far as
        // getFeeds() returns a live list.
        this.dataManager = TabDataManagerFactory.getManager(this.mChannelId);
        this.dataManager.setTitle(this.channelTitle);
        this.dataManager.addListener(this.dataListener);
        addScrollListener();
        // The adapter must exist before createItemDecoration, because the default decoration is
        // built from it.
        this.adapter = new FeedAdapter();
        this.adapter.setChannelId(this.mChannelId);
        this.adapter.setData(this.dataManager.getFeeds());
        this.recyclerView.setAdapter(this.adapter);
        this.itemDecoration = createItemDecoration();
        this.recyclerView.addItemDecoration(this.itemDecoration);
        if (DEBUG) {
            Log.d("MT-PageView", "Feed UI initialize: Adapter has been set, feed data: " + this.dataManager.getFeeds().size());
        }
        DisplayReporterManager.getReporterForChannel(this.mChannelId).setFeedAdapter(this.adapter);
        // Restores the last refresh time and the time-line position, so a recreated page shows its
        // divider row where it was.
        this.lastRefreshTime = this.dataManager.getLastRefreshTime();
        this.insertPosition = this.dataManager.getLastRefreshPosition();
        // An empty list with a stored refresh time means data was loaded before, so it is read
        // back asynchronously. Otherwise a network refresh with source "4" starts only if the
        // manager says one is due. On a first run lastRefreshTime is 0, so the cache path is
        // skipped.
        if (!hasFeedItems() && this.lastRefreshTime != 0L) {
            if (DEBUG) {
                Log.d("MT-PageView", "cold boost/first switch tab\uff1abegin to init feed data, load from db");
            }
            loadFeedsFromCache();
        } else {
            if (DEBUG) {
                Log.d("MT-PageView", "first install boost/warm boost/cold boost & pre-load boost");
            }
            if (this.dataManager.isRefreshDue()) {
                SpeedStats.getInstance().setFeedDataType(1);
                this.dataManager.refreshFeeds(this.refreshCallback, "4");
            }
        }
        this.pullToRefreshView.setOnRefreshListener(new RefreshListener(this));
        // With "load" set to 1 in the bundle, any empty view is detached from its parent and
        // forgotten, so updateEmptyView has to build a new one.
        if (bundle != null && bundle.getInt("load", 0) == 1) {
            removeFromParent(this.emptyView);
            this.emptyView = null;
        }
        // ChannelHolder and FeedRefreshEvent are delivered on the main thread. ItemViewHolder,
        // TtsPlayEvent and PageInfo go through registerBackground. All are removed together by
        // RxBus.unregister(this) in onViewDestroy.
        RxBus.registerMain(this, ChannelHolder.class, new ChannelHolderSubscriber(this));
        RxBus.registerBackground(this, ItemViewHolder.class, new ItemViewHolderSubscriber(this));
        RxBus.registerBackground(this, TtsPlayEvent.class, new ChannelEventSubscriber(this));
        RxBus.registerMain(this, FeedRefreshEvent.class, new PlayEventSubscriber(this));
        RxBus.registerBackground(this, PageInfo.class, new RefreshEventSubscriber(this));
        // Resets the base time that reportPageInterval measures from.
        setAppStartTime(System.currentTimeMillis());
        return this.pullToRefreshView;
    }

    @Override
    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    @Override
    public void setSource(String title) {
        this.channelTitle = title;
    }

    /**
     * Ignores channelId and starts a programmatic refresh, which only begins when the pull view is
     * idle.
     */
    @Override
    public void onTabDataChanged(String channelId, String refreshSource) {
        refreshFeed(refreshSource, true);
    }

    /**
     * Rebinds every row, for example so night mode or font changes show after switching tabs.
     */
    @Override
    public void onTabSelected(int index) {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The decoration is told about the refresh before rebinding, so the rebind draws the divider
     * for the new state.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            if (this.itemDecoration instanceof FeedItemDecoration) {
                ((FeedItemDecoration) this.itemDecoration).refreshDivider(refreshing);
            }
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreate() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewCreate:CHAN=" + this.mChannelId);
        }
    }

    @Override
    public void onViewStart() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewStart:CHAN=" + this.mChannelId);
        }
    }

    @Override
    public void onViewStop() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewStop:CHAN=" + this.mChannelId);
        }
    }

    /**
     * Does its work only while the page is user-visible. It drains removals queued by other
     * screens when this channel or channel "1" is current, consumes dislike states, then calls
     * showLoading for expiry and auto refresh, restarts GIFs and resumes video.
     */
    @Override
    public void onViewResume() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewResume:CHAN=" + this.mChannelId);
        }
        if (this.isUserVisible) {
            if (TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), this.mChannelId) || TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1")) {
                removeQueuedFeeds();
            }
            refreshDislikeStates();
            showLoading();
            restartGifs();
            VideoPlayController.getInstance().resume();
        }
    }

    /**
     * Null values are dropped, so a key cannot be cleared this way and keeps its earlier value.
     */
    @Override
    public void putArg(String name, Object value) {
        if (value != null) {
            this.extras.put(name, value);
        }
    }

    @Override
    public Object getArg(String name) {
        return this.extras.get(name);
    }

    /**
     * Marks every unconsumed dislike state as consumed. If at least one changed, it rebinds the
     * visible range. Example: first visible 3 and last visible 7 give notifyItemRangeChanged(3,
     * 5).
     */
    private void refreshDislikeStates() {
        List<DislikeState> items = ReportManager.getInstanceFor("feed").getItems();
        if (items != null && items.size() > 0) {
            boolean isDirty = false;
            for (DislikeState dislikeState : items) {
                if (!dislikeState.consumed) {
                    dislikeState.consumed = true;
                    isDirty = true;
                }
            }
            if (isDirty) {
                // Turning off change animations on the SimpleItemAnimator makes the range rebind
                // below swap rows in place instead of cross-fading them. The setting stays off
                // afterwards.
                if (this.recyclerView != null && ((android.support.v7.widget.SimpleItemAnimator) this.recyclerView.getItemAnimator()).getSupportsChangeAnimations()) {
                    ((android.support.v7.widget.SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                int firstVisible = getFirstVisiblePosition();
                int lastVisible = getLastVisiblePosition();
                if (this.adapter != null) {
                    this.adapter.notifyItemRangeChanged(firstVisible, (lastVisible - firstVisible) + 1);
                }
            }
        }
    }

    /**
     * Each queued nid that this channel holds is removed from the adapter. The list index is
     * turned into an adapter position by adding one when it sits at or after the time-line row.
     * Example: insertPosition 5 and list index 7 give adapter position 8. Ids this channel does
     * not have are skipped.
     */
    public void removeQueuedFeeds() {
        ArrayList<FeedNidTab> removedItems = FeedItemQueue.getInstance().drainItems();
        if (removedItems != null && removedItems.size() > 0) {
            for (FeedNidTab removedItem : removedItems) {
                FeedBaseModel findFeedById = this.dataManager.findFeedById(removedItem.nid);
                if (findFeedById != null) {
                    int indexOf = this.adapter.getFeedItems().indexOf(findFeedById);
                    if (this.insertPosition != -1 && indexOf >= this.insertPosition) {
                        indexOf++;
                    }
                    if (indexOf != -1) {
                        removeFeedItem(findFeedById, indexOf, true);
                    }
                }
            }
        }
    }

    /**
     * Despite its name, it removes expired feeds, may auto-refresh, and then refreshes labels and
     * time lines on the visible rows.
     */
    @Override
    public void showLoading() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewResume#refreshFeedIfNeed");
        }
        if (this.dataManager.removeExpiredFeeds(this.dataManager.getFeeds(), true)) {
            this.adapter.notifyDataSetChanged();
        }
        // In channel "1", a pending interest refresh takes priority over the due-refresh check.
        // The pull view is reset first so the programmatic refresh sees an idle state, then the
        // interest flag is cleared.
        if (TextUtils.equals(this.mChannelId, "1") && FeedState.getFeedContext().needsInterestRefresh()) {
            if (DEBUG) {
                Log.d("", "onViewResume:refreshFeedIfNeed=====refresh by interest");
            }
            if (this.pullToRefreshView != null) {
                this.pullToRefreshView.reset();
            }
            refreshFeed("4", true);
            FeedState.getFeedContext().clearInterestRefreshFlag();
            if (DEBUG) {
                Log.d("MT-PageView", "interest, auto refresh");
            }
        } else if (this.dataManager.isRefreshDue()) {
            // The list counts as at the top only when row 0 is laid out with its top edge at 0. A
            // row scrolled off screen has no view, so that counts as not at the top.
            View at = this.recyclerView.getLayoutManager().findViewByPosition(0);
            boolean isAtTop = at != null && at.getTop() == 0;
            // With "feed_auto_refresh_limit" on (the default), an overdue refresh waits until the
            // list is at the top. With it off, the refresh happens wherever the list is. The
            // reported "type" records which rule allowed it: "1" for switch on, "2" for off.
            boolean switchSetting = FeedState.getFeedContext().getSwitchConfig().getSwitch("feed_auto_refresh_limit", true);
            if (!switchSetting || isAtTop) {
                // A non-program refresh goes through onTabEvent with type 2, so notifyLoadState
                // posts no RetryHolder for it.
                refreshFeed("4", false);
                if (DEBUG) {
                    Log.d("MT-PageView", "full screen, auto refresh");
                }
                HashMap<String, String> hashMap = new HashMap<>(4);
                hashMap.put("type", switchSetting ? "1" : "2");
                hashMap.put("from", "feed");
                hashMap.put("source", "na");
                hashMap.put("page", "list");
                FeedState.getFeedContext().onUbcEvent("537", hashMap, "feed");
            }
        }
        // Only rows that are attached and VISIBLE (value 0) are refreshed. Time lines rebind with
        // the refresh time converted to seconds.
        int childCount = this.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.recyclerView.getChildAt(i);
            if (childAt != null && childAt.getVisibility() == 0) {
                if (childAt instanceof FeedTemplate) {
                    ((FeedTemplate) childAt).refreshLabel();
                } else if (childAt instanceof TimeLineView) {
                    ((TimeLineView) childAt).bindTimeLine(this.lastRefreshTime / 1000L, this.useDefaultStyle, getTimeLineConfig());
                }
            } else if (DEBUG) {
                Log.d("MT-PageView", "this view is not FeedTemplateImpl or TimeLineView");
            }
        }
    }

    /**
     * Built lazily with defaults and replaced when a refresh result carries a refreshConfig.
     */
    private FeedTimeLineConfig getTimeLineConfig() {
        if (this.timeLineConfig == null) {
            this.timeLineConfig = FeedTimeLineConfig.createDefault();
        }
        return this.timeLineConfig;
    }

    /**
     * Order: flush the display report, reset stats, pause GIFs and this channel's video, write
     * changed items to the database, close any open feedback popup, then notify the feed context.
     */
    @Override
    public void onViewPause() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewPause:CHAN=" + this.mChannelId);
        }
        reportPageStop();
        PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
        stopGifs();
        VideoPlayController.getInstance().pause(this.mChannelId);
        saveDirtyItems();
        if (this.feedbackPopup != null && this.feedbackPopup.isShowing()) {
            this.feedbackPopup.dismiss();
        }
        FeedState.getFeedContext().onFeedPauseCtx(this.mContext);
    }

    /**
     * Detaches from the data manager and RxBus first, so late events do not reach a page being
     * torn down. It then saves the list, releases the display reporter, and cancels the pending
     * preload before dropping the handler.
     */
    @Override
    public void onViewDestroy() {
        if (DEBUG) {
            Log.d("MT-PageView", "onViewDestroy:CHAN=" + this.mChannelId);
        }
        if (this.dataManager != null) {
            this.dataManager.removeListener(this.dataListener);
        }
        RxBus.unregister(this);
        saveFeedCache();
        DisplayReporterManager.getReporterForChannel(this.mChannelId).release();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.preloadRunnable);
            this.mHandler = null;
            this.preloadRunnable = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The logs run only in debug builds. A zero time is logged as an error but still stored.
     */
    public void setAppStartTime(long time) {
        this.appStartTime = time;
        if (DEBUG) {
            Log.i("MT-PageView", "setAppStartTime:" + time);
            if (time == 0L) {
                Log.e("MT-PageView", "setAppStartTime:" + time);
            }
        }
    }

    /**
     * The tracker is created on first touch. Action 0 (MotionEvent.ACTION_DOWN) starts a gesture
     * and action 1 (ACTION_UP) ends it. Move events are ignored, so lastPos is where the finger
     * lifted.
     */
    @Override
    public void onPreDispatchTouchEvent(MotionEvent motionEvent) {
        if (this.touchTracker == null) {
            this.touchTracker = new TouchTracker();
        }
        switch (motionEvent.getAction()) {
            case 0:
                startTouchTrack(this.touchTracker, motionEvent);
                break;
            case 1:
                updateTouchTrack(this.touchTracker, motionEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the state changes. The new state is stored whether or not anything is
     * rebound. Rows are rebound only when this channel is the one the TTS dispatcher reports and
     * its read state is true, so templates can redraw for the changed mode.
     */
    @Override
    public void onLoadFinished(boolean notify, int flowState, String... params) {
        if (this.flowState != flowState) {
            this.flowState = flowState;
            if (TextUtils.equals(this.mChannelId, FeedTTSDispatcher.getInstance().getFeedId())) {
                Map<String, Boolean> ttsStates = FeedState.getFeedContext().getReadStates();
                if (ttsStates.containsKey(this.mChannelId) ? ttsStates.get(this.mChannelId).booleanValue() : false) {
                    if (notify && this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    if (DEBUG) {
                        Log.d("MT-PageView", "FeedFlowState:[state:" + this.flowState + "-(feed:0,tts:1)]");
                    }
                }
            }
        }
    }

    public boolean isPlayingTts() {
        // Requires both the subclass's isTtsEnabled() and a TTS flow state of 1 or 2.
        return isTtsEnabled() && (this.flowState == 1 || this.flowState == 2);
    }

    /**
     * Same state test as isPlayingTts but without isTtsEnabled(). Popups, dislikes and other list
     * edits are blocked on flow state alone.
     */
    private boolean isTtsActive() {
        return this.flowState == 1 || this.flowState == 2;
    }

    /**
     * Requests for other channels are dropped. The last list item is the anchor for the next page;
     * an empty list passes null. isPreload is false because the request came from outside.
     */
    public void onLoadMoreRequest(ChannelHolder request) {
        if (DEBUG) {
            Log.i("FeedLoad", "LoadMoreFeedRequestEvent->request:" + request);
        }
        if (request != null) {
            if (!TextUtils.equals(this.mChannelId, request.channelId)) {
                if (DEBUG) {
                    Log.w("FeedLoad", "fetchData not execute cause channelId unEqual. mChannelId =" + this.mChannelId + ";request.channelId=" + request.channelId);
                }
                return;
            }
            if (DEBUG) {
                Log.d("FeedLoad", "onEventMainThread->LoadMoreFeedRequest");
            }
            List<FeedBaseModel> feedItems = this.adapter.getFeedItems();
            loadMore((feedItems == null || feedItems.size() <= 0) ? null : feedItems.get(feedItems.size() - 1), false);
        }
    }

    /**
     * Each handled type needs event.object to be a FeedBaseModel and event.label to equal this
     * channel's id, so one posted event is acted on only by its own page. Types 1, 5 and 8 run the
     * sub-item's command. Types 3 and 7 only report.
     */
    public void onItemViewEvent(ItemViewHolder event) {
        switch (event.type) {
            case 1:
                if (event.object != null && (event.object instanceof FeedBaseModel) && TextUtils.equals(this.mChannelId, event.label)) {
                    // event.position indexes the sub-item inside the card, not the feed list.
                    FeedItemsModel feedItemsModel = (FeedItemsModel) ((FeedBaseModel) event.object).itemData;
                    int position = event.position;
                    FeedItemsModel.FeedItemEntry feedItemEntry = feedItemsModel.items.get(position);
                    FeedState.getFeedContext().invokeCommand(this.mContext, feedItemEntry.cmd);
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportSimpleAction(feedItemEntry.id, position, feedItemEntry.ext, "clk", "index");
                    }
                }
                break;
            case 3:
                if (DEBUG) {
                    Log.d("MT-PageView", "polymerize template item is taped , feedback...");
                }
                if (event.object != null && event.view != null && (event.object instanceof FeedBaseModel) && TextUtils.equals(this.mChannelId, event.label)) {
                    View view = event.view;
                    GroupFeedItem groupFeedItem = (GroupFeedItem) ((FeedBaseModel) event.object).itemData;
                    String label = groupFeedItem.label;
                    // Uses the model's stored adapter position, which onBindViewHolder writes,
                    // rather than the event's position.
                    int position = ((FeedBaseModel) event.object).position;
                    // The clicked child's index picks the group entry. Children of any other type
                    // report an empty id.
                    String itemId = view instanceof PolymerizeTextView ? groupFeedItem.groupItems.get(((PolymerizeTextView) view).getIndex()).id : "";
                    if (view instanceof PolymerizeSubscribeView) {
                        itemId = groupFeedItem.groupItems.get(((PolymerizeSubscribeView) view).getIndex()).id;
                    }
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportSimpleAction(itemId, position, label, "clk", "index");
                    }
                }
                break;
            case 5:
                if (event.object != null && (event.object instanceof FeedBaseModel) && TextUtils.equals(this.mChannelId, event.label)) {
                    ItemListFeedItem itemListFeedItem = (ItemListFeedItem) ((FeedBaseModel) event.object).itemData;
                    int position = event.position;
                    ItemListFeedItem.ListItem listItem = itemListFeedItem.items.get(position);
                    FeedState.getFeedContext().invokeCommand(this.mContext, listItem.cmd);
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportSimpleAction(listItem.id, position, listItem.ext, "clk", "index");
                    }
                }
                break;
            case 7:
                if (DEBUG) {
                    Log.d("MT-PageView", "combination template item is taped , feedback...");
                }
                if (event.object != null && (event.object instanceof FeedBaseModel) && TextUtils.equals(this.mChannelId, event.label)) {
                    FeedItemDataMulti feedItemDataMulti = (FeedItemDataMulti) ((FeedBaseModel) event.object).itemData;
                    String id = event.id;
                    String bottomBarTitle = feedItemDataMulti.bottomBarTitle;
                    int position = ((FeedBaseModel) event.object).position;
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportSimpleAction(id, position, bottomBarTitle, "clk", "index");
                    }
                }
                break;
            case 8:
                if (event.object != null && (event.object instanceof FeedBaseModel) && TextUtils.equals(this.mChannelId, event.label)) {
                    FeedBaseModel feedBaseModel = (FeedBaseModel) event.object;
                    int position = event.position;
                    TabCardItem tabCardItem;
                    // Block cards and image groups both hold TabCardItem lists. Any other itemData
                    // type is cast to TabImageGroup.
                    if (feedBaseModel.itemData instanceof FeedItemDataBlock) {
                        tabCardItem = ((FeedItemDataBlock) feedBaseModel.itemData).items.get(position);
                    } else {
                        tabCardItem = ((TabImageGroup) feedBaseModel.itemData).items.get(position);
                    }
                    FeedState.getFeedContext().invokeCommand(this.mContext, tabCardItem.cmd);
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportSimpleAction(tabCardItem.id, position, tabCardItem.ext, "clk", "index");
                    }
                    FeedState.getFeedContext().onFeedItemAction(feedBaseModel, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends elapsed whole seconds since appStartTime, once per page. Example: 12,345 ms gives
     * "12". Nothing is sent when feedContext is null, yet the flag is still set.
     */
    void reportPageInterval() {
        if (!this.startIntervalReported) {
            this.startIntervalReported = true;
            long interval = System.currentTimeMillis() - this.appStartTime;
            HashMap<String, String> hashMap = new HashMap<>(3);
            hashMap.put("interval", String.valueOf(interval / 1000L));
            hashMap.put("tab_id", this.mChannelId);
            if (this.feedContext != null) {
                this.feedContext.onUbcEvent("62", hashMap, "feed");
            }
        }
    }

    /**
     * Scrolls to the top, raises a visible empty view, stops playing videos and resets the pull
     * view before the pull is drawn. Without a pull view, the loading margin is set on the static
     * LoadingView.marginTop, which affects every instance.
     */
    @Override
    public void onPullStart() {
        if (this.layoutManager != null && this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
            setEmptyViewTranslation(-this.emptyViewMarginTop);
            pauseRunningVideos();
            this.pullToRefreshView.reset();
        }
        if (this.pullToRefreshView != null) {
            this.pullToRefreshView.setLoadingViewMarginTop(4);
        } else {
            LoadingView.marginTop = 4;
        }
    }

    /**
     * Reverses onPullStart: the empty view drops back to 0 and the loading margin goes back to 16.
     */
    @Override
    public void onPullEnd() {
        setEmptyViewTranslation(0);
        if (this.pullToRefreshView != null) {
            this.pullToRefreshView.setLoadingViewMarginTop(16);
        } else {
            LoadingView.marginTop = 16;
        }
    }

    /**
     * Animates over 200 ms and only when the empty view is VISIBLE; hidden views keep their old
     * offset.
     */
    private void setEmptyViewTranslation(int offsetY) {
        if (this.emptyView != null && this.emptyView.getVisibility() == 0) {
            this.emptyView.animate().setDuration(200L).translationY(offsetY).start();
        }
    }

    /**
     * LoadCachedFeedFunc runs on an io thread and FeedLoadedSubscriber receives its result on the
     * main thread. Observable.just only seeds a single emission to start the chain.
     */
    private void loadFeedsFromCache() {
        if (DEBUG) {
            Log.d("MT-PageView", "init feed data when init Feed recycler view");
        }
        Observable.just("").subscribeOn(Schedulers.io()).map(new LoadCachedFeedFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedLoadedSubscriber(this));
    }

    /**
     * An empty cmd falls back to the item's own cmd. The first open marks the item read, stamps
     * sourceTag with the time, rebinds the row so the read style shows, and writes the read flag
     * to the database. Later opens only run the command.
     */
    private void handleItemCommand(FeedBaseModel feed, FeedTemplate view, String cmd) {
        if (feed != null && feed.itemData != null) {
            String command = TextUtils.isEmpty(cmd) ? feed.itemData.cmd : cmd;
            FeedState.getFeedContext().invokeCommand(this.mContext, command);
            if (!feed.isRead) {
                feed.isRead = true;
                feed.sourceTag = String.valueOf(System.currentTimeMillis());
                view.bind(feed, this.useDefaultStyle, true, isPlayingTts());
                this.dataManager.saveFeedToDb(feed, feed.isRead);
            }
        }
    }

    /**
     * Uses the info cmd (type 1). It needs a network connection and news data; otherwise it shows
     * the bad-network toast, which assumes mContext is an Activity.
     */
    void shareItem(FeedBaseModel fm) {
        String command = getCommand(fm, 1);
        if (NetworkUtils.isNetworkConnected(this.mContext) && (fm.itemData instanceof FeedItemDataNews)) {
            FeedItemDataNews feedItemDataNews = (FeedItemDataNews) fm.itemData;
            HashMap<String, String> hashMap = new HashMap<>(2);
            hashMap.put("channelName", feedItemDataNews.info.tag);
            hashMap.put("feedId", fm.id);
            hashMap.put("from", feedItemDataNews.type);
            FeedState.getFeedContext().onUbcEvent("197", hashMap, "feed");
            FeedState.getFeedContext().invokeCommand(this.mContext, command);
        } else {
            ToastBuilder.makeText((Activity) this.mContext, FeedResources.StringRes.feed_update_toast_bad_net).show();
        }
    }

    /**
     * Type 1 returns info.cmd, type 2 the first channel entry's cmd, type 3 the item's cmd. An
     * empty or missing value, any other type, or a null model or item gives null.
     */
    private String getCommand(FeedBaseModel feedBaseModel, int cmdType) {
        String command = null;
        if (feedBaseModel != null && feedBaseModel.itemData != null) {
            switch (cmdType) {
                case 1:
                    if (feedBaseModel.itemData.info != null && !TextUtils.isEmpty(feedBaseModel.itemData.info.cmd)) {
                        command = feedBaseModel.itemData.info.cmd;
                    }
                    return command;
                case 2:
                    if (feedBaseModel.itemData.channelList != null && feedBaseModel.itemData.channelList.size() != 0) {
                        FeedItemData.ChannelItem channelItem = feedBaseModel.itemData.channelList.get(0);
                        if (channelItem != null && !TextUtils.isEmpty(channelItem.cmd)) {
                            return channelItem.cmd;
                        }
                        break;
                    }
                    return command;
                case 3:
                    if (!TextUtils.isEmpty(feedBaseModel.itemData.cmd)) {
                        return feedBaseModel.itemData.cmd;
                    }
                    break;
                default:
                    break;
            }
            command = null;
        }
        return command;
    }

    /**
     * A "flowaction" updater gets the tap first. If it consumes it, only a "ttsclk" report is
     * sent. Otherwise the tapped row is prefetched, the command is rewritten and run, and a click
     * is reported.
     */
    void handleItemTap(FeedBaseModel fm, FeedTemplate view, int position) {
        if (fm != null && fm.itemData != null && view != null) {
            TabListUpdater tabListUpdater = (TabListUpdater) this.extras.get("flowaction");
            if (tabListUpdater != null ? tabListUpdater.updateItem(this.flowState, fm, true) : false) {
                if (NetworkUtils.isNetworkConnected(this.mContext)) {
                    FeedDataReportUtils.reportAction(fm, null, "ttsclk", position, null);
                }
            } else {
                // Flag 3 cancels any pending load-more task and prefetches just this row (range
                // position to position + 1), images included.
                dispatchPreload(3, position, position + 1);
                FeedState.getFeedContext().startSpeedLog(fm.id, "feed");
                FeedState.getFeedContext().onFeedItemAction(fm, position);
                handleItemCommand(fm, view, preProcessCmd(fm, view));
                if (DEBUG) {
                    Log.d("MT-PageView", " view measurewith:height = " + view.getMeasuredWidth() + ":" + view.getMeasuredHeight());
                }
                if (NetworkUtils.isNetworkConnected(this.mContext)) {
                    // Prefers time since the first interaction, then time since data loaded, and
                    // zeroes the one used. Only the first tap after either event carries an
                    // interval. Example: firstInteractionTime set 4,000 ms earlier reports
                    // interval 4000 and the next tap reports none.
                    long duration;
                    if (0L != this.firstInteractionTime) {
                        duration = System.currentTimeMillis() - this.firstInteractionTime;
                        this.firstInteractionTime = 0L;
                    } else if (0L != this.dataLoadedTime) {
                        duration = System.currentTimeMillis() - this.dataLoadedTime;
                        this.dataLoadedTime = 0L;
                    } else {
                        duration = 0L;
                    }
                    String cmdPos = "";
                    // A hot-word row with a menu hint reports "cmd_pos" instead, and no interval
                    // is sent for it.
                    if (view instanceof HotWordTemplate && fm.itemData instanceof FeedItemDataMenu) {
                        cmdPos = ((FeedItemDataMenu) fm.itemData).menuHint;
                    }
                    if (TextUtils.isEmpty(cmdPos)) {
                        if (duration > 0L) {
                            FeedDataReportUtils.reportActionWithInterval(fm, null, "clk", position, null, duration);
                        } else {
                            FeedDataReportUtils.reportAction(fm, null, "clk", position, null);
                        }
                    } else {
                        FeedDataReportUtils.reportActionWithExtra(fm, null, "clk", position, null, "cmd_pos", cmdPos);
                    }
                }
                reportPageInterval();
            }
        }
    }

    /**
     * Rewrites the JSON command for three cases and otherwise returns the item's cmd. Ad items get
     * the tap geometry appended to the intent URL. Image items get the default album image extra.
     * Detail items get the main-activity action when the landing fragment is enabled. Any parse
     * failure, or an ad with no URL, falls through to the original cmd.
     */
    private String preProcessCmd(FeedBaseModel fm, FeedTemplate view) {
        if (FeedAdValidator.isAdItem(fm) && this.touchTracker != null
                && !TextUtils.isEmpty(fm.itemData.cmd)
                && !DispatchStatus.AbUtils.isUnitedScheme(fm.itemData.cmd)) {
            int x = 0;
            int y = 0;
            // lastPos is -1 until an UP arrives, because startTouchTrack resets it on each DOWN.
            // Each coordinate therefore uses the lift point when it is positive and falls back to
            // the press point.
            if (this.touchTracker.lastPos[0] > 0) {
                x = this.touchTracker.lastPos[0];
            } else if (this.touchTracker.downPos[0] > 0) {
                x = this.touchTracker.downPos[0];
            }
            if (this.touchTracker.lastPos[1] > 0) {
                y = this.touchTracker.lastPos[1];
            } else if (this.touchTracker.downPos[1] > 0) {
                y = this.touchTracker.downPos[1];
            }
            try {
                JSONObject object = new JSONObject(fm.itemData.cmd);
                String intentKey = FeedState.getFeedContext().getUid2();
                // The intent string is stored under the key from getUid2(). Flag 1 is
                // Intent.URI_INTENT_SCHEME, and toUri(1) writes it back in the same form.
                Intent intent = Intent.parseUri(object.getString(intentKey), 1);
                String url = FeedState.getFeedContext().getIntentUrl(intent);
                if (!TextUtils.isEmpty(url)) {
                    String clickParam = FeedUtil.joinVersionParts(FeedUtil.computeHash(url,
                            (int) System.currentTimeMillis(), this.touchTracker.intervalMs, x), this.touchTracker.intervalMs, x, y, view.getMeasuredWidth(),
                            view.getMeasuredHeight(), this.touchTracker.moveCount, this.touchTracker.totalInterval, this.touchTracker.intervalMs, x, y);
                    // Reset right after use, so the move count and accumulated interval, which add
                    // up across gestures, restart for the next ad tap.
                    this.touchTracker.reset();
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d("MT-PageView", clickParam);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        url = UrlUtils.addParam(url, "ck", clickParam);
                    }
                    intent.putExtra("url", url);
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d("MT-PageView", "preProcessCmd: newurl" + url);
                    }
                    object.put(intentKey, intent.toUri(1));
                    return object.toString();
                }
            } catch (URISyntaxException | JSONException e) {
                e.printStackTrace();
            }
        } else if (FeedAdValidator.isImageItem(fm)) {
            try {
                String imageUrl = fm.getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    JSONObject object = new JSONObject(fm.itemData.cmd);
                    String intentKey = FeedState.getFeedContext().getUid2();
                    Intent intent = Intent.parseUri(object.getString(intentKey), 1);
                    if (intent != null) {
                        intent.putExtra("com.baidu.searchbox.EXTRA_ALBUMS_DEFAULT_IMAGE", imageUrl);
                        object.put(intentKey, intent.toUri(1));
                        return object.toString();
                    }
                }
            } catch (JSONException | URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (FeedAdValidator.isDetailActivityItem(fm) && isLandingFragmentEnabled()) {
            try {
                JSONObject object = new JSONObject(fm.itemData.cmd);
                String intentKey = FeedState.getFeedContext().getUid2();
                // The activity class in the intent string is swapped by a plain text replace
                // before parsing, so commands that do not contain that class name are left
                // pointing where they were.
                Intent intent = Intent.parseUri(object.getString(intentKey)
                        .replace(".home.feed.FeedDetailActivity", ".MainActivity"), 1);
                if (intent != null) {
                    intent.setAction("com.baidu.searchbox.action.NEWS_DETAIL");
                    object.put(intentKey, intent.toUri(1));
                    return object.toString();
                }
            } catch (JSONException | URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return fm.itemData.cmd;
    }

    /**
     * Debug builds with cloud hybrid on read a local preference (default true). All other cases
     * read the remote "landing_fragment_switch" (default false). The ternary applies to the whole
     * DEBUG && hybrid test.
     */
    private static boolean isLandingFragmentEnabled() {
        return DEBUG && FeedUtil.isCloudHybridEnabled()
                ? PreferenceManager.getDefaultSharedPreferences(FeedState.getAppContext()).getBoolean("KEY_HYBRID_FRAGMENT_SWITCH", true)
                : FeedState.getFeedContext().getSwitchConfig().getSwitch("landing_fragment_switch", false);
    }

    /**
     * Async-layout items are skipped. The first time an item is bound, it is marked local and
     * updated in the database, and ads or floor type "2" get one show log. reportAdShow below runs
     * on every bind of an ad.
     */
    private void onItemShown(FeedBaseModel fm) {
        if (fm != null && fm.itemData != null && !TextUtils.equals(FeedLayout.ASYNC.getName(), fm.templateId)) {
            if (!fm.isLocal) {
                fm.isLocal = true;
                this.dataManager.updateFeedInDb(fm, true);
                if (FeedAdValidator.isAdItem(fm) || "2".equals(fm.itemData.feedFloorType)) {
                    ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
                    daLogBuilder.setMenu1Text(this.dataManager.getTabId());
                    daLogBuilder.setPageName(ADRequester.PageType.DA_PAGE_SEARCHBOX.type);
                    daLogBuilder.setActionType(ADRequester.ActionType.SHOW);
                    daLogBuilder.setFloorInfo(fm.itemData.extraInfo);
                    ADRequester.sendDaLog(daLogBuilder);
                }
            }
            reportAdShow(fm);
        }
    }

    private void reportAdShow(FeedBaseModel fm) {
        if (FeedAdValidator.isAdItem(fm)) {
            ADRequester.reportAdAction(fm.itemData, ADRequester.ADActionType.SHOW);
        }
    }

    /**
     * Does nothing while TTS is active. If a popup is already showing, the reference is dropped
     * without dismissing it. Otherwise a new popup is built with a listener bound to this item and
     * position. In channel "1" with an interest config, it carries the interest text.
     */
    void showFeedbackPopup(FeedBaseModel fm, View view, int position) {
        if (!isTtsActive()) {
            if (this.feedbackPopup != null && this.feedbackPopup.isShowing()) {
                this.feedbackPopup = null;
            } else {
                FeedItemActionListener listener = new FeedItemActionListener(this, fm, position);
                this.feedbackPopup = PopupHolder.createForFeed(this.mContext, fm, position, view, listener);
                if (shouldShowInterestTip()) {
                    FeedTimeLineConfig.InterestFeedbackPage tip = FeedInterestConfig.getInterest();
                    this.feedbackPopup.setSource(tip.text);
                }
                this.feedbackPopup.show();
            }
        }
    }

    private boolean shouldShowInterestTip() {
        return !TextUtils.equals(this.mChannelId, "1") ? false : FeedInterestConfig.hasInterest();
    }

    /**
     * Handles a pull or auto refresh. A non-"0" error code is reported, but any items are still
     * used. A null result counts as a failure: notifyLoadState(-1) runs and newCount stays 0.
     */
    void onRefreshResult(FeedModelGroup result, int source) {
        long refreshTime = System.currentTimeMillis();
        ArrayList<FeedBaseModel> feedItems;
        if (result != null) {
            if (!TextUtils.equals(result.errorCode, "0")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", result.errorCode);
                } catch (JSONException e) {
                }
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.type = 6;
                reportEvent.description = "FeedFlowModel Code Error";
                reportEvent.message = object.toString();
                ReliabilityStatsManager.getStats(this.mChannelId).addException(reportEvent).setFrom("feedflow").submitLastException("333");
            }
            feedItems = result.items;
            // The server timestamp replaces the local clock as the refresh time used by the time
            // line.
            refreshTime = this.dataManager.parseTimestamp(result.timestamp);
            if (result.header != null) {
                this.dataManager.applyConfig(result.header);
                this.adapter.notifyDataSetChanged();
            }
            if (result.refreshConfig != null) {
                this.timeLineConfig = result.refreshConfig;
            }
        } else {
            feedItems = null;
        }
        int size = feedItems != null ? feedItems.size() : 0;
        int newCount;
        if (feedItems != null && feedItems.size() > 0) {
            // An expired or overdue cache is cleared before merging, and the time line is dropped
            // with it.
            if (this.dataManager.isCacheExpired() || this.dataManager.isRefreshDue()) {
                this.dataManager.clearFeedsDb();
                this.dataManager.clearCache();
                this.insertPosition = -1;
            }
            // removeDuplicates returns the items already present, which counts against newCount.
            // In-batch dedup runs only when enabled.
            ArrayList<FeedBaseModel> duplicates = this.dataManager.removeDuplicates(feedItems);
            if (this.dataManager.isRemoveDuplicateEnabled()) {
                this.dataManager.removeDuplicatesInNewFeeds(feedItems);
            }
            for (int i = 0; i < feedItems.size(); i++) {
                if (feedItems.get(i) != null && feedItems.get(i).itemData != null) {
                    feedItems.get(i).itemData.listIndex = i;
                }
            }
            int count = feedItems.size();
            List<FeedBaseModel> currentItems = this.adapter.getFeedItems();
            // The time-line row goes right after the new batch, but only when older rows were
            // shown. Example: 20 shown and 8 returned give insertPosition 8, with new items at
            // adapter rows 0 to 7 and the divider row at 8.
            if (currentItems != null && currentItems.size() > 0 && count > 0) {
                this.insertPosition = count;
            }
            this.lastRefreshTime = refreshTime;
            this.dataManager.addFeeds(new ArrayList<>(feedItems), true);
            int mergedCount = this.dataManager.insertFeeds(result.header, result.items);
            this.dataManager.saveFeedsToDb(feedItems);
            this.dataManager.trimCache();
            // Persists the refresh time together with insertPosition so createHeaderView can
            // restore both.
            this.dataManager.saveRefreshState(this.lastRefreshTime, this.insertPosition);
            PerformanceStatsManager.getChannelStats(this.mChannelId).findSampleData(feedItems);
            boolean isEmpty = feedItems.size() <= 0;
            ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // The pre-draw listener takes the first frame after this data for performance
                // stats; isEmpty is always false inside this branch.
                viewTreeObserver.addOnPreDrawListener(new FirstDrawStatsListener(this, isEmpty));
            }
            PerformanceStatsManager.getChannelStats(this.mChannelId).addEvent("P3");
            this.adapter.notifyDataSetChanged();
            this.recyclerView.scrollToPosition(0);
            int total = feedItems != null ? feedItems.size() : 0;
            preloadRange(0);
            // Items that are new to the user. Example: 10 returned, 2 duplicates and 1 merged give
            // 7, which is sent to notifyLoadState and the pull view. When none are new, the
            // all-duplicate event is reported.
            newCount = total - duplicates.size() - mergedCount;
            notifyLoadState(newCount);
            if (size != newCount && (newCount <= 0 || feedItems.size() == 0)) {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.type = 4;
                reportEvent.description = "AllDataDuplicate";
                ReliabilityStatsManager.getStats(this.mChannelId).addException(reportEvent).setFrom("feedflow").submitLastException("333");
            }
            this.dataManager.trimCache();
        } else {
            notifyLoadState(-1);
            newCount = size;
        }
        // Toasts appear only when rows remain on screen. A failed refresh shows bad network unless
        // the empty view is visible. A refresh with no new items shows the no-more-data toast.
        if (hasFeedItems()) {
            if (feedItems == null) {
                if (this.emptyView == null || this.emptyView.getVisibility() != 0) {
                    ToastBuilder.makeText(this.mContext, FeedResources.StringRes.feed_update_toast_bad_net).show();
                }
            } else if (feedItems.size() == 0 || newCount <= 0) {
                ToastBuilder.makeText(this.mContext, FeedResources.StringRes.feed_no_more_data).show();
            }
        }
        // Ends the pull animation with the new count. The empty view is then updated and the
        // "flowaction" updater drops its entry for the current flow state.
        this.pullToRefreshView.onRefreshResultReady(newCount);
        updateEmptyView();
        TabListUpdater tabListUpdater = (TabListUpdater) this.extras.get("flowaction");
        if (tabListUpdater != null) {
            tabListUpdater.removeAt(this.flowState);
        }
    }

    /**
     * Clears isLoadingMore first, so a later scroll can ask again even after a failure. A
     * non-empty page is deduplicated, indexed, appended and persisted, and a FeedRefreshEvent(1)
     * is posted. A null or empty page sets hasMoreData false and shows footer state 3. The updater
     * gets the list in both cases.
     */
    void onLoadMoreResult(FeedConfig loadMoreInfo, ArrayList<FeedBaseModel> list, int source) {
        this.isLoadingMore = false;
        if (list != null && list.size() > 0) {
            this.hasMoreData = true;
            if (this.dataManager.isRemoveDuplicateEnabled()) {
                this.dataManager.removeDuplicatesInNewFeeds(list);
            }
            // listIndex counts from 0 within this page, not across the whole list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).itemData != null) {
                    list.get(i).itemData.listIndex = i;
                }
            }
            // The false flag here, against true in onRefreshResult, is the only difference between
            // the two addFeeds calls.
            this.dataManager.addFeeds(new ArrayList<>(list), false);
            this.dataManager.insertFeeds(loadMoreInfo, list);
            this.dataManager.saveFeedsToDb(list);
            PerformanceStatsManager.getChannelStats(this.mChannelId).findSampleData(list);
            ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(new CachedDrawListener(this, list));
            }
            PerformanceStatsManager.getChannelStats(this.mChannelId).addEvent("P3");
            if (list != null && list.size() > 0) {
                this.footerState = -1;
            } else {
                this.footerState = 3;
            }
            this.adapter.notifyDataSetChanged();
            RxBus.post(new FeedRefreshEvent(1));
            this.dataManager.trimCache();
        } else {
            PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
            this.hasMoreData = false;
            if (source == 1 && DEBUG) {
                Log.e("FeedLoad", "\u52a0\u8f7d\u5931\u8d25\uff0c\u6ca1\u6709\u5185\u5bb9\u4e86");
            }
            if (this.footerView != null) {
                this.footerView.setState(3, this.useDefaultStyle);
            }
            this.footerState = 3;
        }
        TabListUpdater tabListUpdater = (TabListUpdater) this.extras.get("flowaction");
        if (tabListUpdater != null) {
            tabListUpdater.insertItems(this.flowState, source, list);
        }
    }

    /**
     * Keeps the running performance sample only when the last visible row is a template showing
     * fm. No layout manager, a different row or a non-template row resets the stats.
     */
    void checkStatsValidity(FeedBaseModel fm) {
        if (this.layoutManager == null) {
            PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
        } else {
            int lastVisible = getLastVisiblePosition();
            View view = this.layoutManager.findViewByPosition(lastVisible);
            if (!(view instanceof FeedTemplate) || !TextUtils.equals(((FeedTemplate) view).getFeedModel().id, fm.id)) {
                PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
            }
        }
    }

    /**
     * itemPos is an adapter position, so insertPosition moves up by one only for rows removed
     * above it. Example: insertPosition 8 and a removal at row 3 give 7. The footer is hidden, the
     * empty view is rechecked and the subclass hook runs last.
     */
    void removeFeedItem(FeedBaseModel feedModel, int itemPos, boolean isDelete) {
        this.dataManager.removeFeed(feedModel);
        this.adapter.notifyItemRemoved(itemPos);
        if (this.insertPosition != -1) {
            if (itemPos < this.insertPosition) {
                this.insertPosition--;
            }
        }
        if (this.footerView != null) {
            this.footerView.setVisibility(View.GONE);
        }
        updateEmptyView();
        onItemRemoved(itemPos);
    }

    /**
     * Hook for subclasses, called after the adapter and empty view are updated. The base does
     * nothing.
     */
    protected void onItemRemoved(int position) {
    }

    /**
     * The time-line row exists only when insertPosition is set and at most the list size.
     * insertPosition equal to the size puts it after every item and before the footer. Example:
     * size 8 with insertPosition 8 is true; with 9 it is false.
     */
    boolean hasInsertedItem() {
        List<FeedBaseModel> feedItems = this.adapter.getFeedItems();
        int size = feedItems != null ? feedItems.size() : 0;
        return this.insertPosition != -1 && this.insertPosition <= size;
    }

    /**
     * Only news items can be disliked here, and only when TTS is inactive. The removal happens
     * before the "257" event, which is sent only when feedContext is set.
     */
    void dislikeItem(int position, FeedBaseModel fm) {
        if (!isTtsActive() && fm != null && fm.itemData != null && fm.itemData instanceof FeedItemDataNews) {
            removeFeedItem(fm, position, true);
            if (this.feedContext != null) {
                HashMap<String, String> hashMap = new HashMap<>(3);
                hashMap.put("feedId", fm.id);
                hashMap.put("from", ((FeedItemDataNews) fm.itemData).type);
                this.feedContext.onUbcEvent("257", hashMap, "feed");
            }
        }
    }

    private void addScrollListener() {
        this.recyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    /**
     * Despite its name, it gives each visible GIF template the list's on-screen rectangle so it
     * can check its own visibility.
     */
    void handleItemTapRegion(RecyclerView recyclerView) {
        Rect rect = getViewRect(recyclerView);
        for (View view : getVisibleViews()) {
            if (view != null && view instanceof FeedTabGifView) {
                ((FeedTabGifView) view).checkVisibility(rect);
            }
        }
    }

    /**
     * Builds the rectangle in screen coordinates from getLocationOnScreen plus the view's size.
     */
    private Rect getViewRect(RecyclerView recyclerView) {
        Rect rect = new Rect();
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + recyclerView.getWidth();
        rect.bottom = location[1] + recyclerView.getHeight();
        return rect;
    }

    /**
     * Resumes only GIF templates that are currently laid out; rows scrolled off are not touched.
     */
    private void restartGifs() {
        if (DEBUG) {
            Log.d("MT-PageView", "reStartGif");
        }
        for (View view : getVisibleViews()) {
            if (view != null && view instanceof FeedTabGifView) {
                ((FeedTabGifView) view).startPlay();
            }
        }
    }

    private void stopGifs() {
        if (DEBUG) {
            Log.d("MT-PageView", "stopGif");
        }
        for (View view : getVisibleViews()) {
            if (view != null && view instanceof FeedTabGifView) {
                ((FeedTabGifView) view).pausePlay();
            }
        }
    }

    /**
     * Converts the adapter range to list indices, clamps it to the list, then gathers per-item
     * URLs with priorities and appends video entries. The video range extends past end by the
     * manager's prefetch video count, except for single-row calls from a tap. Example: start 0,
     * end 5, count 2 and insertPosition 3 give videoEnd 7, then end 4 and videoEnd 6.
     */
    List<PrioritizedFeedItem> collectPrefetchItems(int start, int end, List<FeedBaseModel> list, boolean includeImages) {
        List<PrioritizedFeedItem> result = new ArrayList<>();
        if (list != null && list.size() != 0) {
            int videoEnd = (end - start == 1 ? 0 : this.dataManager.getPrefetchVideoCount()) + end;
            if (hasInsertedItem()) {
                if (start >= this.insertPosition) {
                    start--;
                }
                if (end > this.insertPosition) {
                    end--;
                }
                if (videoEnd > this.insertPosition) {
                    videoEnd--;
                }
            }
            int from = Math.max(0, start);
            int to = Math.min(end, list.size());
            int videoTo = Math.min(videoEnd, list.size());
            if (FeedUtil.isCloudHybridEnabled() && !TextUtils.isEmpty(FeedUtil.getCloudHybridImg())) {
                // A cloud-hybrid image entry, when configured, is placed ahead of every per-item
                // entry.
                result.add(new PrioritizedFeedItem(FeedUtil.getCloudHybridNid(), FeedUtil.getCloudHybridImg(), 2));
            }
            for (int i = from; i < to; i++) {
                if (list.get(i) != null) {
                    FeedBaseModel feedBaseModel = list.get(i);
                    if (!TextUtils.isEmpty(feedBaseModel.id)) {
                        // An item gets at most one entry from this chain: a hybrid landing URL, an
                        // ad prefetch, or its getAuthor() value. The source, source-name, cover
                        // and image entries below are added independently.
                        if (FeedUtil.isCloudHybridEnabled() && !TextUtils.isEmpty(getHybridLandingUrl(feedBaseModel.id))) {
                            result.add(new PrioritizedFeedItem(TextUtils.isEmpty(FeedUtil.getCloudHybridNid()) ? feedBaseModel.id : FeedUtil.getCloudHybridNid(), getHybridLandingUrl(feedBaseModel.id), 0));
                        } else if (FeedAdValidator.isAdItem(feedBaseModel)) {
                            if (!feedBaseModel.isClicked && AdPrefetchUtils.canPrefetch(this.mContext, feedBaseModel)) {
                                // isClicked doubles as a once-only guard, so an ad that passes
                                // canPrefetch is queued on one pass only.
                                feedBaseModel.isClicked = true;
                                String ext = "";
                                Map<String, String> params = new HashMap<>();
                                if (feedBaseModel.itemData.extraInfo != null && !TextUtils.isEmpty(feedBaseModel.itemData.extraInfo.extraParams)) {
                                    ext = feedBaseModel.itemData.extraInfo.extraParams;
                                }
                                params.put("prefetch_type", "" + feedBaseModel.getCommentCount());
                                params.put("ext", ext);
                                params.put("lp_real_url", feedBaseModel.getSummary());
                                result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getAuthor(), 7, params));
                            }
                        } else if (!TextUtils.isEmpty(feedBaseModel.getAuthor())) {
                            result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getAuthor(), 0));
                        }
                    }
                    if (!TextUtils.isEmpty(feedBaseModel.getSource())) {
                        result.add(new PrioritizedFeedItem(feedBaseModel.getSource(), feedBaseModel.getSource(), 8));
                    }
                    if (!TextUtils.isEmpty(feedBaseModel.getSourceName()) && !TextUtils.isEmpty(feedBaseModel.id)) {
                        result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getSourceName(), 1));
                    }
                    if (!TextUtils.isEmpty(feedBaseModel.getCoverUrl()) && !TextUtils.isEmpty(feedBaseModel.id)) {
                        result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getCoverUrl(), 1));
                    }
                    // includeImages adds getUrl() at priority 3 for image items and 2 otherwise.
                    if (includeImages && !TextUtils.isEmpty(feedBaseModel.getUrl()) && !TextUtils.isEmpty(feedBaseModel.id)) {
                        if (FeedAdValidator.isImageItem(feedBaseModel)) {
                            result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getUrl(), 3));
                        } else {
                            result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getUrl(), 2));
                        }
                    }
                }
            }
            result.addAll(collectVideoPrefetchItems(from, videoTo, list));
        }
        return result;
    }

    /**
     * Empty unless on Wi-Fi. Video items give tag and image entries at priority 4 when auto-muted
     * and 5 otherwise. start and end are list indices already clamped by the caller.
     */
    private List<PrioritizedFeedItem> collectVideoPrefetchItems(int start, int end, List<FeedBaseModel> list) {
        List<PrioritizedFeedItem> result = new ArrayList<>();
        if (NetworkUtils.isWifiNetworkConnected(this.mContext)) {
            for (; start < end; start++) {
                if (list.get(start) != null) {
                    FeedBaseModel feedBaseModel = list.get(start);
                    if (FeedAdValidator.isVideoItem(feedBaseModel)) {
                        int priority = feedBaseModel.isAutoMute() ? 4 : 5;
                        if (feedBaseModel.getTags() != null) {
                            result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getTags(), priority));
                        }
                        if (feedBaseModel.getImages() != null) {
                            result.add(new PrioritizedFeedItem(feedBaseModel.id, feedBaseModel.getImages(), priority));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Empty when no hybrid host is configured. Otherwise it builds the landing address on that
     * host, using the configured hybrid nid in place of the item id when one is set.
     */
    private String getHybridLandingUrl(String id) {
        return !TextUtils.isEmpty(FeedUtil.getCloudHybridHost()) ? FeedUtil.getCloudHybridHost() + "/feed/data/box/landingreact?cmd=157&feed_id=" + (!TextUtils.isEmpty(FeedUtil.getCloudHybridNid()) ? FeedUtil.getCloudHybridNid() : id) + "&refresh=3" : "";
    }

    /**
     * The last visible position plus one makes the range end-exclusive, as collectPrefetchItems
     * expects.
     */
    public void preloadRange(int aFlag) {
        dispatchPreload(aFlag, getFirstVisiblePosition(), getLastVisiblePosition() + 1);
    }

    /**
     * Does nothing unless the prefetch switch is on and Wi-Fi is connected. Flag 0 prefetches the
     * range plus two rows, with images only on Wi-Fi. Flag 1 cancels the pending task and posts
     * state 1. Flag 2 schedules LoadMoreTask after 300 ms unless a load is running. Flag 3 cancels
     * and prefetches the exact range.
     */
    private void dispatchPreload(int aFlag, int aStart, int aEnd) {
        if (this.dataManager.isPrefetchSwitchEnabled() && NetworkUtils.isWifiConnected()) {
            switch (aFlag) {
                case 0: {
                    List<PrioritizedFeedItem> items = collectPrefetchItems(aStart, aEnd + 2, this.adapter.getFeedItems(), NetworkUtils.isWifiNetworkConnected(this.mContext));
                    if (items.size() > 0) {
                        RxBus.postAsync(new ListStateHolder(items, 0));
                    }
                    break;
                }
                case 1:
                    if (this.mHandler != null) {
                        this.mHandler.removeCallbacks(this.preloadRunnable);
                    }
                    RxBus.postAsync(new ListStateHolder(null, 1));
                    break;
                case 2:
                    if (!this.isLoadingMore) {
                        this.preloadRunnable = new LoadMoreTask(this, aStart, aEnd);
                        if (this.mHandler != null) {
                            this.mHandler.postDelayed(this.preloadRunnable, 300L);
                        }
                    }
                    break;
                case 3: {
                    this.mHandler.removeCallbacks(this.preloadRunnable);
                    List<PrioritizedFeedItem> items = collectPrefetchItems(aStart, aEnd, this.adapter.getFeedItems(), true);
                    if (items.size() > 0) {
                        RxBus.postAsync(new ListStateHolder(items, 3));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Fires when the bound position equals the list size minus the prefetch count, one higher when
     * a time-line row shifts the rows. The test is exact, so a scroll that never reports that
     * position triggers nothing. Example: 20 items, count 5, no time line gives position 15.
     */
    void checkLoadMore(int itemCount, int position) {
        if (DEBUG_PRELOAD) {
            Log.d("MT-PageView", "preload feed list position is : " + this.dataManager.getPrefetchCount());
        }
        if (this.dataManager.getPrefetchCount() > 0) {
            int prefetchCount = this.dataManager.getPrefetchCount();
            if (position == (hasInsertedItem() ? itemCount + 1 - prefetchCount : itemCount - prefetchCount) && !this.isLoadingMore && this.hasMoreData) {
                markLoadMoreStart();
                // itemCount indexes the adapter's list, so callers pass the list size, not
                // getItemCount().
                loadMore(this.adapter.getFeedItems().get(itemCount - 1), true);
            }
        }
    }

    /**
     * Starts a stats sample with refresh source "7", the same source loadMore passes to the data
     * manager.
     */
    void markLoadMoreStart() {
        PerformanceStatsManager.getChannelStats(this.mChannelId).begin().addEvent("P0").setFrameSource("feed").addStatInfo("refreshSrc", "7").addStatInfo("net", NetworkUtils.getNetworkType());
    }

    /**
     * Once the list reaches upSlideLimit, it shows footer state 4, tells the updater with a null
     * list and returns without a request. A missing adapter list sets footer state 1 and
     * continues. With no footerView, neither check runs. A request then sets the loading flags and
     * calls loadHistoryFeedsAsync with source "7".
     */
    void loadMore(FeedBaseModel feed, boolean isPreload) {
        if (this.footerView != null) {
            if (this.adapter != null && this.adapter.getFeedItems() != null) {
                if (this.adapter.getFeedItems().size() >= getTimeLineConfig().upSlideLimit) {
                    this.footerState = 4;
                    this.footerView.setState(4, this.useDefaultStyle);
                    this.footerView.setVisibility(View.VISIBLE);
                    if (this.extras != null) {
                        TabListUpdater tabListUpdater = (TabListUpdater) this.extras.get("flowaction");
                        if (tabListUpdater != null) {
                            tabListUpdater.insertItems(this.flowState, 0, null);
                            return;
                        }
                    }
                    return;
                }
            } else {
                this.footerState = 1;
                this.footerView.setState(1, this.useDefaultStyle);
                this.footerView.setVisibility(View.VISIBLE);
            }
        }
        this.hasMoreData = true;
        this.isLoadingMore = true;
        this.dataManager.loadHistoryFeedsAsync(feed, "7");
        // Channel "1" also posts a "command_restart" TextHolder every time a load starts.
        if (TextUtils.equals(this.mChannelId, "1")) {
            RxBus.post(new TextHolder("command_restart"));
        }
    }

    /**
     * An empty list hides the RecyclerView and shows the empty view, creating it once if needed,
     * which also drops the time line. Its offset follows the home state, the "uiready" callback
     * fires and an event is reported. A non-empty or null list shows the RecyclerView and hides
     * the empty view. Reliability stats always end here.
     */
    private void updateEmptyView() {
        List<FeedBaseModel> feedItems = this.adapter.getFeedItems();
        if (feedItems != null && feedItems.size() == 0) {
            if (!this.emptyViewJustCreated) {
                if (this.emptyView == null) {
                    this.emptyView = createEmptyView();
                    if (this.emptyView != null) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        this.insertPosition = -1;
                        this.recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
            }
            if (this.emptyView != null) {
                // Home state 0 raises the empty view by emptyViewMarginTop; any other state keeps
                // it at 0. setEmptyText switches between these two offsets.
                if (TabController.INSTANCE.getHomeState() == 0) {
                    this.emptyView.setTranslationY(-this.emptyViewMarginTop);
                } else {
                    this.emptyView.setTranslationY(0.0f);
                }
                this.emptyView.setVisibility(View.VISIBLE);
            }
            TabStateCallback tabStateCallback = (TabStateCallback) this.extras.get("uiready");
            if (tabStateCallback != null) {
                tabStateCallback.restoreState(null);
            }
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 3;
            reportEvent.description = "WifiViewShown";
            String str = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("c_id", this.mChannelId);
                str = jSONObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ReliabilityStatsManager.getStats(this.mChannelId).addException(reportEvent).setFrom("feedflow").setExt(str).submitAll("334");
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
                this.emptyViewJustCreated = false;
            }
        }
        ReliabilityStatsManager.getStats(this.mChannelId).end();
    }

    /**
     * The view becomes the pull view's header and starts hidden. updateEmptyView shows it.
     * Subclasses may return another view or null, in which case no empty view is shown.
     */
    protected View createEmptyView() {
        FeedFullScreenNoDataView feedFullScreenNoDataView = new FeedFullScreenNoDataView(this.mContext);
        this.pullToRefreshView.setHeaderView(feedFullScreenNoDataView);
        feedFullScreenNoDataView.setVisibility(View.GONE);
        this.emptyViewJustCreated = true;
        feedFullScreenNoDataView.setRetryListener(new RetryClickListener(this));
        return feedFullScreenNoDataView;
    }

    /**
     * Posts only while refreshType is 1. retries holds the new-item count, or -1 when the refresh
     * returned nothing.
     */
    private void notifyLoadState(int retries) {
        if (1 == this.refreshType) {
            RetryHolder retryHolder = new RetryHolder();
            retryHolder.state = 1;
            retryHolder.retries = retries;
            RxBus.post(retryHolder);
        }
    }

    /**
     * Starts a gesture but keeps moveCount and totalInterval, which add up until preProcessCmd
     * resets the tracker.
     */
    private void startTouchTrack(TouchTracker tracker, MotionEvent ev) {
        tracker.downTime = System.currentTimeMillis();
        tracker.lastEventTime = tracker.downTime;
        tracker.downPos = new int[]{(int) ev.getRawX(), (int) ev.getRawY()};
        tracker.lastPos = new int[]{-1, -1};
        tracker.moved = false;
    }

    /**
     * Interval is up time minus down time. Non-positive intervals are not added to the total. A
     * gesture counts as one move when the finger travelled at least 10 px. Example: down (100,
     * 200) and up (106, 208) give dx 6 and dy 8, distance 10, so moved is true.
     */
    private void updateTouchTrack(TouchTracker tracker, MotionEvent ev) {
        tracker.lastPos = new int[]{(int) ev.getRawX(), (int) ev.getRawY()};
        tracker.lastEventTime = System.currentTimeMillis();
        tracker.intervalMs = (int) (tracker.lastEventTime - tracker.downTime);
        if (tracker.intervalMs > 0) {
            tracker.totalInterval += tracker.intervalMs;
        }
        if (!tracker.moved) {
            int dx = tracker.lastPos[0] - tracker.downPos[0];
            int dy = tracker.lastPos[1] - tracker.downPos[1];
            int distance = (int) Math.sqrt(Math.pow(dy, 2.0d) + Math.pow(dx, 2.0d));
            if (distance >= 10) {
                tracker.moved = true;
                tracker.moveCount++;
            }
        }
    }

    /**
     * Always starts a stats sample, but stores refreshType and starts the refresh only when the
     * callback and data manager exist, so calls before createHeaderView only record stats.
     */
    @Override
    public void onTabEvent(int refreshType, String src) {
        PerformanceStatsManager.getChannelStats(this.mChannelId).begin().addEvent("P0").setFrameSource("feed").addStatInfo("refreshSrc", src).addStatInfo("net", NetworkUtils.getNetworkType());
        if (this.refreshCallback != null && this.dataManager != null) {
            this.refreshType = refreshType;
            this.dataManager.refreshFeeds(this.refreshCallback, src);
        }
    }

    /**
     * A user-driven refresh (false) goes straight to the data manager with type 2. A program
     * refresh does nothing unless the pull view is idle (state 0 or 1). It then scrolls to the top
     * and starts the pull view's loading animation, and it does not call refreshFeeds itself.
     */
    public void refreshFeed(String refreshSource, boolean isProgramRefresh) {
        if (!isProgramRefresh) {
            onTabEvent(2, refreshSource);
        } else if (this.pullToRefreshView != null && (this.pullToRefreshView.getState() == 0 || this.pullToRefreshView.getState() == 1)) {
            this.recyclerView.scrollToPosition(0);
            this.pullToRefreshView.setRefreshSource(refreshSource);
            this.pullToRefreshView.loadingView.startRefreshing();
            FeedState.getFeedContext().reportHomeRefreshClick(refreshSource);
        }
    }

    /**
     * False before createHeaderView builds the adapter.
     */
    public boolean hasFeedItems() {
        return this.adapter != null && this.adapter.getFeedItems().size() > 0;
    }

    /**
     * Only a change from 1 to 2 records the first interaction time, once per page, and reports the
     * start interval. The new state is stored in every case.
     */
    @Override
    public void setLoadState(int state) {
        if (this.refreshType == 1 && state == 2) {
            if (!this.hasInteracted) {
                this.hasInteracted = true;
                this.firstInteractionTime = System.currentTimeMillis();
            }
            reportPageInterval();
        }
        this.refreshType = state;
    }

    /**
     * Saves at most getMaxCacheSize items from the top of the list. A limit of 0 or less saves the
     * whole list. Example: 120 items with a limit of 100 save the first 100.
     */
    private void saveFeedCache() {
        if (this.adapter != null) {
            List<FeedBaseModel> feedItems = this.adapter.getFeedItems();
            if (feedItems != null) {
                int size = feedItems.size();
                int cacheLimit = this.dataManager.getMaxCacheSize();
                ArrayList<FeedBaseModel> cacheItems = size > cacheLimit && cacheLimit > 0 ? new ArrayList<>(feedItems.subList(0, cacheLimit))
                        : new ArrayList<>(feedItems);
                if (this.dataManager != null) {
                    this.dataManager.saveFeedsToDb(cacheItems);
                }
            }
        }
    }

    /**
     * Checks only the rows that saveFeedCache would keep, so a limit of 0 or less saves nothing.
     * Dirty flags are cleared as items are queued, and the database is written once for the batch.
     */
    private void saveDirtyItems() {
        if (this.adapter != null && this.dataManager != null) {
            List<FeedBaseModel> feedItems = this.adapter.getFeedItems();
            if (feedItems != null) {
                List<FeedBaseModel> dirtyItems = new ArrayList<>();
                int min = Math.min(this.dataManager.getMaxCacheSize(), feedItems.size());
                for (int i = 0; i < min; i++) {
                    FeedBaseModel feedBaseModel = feedItems.get(i);
                    if (feedBaseModel != null && feedBaseModel.isDirty()) {
                        dirtyItems.add(feedBaseModel);
                        feedBaseModel.setDirty(false);
                    }
                }
                if (dirtyItems.size() > 0) {
                    this.dataManager.saveFeedsToDb(dirtyItems);
                }
            }
        }
    }

    private void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * The display reporter reads shown items from the adapter set on it in createHeaderView.
     */
    private void reportPageStop() {
        DisplayReporterManager.getReporterForChannel(this.mChannelId).reportFeedDisplayFromAdapter(2, true);
    }

    /**
     * Skipped while TTS is playing. The view must implement VideoPlayable, and nothing happens
     * until its video is ready. Other playing videos are stopped first. Auto-play download ads
     * report "video_auto_play", others "clk", without the network check that reportItemClick
     * makes.
     */
    void playItem(FeedTemplate view, FeedBaseModel fm, int position) {
        if (!isPlayingTts()) {
            VideoPlayable playableTemplate = (VideoPlayable) view;
            if (playableTemplate.isVideoReady()) {
                pauseRunningVideos();
                playableTemplate.play();
                String action;
                if (fm != null && fm.itemData instanceof DownloadAdItemData && ((DownloadAdItemData) fm.itemData).autoPlay) {
                    action = "video_auto_play";
                } else {
                    action = "clk";
                }
                FeedDataReportUtils.reportAction(fm, null, action, position, null);
            }
        }
    }

    void reportItemClick(FeedBaseModel fm, int position) {
        if (NetworkUtils.isNetworkConnected(this.mContext)) {
            FeedDataReportUtils.reportAction(fm, null, "clk", position, null);
        }
    }

    /**
     * Only stops videos that report isPlaying(); paused ones are left alone.
     */
    protected void pauseRunningVideos() {
        for (View view : getVisibleViews()) {
            if (view != null && view instanceof VideoPlayable && ((VideoPlayable) view).isPlaying()) {
                ((VideoPlayable) view).stop();
            }
        }
    }

    /**
     * One entry per visible position, which may be null when a position has no view. With a
     * non-linear layout manager the range is -1 to -1, giving one lookup of position -1. Every
     * caller checks for null.
     */
    private ArrayList<View> getVisibleViews() {
        ArrayList<View> arrayList = new ArrayList<>();
        if (this.layoutManager != null) {
            int firstVisiblePosition = getFirstVisiblePosition();
            int lastVisiblePosition = getLastVisiblePosition();
            for (; firstVisiblePosition <= lastVisiblePosition; firstVisiblePosition++) {
                arrayList.add(this.layoutManager.findViewByPosition(firstVisiblePosition));
            }
        }
        return arrayList;
    }

    @Override
    public void setExtra(Object extra) {
    }

    @Override
    public void setPullStyle(int state) {
    }

    /**
     * abandonType must not be null; its type is sent as ext1.
     */
    void reportAdAction(String menu1Text, String pageName, ADRequester.ActionType atp, ADRequester.AdsAbandonType abandonType, FeedItemData.ExtraInfo extraInfo) {
        ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
        daLogBuilder.setMenu1Text(menu1Text);
        daLogBuilder.setPageName(pageName);
        daLogBuilder.setActionType(atp);
        daLogBuilder.setExt1(abandonType.type);
        daLogBuilder.setFloorInfo(extraInfo);
        ADRequester.sendDaLog(daLogBuilder);
    }

    /**
     * Ignores the text. It stops this channel's videos and moves a visible empty view to match the
     * home state: back to 0 when leaving state 0 while raised, and raised when in state 0 at 0.
     */
    @Override
    public void setEmptyText(String text) {
        pauseRunningVideos();
        VideoPlayController.getInstance().stop(this.mChannelId);
        if (TabController.INSTANCE.getHomeState() != 0 && this.emptyView != null && this.emptyView.getVisibility() == 0 && this.emptyView.getTranslationY() < 0.0f) {
            setEmptyViewTranslation(0);
        } else if (TabController.INSTANCE.getHomeState() == 0 && this.emptyView != null && this.emptyView.getVisibility() == 0 && this.emptyView.getTranslationY() == 0.0f) {
            setEmptyViewTranslation(-this.emptyViewMarginTop);
        }
    }

    /**
     * Stores visibility last, so the drain and dislike updates run while isUserVisible still has
     * its old value. Hiding resets stats. Showing drains queued removals when this channel or "1"
     * is current, and refreshes dislike states.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (DEBUG) {
            Log.d("MT-PageView", "onUserVisibleHint:CHAN=" + this.mChannelId + ":" + enabled);
        }
        if (!enabled) {
            PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
        } else if (this.dataManager != null) {
            if (TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), this.mChannelId) || TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1")) {
                removeQueuedFeeds();
            }
            refreshDislikeStates();
        }
        this.isUserVisible = enabled;
    }

    /**
     * Ignores its parameters and only rebinds every row.
     */
    @Override
    public void trackEvents(String... params) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reportStats(String... params) {
    }

    /**
     * Starts video playback for this channel; the event's contents are not read.
     */
    void onTtsPlayEvent(TtsPlayEvent playEvent) {
        VideoPlayController.getInstance().play(this.mChannelId);
    }

    /**
     * The scroll is handed to a background task with a named thread. ScrollToItemRunnable gets the
     * page and the play mode.
     */
    void scrollToTtsItem(String playMode) {
        TaskExecutor.runInBackground(new ScrollToItemRunnable(this, playMode), "FeedScrollToTTSItemThread");
    }

    /**
     * Orientation 1 is vertical and not reversed, which the visible-position helpers rely on.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new FeedLayoutManager(this.mContext, 1, false);
    }

    /**
     * -1 when no layout manager is set or it is not linear; callers treat -1 as no visible row.
     */
    public int getFirstVisiblePosition() {
        return this.layoutManager != null && this.layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition() : -1;
    }

    public int getLastVisiblePosition() {
        return this.layoutManager != null && this.layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition() : -1;
    }

    /**
     * Needs the adapter already built, which createHeaderView ensures by calling this after
     * creating it.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FeedItemDecoration(this.adapter);
    }

    @Override
    public abstract boolean isTtsEnabled();

    /**
     * Gesture data for ad click parameters. downTime, downPos and lastPos belong to the current
     * gesture. moveCount and totalInterval add up across gestures until reset.
     */
    private class TouchTracker {
        public boolean moved;
        public int moveCount = 0;
        public int totalInterval = 0;
        public long downTime = -1L;
        public long lastEventTime = -1L;
        public int intervalMs = -1;
        public int[] downPos = {-1, -1};
        public int[] lastPos = {-1, -1};

        /**
         * Clears every counter and position back to its starting value, including the totals that
         * startTouchTrack keeps.
         */
        public void reset() {
            this.moveCount = 0;
            this.totalInterval = 0;
            this.downTime = -1L;
            this.lastEventTime = -1L;
            this.downPos = new int[]{-1, -1};
            this.lastPos = new int[]{-1, -1};
            this.intervalMs = -1;
            this.moved = false;
        }
    }

    /**
     * Holder for the footer and time-line rows. Both get FooterClickListener. hasMore is accepted
     * but not stored.
     */
    class ExtraViewHolder extends RecyclerView.ViewHolder {

        public final BaseFeedPageView pageView = BaseFeedPageView.this;

        public ExtraViewHolder(View itemView, boolean hasMore) {
            super(itemView);
            itemView.setOnClickListener(new FooterClickListener(this, BaseFeedPageView.this));
        }
    }

    /**
     * Holder for feed templates. It routes row clicks to onClick, uses the dislike touch helper,
     * and sends child clicks to TemplateClickHandler.
     */
    class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final BaseFeedPageView pageView = BaseFeedPageView.this;

        public TemplateViewHolder(FeedTemplate template) {
            super((View) template);
            View itemView = (View) template;
            itemView.setOnClickListener(this);
            itemView.setOnTouchListener(FeedUnlikeTouchHelper.createTouchListener());
            template.setOnChildViewClickListener(new TemplateClickHandler(this, BaseFeedPageView.this, template));
        }

        /**
         * Blocked while TTS is active; otherwise it removes the row and reports a "dislike"
         * action.
         */
        void onDislikeClick(FeedBaseModel fm, View child, int position) {
            if (!BaseFeedPageView.this.isTtsActive()) {
                BaseFeedPageView.this.removeFeedItem(fm, position, true);
                FeedDataReportUtils.reportActionWithOtherTags(fm, "dislike", position, null, null);
            }
        }

        /**
         * Ad clicks made while online send a hot-area DA log followed by the ad click action.
         */
        public void handleAdClick(FeedBaseModel fm) {
            if (NetworkUtils.isNetworkConnected(BaseFeedPageView.this.mContext) && FeedAdValidator.isAdItem(fm)) {
                reportHotAreaClick(fm.itemData.extraInfo);
                reportAdItemClick(fm);
            }
        }

        public void reportHotAreaClick(FeedItemData.ExtraInfo extraInfo) {
            ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
            daLogBuilder.setPageType(ADRequester.PageType.DA_PAGE_SEARCHBOX);
            daLogBuilder.setMenu1Text(BaseFeedPageView.this.dataManager.getTabId());
            daLogBuilder.setActionType(ADRequester.ActionType.CLICK);
            daLogBuilder.setArea("hotarea");
            daLogBuilder.setFloorInfo(extraInfo);
            ADRequester.sendDaLog(daLogBuilder);
        }

        public void reportAdItemClick(FeedBaseModel fm) {
            ADRequester.reportAdAction(fm.itemData, ADRequester.ADActionType.CLICK);
        }

        /**
         * The position comes from the layout manager, so it is an adapter position that counts the
         * time-line row. After tap handling and ad reporting, a FlagHolder is posted unless TTS is
         * playing. Its second value is true only for detail items with the landing fragment
         * enabled.
         */
        @Override
        public void onClick(View view) {
            if (view instanceof FeedTemplate) {
                FeedTemplate feedTemplate = (FeedTemplate) view;
                int position = BaseFeedPageView.this.recyclerView.getLayoutManager().getPosition(view);
                BaseFeedPageView.this.handleItemTap(feedTemplate.getFeedModel(), feedTemplate, position);
                handleAdClick(feedTemplate.getFeedModel());
                if (!BaseFeedPageView.this.isPlayingTts()) {
                    RxBus.postAsync(new FlagHolder(true,
                            isLandingFragmentEnabled() && FeedAdValidator.isDetailActivityItem(feedTemplate.getFeedModel())));
                }
            }
        }
    }

    /**
     * Adapter rows are list items with a time-line row at insertPosition, when valid, and a footer
     * at the end. Example: 8 items and insertPosition 3 give 10 rows: items 0 to 2, time line at
     * 3, items 3 to 7 at rows 4 to 8, and the footer at 9.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TabDataSource {
        public final BaseFeedPageView pageView = BaseFeedPageView.this;

        public ArrayList<FeedBaseModel> feedItems;
        public String mChannelId;
        public TextPaint textPaint = new TextPaint();

        @Override
        public List getTabs() {
            return getFeedItems();
        }

        public void setData(ArrayList<FeedBaseModel> items) {
            this.feedItems = items;
        }

        public void setChannelId(String ch) {
            this.mChannelId = ch;
        }

        public ArrayList<FeedBaseModel> getFeedItems() {
            return this.feedItems;
        }

        /**
         * Type 100 builds the footer and type 101 the time line, and each is stored on the page,
         * so the newest instance is the one other methods update. Any other type is used as a
         * FeedLayout ordinal.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            if (100 == viewType) {
                BaseFeedPageView.this.footerView = new FeedFooterView(BaseFeedPageView.this.mContext);
                BaseFeedPageView.this.footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                BaseFeedPageView.this.footerView.setVisibility(View.GONE);
                holder = new ExtraViewHolder(BaseFeedPageView.this.footerView, BaseFeedPageView.this.hasMoreData);
            } else if (101 == viewType) {
                BaseFeedPageView.this.timeLine = new TimeLineView(BaseFeedPageView.this.mContext);
                BaseFeedPageView.this.timeLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder = new ExtraViewHolder(BaseFeedPageView.this.timeLine, BaseFeedPageView.this.hasMoreData);
            } else {
                FeedLayout feedLayout = FeedLayout.values()[viewType];
                FeedTemplate template = FeedViewFactory.createView(BaseFeedPageView.this.mContext, feedLayout, BaseFeedPageView.this.useDefaultStyle);
                holder = new TemplateViewHolder(template);
            }
            return holder;
        }

        /**
         * The first bind of any row fires the "uiready" callback once. Footer rows take the
         * current footerState and time lines rebind with the refresh time in seconds. Templates
         * bind the list item for the position, set dividers, record the show and update stamps.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (BaseFeedPageView.this.notifyUiReady) {
                TabStateCallback tabStateCallback = (TabStateCallback) BaseFeedPageView.this.extras.get("uiready");
                if (tabStateCallback != null) {
                    tabStateCallback.restoreState(null);
                }
                BaseFeedPageView.this.notifyUiReady = false;
            }
            int itemViewType = getItemViewType(position);
            if (100 == itemViewType) {
                BaseFeedPageView.this.footerView.setState(BaseFeedPageView.this.footerState, BaseFeedPageView.this.useDefaultStyle);
            } else if (101 == itemViewType) {
                ((TimeLineView) holder.itemView).bindTimeLine(BaseFeedPageView.this.lastRefreshTime / 1000L, BaseFeedPageView.this.useDefaultStyle, BaseFeedPageView.this.getTimeLineConfig());
                ((TimeLineView) holder.itemView).updateNightMode();
            } else {
                int index = position;
                if (BaseFeedPageView.this.hasInsertedItem()) {
                    // Rows after the time line are one ahead of their list index. Example:
                    // insertPosition 3 and row 5 read list index 4.
                    index = position < BaseFeedPageView.this.insertPosition ? position : position - 1;
                }
                FeedBaseModel feedBaseModel = this.feedItems.get(index);
                // Stores the adapter position, not the list index. onItemViewEvent later reports
                // it for types 3 and 7.
                feedBaseModel.position = position;
                if (feedBaseModel != null && feedBaseModel.positions != null && feedBaseModel.positions.size() > 0) {
                    postPositionUpdate(feedBaseModel);
                }
                FeedTemplate feedTemplate = (FeedTemplate) holder.itemView;
                feedTemplate.bind(feedBaseModel, BaseFeedPageView.this.useDefaultStyle, false, BaseFeedPageView.this.isPlayingTts());
                boolean isLast = index >= 0 && index == this.feedItems.size() - 1;
                // Dividers start off. With a time line they show on the row just above it or on
                // the last item. They also show when the next item has content, and always on
                // hidden views.
                feedTemplate.setDividerVisible(false);
                if (BaseFeedPageView.this.hasInsertedItem()) {
                    feedTemplate.setDividerVisible(position == BaseFeedPageView.this.insertPosition - 1 || isLast);
                }
                if (!isLast && FeedTextUtils.hasDisplayableContent(this.feedItems.get(index + 1))) {
                    feedTemplate.setDividerVisible(true);
                }
                if (feedTemplate instanceof FeedTabGifView) {
                    ((FeedTabGifView) feedTemplate).setRect(BaseFeedPageView.this.getViewRect(BaseFeedPageView.this.recyclerView));
                }
                if (feedTemplate instanceof FeedHiddenView) {
                    feedTemplate.setDividerVisible(true);
                }
                feedTemplate.updateFontSize();
                feedTemplate.updateNightMode();
                BaseFeedPageView.this.onItemShown(feedBaseModel);
                // Items neither checked nor marked hasMore get a fresh timestamp in extra on every
                // bind.
                if (!feedBaseModel.isChecked && !feedBaseModel.hasMore) {
                    feedBaseModel.extra = String.valueOf(System.currentTimeMillis());
                }
                if (!feedBaseModel.isChecked) {
                    feedTemplate.onRecycle();
                }
                if (feedTemplate instanceof FeedCombinationView) {
                    ((FeedCombinationView) feedTemplate).setChildPreDrawListener(feedBaseModel);
                }
            }
        }

        /**
         * Takes positions 0 to size + 1, covering the time line and footer. Footer, time-line and
         * unknown rows give null. Content rows after the time line shift back one before indexing.
         */
        @Override
        public FeedBaseModel getTab(int position) {
            FeedBaseModel feedBaseModel = null;
            if (position >= 0 && position <= this.feedItems.size() + 1) {
                int itemViewType = getItemViewType(position);
                if (itemViewType != 100 && itemViewType != 101 && itemViewType != -1) {
                    if (BaseFeedPageView.this.hasInsertedItem() && position >= BaseFeedPageView.this.insertPosition) {
                        position--;
                    }
                    if (position < this.feedItems.size()) {
                        feedBaseModel = this.feedItems.get(position);
                    }
                }
            }
            return feedBaseModel;
        }

        /**
         * The runnable is posted to the RecyclerView, so it runs after the current bind finishes.
         */
        private void postPositionUpdate(FeedBaseModel feedModel) {
            BaseFeedPageView.this.recyclerView.post(new AdLoadRunnable(this, feedModel));
        }

        /**
         * A non-empty list adds one footer row, plus one for the time line when present. An empty
         * list counts the footer only once footerView exists, and the time line only when it
         * exists and insertPosition is 0.
         */
        @Override
        public int getItemCount() {
            int count;
            if (this.feedItems != null && this.feedItems.size() > 0) {
                if (BaseFeedPageView.this.hasInsertedItem()) {
                    count = this.feedItems.size() + 2;
                } else {
                    count = this.feedItems.size() + 1;
                }
            } else {
                count = 0;
                if (BaseFeedPageView.this.footerView != null) {
                    count = 1;
                }
                if (BaseFeedPageView.this.timeLine != null && BaseFeedPageView.this.hasInsertedItem()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * With a time line: insertPosition is 101, rows at size + 1 and beyond are the footer, and
         * others read the shifted list index. Without one: rows at size and beyond are the footer.
         * A null list or an unknown template gives -1.
         */
        @Override
        public int getItemViewType(int position) {
            if (this.feedItems != null) {
                int size = this.feedItems.size();
                if (BaseFeedPageView.this.hasInsertedItem()) {
                    if (position == BaseFeedPageView.this.insertPosition) {
                        return 101;
                    }
                    if (position >= size + 1) {
                        return 100;
                    }
                    FeedBaseModel feedBaseModel = this.feedItems.get(position >= BaseFeedPageView.this.insertPosition ? position - 1 : position);
                    int layoutType = getLayoutType(feedBaseModel, FeedLayout.indexOf(feedBaseModel.templateId));
                    if (layoutType != -1) {
                        return layoutType;
                    }
                } else {
                    if (position >= size) {
                        return 100;
                    }
                    FeedBaseModel feedBaseModel = this.feedItems.get(position);
                    int layoutType = getLayoutType(feedBaseModel, FeedLayout.indexOf(feedBaseModel.templateId));
                    if (layoutType != -1) {
                        return layoutType;
                    }
                }
            }
            return -1;
        }

        /**
         * With "feed_label_position_adjust" on and update true, it always picks IMAGE1_3.
         * Otherwise an empty label picks IMAGE1, and a label whose fitting character count at the
         * current font size is 3 or more picks IMAGE1_3.
         */
        private int getLabelLayout(String label, boolean update) {
            if (FeedState.getFeedContext().getSwitchConfig().getSwitch("feed_label_position_adjust", false) && update) {
                return FeedLayout.IMAGE1_3.ordinal();
            }
            if (TextUtils.isEmpty(label)) {
                return FeedLayout.IMAGE1.ordinal();
            }
            this.textPaint.setTextSize(FeedState.getFontSizePixels());
            return FeedTextUtils.getFittingCharCount(BaseFeedPageView.this.mContext, this.textPaint, label) >= 3 ? FeedLayout.IMAGE1_3.ordinal() : FeedLayout.IMAGE1.ordinal();
        }

        /**
         * Right-aligned "image1" items take the LWORD variant of the label layout, and other
         * "image1" items take the label layout itself. "star_image1" maps to the star variants,
         * with the adjust switch ignored. Right-aligned "weatheralarm" uses WEATHER_LWORD.
         * Anything else keeps layoutType.
         */
        private int getLayoutType(FeedBaseModel feedBaseModel, int layoutType) {
            if (!TextUtils.isEmpty(feedBaseModel.templateId)) {
                if (feedBaseModel.templateId.equals("image1")) {
                    String imageAlign = ((FeedItemDataNews) feedBaseModel.itemData).imageAlign;
                    layoutType = getLabelLayout(feedBaseModel.getText(), true);
                    if (TextUtils.equals(imageAlign, "right")) {
                        if (layoutType == FeedLayout.IMAGE1.ordinal()) {
                            return FeedLayout.IMAG1_LWORD.ordinal();
                        }
                        return FeedLayout.IMAGE1_3_LWORD.ordinal();
                    }
                } else if (feedBaseModel.templateId.equals("star_image1")) {
                    FeedItemDataNews feedItemDataNews = (FeedItemDataNews) feedBaseModel.itemData;
                    if (getLabelLayout(feedBaseModel.getText(), false) == FeedLayout.IMAGE1.ordinal()) {
                        return FeedLayout.STAR_SMALL_IMAGE1.ordinal();
                    }
                    return FeedLayout.STAR_SMALL_IMAGE1_3.ordinal();
                } else if (feedBaseModel.templateId.equals("weatheralarm") && TextUtils.equals(((PromoItemData) feedBaseModel.itemData).imageAlign, "right")) {
                    return FeedLayout.WEATHER_LWORD.ordinal();
                }
            }
            return layoutType;
        }
    }
}
