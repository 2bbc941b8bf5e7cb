/*
 * Shows one tab of a video feed as a pull-to-refresh RecyclerView over a data manager shared per
 * channel id and tab type. It turns taps, dislikes, scrolls and lifecycle calls into commands,
 * reports, prefetches and database saves. openPage or setChannelId must supply the channel id
 * before createHeaderView, which finds the manager, gives FeedAdapter the manager's list and
 * subscribes to bus events that onViewDestroy drops. The page and its adapter share
 * headerPosition, the adapter position of a time-line row, so list items from that index on appear
 * one position later. Touches recorded before dispatch feed a ck parameter into ad commands.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.searchbox.feed.event.ListTypeHolder;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedItemsModel;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.callback.TabDataSource;
import com.baidu.searchbox.feed.tab.callback.TabStateCallback;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.tab.view.FeedItemDecoration;
import com.baidu.searchbox.feed.template.FeedHiddenView;
import com.baidu.searchbox.feed.template.FeedTabGifView;
import com.baidu.searchbox.feed.template.FeedTabMiniVideoView;
import com.baidu.searchbox.feed.template.FeedTabUserMiniVideoView;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.template.FeedViewFactory;
import com.baidu.searchbox.feed.template.HotWordTemplate;
import com.baidu.searchbox.feed.template.PolymerizeSubscribeView;
import com.baidu.searchbox.feed.template.PolymerizeTextView;
import com.baidu.searchbox.feed.template.interfaces.VideoController;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.feed.widget.feedflow.BaseTimeLine;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.feed.widget.feedflow.FeedFullScreenNoDataView;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.feed.widget.feedflow.LoadingView;
import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;
import com.baidu.searchbox.feed.widget.feedflow.TimeLineView;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.searchbox.home.feed.video.data.VideoListFactory;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.feed.video.minidetail.MiniVideoStatistics;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.utils.SearchIdUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VideoFeedPageView implements LongPullToRefreshView.OnDispatchTouchEventListener,
        FeedFlowView {
    /**
     * Static hook checked at the top of most methods of this class: when it is non-null, the call
     * goes to it first with a fixed per-method number and the arguments, and a non-null result is
     * returned in place of running the body, while void methods simply return. With the hook null,
     * every such method runs its own body.
     */
    public static Interceptable $ic;
    /**
     * Mirrors the global feed debug switch and gates all log output of this page.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Evaluates to false whatever DEBUG holds, so the cache-size log in preloadAhead stays silent.
     */
    public static final boolean PRELOAD_DEBUG = DEBUG & false;

    /**
     * Milliseconds, read from the manager when the view is built; time-line rows receive it
     * divided by 1000, so 90,500 ms binds as 90 s.
     */
    public long lastRefreshTime;
    /**
     * Set only by setRefreshEnabled and false at start; onViewResume skips all of its refresh work
     * while this is false.
     */
    public boolean userVisible;
    public String channelTitle;
    public Boolean pendingFlag;
    /**
     * Obtained through VideoListFactory by channel id and tab type; FeedAdapter keeps the list
     * object this manager returned at creation, so loads and removals done through the manager
     * show up in the adapter once it is notified.
     */
    public VideoBaseDataManager feedModelManager;
    /**
     * Created lazily on the first dispatched touch; getItemCommand reads and resets it, so until
     * the page has been touched it stays null and ad commands go out unchanged.
     */
    public TouchState touchState;
    public FeedItemDecoration itemDecoration;
    public FeedAdapter feedAdapter;
    public PreloadListener preloadListener;
    public RetryHandler retryHandler;
    /**
     * Filled by putArg when a TabStateCallback value arrives; its restoreState(null) runs on the
     * first row bind and on every empty state.
     */
    public TabStateCallback tabStateCallback;
    public long appStartTime;
    public IFeedContext feedContext;
    public View errorView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Assigned by the adapter when it creates a footer row (view type 100) and null until then,
     * which is why callers check it and why getItemCount counts a footer for an empty list only
     * after one exists.
     */
    public FeedFooterView footerView;
    public LongPullToRefreshView refreshView;
    /**
     * Assigned by the adapter when it creates the time-line row (view type 101); showLoading and
     * the adapter bind it with lastRefreshTime.
     */
    public BaseTimeLine timeLineView;
    /**
     * Load-more task that preloadItems action 2 posts one second late; actions 1 and 3 and
     * onViewDestroy remove it from the handler.
     */
    public Runnable retryRunnable;
    /**
     * True once an empty view was built or shown for the current empty spell; updateEmptyState
     * clears it when items return so that the next empty list shows the view again.
     */
    public boolean emptyViewCreated;
    /**
     * Pixel offset from a dimension resource; onPullStart slides a visible error view up by this
     * much and onPullEnd slides it back to 0.
     */
    public int emptyViewMarginTop;
    public FeedTimeLineConfig feedConfig;
    public String mChannelId;
    public Context mContext;
    public RecyclerView feedRecyclerView;
    /**
     * Turns false after a load returns no items and true again on any non-empty load or new
     * request; preloadAhead only starts a load while it is true.
     */
    public boolean canLoadMore = true;
    /**
     * Set by requestPreload and cleared by onFeedsLoaded; while set it blocks a second
     * reach-bottom load and the delayed load-more of action 2.
     */
    public boolean isLoading = false;
    /**
     * Adapter position of the time-line row, or -1 for none. With it at 3, adapter positions 0 to
     * 2 are list items 0 to 2, position 3 is the time line and position 4 is list item 3.
     * removeItem shifts it up when a row above it goes, and a freshly built empty view resets it
     * to -1.
     */
    public int headerPosition = -1;
    public boolean hasPendingLoad = false;
    public boolean hasPendingScroll = false;
    /**
     * Start times in ms of two loads, 0 meaning unset; the next online item click reports the
     * elapsed time of the first one that is set and zeroes it.
     */
    public long firstLoadStartTime = 0L;
    public long secondLoadStartTime = 0L;
    /**
     * Makes reportPageDuration send its event at most once per page object.
     */
    public boolean durationReported = false;
    /**
     * Footer state applied each time the footer row binds; -1 until a load comes back empty, which
     * sets it to 3.
     */
    public int footerState = -1;
    /**
     * Not reassigned in this class; it is passed to every template, footer and time-line bind.
     */
    public boolean isVisibleToUser = true;
    /**
     * The last popup opened by showFeedPopup or showItemPopup; closed on pause, on a full-mode
     * event, or by a second tap on the same mini-video row.
     */
    public PopupHolder popupWindow = null;
    /**
     * Delays load-more tasks; onViewDestroy removes the pending runnable and then sets this to
     * null.
     */
    public Handler handler = new Handler();
    /**
     * 0 by default; onLoadFinished stores each new value and rebinds. The values 1 and 2 count as
     * a TTS state, which blocks dislike popups and dislike removals.
     */
    public int feedFlowState = 0;
    /**
     * Lets the first bind of any row call tabStateCallback.restoreState(null) once; it is then
     * false for good in this class.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Key-value bag filled by putArg and read by getArg; it starts with room for two entries and
     * grows as needed.
     */
    public SimpleArrayMap<String, Object> extras = new SimpleArrayMap<>(2);
    /**
     * Set at the start of onViewDestroy; volatile so that a read from another thread sees the
     * write.
     */
    public volatile boolean isDestroyed = false;
    public boolean hasPendingRefresh = false;
    public int pendingPosition = -1;
    public int pendingOffset = -1;
    public boolean isPendingRestore = false;
    /**
     * When true, each bound item is marked checked and, on its first check, stamped with the bind
     * time unless it has more content to load.
     */
    public boolean markReadEnabled = true;
    /**
     * Adapter position of the row whose item popup is open, or -1; TemplateHolder.onClick compares
     * a tap's position with it to decide whether the tap closes the popup.
     */
    public int popupPosition = -1;
    /**
     * Both objects get this page; the callback goes into every refreshFeeds call, and the listener
     * is registered with the manager in createHeaderView and removed in onViewDestroy.
     */
    public VideoBaseDataManager.FeedLoadCallback feedLoadCallback = new FeedPageLoadCallback(this);
    public VideoBaseDataManager.FeedListener feedListener = new ChannelDataListener(this);
    /**
     * Tab type fixed at construction, 0 by default; it picks the manager in VideoListFactory and
     * the names used in reports, and reportRefreshEvent gives types 1 and 3 their own values.
     */
    public final int mType;

    public VideoFeedPageView() {
        this(0);
    }

    public VideoFeedPageView(int type) {
        this.mType = type;
    }

    @Override
    public boolean openPage(Activity context, String baseUrl, String originSource, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = baseUrl;
            args[2] = originSource;
            args[3] = bundle;
            InterceptResult result = interceptable.invokeCommon(20240, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Keeps the activity as the context for later inflation, commands and toasts; the result
        // is true unless the interceptor supplies another one.
        this.mContext = context;
        // Without a bundle, a channel id or title set earlier through setChannelId or setSource
        // stays in place.
        if (bundle != null) {
            this.mChannelId = bundle.getString("channelId");
            this.channelTitle = bundle.getString("CHANNEL_TITLE");
        }

        return true;
    }

    @Override
    public View createHeaderView(Activity context, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(20166, this, context, bundle);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        if (DEBUG) {
            Log.d("MT-PageView", "onCreateView:CHAN=" + this.mChannelId + ",ctx=" + context);
        }

        // Only fills a missing context, so a context stored by openPage wins over this one.
        if (this.mContext == null) {
            this.mContext = context;
        }

        // The layout is inflated detached from any parent and returned as the page's view.
        View header = LayoutInflater.from(context).inflate(R.layout.feed_fragment_feed_flow, (ViewGroup) null,
                false);
        // If the layout root is not a LongPullToRefreshView nothing is wired up and null comes
        // back, leaving manager, adapter and bus subscriptions unset.
        if (header != null && header instanceof LongPullToRefreshView) {
            this.feedContext = FeedState.getFeedContext();
            // getDimension gives pixels as a float; the int cast drops the fraction.
            this.emptyViewMarginTop = (int) this.mContext.getResources().getDimension(R.dimen
                    .feed_half_screen_empty_view_margin_top);
            this.refreshView = (LongPullToRefreshView) header;
            // Registers this page as the listener behind onPreDispatchTouchEvent, which feeds the
            // touch record used for ad commands.
            this.refreshView.setDispatchTouchEventListener(this);
            // Refresh view offsets are given in dp and converted to pixels for this screen: -35 at
            // the top and 16 at the bottom.
            int paddingTop = DisplayUtils.dip2px(context, -35.0F);
            int paddingBottom = DisplayUtils.dip2px(context, 16.0F);
            this.refreshView.setRefreshViewOffsets(paddingTop, paddingBottom);
            this.feedRecyclerView = (RecyclerView) header.findViewById(R.id.refreshable_view);
            // createLayoutManager reads mContext, which the lines above made sure is set; the
            // visible-position helpers only understand LinearLayoutManager and FeedLayoutManager.
            this.layoutManager = this.createLayoutManager();
            this.feedRecyclerView.setLayoutManager(this.layoutManager);
            this.feedRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The manager is found by channel id, so openPage or setChannelId must already have
            // run; the listener added here is removed again in onViewDestroy.
            this.feedModelManager = VideoListFactory.getOrCreateByType(this.mChannelId, mType);
            this.feedModelManager.setTitle(this.channelTitle);
            this.feedModelManager.addListener(this.feedListener);
            this.addScrollListener();
            this.feedAdapter = new FeedAdapter();
            this.feedAdapter.setChannelId(this.mChannelId);
            // The adapter keeps the manager's list object rather than a copy, so later changes
            // made by the manager need only a notify call.
            this.feedAdapter.setData(this.feedModelManager.getFeedList());
            this.feedRecyclerView.setAdapter(this.feedAdapter);
            // createItemDecoration hands feedAdapter to the decoration, so this must come after
            // the adapter is built.
            this.feedRecyclerView.addItemDecoration(this.createItemDecoration());
            (DisplayReporterManager.getOrCreateReporter(this.mChannelId,
                    FeedTabUtils.getTabTypeName(mType))).setFeedAdapter(this.feedAdapter);
            // Restores the refresh time and the time-line position stored in the manager.
            this.lastRefreshTime = this.feedModelManager.getLastRefreshTime();
            this.headerPosition = this.feedModelManager.getLastRefreshPosition();
            // An empty list is filled from the local database; a non-empty but expired cache gets
            // a refresh posted to the refresh view's queue, so it runs after this method has
            // returned the view.
            if (!this.hasItems()) {
                this.loadFeedsFromDb();
            } else if (this.feedModelManager.isCacheExpired()) {
                this.refreshView.post(new FeedPageLoadRunnable(this));
            }

            this.refreshView.setOnRefreshListener(new PullRefreshListener(this));
            // A bundle with load equal to 1 drops any existing error view from its parent and
            // forgets it, so the next empty state builds a fresh one.
            if (bundle != null && bundle.getInt("load", 0) == 1) {
                this.detachView(this.errorView);
                this.errorView = null;
            }

            // Three sticky bus subscriptions keyed on this page, for mode changes, item events and
            // list type changes; RxBus.unregister(this) in onViewDestroy ends all of them.
            RxBus.subscribeStickyMain(this, ModeState.class, new FeedEventSubscriber(this));
            RxBus.subscribeStickyDefault(this, ItemViewHolder.class, new VideoFeedItemEventSubscriber(this));
            RxBus.subscribeSticky(this, ListTypeHolder.class, new DataChangedSubscriber(this));
            // Start time for reportPageDuration, which measures from here to the first item click.
            this.setAppStartTime(System.currentTimeMillis());
            return this.refreshView;
        } else {
            if (DEBUG) {
                Log.e("MT-PageView", "onCreateView return null");
            }

            return null;
        }
    }

    @Override
    public void setChannelId(String channelId) {
        // Only stores the id; it takes effect at the manager lookup in createHeaderView and does
        // not move a manager or adapter already made.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20295, this, channelId) == null) {
            this.mChannelId = channelId;
        }
    }

    @Override
    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20274, this, source) == null) {
            // The source string is stored as the channel title that createHeaderView passes to the
            // manager.
            this.channelTitle = source;
        }
    }

    @Override
    public void onTabDataChanged(String channelId, String source) {
        Interceptable interceptable = $ic;
        // The channel id argument is not consulted; the source drives an automatic refresh, which
        // requestRefresh performs only while the refresh view is in state 0 or 1.
        if (interceptable == null || interceptable.invokeLL(20242, this, channelId, source) == null) {
            this.requestRefresh(source, true);
        }
    }

    @Override
    public void onTabSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(20268, this, position) == null) {
            // Rebinds every row of the current adapter.
            if (this.feedRecyclerView != null && this.feedRecyclerView.getAdapter() != null) {
                this.feedRecyclerView.getAdapter().notifyDataSetChanged();
            }

        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        Interceptable interceptable = $ic;
        // Has no body beyond the interceptor check.
        if (interceptable != null) {
            interceptable.invokeZ(20256, this, isRefreshing);
        }
    }

    @Override
    public void onViewCreate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20201, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewCreate:CHAN=" + this.mChannelId);
            }

        }
    }

    @Override
    public void onViewStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20202, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewStart:CHAN=" + this.mChannelId);
            }

        }
    }

    @Override
    public void onViewStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20205, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewStop:CHAN=" + this.mChannelId);
            }

        }
    }

    @Override
    public void onViewResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20203, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewResume:CHAN=" + this.mChannelId + ", VISIBLE=" + this.userVisible);
            }

            // All resume work runs only while the page is marked visible through
            // setRefreshEnabled.
            if (this.userVisible) {
                String channelId = VideoTabTracker.INSTANCE.getCurrentChannelId();
                // Queued removals are applied only when the tracked current channel is this one or
                // is recommend; otherwise the queue is left for another page to drain.
                if (TextUtils.equals(channelId, this.mChannelId) || TextUtils.equals(channelId, "recommend")) {
                    this.removeQueuedFeeds();
                }

                // Runs dislike updates first, then expiry and refresh checks with label updates,
                // then restarts GIFs in the rows now on screen, and last clears the manager's
                // observers.
                this.refreshDislikeStates();
                this.showLoading();
                this.restartGifs();
                this.feedModelManager.clearObservers();
            }

        }
    }

    @Override
    public void putArg(String key, Object value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(20276, this, key, value) == null) {
            // A TabStateCallback value is also kept in tabStateCallback; every value, callback or
            // not, goes into extras, and a repeated key replaces the old value.
            if (value instanceof TabStateCallback) {
                this.tabStateCallback = (TabStateCallback) value;
            }

            this.extras.put(key, value);
        }
    }

    @Override
    public Object getArg(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20281, this, key);
            if (result != null) {
                return result.objValue;
            }
        }
        // Returns null for a key that was never put.
        return this.extras.get(key);
    }

    public void onVisibilityChanged(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeZ(20260, this, visible);
        }
    }

    private void refreshDislikeStates() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20224, this) == null) {
            // Fetches the dislike states kept under the video key; a null or empty list means
            // there is nothing to do.
            List<DislikeState> items = ReportManager.getInstanceFor("video")
                    .getItems();
            if (items != null && items.size() > 0) {
                boolean hasUpdate = false;

                // Marks each state not yet consumed as consumed; at least one such state makes the
                // visible rows rebind.
                for (DislikeState state : items) {
                    if (!state.consumed) {
                        state.consumed = true;
                        hasUpdate = true;
                    }
                }

                if (hasUpdate) {
                    // Turns off change animations before the rebind so rows update in place
                    // without the default cross-fade; the cast holds because createHeaderView
                    // installs a DefaultItemAnimator.
                    if (((android.support.v7.widget.SimpleItemAnimator) this.feedRecyclerView.getItemAnimator()).getSupportsChangeAnimations()) {
                        ((android.support.v7.widget.SimpleItemAnimator) this.feedRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }

                    // Rebinds only the visible range: with first 2 and last 6 that is 5 rows
                    // starting at position 2. A -1 at either end, as with an unknown layout
                    // manager, skips the rebind.
                    int firstPosition = this.getFirstVisiblePosition();
                    int lastPosition = this.getLastVisiblePosition();
                    if (firstPosition != -1 && lastPosition != -1) {
                        this.feedAdapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1);
                    }
                }

            }
        }
    }

    public void removeQueuedFeeds() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20225, this) == null) {
            // Takes the pending nid list from the shared queue and removes each entry this channel
            // still holds.
            ArrayList<FeedNidTab> pendingList = FeedItemQueue.getInstance().drainItems();
            if (pendingList != null && pendingList.size() > 0) {
                for (FeedNidTab nidTab : pendingList) {
                    // Ids not found in this channel's manager are skipped.
                    FeedBaseModel targetItem = this.feedModelManager.findFeedById(nidTab.nid);
                    if (targetItem != null) {
                        // indexOf gives a list index, and one is added at or past headerPosition
                        // to get the adapter position: with the time line at 2, list index 3
                        // becomes adapter position 4.
                        int position = this.feedAdapter.getFeedList().indexOf(targetItem);
                        if (this.headerPosition != -1 && position >= this.headerPosition) {
                            ++position;
                        }

                        // -1 means the adapter's list no longer holds the item, so nothing is
                        // removed.
                        if (position != -1) {
                            this.removeItem(targetItem, position, true);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showLoading() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20197, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewResume#refreshFeedIfNeed");
            }

            // removeExpiredFeeds works on the adapter's own list; when it reports a change, every
            // row rebinds.
            if (this.feedModelManager.removeExpiredFeeds(this.feedModelManager.getFeedList(), true)) {
                this.feedAdapter.notifyDataSetChanged();
            }

            // A set refresh flag from VideoPlayConfig always schedules an auto refresh; an expired
            // cache alone refreshes only when the row at position 0 is laid out with its top at 0,
            // that is, the list rests at its very top.
            boolean needRefresh = VideoPlayConfig.isRefresh();
            if (this.feedModelManager.isCacheExpired() || needRefresh) {
                View child = this.feedRecyclerView.getLayoutManager().findViewByPosition(0);
                boolean isRefreshAnimationFinished = child != null && child.getTop() == 0;
                if (needRefresh) {
                    this.scheduleAutoRefresh();
                } else if (isRefreshAnimationFinished) {
                    this.triggerRefresh("4");
                }
            }

            // Walks attached children rather than adapter positions, so only views currently laid
            // out get new labels or time-line text.
            int childCount = this.feedRecyclerView.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = this.feedRecyclerView.getChildAt(i);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    if (child instanceof FeedTemplate) {
                        ((FeedTemplate) child).refreshLabel();
                    } else if (child instanceof TimeLineView) {
                        ((TimeLineView) child).bindTimeLine(this.lastRefreshTime / 1000L, this.isVisibleToUser,
                                this.getFeedConfig());
                    }
                } else if (DEBUG) {
                    Log.d("MT-PageView", "this view is not FeedTemplateImpl or TimeLineView");
                }
            }

        }
    }

    FeedTimeLineConfig getFeedConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20226, this);
            if (result != null) {
                return (FeedTimeLineConfig) result.objValue;
            }
        }
        // Built once on first use and reused by every later time-line bind.
        if (this.feedConfig == null) {
            this.feedConfig = FeedTimeLineConfig.createDefault();
        }

        return this.feedConfig;
    }

    @Override
    public void onViewPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20204, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewPause:CHAN=" + this.mChannelId);
            }
            // Reports what the adapter displayed, resets the channel's perf stats, stops GIFs,
            // saves changed items of the first page, pauses videos and closes the popup and share
            // panel.
            this.reportPause();
            PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
            this.stopGifs();
            this.saveDirtyItems();
            this.pauseVideos(false);
            this.dismissPopups();
        }
    }

    @Override
    public void onViewDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20206, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onViewDestroy:CHAN=" + this.mChannelId);
            }

            // Marked destroyed before anything is released.
            this.isDestroyed = true;
            if (this.feedModelManager != null) {
                // The manager is null if createHeaderView never ran or returned early, hence the
                // check.
                this.feedModelManager.removeListener(this.feedListener);
            }

            RxBus.unregister(this);
            // Persists at most one page from the head of the current list before the display
            // reporter is released.
            this.saveCachedFeeds();
            (DisplayReporterManager.getOrCreateReporter(this.mChannelId,
                    FeedTabUtils.getTabTypeName(mType))).release();
            // The handler is null after a first destroy, so a repeated call skips this block; the
            // pending runnable is removed before both references are dropped.
            if (this.handler != null) {
                this.handler.removeCallbacks(this.retryRunnable);
                this.handler = null;
                this.retryRunnable = null;
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20284, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Never consumes the back key here.
        return false;
    }

    public void setAppStartTime(long appStartTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = appStartTime;
            if (interceptable.invokeCommon(20243, this, args) != null) {
                return;
            }
        }
        // Only debug builds log the value, and a 0 is logged as an error.
        this.appStartTime = appStartTime;
        if (DEBUG) {
            Log.i("MT-PageView", "setAppStartTime:" + appStartTime);
            if (appStartTime == 0L) {
                Log.e("MT-PageView", "setAppStartTime:" + appStartTime);
            }
        }
    }

    @Override
    public void onPreDispatchTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20298, this, event) == null) {
            // Created on the first touch and reused across gestures so its counters can
            // accumulate.
            if (this.touchState == null) {
                this.touchState = new TouchState();
            }

            // Only down and up are recorded; moves in between are ignored, so a gesture counts as
            // a move only by the distance between its down and up points.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.recordTouchDown(this.touchState, event);
                    break;
                case MotionEvent.ACTION_UP:
                    this.recordTouchUp(this.touchState, event);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public boolean isTtsEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20198, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // TTS is off in this class, which makes isRefreshingTts false unless a subclass overrides
        // this.
        return false;
    }

    @Override
    public void onLoadFinished(boolean isSuccess, int newState, String... tags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = isSuccess;
            args[1] = newState;
            args[2] = tags;
            if (interceptable.invokeCommon(20239, this, args) != null) {
                return;
            }
        }
        // Only newState is used; a call with the current state does nothing, while a change
        // rebinds all rows and nudges the list with a zero scroll.
        if (this.feedFlowState != newState) {
            this.feedFlowState = newState;
            if (this.feedAdapter != null) {
                this.feedAdapter.notifyDataSetChanged();
            }

            if (this.feedRecyclerView != null) {
                this.feedRecyclerView.scrollBy(0, 0);
            }

            if (DEBUG) {
                Log.d("MT-PageView", "FeedFlowState:[state:" + this.feedFlowState + "-(feed:0,tts:1)]");
            }
        }
    }

    public boolean isRefreshingTts() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20227, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A TTS refresh needs TTS enabled and flow state 1 or 2; isTtsState checks the state
        // alone.
        return this.isTtsEnabled() && (this.feedFlowState == 1 || this.feedFlowState == 2);
    }

    private boolean isTtsState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20228, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.feedFlowState == 1 || this.feedFlowState == 2;
    }

    public void onModeEvent(ModeState holder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20175, this, holder) == null) {
            // A full-mode event closes an open popup; any other event is ignored.
            if (holder != null && holder.isFullMode() && this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }

        }
    }

    public void onItemEvent(ItemViewHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20176, this, holder) == null) {
            // Each case acts only on events labelled with this channel whose object is a
            // FeedBaseModel, and casts itemData to the type that case expects; other event types
            // are ignored.
            switch (holder.type) {
                case 1:
                    if (holder.object != null && holder.object instanceof FeedBaseModel && TextUtils
                            .equals(this.mChannelId, holder.label)) {
                        // holder.position is the index of the tapped entry inside the item, not an
                        // adapter position; the entry's command runs, and online a click is
                        // reported with the entry's id and ext.
                        FeedItemsModel items = (FeedItemsModel) ((FeedBaseModel) holder.object).itemData;
                        int index = holder.position;
                        FeedItemsModel.FeedItemEntry entry = items.items.get(index);
                        FeedState.getFeedContext().invokeCommand(this.mContext, entry.cmd);
                        if (NetworkUtils.isNetworkConnected(this.mContext)) {
                            FeedDataReportUtils.reportSimpleAction(entry.id, index, entry.ext, "clk",
                                    FeedTabUtils.getTabIndexName(mType));
                        }
                    }
                    break;
                case 3:
                    if (DEBUG) {
                        Log.d("MT-PageView", "polymerize template item is taped , feedback...");
                    }
                    if (holder.object != null && holder.view != null && holder.object instanceof FeedBaseModel &&
                            TextUtils.equals(this.mChannelId, holder.label)) {
                        View pv = holder.view;
                        GroupFeedItem polyItem = (GroupFeedItem) ((FeedBaseModel) holder.object).itemData;
                        String from = polyItem.label;
                        int itemPosition = ((FeedBaseModel) holder.object).position;
                        // The tapped entry comes from the view: a PolymerizeTextView or
                        // PolymerizeSubscribeView gives its index, while any other view leaves the
                        // id empty.
                        String id = pv instanceof PolymerizeTextView
                                ? polyItem.groupItems.get(((PolymerizeTextView) pv).getIndex()).id : "";
                        if (pv instanceof PolymerizeSubscribeView) {
                            id = polyItem.groupItems.get(((PolymerizeSubscribeView) pv).getIndex()).id;
                        }
                        // Online only, the click is reported with the item's position and the
                        // group label as source.
                        if (NetworkUtils.isNetworkConnected(this.mContext)) {
                            FeedDataReportUtils.reportSimpleAction(id, itemPosition, from, "clk",
                                    FeedTabUtils.getTabIndexName(mType));
                        }
                    }
                    break;
                case 5:
                    if (holder.object != null && holder.object instanceof FeedBaseModel &&
                            TextUtils.equals(this.mChannelId, holder.label)) {
                        // Same flow as case 1 for list items: run the entry's command, then report
                        // the click when online.
                        ItemListFeedItem items = (ItemListFeedItem) ((FeedBaseModel) holder.object).itemData;
                        int index = holder.position;
                        ItemListFeedItem.ListItem entry = items.items.get(index);
                        FeedState.getFeedContext().invokeCommand(this.mContext, entry.cmd);
                        if (NetworkUtils.isNetworkConnected(this.mContext)) {
                            FeedDataReportUtils.reportSimpleAction(entry.id, index, entry.ext, "clk",
                                    FeedTabUtils.getTabIndexName(mType));
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void reportPageDuration() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20208, this) == null) {
            // Once per page, the interval from setAppStartTime to now is sent in whole seconds, so
            // 12,345 ms goes out as 12.
            if (!this.durationReported) {
                this.durationReported = true;
                long interval = System.currentTimeMillis() - this.appStartTime;
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("interval", String.valueOf(interval / 1000L));
                paramsMap.put("tab_id", this.mChannelId);
                // Nothing is sent when createHeaderView captured no feed context, yet the flag is
                // still set.
                if (this.feedContext != null) {
                    this.feedContext.onUbcEvent("62", paramsMap, FeedTabUtils.getTabFeedName(mType));
                }
            }

        }
    }

    @Override
    public void onPullStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20199, this) == null) {
            // Needs both list and layout manager; scrolls to the top, slides a visible error view
            // up, pauses videos and resets the refresh view.
            if (this.layoutManager != null && this.feedRecyclerView != null) {
                this.feedRecyclerView.scrollToPosition(0);
                this.animateErrorViewTo(-this.emptyViewMarginTop);
                this.pauseVideos(false);
                this.refreshView.reset();
            }
        }
    }

    @Override
    public void onPullEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20200, this) == null) {
            // Slides the error view back and sets the loading margin to 16, on the refresh view if
            // one exists and otherwise on the shared LoadingView default.
            this.animateErrorViewTo(0);
            if (this.refreshView != null) {
                this.refreshView.setLoadingViewMarginTop(16);
            } else {
                LoadingView.marginTop = 16;
            }

        }
    }


    private void animateErrorViewTo(int toY) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(20269, this, toY) == null) {
            // Animates only a visible error view, over 200 ms, to the given vertical offset.
            if (this.errorView != null && this.errorView.getVisibility() == View.VISIBLE) {
                this.errorView.animate().setDuration(200L)
                        .translationY(toY).start();
            }
        }
    }

    public void loadFeedsFromDb() {
        Interceptable interceptable = $ic;
        // Two chained tasks run in the order added: LoadFromCacheTask marked for a worker thread,
        // then ListLoadTask marked for the UI thread.
        if (interceptable == null || interceptable.invokeV(20209, this) == null) {
            (new TaskManager("load_feeds_from_DB", true))
                    .addTask(new LoadFromCacheTask(this, Task.RunningStatus.WORK_THREAD))
                    .addTask(new ListLoadTask(this, Task.RunningStatus.UI_THREAD)).execute();
        }
    }

    private void handleItemCommand(FeedBaseModel model, FeedTemplate template, String command) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(20180, this, model, template, command) == null) {
            if (model != null && model.itemData != null) {
                // An empty command falls back to the item's own command.
                String finalCommand = TextUtils.isEmpty(command) ? model.itemData.cmd : command;
                FeedState.getFeedContext().invokeCommand(this.mContext, finalCommand);
                // The first open of an unread item marks it read, stamps extra with the current
                // ms, rebinds its template and stores the state; later opens only run the command.
                if (!model.isRead) {
                    model.isRead = true;
                    model.extra = String.valueOf(System.currentTimeMillis());
                    template.bind(model, this.isVisibleToUser, true, this.isRefreshingTts());
                    this.feedModelManager.updateFeedState(model, model.isRead);
                }

            }
        }
    }

    void openNewsChannel(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20291, this, model) == null) {
            // Uses the item's info command; the event and the command run only when online and the
            // item is news, otherwise a bad-network toast appears, even for a non-news item while
            // online.
            String command = this.getCommandByType(model, 1);
            if (NetworkUtils.isNetworkConnected(this.mContext)
                    && model.itemData instanceof FeedItemDataNews) {
                FeedItemDataNews news = (FeedItemDataNews) model.itemData;
                HashMap<String, String> map = new HashMap<>(4);
                map.put("channelName", news.info.tag);
                map.put("feedId", model.id);
                map.put("from", news.type);
                FeedState.getFeedContext().onUbcEvent("197", map, FeedTabUtils.getTabFeedName(mType));
                FeedState.getFeedContext().invokeCommand(this.mContext, command);
            } else {
                ToastBuilder.makeText(this.mContext, R.string.feed_update_toast_bad_net).show();
            }

        }
    }

    private String getCommandByType(FeedBaseModel model, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(20252, this, model, type);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Type 1 reads info.cmd, type 2 the first channel's cmd and type 3 the item's cmd; a
        // missing or empty command, a null model or any other type gives null.
        if (model != null && model.itemData != null) {
            FeedItemData.ChannelItem channel;
            switch (type) {
                case 1:
                    if (model.itemData.info != null && !TextUtils.isEmpty(model.itemData.info.cmd)) {
                        return model.itemData.info.cmd;
                    }

                    return null;
                case 2:
                    if (model.itemData.channelList != null
                            && model.itemData.channelList.size() != 0) {
                        channel = model.itemData.channelList.get(0);
                        if (channel != null && !TextUtils.isEmpty(channel.cmd)) {
                            return channel.cmd;
                        }
                    }
                    return null;
                case 3:
                    if (!TextUtils.isEmpty(model.itemData.cmd)) {
                        return model.itemData.cmd;
                    }
                    return null;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    void handleItemClick(FeedBaseModel model, FeedTemplate template, int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20179, this, model, template, index) == null) {
            // Needs a model with data and a template; if the preload listener says TTS handles the
            // item, only a ttsclk action is reported when online.
            if (model != null && model.itemData != null && template != null) {
                if (this.preloadListener != null ? this.preloadListener.isHandledByTts(
                        this.feedFlowState, model) : false) {
                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        FeedDataReportUtils.reportAction(model, null, "ttsclk", index, null);
                    }
                } else {
                    // Normal path: start the speed log, notify the feed context, build the
                    // command, which for ad items may gain a ck parameter, and run it.
                    FeedState.getFeedContext().startSpeedLog(model.id, FeedTabUtils.getTabFeedName(mType));
                    FeedState.getFeedContext().onFeedItemAction(model, index);
                    String command = this.getItemCommand(model, template);
                    this.handleItemCommand(model, template, command);
                    if (DEBUG) {
                        Log.d("MT-PageView", " view measurewith:height = " + template.getMeasuredWidth() +
                                ":" + template.getMeasuredHeight());
                    }

                    if (NetworkUtils.isNetworkConnected(this.mContext)) {
                        // Online clicks prefetch around the tapped row with action 3 before the
                        // click report.
                        this.preloadItems(3, index, index + 1);
                        // Each start time is used once: with firstLoadStartTime 1,000 and now
                        // 1,800 the click reports 800 and zeroes it, and secondLoadStartTime is
                        // consulted only when the first is 0.
                        long loadDuration = 0L;
                        if (0L != this.firstLoadStartTime) {
                            loadDuration = System.currentTimeMillis() - this.firstLoadStartTime;
                            this.firstLoadStartTime = 0L;
                        } else if (0L != this.secondLoadStartTime) {
                            loadDuration = System.currentTimeMillis() - this.secondLoadStartTime;
                            this.secondLoadStartTime = 0L;
                        }

                        // A hot-word template on a menu item reports its menu hint as cmd_pos
                        // instead of any load interval.
                        String menuHint = "";
                        if (template instanceof HotWordTemplate && model.itemData instanceof
                                FeedItemDataMenu) {
                            menuHint = ((FeedItemDataMenu) model.itemData).menuHint;
                        }

                        if (TextUtils.isEmpty(menuHint)) {
                            if (loadDuration > 0L) {
                                FeedDataReportUtils.reportActionWithInterval(model, null, "clk", index, null,
                                        loadDuration);
                            } else {
                                FeedDataReportUtils.reportAction(model, null, "clk", index, null);
                            }
                        } else {
                            FeedDataReportUtils.reportActionWithExtra(model, null, "clk", index, null,
                                    "cmd_pos", menuHint);
                        }
                    }

                    // Runs on every click outside TTS, online or not; the flag makes only the
                    // first one count.
                    this.reportPageDuration();
                }
            }
        }
    }

    private String getItemCommand(FeedBaseModel model, FeedTemplate template) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(20235, this, model, template);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Only ad items whose command is set and is no united scheme (baiduboxapp://) get a
        // "ck" parameter. Every other item uses its command unchanged.
        if (FeedAdValidator.isAdItem(model) && this.touchState != null
                && !TextUtils.isEmpty(model.itemData.cmd)
                && !DispatchStatus.AbUtils.isUnitedScheme(model.itemData.cmd)) {
            // Touch point per axis: the up position if positive, else the down position if
            // positive, else 0. After a down at (120, 300) the up stays (-1, -1) until release, so
            // x is 120 and y is 300.
            int touchX = 0;
            int touchY = 0;
            if (this.touchState.upPosition[0] > 0) {
                touchX = this.touchState.upPosition[0];
            } else if (this.touchState.downPosition[0] > 0) {
                touchX = this.touchState.downPosition[0];
            }

            if (this.touchState.upPosition[1] > 0) {
                touchY = this.touchState.upPosition[1];
            } else if (this.touchState.downPosition[1] > 0) {
                touchY = this.touchState.downPosition[1];
            }

            try {
                // The command is JSON whose value under the getUid2 key is an intent URI, parsed
                // and written back with flag 1, Intent.URI_INTENT_SCHEME.
                JSONObject cmdJson = new JSONObject(model.itemData.cmd);
                String uidValue = FeedState.getFeedContext().getUid2();
                Intent intent = Intent.parseUri(cmdJson.getString(uidValue), 1);
                String url = FeedState.getFeedContext().getIntentUrl(intent);
                // With no URL in the intent, the original command is returned and the touch record
                // is kept.
                if (!TextUtils.isEmpty(url)) {
                    // The hash mixes the URL, the current ms time cast to int, the last press
                    // duration and x.
                    int hash = FeedUtil.computeHash(url, (int) System.currentTimeMillis(),
                            this.touchState.duration, touchX);
                    String ck = FeedUtil.joinVersionParts(hash, this.touchState.duration,
                            touchX, touchY, template.getMeasuredWidth(),
                            template.getMeasuredHeight(), this.touchState.moveCount,
                            this.touchState.totalDuration, this.touchState.duration, touchX, touchY);
                    // The touch record resets once a ck is built, so the next ad click starts with
                    // fresh counters.
                    this.touchState.reset();
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d("MT-PageView", ck);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        url = UrlUtils.addParam(url, "ck", ck);
                    }

                    intent.putExtra("url", url);
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d("MT-PageView", "addCkToUrlIfNeeded: newurl" + url);
                    }

                    // Only the value under that key changes; every other key of the command JSON
                    // stays as it was.
                    cmdJson.put(uidValue, intent.toUri(1));
                    return cmdJson.toString();
                }
            } catch (URISyntaxException | JSONException e) {
                // A malformed command or URI prints its trace and falls back to the unchanged
                // command.
                e.printStackTrace();
            }

            return model.itemData.cmd;
        } else {
            return model.itemData.cmd;
        }
    }

    protected void onItemShown(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20294, this, model) == null) {
            if (model != null && model.itemData != null) {
                // Async placeholder items are skipped entirely.
                if (!TextUtils.equals(FeedLayout.ASYNC.getName(), model.templateId)) {
                    // isLocal marks the first show: the stored state is cleared and, for an ad or
                    // a floor type 2 item, a show log with tab id and floor info goes out, both
                    // once per item.
                    if (!model.isLocal) {
                        model.isLocal = true;
                        this.feedModelManager.clearFeedState(model, true);
                        if (FeedAdValidator.isAdItem(model) || "2"
                                .equals(model.itemData.feedFloorType)) {
                            ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                            builder.setMenu1Text(this.feedModelManager.getTabId());
                            builder.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                            builder.setActionType(ADRequester.ActionType.SHOW);
                            builder.setFloorInfo(model.itemData.extraInfo);
                            ADRequester.sendDaLog(builder);
                        }
                    }

                    // The ad show report runs on every bind of an ad item, not only the first.
                    this.reportAdShow(model);
                }
            }
        }
    }

    private void reportAdShow(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20296, this, model) == null) {
            if (FeedAdValidator.isAdItem(model)) {
                ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.SHOW);
            }

        }
    }

    void showFeedPopup(FeedBaseModel model, View anchor, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20178, this, model, anchor, position) == null) {
            // No popup opens during a TTS state; while one is showing, a call clears popupWindow
            // instead of opening a second one.
            if (!this.isTtsState()) {
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow = null;
                } else {
                    // The listener holds model and position so a dislike can remove the right row.
                    UnlikeListener listener = new UnlikeListener(this, model, position);
                    this.popupWindow = PopupHolder.createForFeed(this.mContext, model, position, anchor,
                            listener).show();
                }
            }

        }
    }

    void showItemPopup(FeedBaseModel model, View anchor, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20248, this, model, anchor, position) == null) {
            if (!this.isTtsState()) {
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow = null;
                } else {
                    UnlikeToastListener listener = new UnlikeToastListener(this, model, position);
                    this.popupWindow = PopupHolder.createForItem(this.mContext, anchor, model, position,
                            listener).show();
                    // Mini video items also log the popup show with vid, author and search id;
                    // popupPosition then lets a second tap on this row close the popup.
                    if (model != null && model.itemData instanceof FeedVideoItem) {
                        FeedVideoItem item = (FeedVideoItem) model.itemData;
                        MiniVideoStatistics.logDislikeShow(this.mChannelId, item.mVid, item.authorId, item.searchId);
                    }
                    this.popupPosition = position;
                }
            }

        }
    }

    void onFeedsLoaded(FeedConfig config, ArrayList<FeedBaseModel> list, int why) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20247, this, config, list, why) == null) {
            // Any reply ends the in-flight load.
            isLoading = false;
            // A non-empty list goes to the manager and allows further loads; a null or empty one
            // stops loading more, resets perf stats and puts the footer in state 3, which
            // footerState keeps for later binds.
            if (list != null && list.size() > 0) {
                canLoadMore = true;
                this.feedModelManager.onFeedsLoaded(config, list, why);
            } else {
                PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
                this.canLoadMore = false;
                if (why == 1 && DEBUG) {
                    Log.e("FeedLoad", "加载失败，没有内容了");
                }

                if (this.footerView != null) {
                    this.footerView.setState(3, this.isVisibleToUser);
                }

                this.footerState = 3;
            }

            // The preload listener hears both outcomes together with the current flow state.
            if (this.preloadListener != null) {
                this.preloadListener.onFeedsLoaded(this.feedFlowState, why, list);
            }

        }
    }

    void updateVideoSearchId(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20196, this, model) == null) {
            if (model != null) {
                // Download ads and plain video items supply the search id; other item types leave
                // it unchanged.
                if (model.itemData instanceof DownloadAdItemData) {
                    SearchIdUtils.setVideoSearchId(((DownloadAdItemData) model.itemData).mSearchId);
                } else if (model.itemData instanceof FeedVideoItem) {
                    SearchIdUtils.setVideoSearchId(((FeedVideoItem) model.itemData).searchId);
                }
            }

        }
    }

    void checkVisibleItem(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20297, this, model) == null) {
            // Perf stats are reset unless the last visible row is a template showing this model;
            // with a layout manager present the model must be non-null.
            if (this.layoutManager == null) {
                PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
            } else {
                int position = this.getLastVisiblePosition();
                View pullUpItem = this.layoutManager.findViewByPosition(position);
                if (!(pullUpItem instanceof FeedTemplate)
                        || !TextUtils.equals(((FeedTemplate) pullUpItem).getFeedModel().id, model.id)) {
                    PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
                }
            }

        }
    }

    void removeItem(FeedBaseModel model, int position, boolean withReport) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = model;
            args[1] = position;
            args[2] = withReport;
            if (interceptable.invokeCommon(20177, this, args) != null) {
                return;
            }
        }
        // Removes from the shared list first so the removal notice matches the adapter's data.
        this.feedModelManager.removeFeed(model);
        this.feedAdapter.notifyItemRemoved(position);
        // Removing a row above the time line moves it up one; removing one at or below it leaves
        // it in place.
        if (this.headerPosition != -1) {
            if (position < this.headerPosition) {
                --this.headerPosition;
            }
        }

        // The footer hides after any removal.
        if (this.footerView != null) {
            this.footerView.setVisibility(View.GONE);
        }

        this.updateEmptyState();
        // Rebinds from the removed position to two past the last visible one so dividers and
        // positions refresh; with position 3 and last visible 5 that is rows 3 to 7, five rows.
        int lastPosition = this.getLastVisiblePosition() + 2;
        if (position <= lastPosition) {
            this.feedAdapter.notifyItemRangeChanged(position, lastPosition - position + 1);
        }
    }

    protected boolean isHeaderShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20210, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The time line counts as shown only when set and within the list size; with 10 items a
        // header at 10 sits after the last item, while one at 11 is hidden.
        List<FeedBaseModel> feedList = this.feedAdapter.getFeedList();
        int size = feedList != null ? feedList.size() : 0;
        return this.headerPosition != -1 && this.headerPosition <= size;
    }

    void onNewsDislike(int position, FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(20246, this, position, model) == null) {
            // Only news items outside TTS states are removed, and the dislike event needs a feed
            // context.
            if (!this.isTtsState() && model != null && model.itemData != null
                    && model.itemData instanceof FeedItemDataNews) {
                this.removeItem(model, position, true);
                if (this.feedContext != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("feedId", model.id);
                    map.put("from", ((FeedItemDataNews) model.itemData).type);
                    this.feedContext.onUbcEvent("257", map, FeedTabUtils.getTabFeedName(mType));
                }

            }
        }
    }

    private void addScrollListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20211, this) == null) {
            // ChannelScrollListener gets this page; createHeaderView adds it once.
            this.feedRecyclerView.addOnScrollListener(new ChannelScrollListener(this));
        }
    }

    protected void onAttached() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(20230, this);
        }
    }

    void updateGifRects(RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20266, this, recyclerView) == null) {
            // One on-screen rect of the list is computed, and each visible GIF view checks itself
            // against it.
            Rect rect = this.getViewRectOnScreen(recyclerView);
            for (View v : this.getVisibleViews()) {
                if (v != null && v instanceof FeedTabGifView) {
                    ((FeedTabGifView) v).checkVisibility(rect);
                }
            }
        }
    }

    protected Rect getViewRectOnScreen(RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20272, this, recyclerView);
            if (result != null) {
                return (Rect) result.objValue;
            }
        }
        // Screen rect of the list: at (0, 200) with size 1080 by 1600 it is left 0, top 200, right
        // 1080, bottom 1800.
        Rect rect = new Rect();
        int[] position = new int[2];
        recyclerView.getLocationOnScreen(position);
        rect.left = position[0];
        rect.top = position[1];
        rect.right = position[0] + recyclerView.getWidth();
        rect.bottom = position[1] + recyclerView.getHeight();
        return rect;
    }

    private void restartGifs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20212, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "reStartGif");
            }

            // Visible GIF views start playing again; null entries from getVisibleViews are
            // skipped.
            for (View v : this.getVisibleViews()) {
                if (v != null && v instanceof FeedTabGifView) {
                    ((FeedTabGifView) v).startPlay();
                }
            }
        }
    }

    private void stopGifs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20213, this) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "stopGif");
            }

            // Pauses visible GIF views; onViewPause calls it.
            for (View v : this.getVisibleViews()) {
                if (v != null && v instanceof FeedTabGifView) {
                    ((FeedTabGifView) v).pausePlay();
                }
            }
        }
    }

    List<PrioritizedFeedItem> collectPrefetchItems(int firstPosition, int lastPosition,
                                                           List<FeedBaseModel> modelList, boolean isWifi) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = firstPosition;
            args[1] = lastPosition;
            args[2] = modelList;
            args[3] = isWifi;
            InterceptResult result = interceptable.invokeCommon(20173, this, args);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        List<PrioritizedFeedItem> itemList = new ArrayList<>();
        // The result is empty unless the list is non-empty and the range lies inside it, with
        // lastPosition below the size.
        if (modelList != null && modelList.size() != 0 && firstPosition >= 0 && lastPosition < modelList
                .size()) {
            // A range spanning exactly two positions gets no extra prefetch; otherwise the
            // manager's prefetch count extends the end.
            int count = lastPosition - firstPosition == 1 ? 0 : this.feedModelManager
                    .getPrefetchCount();
            int actualFirst = firstPosition;
            int actualLast = count + lastPosition;
            // Adapter positions become list indexes around the time line: range 4 to 8, prefetch 3
            // and time line at 2 give start 3 and end 10, then clamped to 0 and the list size.
            if (this.isHeaderShown()) {
                if (actualFirst >= this.headerPosition) {
                    --actualFirst;
                }

                if (actualLast > this.headerPosition) {
                    --actualLast;
                }
            }

            itemList.addAll(this.collectImageItems(Math.max(0, actualFirst),
                    Math.min(actualLast, modelList.size()), modelList));
        }
        return itemList;
    }

    private List<PrioritizedFeedItem> collectImageItems(int firstPosition, int lastPosition,
                                                        List<FeedBaseModel> modelList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = firstPosition;
            args[1] = lastPosition;
            args[2] = modelList;
            InterceptResult result = interceptable.invokeCommon(20172, this, args);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        List<PrioritizedFeedItem> itemList = new ArrayList<>();
        // Collects only on Wi-Fi; the end index is exclusive.
        if (NetworkUtils.isWifiNetworkConnected(this.mContext)) {
            for (int i = firstPosition; i < lastPosition; ++i) {
                if (modelList.get(i) != null) {
                    FeedBaseModel item = modelList.get(i);
                    // Video items with images are queued, with priority 4 for auto-muted ones and
                    // 5 for the rest.
                    if (FeedAdValidator.isVideoItem(item) && item.getImages() != null) {
                        itemList.add(new PrioritizedFeedItem(item.id, item.getImages(), item.isAutoMute() ? 4 : 5));
                    }
                }
            }
        }

        return itemList;
    }

    public void dispatchScrollState(int action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(20270, this, action) == null) {
            // Uses the current visible range of the list.
            this.preloadItems(action, this.getFirstVisiblePosition(), this.getLastVisiblePosition());
        }
    }

    public void preloadItems(int action, int firstPosition, int lastPosition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = action;
            args[1] = firstPosition;
            args[2] = lastPosition;
            if (interceptable.invokeCommon(20286, this, args) != null) {
                return;
            }
        }
        // Nothing happens with the prefetch switch off or no network.
        if (this.feedModelManager.isPrefetchSwitchEnabled() && NetworkUtils.isNetworkEnabled()) {
            List<PrioritizedFeedItem> itemList;
            switch (action) {
                case 0:
                    // Action 0 looks two rows past the visible end and posts a non-empty result
                    // tagged 0.
                    itemList = this.collectPrefetchItems(firstPosition, lastPosition + 2, this
                            .feedAdapter.getFeedList(), NetworkUtils.isWifiNetworkConnected(this
                            .mContext));
                    if (itemList.size() > 0) {
                        RxBus.post(new ListStateHolder(itemList, 0));
                    }
                    break;
                case 1:
                    // Action 1 cancels the pending load-more and posts a null list tagged 1.
                    this.handler.removeCallbacks(this.retryRunnable);
                    RxBus.post(new ListStateHolder(null, 1));
                    break;
                case 2:
                    // Action 2 schedules a LoadMoreTask after 1000 ms unless a load is running.
                    if (!this.isLoading) {
                        this.retryRunnable = new LoadMoreTask(this, firstPosition, lastPosition);
                        this.handler.postDelayed(this.retryRunnable, 1000L);
                    }
                    break;
                case 3:
                    // Action 3 cancels the pending load-more, collects only the given range as if
                    // on Wi-Fi and posts a non-empty result tagged 3; handleItemClick uses this
                    // action.
                    this.handler.removeCallbacks(this.retryRunnable);
                    itemList = this.collectPrefetchItems(firstPosition, lastPosition, this.feedAdapter
                            .getFeedList(), true);
                    if (itemList.size() > 0) {
                        RxBus.post(new ListStateHolder(itemList, 3));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void preloadAhead(int position, int lastItemPosition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = position;
            args[1] = lastItemPosition;
            if (interceptable.invokeCommon(20195, this, args) != null) {
                return;
            }
        }
        if (PRELOAD_DEBUG) {
            Log.d("MT-PageView", "preload feed list position is : " + this.feedModelManager.getCacheSize());
        }

        // With a cache size of 0 nothing is preloaded.
        if (this.feedModelManager.getCacheSize() > 0) {
            int reachBottom = this.feedModelManager.getCacheSize();
            // The trigger row is position minus the cache size, plus one with the time line shown:
            // position 20, cache 5 and time line shown give 16.
            if (this.isHeaderShown()) {
                reachBottom = position + 1 - reachBottom;
            } else {
                reachBottom = position - reachBottom;
            }

            boolean shouldLoad = false;
            // A LinearLayoutManager needs the last item exactly at the trigger row, while a
            // FeedLayoutManager loads at it or past it.
            if (this.layoutManager instanceof LinearLayoutManager) {
                shouldLoad = lastItemPosition == reachBottom;
            } else if (this.layoutManager instanceof FeedLayoutManager && lastItemPosition >=
                    reachBottom) {
                shouldLoad = true;
            }

            // The item at list index position - 1 serves as the anchor for loading older feeds.
            if (shouldLoad && !this.isLoading && this.canLoadMore) {
                this.reportPreloadStat();
                this.requestPreload(this.feedAdapter.getFeedList().get(position - 1), true);
            }

        }
    }

    void reportPreloadStat() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20214, this) == null) {
            // Starts channel perf stats with event P0 and refresh source 7, the same source
            // requestPreload passes.
            PerformanceStatsManager.getChannelStats(this.mChannelId).begin().addEvent("P0")
                    .setFrameSource(FeedTabUtils.getTabFeedName(mType)).addStatInfo("refreshSrc", "7")
                    .addStatInfo("net", NetworkUtils.getNetworkType());
        }
    }


    void requestPreload(FeedBaseModel before, boolean fromReachBottom) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(20249, this, before, fromReachBottom) == null) {
            // Shows the footer in state 1 while loading; onFeedsLoaded clears isLoading and
            // switches the footer to state 3 on an empty reply.
            if (this.footerView != null) {
                this.footerView.setState(1, this.isVisibleToUser);
                this.footerView.setVisibility(View.VISIBLE);
            }

            this.canLoadMore = true;
            this.isLoading = true;
            this.feedModelManager.loadHistoryFeeds(before, "7");
        }
    }


    private void updateEmptyState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20215, this) == null) {
            List<FeedBaseModel> feedList = this.feedAdapter.getFeedList();
            // A null list counts as non-empty here: the list shows, the error view hides, and
            // emptyViewCreated is cleared so a later empty list shows it again.
            if (feedList == null || feedList.size() != 0) {
                this.feedRecyclerView.setVisibility(View.VISIBLE);
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.GONE);
                    this.emptyViewCreated = false;
                }


            } else {
                // For an empty list the error view is built once and shown; only a freshly built
                // one also drops the time line and hides the list.
                if (!this.emptyViewCreated) {
                    if (this.errorView == null) {
                        this.errorView = this.createEmptyView();
                        if (this.errorView != null) {
                            this.errorView.setVisibility(View.VISIBLE);
                            NetworkErrorView.postErrorViewShowEvent(this.errorView);
                            this.headerPosition = -1;
                            this.feedRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        this.errorView.setVisibility(View.VISIBLE);
                        NetworkErrorView.postErrorViewShowEvent(this.errorView);
                    }
                }

                // Every empty state also restores the tab state and records an exception report
                // for the channel.
                if (this.tabStateCallback != null) {
                    this.tabStateCallback.restoreState(null);
                }

                ReportEvent reportEvent = new ReportEvent();
                reportEvent.type = 3;
                reportEvent.description = "WifiViewShown";
                ReliabilityStatsManager.getStats(this.mChannelId).addException(reportEvent).setFrom("feedflow")
                        .submitLastException("334");
            }

            // Reliability stats end on both branches.
            ReliabilityStatsManager.getStats(this.mChannelId).end();
        }
    }

    private View createEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20216, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // The empty view becomes the refresh view's header, starts hidden and retries through
        // NetworkRetryListener; updateEmptyState makes it visible.
        FeedFullScreenNoDataView emptyView = new FeedFullScreenNoDataView(this.mContext);
        this.refreshView.setHeaderView(emptyView);
        emptyView.setVisibility(View.GONE);
        this.emptyViewCreated = true;
        emptyView.setRetryListener(new NetworkRetryListener(this));
        return emptyView;
    }

    private void recordTouchDown(TouchState touchState, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(20182, this, touchState, event) == null) {
            // Each press restarts timing and positions and clears hasMoved, while moveCount and
            // totalDuration carry over until reset.
            touchState.downTime = System.currentTimeMillis();
            touchState.upTime = touchState.downTime;
            touchState.downPosition = new int[]{(int) event.getRawX(), (int) event.getRawY()};
            touchState.upPosition = new int[]{-1, -1};
            touchState.hasMoved = false;
        }
    }


    private void recordTouchUp(TouchState touchState, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(20236, this, touchState, event) == null) {
            // duration is the press time in ms as an int, and only a positive one adds to
            // totalDuration.
            touchState.upPosition = new int[]{(int) event.getRawX(), (int) event.getRawY()};
            touchState.upTime = System.currentTimeMillis();
            touchState.duration = (int) (touchState.upTime - touchState.downTime);
            if (touchState.duration > 0) {
                touchState.totalDuration += touchState.duration;
            }

            // A touch that travels 10px or more counts as a move, not a tap.
            if (!touchState.hasMoved) {
                // Straight-line distance: down (100, 100) and up (106, 108) give the square root
                // of 36 + 64, which is 10 and counts as one move.
                int dx = touchState.upPosition[0] - touchState.downPosition[0];
                int dy = touchState.upPosition[1] - touchState.downPosition[1];
                int distance = (int) Math.sqrt(Math.pow(dy, 2.0D) + Math.pow(dx, 2.0D));
                if (distance >= 10) {
                    touchState.hasMoved = true;
                    ++touchState.moveCount;
                }
            }

        }
    }

    @Override
    public void onTabEvent(int eventType, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(20161, this, eventType, source) == null) {
            // Starts channel perf stats tagged with the source, then asks the manager for fresh
            // feeds through the load callback.
            PerformanceStatsManager.getChannelStats(this.mChannelId).begin().addEvent("P0")
                    .setFrameSource(FeedTabUtils.getTabFeedName(mType)).addStatInfo("refreshSrc", source)
                    .addStatInfo("net", NetworkUtils.getNetworkType());
            if (this.feedLoadCallback != null && this.feedModelManager != null) {
                this.feedModelManager.refreshFeeds(this.feedLoadCallback, source);
            }

        }
    }

    public void requestRefresh(String source, boolean isAuto) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(20162, this, source, isAuto) == null) {
            // A manual request refreshes at once through onTabEvent; an automatic one runs only in
            // refresh view state 0 or 1, scrolling to the top, setting the source, calling
            // finishLoading(true, 500) and reporting the event.
            if (!isAuto) {
                this.onTabEvent(2, source);
            } else if (this.refreshView != null && (this.refreshView.getState() == 0 || this.refreshView.getState() == 1)) {
                this.feedRecyclerView.scrollToPosition(0);
                this.refreshView.setRefreshSource(source);
                this.refreshView.finishLoading(true, 500);
                this.reportRefreshEvent(source);
            }

        }
    }

    void triggerRefresh(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20287, this, source) == null) {
            // Same steps as an automatic requestRefresh, without the event report.
            if (this.refreshView != null && (this.refreshView.getState() == 0 || this.refreshView.getState() == 1)) {
                this.feedRecyclerView.scrollToPosition(0);
                this.refreshView.setRefreshSource(source);
                this.refreshView.finishLoading(true, 500);
            }

        }
    }

    public boolean hasItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20207, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False when the adapter does not exist yet.
        return this.feedAdapter != null && this.feedAdapter.getFeedList().size() > 0;
    }

    @Override
    public void setExtra(Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(20163, this, extra);
        }
    }

    @Override
    public void setLoadState(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(20271, this, state);
        }
    }

    @Override
    public void setPullStyle(int pullStyle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(20265, this, pullStyle);
        }
    }

    private void saveCachedFeeds() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20217, this) == null) {
            if (this.feedAdapter != null) {
                List<FeedBaseModel> list = this.feedAdapter.getFeedList();
                if (list != null) {
                    int feedCount = list.size();
                    // Caps the saved list at one page from the head: 45 items with page size 20
                    // save the first 20, and a page size of 0 or less saves all.
                    int cacheSize = this.feedModelManager.getPageSize();
                    ArrayList<FeedBaseModel> cachedList = feedCount > cacheSize && cacheSize > 0
                            ? new ArrayList<>(list.subList(0, cacheSize)) : new ArrayList<>(list);
                    if (this.feedModelManager != null) {
                        this.feedModelManager.saveFeedsToDb(cachedList);
                    }
                }
            }

        }
    }

    private void saveDirtyItems() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20218, this) == null) {
            if (this.feedAdapter != null && this.feedModelManager != null) {
                List<FeedBaseModel> feeds = this.feedAdapter.getFeedList();
                if (feeds != null) {
                    List<FeedBaseModel> list = new ArrayList<>();
                    // Looks at the first page only and clears each dirty flag while collecting,
                    // before the save.
                    int length = Math.min(this.feedModelManager.getPageSize(), feeds.size());

                    for (int i = 0; i < length; ++i) {
                        FeedBaseModel model = feeds.get(i);
                        if (model != null && model.isDirty()) {
                            list.add(model);
                            model.setDirty(false);
                        }
                    }

                    if (list.size() > 0) {
                        this.feedModelManager.saveFeedsToDb(list);
                    }
                }

            }
        }
    }

    private void detachView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20244, this, view) == null) {
            if (view != null) {
                // Removes the view from its parent only when that parent is a ViewGroup.
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }

        }
    }

    private void reportPause() {
        Interceptable interceptable = $ic;
        // Reports what the adapter displayed through the channel's display reporter.
        if (interceptable == null || interceptable.invokeV(20219, this) == null) {
            (DisplayReporterManager.getOrCreateReporter(this.mChannelId,
                    FeedTabUtils.getTabTypeName(mType))).reportFeedDisplayFromAdapter(2, true);
        }
    }


    void playVideo(FeedTemplate template, FeedBaseModel model, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20181, this, template, model, position) == null) {
            // Does nothing while TTS refreshes.
            if (!this.isRefreshingTts()) {
                PerformanceFlowUtil.beginFlow();
                PerformanceFlowUtil.startSlot("initFrame", null);
                // template must implement VideoController; playback starts only when it reports
                // not visible, after pausing any other playing video.
                VideoController videoController = (VideoController) template;
                if (!videoController.isVisible()) {
                    this.pauseVideos(false);
                    videoController.startPlay();
                    // The lottery play counter rises only for an active channel not closed by
                    // hand, and a positive count starts the lottery notice.
                    if (VideoLotteryManager.getInstance().isChannelActive()
                            && !VideoLotteryManager.getInstance().isChannelManuallyClosed()
                            && VideoLotteryManager.getInstance().increasePlayCount() > 0) {
                        VideoLotteryManager.getInstance().notifyLotteryStart();
                    }

                    // Download ads with autoPlay report video_auto_play; everything else reports
                    // clk.
                    String actionType = "clk";
                    if (model != null && model.itemData instanceof DownloadAdItemData) {
                        DownloadAdItemData itemData = (DownloadAdItemData) model.itemData;
                        if (itemData != null && itemData.autoPlay) {
                            actionType = "video_auto_play";
                        }
                    }

                    FeedDataReportUtils.reportAction(model, null, actionType, position, null);
                }
            }

        }
    }

    protected void pauseVideos(boolean isClick) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(20261, this, isClick) == null) {
            // Pauses each visible view that is a playing VideoController.
            for (View view : this.getVisibleViews()) {
                if (view != null && view instanceof VideoController && ((VideoController) view).isPlaying()) {
                    if (isClick) {
                        ((VideoController) view).pause();
                        continue;
                    }
                    ((VideoController) view).pause();
                }
            }

        }
    }

    protected ArrayList<View> getVisibleViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20220, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        ArrayList<View> views = new ArrayList<>();
        // Positions first through last inclusive; findViewByPosition may give null, which callers
        // skip.
        if (this.layoutManager != null) {
            int first = this.getFirstVisiblePosition();
            int last = this.getLastVisiblePosition();

            for (int i = first; i <= last; ++i) {
                views.add(this.layoutManager.findViewByPosition(i));
            }
        }

        return views;
    }

    @Override
    public void setEmptyText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20279, this, text) == null) {
            // Only pauses visible videos.
            this.pauseVideos(false);
        }
    }

    /**
     * userVisible gates the resume work in onViewResume; hiding also cancels perf stats.
     */
    @Override
    public void setRefreshEnabled(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(20255, this, visible) == null) {
            if (DEBUG) {
                Log.d("MT-PageView", "onUserVisibleHint:CHAN=" + this.mChannelId + ":" + visible);
            }

            if (!visible) {
                PerformanceStatsManager.getChannelStats(this.mChannelId).resetStats(true);
            }

            this.userVisible = visible;
        }
    }

    private void reportRefreshEvent(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20288, this, source) == null) {
            // Only source 9 is reported; tab types 1 and 3 get their own type and value, and any
            // other type keeps the video ones.
            if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "9")) {
                JSONObject object = new JSONObject();

                try {
                    object.put("from", "home");
                    String typeValue = "tab_clk_video";
                    if (mType == 1) {
                        typeValue = "tab_clk_mini_video";
                    } else if (mType == 3) {
                        typeValue = "tab_clk_home";
                    }
                    object.put("type", typeValue);
                    String value = "video_refresh";
                    if (mType == 1) {
                        value = "mini_video_refresh";
                    } else if (mType == 3) {
                        value = "home_refresh";
                    }

                    object.put("value", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (AppContextHolder.DEBUG) {
                    Log.e("dht", "视频tab 点击UBC = " + object.toString());
                }

                UBC.onEvent("505", object.toString());
            }

        }
    }

    protected boolean isFullScreenMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20229, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20221, this);
            if (result != null) {
                return (RecyclerView.LayoutManager) result.objValue;
            }
        }
        // Override point; the manager returned must be a LinearLayoutManager or FeedLayoutManager
        // for the visible-position helpers to work.
        return new FeedLayoutManager(this.mContext, 1, false);
    }

    /**
     * Returns -1 when the layout manager is null or is neither LinearLayoutManager nor
     * FeedLayoutManager.
     */
    public int getFirstVisiblePosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20257, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (this.layoutManager != null) {
            if (this.layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
            }

            if (this.layoutManager instanceof FeedLayoutManager) {
                return ((FeedLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
            }
        }

        return -1;
    }

    public int getLastVisiblePosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20258, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Follows the same rules as getFirstVisiblePosition, -1 included.
        if (this.layoutManager != null) {
            if (this.layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
            }

            if (this.layoutManager instanceof FeedLayoutManager) {
                return ((FeedLayoutManager) this.layoutManager).findLastVisibleItemPosition();
            }
        }

        return -1;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20222, this);
            if (result != null) {
                return (RecyclerView.ItemDecoration) result.objValue;
            }
        }
        // Kept in itemDecoration as well as returned.
        this.itemDecoration = new FeedItemDecoration(this.feedAdapter);
        return this.itemDecoration;
    }

    @Override
    public void trackEvents(String... tags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = tags;
            if (interceptable.invokeCommon(20277, this, args) != null) {
                return;
            }
        }
        // Rebinds all rows.
        if (this.feedAdapter != null) {
            this.feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reportStats(String... tags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = tags;
            interceptable.invokeCommon(20283, this, args);
        }
    }

    protected void dismissPopups() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20223, this) == null) {
            // Closes the popup and the share panel if either is showing.
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }

            if (SocialShare.getInstance(this.mContext).isShowing()) {
                SocialShare.getInstance(this.mContext).hide();
            }

        }
    }

    private void scheduleAutoRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20231, this) == null) {
            // A ResetStateTask is posted 300 ms later, unless the load callback reports no
            // response or there is no refresh view.
            if (!this.feedLoadCallback.isNoResponse() && this.refreshView != null) {
                this.refreshView.postDelayed(new ResetStateTask(this), 300L);
            }

        }
    }


    protected void clickView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20245, this, view) == null) {
            if (view != null) {
                // callOnClick runs the view's click listener without a real press.
                view.callOnClick();
            }

        }
    }

    /**
     * Called when the list comes to rest; a page that plays videos by itself starts the visible one.
     */
    protected void autoPlayVisibleVideo() {
    }

    /**
     * Called a moment after a pull refresh that brought the video with this id; a page that plays
     * videos by itself hands it to its first visible video.
     */
    protected void notifyRefreshedVideo(String nid) {
    }

    protected void onSourceChanged(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(20289, this, source);
        }
    }

    /**
     * Receives load results and may claim item clicks for TTS.
     */
    public interface PreloadListener {
        void onFeedsLoaded(int state, int why, ArrayList<FeedBaseModel> list);

        boolean isHandledByTts(int state, FeedBaseModel model);

        void onItemSelected(int position);
    }

    /**
     * Touch record of the last gesture plus counters that accumulate until reset: moveCount counts
     * gestures that moved, totalDuration sums press times in ms, and -1 marks values not yet
     * measured.
     */
    private class TouchState {
        public boolean hasMoved;
        public int moveCount = 0;
        public int totalDuration = 0;
        public long downTime = -1L;
        public long upTime = -1L;
        public int duration = -1;
        public int[] downPosition = new int[]{-1, -1};
        public int[] upPosition = new int[]{-1, -1};

        private TouchState() {
        }

        /**
         * Returns every field to its start value.
         */
        public void reset() {
            this.moveCount = 0;
            this.totalDuration = 0;
            this.downTime = -1L;
            this.upTime = -1L;
            this.downPosition = new int[]{-1, -1};
            this.upPosition = new int[]{-1, -1};
            this.duration = -1;
            this.hasMoved = false;
        }
    }

    /**
     * Holder for footer and time-line rows; a tap goes to FooterClickListener.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public final VideoFeedPageView pageView = VideoFeedPageView.this;


        public FooterHolder(View itemView, boolean pullUpEnabled) {
            super(itemView);
            itemView.setOnClickListener(new FooterClickListener(this, VideoFeedPageView.this));
        }
    }

    /**
     * Holder for item rows: a tap on the row goes to onClick, and taps on child views go to
     * ItemClickListener.
     */
    class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final VideoFeedPageView pageView = VideoFeedPageView.this;


        public TemplateHolder(FeedTemplate itemView) {
            super((View) itemView);
            ((View) itemView).setOnClickListener(this);
            itemView.setOnChildViewClickListener(new ItemClickListener(this, VideoFeedPageView.this, itemView));
        }

        void onDislike(FeedBaseModel model, View anchor, int position) {
            // Dislike is blocked during TTS; otherwise the row is removed and a dislike action
            // reported.
            if (!isTtsState()) {
                VideoFeedPageView.this.removeItem(model, position, true);
                FeedDataReportUtils.reportActionWithOtherTags(model, "dislike", position, null, null);
            }
        }


        public void handleAdItem(FeedBaseModel model) {
            // Ad click logs go out only online and only for ad items.
            if (NetworkUtils.isNetworkConnected(VideoFeedPageView.this.mContext) && FeedAdValidator.isAdItem(model)) {
                this.sendAdClickLog(model.itemData.extraInfo);
                this.reportAdClick(model);
            }

        }

        public void sendAdClickLog(FeedItemData.ExtraInfo extra) {
            // Click log carrying page type, tab id, area hotarea and floor info.
            ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
            builder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
            builder.setMenu1Text(VideoFeedPageView.this.feedModelManager.getTabId());
            builder.setActionType(ADRequester.ActionType.CLICK);
            builder.setArea("hotarea");
            builder.setFloorInfo(extra);
            ADRequester.sendDaLog(builder);
        }


        public void reportAdClick(FeedBaseModel model) {
            ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.CLICK);
        }

        @Override
        public void onClick(View v) {
            if (v instanceof FeedTemplate) {
                FeedTemplate itemView = (FeedTemplate) v;
                // Adapter position taken from the layout manager.
                int position = VideoFeedPageView.this.feedRecyclerView.getLayoutManager().getPosition(v);
                // Mini video rows with an open popup: a tap on another row is a normal click and
                // leaves the popup alone, while a tap on the popup's row closes it and clears
                // popupWindow and popupPosition instead.
                if ((itemView instanceof FeedTabMiniVideoView || itemView instanceof FeedTabUserMiniVideoView)
                        && itemView.getFeedModel().itemData instanceof FeedVideoItem
                        && VideoFeedPageView.this.popupWindow != null) {
                    if (VideoFeedPageView.this.popupPosition != position) {
                        VideoFeedPageView.this.handleItemClick(itemView.getFeedModel(), itemView, position);
                        this.handleAdItem(itemView.getFeedModel());
                        return;
                    }

                    VideoFeedPageView.this.popupPosition = -1;
                    VideoFeedPageView.this.popupWindow.dismiss();
                    VideoFeedPageView.this.popupWindow = null;
                } else {
                    VideoFeedPageView.this.handleItemClick(itemView.getFeedModel(), itemView, position);
                    this.handleAdItem(itemView.getFeedModel());
                }

            }
        }
    }

    /**
     * Serves the manager's list plus a footer row and, when shown, a time-line row at
     * headerPosition, and also hands items to the tab data source by adapter position.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TabDataSource {
        public final VideoFeedPageView pageView = VideoFeedPageView.this;

        public ArrayList<FeedBaseModel> items;
        public String mChannelId;
        public TextPaint textPaint = new TextPaint();

        public FeedAdapter() {
        }

        @Override
        public List getTabs() {
            // Returns the same list object the adapter binds from.
            return this.getFeedList();
        }

        public void setData(ArrayList<FeedBaseModel> list) {
            this.items = list;
        }

        public void setChannelId(String channelId) {
            this.mChannelId = channelId;
        }

        public ArrayList<FeedBaseModel> getFeedList() {
            return this.items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Type 100 builds the footer and 101 the time line, each stored in the page fields and
            // replacing an earlier one; any other type must be a valid FeedLayout ordinal.
            if (100 == viewType) {
                footerView = new FeedFooterView(VideoFeedPageView.this.mContext);
                footerView.setLayoutParams(this.createItemLayoutParams());
                footerView.setVisibility(View.GONE);
                holder = new FooterHolder(footerView, canLoadMore);
            } else if (101 == viewType) {
                timeLineView = new TimeLineView(VideoFeedPageView.this.mContext);
                timeLineView.setLayoutParams(this.createItemLayoutParams());
                holder = new FooterHolder(timeLineView, canLoadMore);
            } else {
                FeedLayout layout = FeedLayout.values()[viewType];
                FeedTemplate template = FeedViewFactory.createView(VideoFeedPageView.this.mContext, layout,
                        isVisibleToUser);
                holder = new TemplateHolder(template);
            }

            return holder;
        }

        private ViewGroup.LayoutParams createItemLayoutParams() {
            ViewGroup.MarginLayoutParams params;
            // In a staggered grid the row spans all columns; otherwise it is a full-width linear
            // row.
            if (VideoFeedPageView.this.layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams paramsStaggered =
                        new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                params = paramsStaggered;
                paramsStaggered.setFullSpan(true);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            return params;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The first bind restores tab state once.
            if (autoPlayEnabled) {
                if (tabStateCallback != null) {
                    tabStateCallback.restoreState(null);
                }

                autoPlayEnabled = false;
            }

            int viewType = this.getItemViewType(position);
            if (100 == viewType) {
                footerView.setState(footerState, isVisibleToUser);
            } else if (101 == viewType) {
                ((TimeLineView) viewHolder.itemView).bindTimeLine(lastRefreshTime / 1000L, isVisibleToUser,
                        VideoFeedPageView.this.getFeedConfig());
                ((TimeLineView) viewHolder.itemView).updateNightMode();
            } else {
                // Maps adapter position to list index: with the time line at 3, position 5 reads
                // list item 4.
                int dataIndex = position;
                if (VideoFeedPageView.this.isHeaderShown()) {
                    if (position < headerPosition) {
                        dataIndex = position;
                    } else {
                        dataIndex = position - 1;
                    }
                }

                FeedBaseModel targetItem = this.items.get(dataIndex);
                targetItem.position = position;
                // Items carrying positions get an AdRequestRunnable posted.
                if (targetItem != null && targetItem.positions != null && targetItem.positions.size() > 0) {
                    this.bindImageTitle(targetItem);
                }

                FeedTemplate template = (FeedTemplate) viewHolder.itemView;
                template.bind(targetItem, isVisibleToUser, false, VideoFeedPageView.this.isRefreshingTts());
                boolean isLast = dataIndex >= 0 && dataIndex == this.items.size() - 1;
                // Dividers start hidden; with the time line shown, the row just above it and the
                // last item show one, and a next item that is polymerize, slide or has a bar, or a
                // hidden view, also shows one.
                template.setDividerVisible(false);
                if (VideoFeedPageView.this.isHeaderShown()) {
                    template.setDividerVisible(position == headerPosition - 1 || isLast);
                }

                if (!isLast) {
                    String nextTemplateId = this.items.get(dataIndex + 1).templateId;
                    if (nextTemplateId.equals(FeedLayout.POLYMERIZE.getName()) || nextTemplateId.equals(FeedLayout.SLIDE.getName()) ||
                            this.items.get(dataIndex + 1).itemData.bar != null) {
                        template.setDividerVisible(true);
                    }
                }

                if (template instanceof FeedTabGifView) {
                    ((FeedTabGifView) template).setRect(VideoFeedPageView.this.getViewRectOnScreen(feedRecyclerView));
                }

                if (template instanceof FeedHiddenView) {
                    template.setDividerVisible(true);
                }


                template.updateFontSize();
                template.updateNightMode();
                // onItemShown runs on every bind, so its show-once work relies on isLocal.
                onItemShown(targetItem);
                // The first check of an item without more content stamps extra with the bind time.
                if (VideoFeedPageView.this.markReadEnabled) {
                    if (!targetItem.isChecked && !targetItem.hasMore) {
                        targetItem.extra = String.valueOf(System.currentTimeMillis());
                    }

                    targetItem.isChecked = true;
                }

            }
        }

        @Override
        public FeedBaseModel getTab(int position) {
            // Accepts positions 0 to size + 1 and returns null for footer, time-line and -1 types,
            // or for an index past the list.
            if (position >= 0 && position <= this.items.size() + 1) {
                int viewType = this.getItemViewType(position);
                if (viewType != 100 && viewType != 101 && viewType != -1) {
                    int dataIndex = position;
                    if (VideoFeedPageView.this.isHeaderShown() && position >= headerPosition) {
                        dataIndex = position - 1;
                    }

                    return dataIndex < this.items.size() ? this.items.get(dataIndex) : null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        private void bindImageTitle(final FeedBaseModel model) {
            // Posts the work to the list's message queue.
            feedRecyclerView.post(new AdRequestRunnable(this, model));
        }

        @Override
        public int getItemCount() {
            // 10 items give 12 rows with the time line shown and 11 without; an empty list gives 1
            // once a footer exists, plus 1 when the time line shows.
            int offset = 0;
            if (this.items != null && this.items.size() > 0) {
                if (VideoFeedPageView.this.isHeaderShown()) {
                    offset = this.items.size() + 2;
                } else {
                    offset = this.items.size() + 1;
                }
            } else {
                if (footerView != null) {
                    offset = 1;
                }

                if (timeLineView != null && VideoFeedPageView.this.isHeaderShown()) {
                    ++offset;
                }
            }

            return offset;
        }

        @Override
        public int getItemViewType(int position) {
            // 100 is the footer, 101 the time line header.
            int layoutType = 100;
            // Time line at 3 with 10 items: position 3 is 101, positions 11 and up are footers,
            // and position 5 reads item 4. A null list or a layout resolved to -1 gives -1.
            if (this.items != null) {
                int dataLength = this.items.size();
                FeedBaseModel targetItem;
                if (VideoFeedPageView.this.isHeaderShown()) {
                    if (position == headerPosition) {
                        return 101;
                    }
                    if (position >= dataLength + 1) {
                        return layoutType;
                    }
                    int dataIndex = position >= headerPosition ? position - 1 : position;
                    targetItem = this.items.get(dataIndex);
                    layoutType = this.resolveLayoutType(targetItem, FeedLayout.indexOf(targetItem.templateId));
                    if (layoutType != -1) {
                        return layoutType;
                    }
                } else {
                    if (position >= dataLength) {
                        return layoutType;
                    }
                    targetItem = this.items.get(position);
                    layoutType = this.resolveLayoutType(targetItem, FeedLayout.indexOf(targetItem.templateId));
                    if (layoutType != -1) {
                        return layoutType;
                    }
                }
            }

            return -1;
        }

        private int getTextLayoutType(String title) {
            // An empty title keeps IMAGE1; otherwise the title's fitting character count at the
            // current font size picks IMAGE1_3 at 3 or more.
            int layoutType = FeedLayout.IMAGE1.ordinal();
            if (!TextUtils.isEmpty(title)) {
                textPaint.setTextSize(FeedState.getFontSizePixels());
                int wordCount = FeedTextUtils.getFittingCharCount(VideoFeedPageView.this.mContext, textPaint, title);
                layoutType = wordCount >= 3 ? FeedLayout.IMAGE1_3.ordinal() : FeedLayout.IMAGE1.ordinal();
            }

            return layoutType;
        }

        private int resolveLayoutType(FeedBaseModel model, int layoutType) {
            if (!TextUtils.isEmpty(model.templateId)) {
                // image1 items must carry news data, and right alignment swaps to the LWORD
                // variant; weatheralarm items must carry promo data and switch only when right
                // aligned; other templates keep the given type.
                if (model.templateId.equals("image1")) {
                    FeedItemDataNews news = (FeedItemDataNews) model.itemData;
                    String align = news.imageAlign;
                    layoutType = this.getTextLayoutType(news.title);
                    if (TextUtils.equals(align, "right")) {
                        if (layoutType == FeedLayout.IMAGE1.ordinal()) {
                            layoutType = FeedLayout.IMAG1_LWORD.ordinal();
                        } else {
                            layoutType = FeedLayout.IMAGE1_3_LWORD.ordinal();
                        }
                    }
                } else if (model.templateId.equals("weatheralarm")
                        && TextUtils.equals(((PromoItemData) model.itemData).imageAlign, "right")) {
                    layoutType = FeedLayout.WEATHER_LWORD.ordinal();
                }
            }

            return layoutType;
        }
    }

    /**
     * Repeats message what 1, with arg1 as attempt count and arg2 as delay in ms, until
     * feedContext.isFontLarge() is true; either way it ends by refreshing an expired cache with
     * source 4.
     */
    class RetryHandler extends Handler {

        RetryHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == 1) {
                if (FeedState.getFeedContext().isFontLarge()) {
                    if (DEBUG) {
                        Log.d("MT-PageView", "Webkit init success: retry count: " + msg.arg1 + ", retry interval: "
                                + msg.arg2 + ", total time: " + (int) (Math.pow(2.0D, (double) msg.arg1) - 1.0D) * 100);
                    }

                    if (VideoFeedPageView.this.feedModelManager.isCacheExpired()) {
                        VideoFeedPageView.this.feedModelManager.refreshFeeds(VideoFeedPageView.this.feedLoadCallback, "4");
                    }

                    // Clears any queued retries once the check succeeds.
                    this.removeMessages(1);
                } else {
                    // Retry with a doubled delay, giving up after five attempts.
                    int nextCounter = msg.arg1 + 1;
                    if (nextCounter > 5) {
                        if (VideoFeedPageView.this.feedModelManager.isCacheExpired()) {
                            VideoFeedPageView.this.feedModelManager.refreshFeeds(VideoFeedPageView.this.feedLoadCallback, "4");
                        }

                        this.removeMessages(1);
                    } else {
                        // Starting from scheduleWebkitCheck, checks fall at 100, 300, 700, 1500
                        // and 3100 ms; the fifth is the last before the refresh.
                        int nextRetryDelayTime = msg.arg2 * 2;
                        if (DEBUG) {
                            Log.d("MT-PageView", "Wait until webkit init: nextCounter: " + nextCounter
                                    + ", nextRetryDelayTime: " + nextRetryDelayTime);
                        }

                        Message nextMsg = Message.obtain();
                        nextMsg.what = 1;
                        nextMsg.arg1 = nextCounter;
                        nextMsg.arg2 = nextRetryDelayTime;
                        this.sendMessageDelayed(nextMsg, (long) nextRetryDelayTime);
                    }
                }
            }
        }

        public void scheduleWebkitCheck() {
            // First check after 100 ms as attempt 1.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = 1;
            msg.arg2 = 100;
            this.sendMessageDelayed(msg, 100L);
        }
    }
}
