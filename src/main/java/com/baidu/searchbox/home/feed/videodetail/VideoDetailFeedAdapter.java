/*
 * Feeds the video detail page's list through LoopScrollHelper. The rows are a header for the
 * current video, then a block of related items capped at pageSize unless expanded, ended by a
 * load-more or jump row, then optional extra resource items and an optional footer ad. setData
 * copies a VideoDetailLoader response into recommendData and the item lists. getItemCount,
 * getViewType and bindItem all derive positions from the same counts, so lists must only change
 * alongside a delegate notify. Clicks, dislikes and auto-play arrive through the inner view holder
 * and static helpers, which build launch commands, remove rows and send show and click statistics.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.callback.TabDataSource;
import com.baidu.searchbox.feed.tab.callback.TabStateCallback;
import com.baidu.searchbox.feed.template.FeedHiddenView;
import com.baidu.searchbox.feed.template.FeedTabGifView;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedUnlikeTouchHelper;
import com.baidu.searchbox.feed.template.FeedViewFactory;
import com.baidu.searchbox.feed.template.interfaces.VideoController;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情页Feed流Adapter
 */
public class VideoDetailFeedAdapter implements TabDataSource, LoopScrollHelper.SubAdapter {

    /**
     * Log tag for the debug output in buildCommand.
     */
    public static final String TAG = VideoDetailFeedAdapter.class.getSimpleName();

    /**
     * Detail of the current video. While it is null the adapter reports zero rows. Its showItems
     * flag chooses between all related items with a load-more row and only the first pageSize
     * items with a jump row.
     */
    public VideoDetailData recommendData;

    /**
     * Loader for the current vid and source id, replaced by resetSource. Its requesting and
     * hasMore flags pick the load-more row's state in bindItem.
     */
    public VideoDetailLoader dataSource;
    /**
     * Paging state from the loader. relateEnd and pendingItems gate loading more, and a non-null
     * adTplItem adds a footer ad as the very last row.
     */
    public VideoDetailModel moreData;

    /**
     * Related items shown right after the header, at positions 1 to n. Removals and appended
     * pending items change this list in place.
     */
    public ArrayList<FeedBaseModel> mainItems;
    /**
     * Items placed after the related block; the first of them sits at position
     * getRecommendCount().
     */
    public ArrayList<FeedBaseModel> extraItems;
    /**
     * Items already fetched but not yet shown; appendPendingItems moves them into mainItems.
     */
    public ArrayList<FeedBaseModel> pendingItems;

    public Context mContext;
    public RecyclerView recyclerView;
    /**
     * Held weakly so the adapter does not keep a finished activity alive; every use checks get()
     * for null.
     */
    public WeakReference<Activity> mActivity;

    /**
     * Every view type the adapter can return. Four fixed slots come first: 1000 header, 1001
     * load-more, 1002 jump and 1003 footer ad.
     */
    public static int[] viewTypes = new int[FeedLayout.values().length + 4];

    public VideoDetailLoader.LoadCallback dataListener;

    public IFeedContext feedContext;

    static {
        // The fixed slots match the checks in getViewType and createViewHolder; changing one value
        // means changing all three places.
        viewTypes[0] = 1000;
        viewTypes[1] = 1001;
        viewTypes[2] = 1002;
        viewTypes[3] = 1003;
        for (int i = 0; i < FeedLayout.values().length; i++) {
            // Layout rows are offset by 1100 so createViewHolder can recover the FeedLayout by
            // subtracting 1100. For example, ordinal 2 becomes type 1102 and sits at viewTypes[6].
            viewTypes[i + 4] = i + 1100;
        }
    }

    /**
     * These static helpers expose private fields and methods of a given adapter to code that only
     * holds an adapter reference; each one simply assigns, returns or forwards.
     */
    public static VideoDetailModel setMoreData(VideoDetailFeedAdapter adapter, VideoDetailModel moreData) {
        adapter.moreData = moreData;
        return moreData;
    }

    public static String getPageSource(VideoDetailFeedAdapter adapter) {
        return adapter.pageSource;
    }

    public static void onDislikeStatic(VideoDetailFeedAdapter adapter, int position, FeedBaseModel data) {
        adapter.onDislike(position, data);
    }

    public static void openItemPageStatic(VideoDetailFeedAdapter adapter, FeedBaseModel data) {
        adapter.openItemPage(data);
    }

    public static void reportItemClickStatic(VideoDetailFeedAdapter adapter, FeedBaseModel data, int position) {
        adapter.reportItemClick(data, position);
    }

    public static void removeItemStatic(VideoDetailFeedAdapter adapter, FeedBaseModel item, int position,
            boolean acceptDislike) {
        adapter.removeItem(item, position, acceptDislike);
    }

    public static void onItemClickStatic(VideoDetailFeedAdapter adapter, FeedBaseModel model, FeedTemplate view,
            int position) {
        adapter.onItemClick(model, view, position);
    }

    public static void autoPlayItemStatic(VideoDetailFeedAdapter adapter, FeedTemplate view, FeedBaseModel data,
            int position) {
        adapter.autoPlayItem(view, data, position);
    }

    public static VideoDetailLoader getDataSource(VideoDetailFeedAdapter adapter) {
        return adapter.dataSource;
    }

    public static VideoDetailModel getMoreData(VideoDetailFeedAdapter adapter) {
        return adapter.moreData;
    }

    public static Context getContext(VideoDetailFeedAdapter adapter) {
        return adapter.mContext;
    }

    public static void appendPendingItemsStatic(VideoDetailFeedAdapter adapter) {
        adapter.appendPendingItems();
    }

    public static WeakReference getActivityRef(VideoDetailFeedAdapter adapter) {
        return adapter.mActivity;
    }

    public static VideoDetailLoader.LoadCallback getDataListener(VideoDetailFeedAdapter adapter) {
        return adapter.dataListener;
    }

    public static RecyclerView getRecyclerView(VideoDetailFeedAdapter adapter) {
        return adapter.recyclerView;
    }

    public static boolean isCardModeStatic(VideoDetailFeedAdapter adapter) {
        return adapter.isCardMode();
    }

    /**
     * Changes the static page size shared by every adapter instance and returns the new value; it
     * takes effect the next time getRecommendCount runs.
     */
    public static int setPageSize(int size) {
        VideoDetailFeedAdapter.pageSize = size;
        return size;
    }


    /**
     * Holder for every feed-template row and for the footer ad. A tap on the whole row goes to
     * onClick, a tap on a child view goes to FeedItemClickListener, and raw touches go to the
     * unlike touch helper.
     */
    class FeedItemViewHolder extends LoopScrollHelper.ItemViewHolder implements View.OnClickListener {
        final VideoDetailFeedAdapter adapter = VideoDetailFeedAdapter.this;

        public FeedItemViewHolder(FeedTemplate view) {
            super((View) view);
            ((View) view).setOnClickListener(this);
            ((View) view).setOnTouchListener(FeedUnlikeTouchHelper.createTouchListener());
            view.setOnChildViewClickListener(new FeedItemClickListener(this, VideoDetailFeedAdapter.this, view));
        }

        /**
         * Opens the feedback popup for an item. In card mode it does nothing. If a popup is
         * already showing, the call only drops the reference and returns, so a second tap does not
         * stack another popup. Play state is switched off before the new popup is shown.
         */
        void showMoreMenu(FeedBaseModel data, View v, int position) {
            if (isCardMode()) {
                return;
            }
            if (feedPopup != null && feedPopup.isShowing()) {
                feedPopup = null;
                return;
            }
            FeedDislikeListener itemExtraCallback = new FeedDislikeListener(this, data, position);
            ShortVideoController.applyPlayState(false);
            feedPopup = PopupHolder.createForFeed(mContext, data, position, v, itemExtraCallback).show();
        }

        /**
         * Outside card mode, removes the row and reports a "dislike" action with its position; in
         * card mode the dislike is ignored.
         */
        void onDislike(FeedBaseModel data, View v, int position) {
            if (!isCardMode()) {
                removeItem(data, position, true);
                FeedDataReportUtils.reportActionWithOtherTags(data, "dislike", position, null, null);
            }
        }

        /**
         * Only ad items are reported, and only while a network is connected. The hot-area DA log
         * is sent before the ad click action.
         */
        public void reportAdClick(FeedBaseModel model) {
            if (NetworkUtils.isNetworkConnected(mContext) && FeedAdValidator.isAdItem(model)) {
                reportHotAreaClick(model.itemData.extraInfo);

                reportAdActionClick(model);
            }
        }

        /**
         * Sends a click DA log for the video landing page with area "hotarea"; the item's extra
         * params are attached only when they are present and non-empty.
         */
        public void reportHotAreaClick(FeedItemData.ExtraInfo info) {
            ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
            builder.setActionType(ADRequester.ActionType.CLICK);
            builder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_LANDING);
            builder.setArea("hotarea");
            if (info != null && !TextUtils.isEmpty(info.extraParams)) {
                builder.setExtraParam(info.extraParams);
            }
            ADRequester.sendDaLog(builder);
        }

        public void reportAdActionClick(FeedBaseModel model) {
            ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.CLICK);
        }

        @Override
        public void onClick(View view) {
            // Taps on views that are not FeedTemplate do nothing.
            if (view instanceof FeedTemplate) {
                FeedTemplate template = (FeedTemplate) view;
                // The position is read from the layout manager at tap time, so it reflects
                // removals made after the row was bound.
                int position = getRecyclerView(VideoDetailFeedAdapter.this).getLayoutManager().getPosition(view);
                onItemClickStatic(VideoDetailFeedAdapter.this, template.getFeedModel(), template, position);
                reportAdClick(template.getFeedModel());
                // Only a live VideoDetailNaActivity host is queried for its playback position; the
                // returned value is not kept here.
                if (getActivityRef(VideoDetailFeedAdapter.this) != null
                        && getActivityRef(VideoDetailFeedAdapter.this).get() != null
                        && getActivityRef(VideoDetailFeedAdapter.this).get() instanceof VideoDetailNaActivity) {
                    VideoDetailNaActivity activity = (VideoDetailNaActivity) getActivityRef(VideoDetailFeedAdapter.this)
                            .get();
                    activity.getPlaybackPosition();
                }
                ShortVideoController.applyPlayState(false);
            }

        }
    }

    /**
     * Holds the load-more row. Its container gets a new LoadMoreClickListener on every bind.
     */
    private class LoadMoreViewHolder extends LoopScrollHelper.ItemViewHolder {

        public RelativeLayout loadMoreContainer;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreContainer = (RelativeLayout) itemView.findViewById(R.id.video_detail_load_more_container);
        }
    }

    /**
     * Holds the jump row. Its container carries the recommend tab id as a tag and gets a
     * RecommendClickListener on every bind.
     */
    private class JumpViewHolder extends LoopScrollHelper.ItemViewHolder {

        public LinearLayout jumpContainer;

        public JumpViewHolder(View itemView) {
            super(itemView);
            jumpContainer = (LinearLayout) itemView.findViewById(R.id.video_detail_jump_container);
        }
    }

    private class DetailHeaderViewHolder extends LoopScrollHelper.ItemViewHolder {

        public DetailHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Popup last opened by showMoreMenu, which checks isShowing before deciding whether to open
     * another one.
     */
    public PopupHolder feedPopup = null;

    /**
     * Passed to FeedViewFactory when views are created and to every template bind.
     */
    public boolean autoPlayEnabled = true;

    /**
     * Values 1 and 2 mean card mode, which blocks the feedback popup and dislike removal. The
     * default 0 is list mode.
     */
    public int displayMode = 0;
    /**
     * True until the first bindItem call, which uses it to restore the tab listener exactly once.
     */
    public boolean firstBind = true;
    public TabStateCallback tabListener;
    public String mVid = "";
    public String sourceId = "";
    public String pageSource;
    public String mType = "";

    /**
     * Header view created for type 1000. pauseHeaderVideo, resumeHeaderVideo and destroyHeader act
     * on it only after it exists, and a newly created header replaces it.
     */
    public TopVideoInfoView videoDetailView;

    /**
     * Touch coordinates and sequence that buildCommand folds into a ck parameter on ad URLs; when
     * it is null, ad commands are passed through unchanged.
     */
    public ExposureState touchState;
    /**
     * Only when this is true does resumeHeaderVideo ask the header to show its banner and set
     * resumed.
     */
    public boolean pendingRefresh = false;
    public boolean resumed = false;

    /**
     * Number of related items shown before expansion when recommendData.showItems is false. It is
     * static, so it is shared by all adapters.
     */
    public static int pageSize = 5;

    /**
     * Stores the context, list and identifiers and creates a loader for vid and id. It does not
     * start loading, and setActivity must be called separately for the click paths that need the
     * activity.
     */
    public VideoDetailFeedAdapter(Context context, RecyclerView recyclerView, String vid, String id, String pageSource,
            String type) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        mVid = vid;
        sourceId = id;
        this.pageSource = pageSource;
        mType = type;
        dataSource = new VideoDetailLoader(mVid, sourceId);
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    /**
     * Returns the live mainItems list, which is null until setData supplies one.
     */
    @Override
    public List getTabs() {
        return getItemList();
    }

    public ArrayList<FeedBaseModel> getItemList() {
        return mainItems;
    }

    @Override
    public FeedBaseModel getTab(int index) {
        // Always returns null; lookup by index is not provided.
        return null;
    }

    /**
     * Sums the related block, the extra items and one footer row if a footer ad exists. For
     * example, 7 block rows, 3 extras and a footer give 11 rows. With no recommendData the count
     * is 0 whatever the lists hold.
     */
    @Override
    public int getItemCount() {
        if (recommendData != null) {
            int count = getRecommendCount() + getExtraCount();
            if (moreData != null && moreData.adTplItem != null) {
                count = count + 1;
            }
            return count;
        }
        return 0;
    }

    /**
     * @return 1 means single item detail
     */
    private int getRecommendCount() {
        // Counts the header, the shown related items and the closing load-more or jump row. With
        // pageSize 5 and 8 items, showItems false gives 5+1+1 = 7, while true gives 8+1+1 = 10.
        // With 3 items either mode gives 5. With no main items it is 1, the header alone. Callers
        // depend on a value above 1 meaning main items exist.
        return hasMainItems() ? (recommendData.showItems ? (mainItems.size() + 1 + 1) : (pageSize * 1
                <= mainItems.size() ? (pageSize * 1 + 1 + 1) : (mainItems.size() + 1 + 1))) : 1;
    }

    /**
     * Null extraItems counts as zero rows.
     */
    protected int getExtraCount() {
        return extraItems == null ? 0 : extraItems.size();
    }


    private boolean hasMainItems() {
        return mainItems != null && mainItems.size() > 0;
    }

    @Override
    public int getViewType(int position) {

        // The header always takes position 0, even when there are no related items.
        if (position == 0) {
            return 1000;
        }

        // Footer
        if (moreData != null && moreData.adTplItem != null && position == getItemCount() - 1) {
            return 1003;
        }

        // A count above 1 means main items exist, so this branch covers the header's followers up
        // to the block's closing row.
        if (getRecommendCount() > 1 && position < getRecommendCount()) {
            // Main items exist
            if (recommendData.showItems && (position == getRecommendCount() - 1)) {
                // The block's last row is the load-more row when all items are shown, and the jump
                // row when the list is capped.
                return 1001;
            }
            if (!recommendData.showItems && (position == getRecommendCount()
                    - 1)) {
                return 1002;
            }
            // Main rows start after the header, so position p maps to mainItems[p - 1]. If the
            // count and the list disagree, -1 is returned instead of throwing.
            int realPos = position - 1;

            if (realPos >= mainItems.size()) {
                return -1;
            }
            FeedBaseModel data = mainItems.get(realPos);
            // resolveLayoutType may swap the layout index for right-aligned image or weather items
            // before the 1100 offset is added.
            int type = resolveLayoutType(data, FeedLayout.indexOf(data.templateId));
            return type + 1100;
        }

        // Extra items exists
        if (getExtraCount() > 0) {
            // Extra rows follow the related block. With a block count of 7, position 7 is
            // extraItems[0]. With no main items the block is only the header, so extras start at
            // position 1.
            int realPos = position - getRecommendCount();

            if (realPos >= extraItems.size()) {
                return -1;
            }
            FeedBaseModel data = extraItems.get(realPos);
            int type = resolveLayoutType(data, FeedLayout.indexOf(data.templateId));
            return type + 1100;
        }
        // -1 marks a position that no list covers.
        return -1;
    }

    @Override
    public int[] getViewTypes() {
        // Returns the shared static array itself, so callers see every type the adapter may
        // produce.
        return viewTypes;
    }

    @Override
    public LoopScrollHelper.ItemViewHolder createViewHolder(int viewType) {

        // Types 1000 to 1003 each build a fixed view; any other type is treated as a FeedLayout
        // ordinal plus 1100.
        if (1000 == viewType) {
            // Keeping the header in a field lets the header helper methods reach it; full width
            // and wrap-content height keep it sized like a list row.
            videoDetailView = new TopVideoInfoView(mContext);
            videoDetailView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return new DetailHeaderViewHolder(videoDetailView);
        }

        if (1001 == viewType) {
            VideoDetailLoadMoreView loadMoreView = new VideoDetailLoadMoreView(mContext);
            // A tag of false means more_rec_show has not yet been sent for this view; bindItem
            // sets it to true after sending.
            loadMoreView.setTag(false);
            return new LoadMoreViewHolder(loadMoreView);
        }

        if (1002 == viewType) {
            VideoDetailLoadMoreView jumpView = new VideoDetailLoadMoreView(mContext);
            return new JumpViewHolder(jumpView);
        }

        if (1003 == viewType) {
            // The footer's layout comes from the ad item's template id, so moreData.adTplItem must
            // be set whenever type 1003 is requested.
            FeedLayout layout = FeedLayout.getLayout(moreData.adTplItem.templateId);
            FeedTemplate view = FeedViewFactory.createView(mContext, layout, autoPlayEnabled);
            return new FeedItemViewHolder(view);
        }

        // This reverses the static block's offset: type 1103 gives FeedLayout.values()[3].
        FeedLayout type = FeedLayout.values()[viewType - 1100];
        FeedTemplate view = FeedViewFactory.createView(mContext, type, autoPlayEnabled);
        return new FeedItemViewHolder(view);
    }

    @Override
    public void bindItem(final LoopScrollHelper.ItemViewHolder holder, int position) {
        // The tab listener's state is restored once, on this adapter's first bind, before any row
        // is filled.
        if (firstBind) {
            // 需要先恢复一下监听
            if (tabListener != null) {
                tabListener.restoreState(null);
            }
            firstBind = false;
        }

        // The type is recomputed from the current counts, so it matches getViewType only if the
        // lists have not changed without a notify.
        int type = getViewType(position);

        // The header is bound from recommendData and pageSource and needs none of the feed-row
        // handling below.
        if (1000 == type) {
            ((TopVideoInfoView) holder.itemView).bindData(recommendData, pageSource);
            return;
        }

        if (1001 == type) {
            // The load-more row shows its content only while more related items can come.
            // Otherwise the content is hidden but the row keeps its slot.
            if (shouldShowMore()) {
                VideoDetailLoadMoreView loadMoreView = (VideoDetailLoadMoreView) holder.itemView;
                loadMoreView.applyTheme();
                if (dataSource != null) {
                    // Loading state codes: 0 while a request is running, 1 when the loader has
                    // more to fetch, and 2 otherwise, including when there is no loader.
                    if (dataSource.requesting) {
                        loadMoreView.showLoading(0);
                    } else if (dataSource.hasMore) {
                        loadMoreView.showLoading(1);
                    } else {
                        loadMoreView.showLoading(2);
                    }
                } else {
                    loadMoreView.showLoading(2);
                }
                Object tag = holder.itemView.getTag();
                // The boolean tag makes more_rec_show fire once per view instance. The number sent
                // is getItemCount() minus 2; for example, 12 rows report 10.
                if (tag == null || !(Boolean) tag) {
                    VideoDetailUbcUtils.sendVideoEventSimple("more_rec_show", pageSource,
                            new String[]{String.valueOf(getItemCount()
                                    - 2)}, null);
                    holder.itemView.setTag(true);
                }
                ((LoadMoreViewHolder) holder).loadMoreContainer.setOnClickListener(new LoadMoreClickListener(this));
            } else {
                VideoDetailLoadMoreView loadMoreView = (VideoDetailLoadMoreView) holder.itemView;
                loadMoreView.hideLoadMoreView();
                loadMoreView.applyTheme();
            }
            return;
        }

        if (1002 == type) {
            VideoDetailLoadMoreView loadMoreView = (VideoDetailLoadMoreView) holder.itemView;
            // The tab id is shown as text and also stored as the container's tag. Unlike the
            // load-more event, recommendShow is sent on every bind.
            loadMoreView.showJumpText("" + recommendData.tabId);
            loadMoreView.applyTheme();
            ((JumpViewHolder) holder).jumpContainer.setOnClickListener(new RecommendClickListener(this));
            ((JumpViewHolder) holder).jumpContainer.setTag(recommendData.tabId);
            VideoDetailUbcUtils.sendVideoEventSimple("recommendShow", pageSource, new String[]{recommendData.tabId,
                    "baiduboxapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1"}, null);

            return;
        }
        FeedBaseModel data = null;
        int mainPos = 0;
        // Feed rows find their model the same way getViewType does: footer ad, then related item
        // at position - 1, then extra item at position - getRecommendCount(). mainPos keeps that
        // list index for the rec_show log.
        if (1003 == type) {
            data = moreData.adTplItem;
        } else if (getRecommendCount() > 1 && position < getRecommendCount()) {
            mainPos = position - 1;
            data = mainItems.get(mainPos);
        } else if (getExtraCount() > 0) {
            mainPos = position - getRecommendCount();
            data = extraItems.get(mainPos);
        }
        data.position = position;
        if (data != null && data.positions != null && data.positions.size() > 0) {
        }
        FeedTemplate template = (FeedTemplate) holder.itemView;

        // The last argument is shouldShowUnlike(), which stays false while isSlideEnabled returns
        // false. The unlike icon is then turned on only for ad items.
        template.bind(data, autoPlayEnabled, false, shouldShowUnlike());
        if (FeedAdValidator.isAdItem(data)) {
            template.setNeedShowUnlikeIcon(true);
        } else {
            template.setNeedShowUnlikeIcon(false);
        }
        // Marks the second-to-last row, for example position 5 of 7 rows. Only there, and only
        // when the block ends with a jump row, is the divider shown; hidden-template views always
        // show it.
        boolean isLastPosition = (position == getItemCount() - 1 - 1) ? true : false;
        template.setDividerVisible(false);
        if (isLastPosition && !recommendData.showItems) {
            template.setDividerVisible(true);
        }
        // GIF templates get the list's on-screen bounds, measured again on each bind.
        if (template instanceof FeedTabGifView) {
            ((FeedTabGifView) template).setRect(getViewRect(recyclerView));
        }
        if (template instanceof FeedHiddenView) {
            template.setDividerVisible(true);
        }

        // Font size and night mode are reapplied on every bind, because recycled views may hold
        // settings from an earlier bind.
        template.updateFontSize();
        template.updateNightMode();
        // This block runs once per model, since isChecked is set right after it; data.extra
        // records the first exposure time in milliseconds.
        if (!data.isChecked && !data.hasMore) {
            //用来埋点记录曝光时间
            data.extra = String.valueOf(System.currentTimeMillis());
            // For these recommendation and channel templates the show event needs feedback.
            // Setting hasMore to true makes the condition above fail on later binds, so the event
            // is sent once.
            if (FeedLayout.DIVERSION_VIDEO.getName().equals(data.templateId)
                    || FeedLayout.VIDEO_LAND_NOVEL.getName().equals(data.templateId)
                    || FeedLayout.VIDEO_LAND_CARTOON.getName().equals(data.templateId)
                    || FeedLayout.VIDEO_LAND_LONG.getName().equals(data.templateId)
                    || FeedLayout.VIDEO_LAND_BAIKE.getName().equals(data.templateId)) {
                if (data.feedback != null) {
                    data.hasMore = true;
                    VideoDetailUbcUtils.sendVideoEvent("rec_templateShow", pageSource, null,
                            data.feedback.ext, null);
                }
            } else if (FeedLayout.VIDEO_CHANNEL.getName().equals(data.templateId)) {
                if (data.feedback != null) {
                    data.hasMore = true;
                    VideoDetailUbcUtils.sendVideoEvent("col_video_show", pageSource, null,
                            data.feedback.ext, null);
                }
            } else if (data.feedback != null) {
                // An item without feedback gets no rec_show ext_log but is still marked and
                // reported as shown below.
                JSONObject recObj = null;
                // Other templates get feedback.ext rewritten as JSON with an ext_log entry. If ext
                // is not valid JSON the parse throws, recObj stays null and ext is kept. If the
                // put fails after parsing, ext is replaced without ext_log.
                try {
                    recObj = TextUtils.isEmpty(data.feedback.ext) ? new JSONObject() : new JSONObject(data
                            .feedback.ext);
                    String rou = VideoDetailUbcUtils.buildRecExt("rec_show", pageSource, data,
                            "-1", mainPos, 0);
                    recObj.put("ext_log", rou);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (recObj != null) {
                    data.feedback.ext = recObj.toString();
                }
            }
        }
        // Set after the exposure block so rebinds skip it; reportShow keeps its own once-only
        // flag.
        data.isChecked = true; // item的可见性
        reportShow(data);
    }

    /**
     * isLocal serves as a shown-once flag: the first call sets it and later calls do nothing. Ads
     * and floor type "2" items send a SHOW DA log. Of those, only items that are neither floor
     * type "2" nor HIDDEN also go to the video landing display reporter. reportAdShow runs for
     * every first call and filters for ads itself.
     */
    private void reportShow(FeedBaseModel model) {
        if (model != null && model.itemData != null && !model.isLocal) {
            model.isLocal = true;
            if (FeedAdValidator.isAdItem(model)
                    || "2".equals(model.itemData.feedFloorType)) {
                ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                builder.setActionType(ADRequester.ActionType.SHOW);
                builder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_LANDING);
                if (model.itemData.extraInfo != null && !TextUtils.isEmpty(model.itemData.extraInfo.extraParams)) {
                    builder.setExtraParam(model.itemData.extraInfo.extraParams);
                }
                ADRequester.sendDaLog(builder);
                if (!"2".equals(model.itemData.feedFloorType)
                        && !FeedLayout.HIDDEN.getName().equals(model.templateId)) {
                    List<FeedBaseModel> feedList = new ArrayList<FeedBaseModel>();
                    feedList.add(model);
                    DisplayReporterManager.getVideoLandingReporter().reportFeedDisplay(feedList, 1, true);
                }
            }
            reportAdShow(model);
        }
    }

    /**
     * Only ad items send the SHOW ad action; other models pass through without effect.
     */
    private void reportAdShow(FeedBaseModel model) {
        if (FeedAdValidator.isAdItem(model)) {
            ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.SHOW);
        }
    }

    /**
     * The LoopScrollHelper lifecycle callbacks below need no work in this adapter.
     */
    @Override
    public void onPrepare() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onScrollIdle() {

    }

    /**
     * Takes the detail and the three lists from a loader response as references, not copies, and
     * leaves moreData as it was. A null response changes nothing. The delegate still has to be
     * told, for example through refreshAdapters.
     */
    public void setData(VideoDetailModel response) {
        if (response != null) {
            recommendData = response.detail;
            mainItems = response.relateList;
            extraItems = response.resourceList;
            pendingItems = response.pendingItems;
        }
    }

    /**
     * Dropping recommendData makes getItemCount return 0 right away. extraItems and moreData are
     * kept, and the rows are only redrawn after a delegate refresh.
     */
    public void clearData() {
        recommendData = null;
        mainItems = null;
        pendingItems = null;
    }

    /**
     * Does nothing unless LoopScrollHelper has a current delegate. It first notifies a full data
     * change, then asks the delegate to refresh its items.
     */
    public void refreshAdapters() {
        if (LoopScrollHelper.getCurrentDelegate() != null) {
            LoopScrollHelper.getCurrentDelegate().notifyDataSetChanged();
            LoopScrollHelper.getCurrentDelegate().refreshItems();
        }
    }

    /**
     * Switches the adapter to another video. It clears the shown data, builds a loader for the new
     * ids, resets it, takes its current result as moreData and starts a load with a
     * DetailDataCallback bound to this adapter. Until data is set again, getItemCount is 0.
     */
    public void resetSource(String vid, String id, String pageSource, String type) {
        recommendData = null;
        mainItems = null;
        pendingItems = null;
        mVid = vid;
        sourceId = id;
        this.pageSource = pageSource;
        mType = type;
        dataSource = new VideoDetailLoader(mVid, sourceId);
        if (dataSource != null) {
            dataSource.setVid(mVid);
            dataSource.setPageDesc(sourceId);
            dataSource.reset();
            moreData = dataSource.getCurrentResult();
            dataSource.load(mContext, new DetailDataCallback(this));
        }
    }

    public void setDataListener(VideoDetailLoader.LoadCallback dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Asks the header view, if one was created, to update its title size; nothing else happens
     * here.
     */
    public void pauseHeaderVideo() {
        if (videoDetailView != null) {
            videoDetailView.updateTitleSize();
        }
    }

    /**
     * Both a created header and pendingRefresh are needed; only then is the banner requested and
     * resumed set to true.
     */
    public void resumeHeaderVideo() {
        if (videoDetailView != null && pendingRefresh) {
            videoDetailView.showBannerIfNeeded();
            resumed = true;
        }
    }

    /**
     * Maps image and weather templates to their right-aligned layout variants.
     */
    private int resolveLayoutType(FeedBaseModel data, int pos) {
        // An image1 item must carry FeedItemDataNews data and a weatheralarm item PromoItemData,
        // because both are cast. For image1 the incoming index is replaced by IMAGE1's ordinal,
        // and right alignment turns it into IMAG1_LWORD. Other templates keep pos, the index from
        // FeedLayout.indexOf.
        if (!TextUtils.isEmpty(data.templateId)) {
            if (data.templateId.equals("image1")) {
                FeedItemDataNews newsData = (FeedItemDataNews) data.itemData;
                String imgAlign = newsData.imageAlign;
                pos = getImageLayoutIndex(newsData.title);
                if (TextUtils.equals(imgAlign, "right")) {
                    if (pos == FeedLayout.IMAGE1.ordinal()) {
                        pos = FeedLayout.IMAG1_LWORD.ordinal();
                    } else {
                        pos = FeedLayout.IMAGE1_3_LWORD.ordinal();
                    }
                }
            } else if (data.templateId.equals("weatheralarm")
                    && TextUtils.equals(((PromoItemData) data.itemData).imageAlign, "right")) {
                pos = FeedLayout.WEATHER_LWORD.ordinal();
            }
        }
        return pos;
    }

    /**
     * Returns IMAGE1's ordinal whatever the title is.
     */
    private int getImageLayoutIndex(String title) {
        return FeedLayout.IMAGE1.ordinal();
    }

    /**
     * True when moreData exists and either the related list has not ended or fetched items wait to
     * be appended. For example, relateEnd true with 3 pending items still shows the row.
     */
    private boolean shouldShowMore() {
        return (moreData != null) && (!moreData.relateEnd
                || (moreData.pendingItems != null && moreData.pendingItems.size
                () > 0));
    }

    /**
     * Always false, which keeps shouldShowUnlike false in every display mode.
     */
    public boolean isSlideEnabled() {
        return false;
    }

    /**
     * Requires both slide support and card mode (display mode 1 or 2).
     */
    public boolean shouldShowUnlike() {
        return isSlideEnabled() && (displayMode == 1 || displayMode == 2);
    }

    private boolean isCardMode() {
        return displayMode == 1 || displayMode == 2;
    }

    /**
     * Builds screen-space bounds from the list's on-screen location and size. A list at (0, 200)
     * sized 1080x1600 gives left 0, top 200, right 1080, bottom 1800.
     */
    private Rect getViewRect(RecyclerView v) {
        Rect viewRect = new Rect();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        viewRect.left = location[0];
        viewRect.top = location[1];
        viewRect.right = location[0] + v.getWidth();
        viewRect.bottom = location[1] + v.getHeight();
        return viewRect;
    }

    /**
     * 用于触碰事件埋点
     */

    private class ExposureState {
        /**
         * The touch start point, plus the previous and current touch coordinates as {x, y} pairs;
         * buildCommand reads these along with sequence.
         */
        public int startX;
        public int startY;
        public long startTime;
        public long endTime;
        public int[] lastPosition;
        public int[] currentPosition;
        public int sequence;
        public boolean hasTouched;

        /**
         * Sets -1 sentinels. buildCommand treats these like missing values, because it only
         * accepts coordinates above 0. The arrays are replaced, not refilled.
         */
        public void reset() {
            startX = 0;
            startY = 0;
            startTime = -1;
            endTime = -1;
            lastPosition = new int[]{-1, -1};
            currentPosition = new int[]{-1, -1};
            sequence = -1;
            hasTouched = false;
        }
    }

    /**
     * Opens a tapped item and reports the click. A null model, item data or view is ignored.
     */
    private void onItemClick(FeedBaseModel model, FeedTemplate view, int position) {
        if (model == null || model.itemData == null || view == null) {
            return;
        }
        // Converts the adapter position to a list index that cannot go below 0: position 3 gives
        // 2, and position 0 also gives 0.
        int realPos = position - 1 < 0 ? 0 : position - 1;
        if (model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews realData = (FeedItemDataNews) model.itemData;
            // A performance flow starts only for news items of type "video".
            if (TextUtils.equals("video", realData.type)) {
                PerformanceFlowUtil.beginFlow();
                PerformanceFlowUtil.startSlot("initFrame", null);
            }
        }
        // The launch command is built first, which may add a ck parameter or an extra, and is run
        // before any click statistic is sent.
        String cmd = buildCommand(model, view);
        handleCommand(model, view, cmd);

        // These templates send their own click event, and only when feedback exists; they skip the
        // generic report below.
        if (FeedLayout.DIVERSION_VIDEO.getName().equals(model.templateId)
                || FeedLayout.VIDEO_LAND_NOVEL.getName().equals(model.templateId)
                || FeedLayout.VIDEO_LAND_CARTOON.getName().equals(model.templateId)
                || FeedLayout.VIDEO_LAND_LONG.getName().equals(model.templateId)
                || FeedLayout.VIDEO_LAND_BAIKE.getName().equals(model.templateId)) {
            if (model.feedback != null) {
                VideoDetailUbcUtils.sendVideoEvent("rec_templateClick", pageSource, new String[]{"0"},
                        model.feedback.ext, null);
            }
        } else if (FeedLayout.VIDEO_CHANNEL.getName().equals(model.templateId)) {
            if (model.feedback != null) {
                VideoDetailUbcUtils.sendVideoEvent("col_video_clk", pageSource, new String[]{"0"},
                        model.feedback.ext, null);
            }
        } else {
            // Generic items are reported only while a network is connected.
            if (NetworkUtils.isNetworkConnected(mContext)) {
                int playbackPosition = 0;
                // The activity flag is set after handleCommand has already invoked the command;
                // the playback position feeds the rec_clk log.
                if (mActivity != null && mActivity.get() != null) {
                    if (mActivity.get() instanceof VideoDetailNaActivity) {
                        VideoDetailNaActivity activity = (VideoDetailNaActivity) mActivity.get();
                        playbackPosition = activity.getPlaybackPosition();
                        activity.isReturningFromComment = true;
                    }
                }
                // oldLog keeps the original ext so the ext_log added for this report can be undone
                // afterwards. For example, ext {"a":1} becomes {"a":1,"ext_log":...} for
                // reportAction and is then set back to {"a":1}. An empty ext is saved as "".
                String oldLog = "";
                if (model.feedback != null) {
                    JSONObject recObj = null;
                    try {
                        if (!TextUtils.isEmpty(model.feedback.ext)) {
                            oldLog = model.feedback.ext;
                        }
                        recObj = TextUtils.isEmpty(model.feedback.ext) ? new JSONObject() : new JSONObject(model
                                .feedback.ext);
                        String rou = VideoDetailUbcUtils.buildRecExt("rec_clk", pageSource,
                                model, "4",
                                realPos, playbackPosition);
                        recObj.put("ext_log", rou);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (recObj != null) {
                        model.feedback.ext = recObj.toString();
                    }
                }
                FeedDataReportUtils.reportAction(model, null, "clk", realPos, null);
                if (model.feedback != null && model.feedback.ext != null) {
                    model.feedback.ext = oldLog;
                }
            }
            // Both performance-flow calls run for generic items whether or not a network is
            // connected.
            VideoDetailUbcUtils.resetPerformanceFlow();
            VideoDetailUbcUtils.getPerformanceFlow();
        }
    }

    /**
     * With no network it shows a toast and stops. Otherwise an empty command falls back to
     * itemData.cmd, the command is invoked, and a reliability exception with the item id and
     * command is submitted if the feed context reports it invalid. The first click also marks the
     * item read and rebinds the view with true as the third bind argument.
     */
    private void handleCommand(FeedBaseModel data, FeedTemplate view, String command) {
        if (data != null && data.itemData != null) {
            if (!NetworkUtils.isNetworkConnected(mContext)) {
                ToastUtils.showToast(R.string.feed_update_toast_bad_net, Toast.LENGTH_SHORT);
            } else {
                if (TextUtils.isEmpty(command)) {
                    FeedItemData realData = data.itemData;
                    command = realData.cmd;
                }
                FeedState.getFeedContext().invokeCommand(mContext, command);

                if (!FeedState.getFeedContext().isCommandValid(mContext, command)) {
                    ReportEvent re = new ReportEvent();
                    re.type = 18;
                    re.description = data.id;
                    re.message = command;
                    ReliabilityStatsManager.createStats("feedflow").addException(re).submitLastException("333").end();
                }

                if (!data.isRead) {
                    data.isRead = true;
                    view.bind(data, autoPlayEnabled, true, shouldShowUnlike());
                }
            }
        }
    }

    /**
     * Returns itemData.cmd, possibly rewritten. The cmd must be JSON whose key from getUid2()
     * holds an intent URI. Ad items with touch state get a ck parameter on their URL; image items
     * get a default album image extra; detail-activity items are redirected when the landing
     * fragment switch is on. A parse failure or missing URL falls back to the raw cmd. itemData
     * must not be null.
     */
    private String buildCommand(FeedBaseModel data, FeedTemplate view) {
        if (FeedAdValidator.isAdItem(data) && touchState != null && !TextUtils.isEmpty(data.itemData.cmd)
                && !DispatchStatus.AbUtils.isUnitedScheme(data.itemData.cmd)
                ) {
            // 广告点击附加坐标参数
            int temX = 0;
            int temY = 0;
            // Each coordinate takes the current value if above 0, else the last one if above 0,
            // else 0. For example, current (-1, 300) and last (120, 80) give x 120 and y 300.
            if (touchState.currentPosition[0] > 0) {
                temX = touchState.currentPosition[0];
            } else if (touchState.lastPosition[0] > 0) {
                temX = touchState.lastPosition[0];
            }
            if (touchState.currentPosition[1] > 0) {
                temY = touchState.currentPosition[1];
            } else if (touchState.lastPosition[1] > 0) {
                temY = touchState.lastPosition[1];
            }
            try {
                JSONObject jsonObject = new JSONObject(data.itemData.cmd);
                String tid = FeedState.getFeedContext().getUid2();
                Intent intent = Intent.parseUri(jsonObject.getString(tid), Intent.URI_INTENT_SCHEME);
                String url = FeedState.getFeedContext().getIntentUrl(intent);
                if (!TextUtils.isEmpty(url)) {
                    // The hash mixes the URL, the current time cast to int, the sequence and x.
                    // The joined string lists the hash, touch data and the view's measured size in
                    // a fixed order.
                    int hash = FeedUtil.computeHash(url, (int) System.currentTimeMillis(), touchState.sequence,
                            temX);
                    String ckStr = FeedUtil.joinVersionParts(hash,
                            touchState.sequence,
                            temX,
                            temY,
                            view.getMeasuredWidth(),
                            view.getMeasuredHeight(),
                            touchState.startX,
                            touchState.startY,
                            touchState.sequence,
                            temX,
                            temY);
                    // The touch state is cleared once used, so a later click without new touches
                    // gets 0 coordinates and sequence -1.
                    touchState.reset();
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d(TAG, ckStr);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        url = UrlUtils.addParam(url, "ck", ckStr);
                    }
                    intent.putExtra("url", url);
                    if (FeedState.GLOBAL_DEBUG) {
                        Log.d(TAG, "preProcessCmd: newurl" + url);
                    }
                    // The changed intent is written back under the same key; the other JSON
                    // entries stay as they were.
                    jsonObject.put(tid, intent.toUri(Intent.URI_INTENT_SCHEME));
                    return jsonObject.toString();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (FeedAdValidator.isImageItem(data) && !TextUtils.isEmpty(data.itemData.cmd)) {
            try {
                // The image case needs a non-empty image URL from the model; without one, the raw
                // cmd is used.
                String imgSrc = data.getUrl();
                if (!TextUtils.isEmpty(imgSrc)) {
                    JSONObject jsonObject = new JSONObject(data.itemData.cmd);
                    String tid = FeedState.getFeedContext().getUid2();
                    Intent intent = Intent.parseUri(jsonObject.getString(tid), Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.putExtra("com.baidu.searchbox.EXTRA_ALBUMS_DEFAULT_IMAGE", imgSrc);
                        jsonObject.put(tid, intent.toUri(Intent.URI_INTENT_SCHEME));
                        return jsonObject.toString();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (FeedAdValidator.isDetailActivityItem(data) && isLandingFragmentEnabled() && !TextUtils.isEmpty(
                data.itemData.cmd)) {
            try {
                JSONObject jsonObject = new JSONObject(data.itemData.cmd);
                String tid = FeedState.getFeedContext().getUid2();
                // The target activity name in the URI text is swapped before parsing, and the
                // NEWS_DETAIL action is set on the parsed intent.
                Intent intent = Intent.parseUri(jsonObject.getString(tid).replace(".home.feed.FeedDetailActivity",
                        ".MainActivity"), Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.setAction("com.baidu.searchbox.action.NEWS_DETAIL");
                    jsonObject.put(tid, intent.toUri(Intent.URI_INTENT_SCHEME));
                    return jsonObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return data.itemData.cmd;
    }

    /**
     * Debug builds read a local preference that defaults to false; other builds read the switch
     * config, also defaulting to false.
     */
    private static boolean isLandingFragmentEnabled() {
        if (FeedState.GLOBAL_DEBUG) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FeedState.getAppContext());
            return preferences.getBoolean("KEY_HYBRID_FRAGMENT_SWITCH", false);
        }
        return FeedState.getFeedContext().getSwitchConfig().getSwitch("landing_fragment_switch", false);
    }

    /**
     * The view must implement VideoController. Playback starts only when isVisible() returns
     * false. The report uses "video_auto_play" for download ads flagged autoPlay and "clk" for
     * everything else. Since shouldShowUnlike is always false here, the outer guard never blocks.
     */
    private void autoPlayItem(FeedTemplate view, FeedBaseModel data, int position) {
        if (!shouldShowUnlike()) {
            VideoController videoView = (VideoController) view;
            if (!videoView.isVisible()) {
                videoView.startPlay();
                String stat;
                if (data != null && data.itemData instanceof DownloadAdItemData) {
                    DownloadAdItemData downloadData = (DownloadAdItemData) data.itemData;
                    if (downloadData != null && downloadData.autoPlay) {
                        stat = "video_auto_play";
                    } else {
                        stat = "clk";
                    }
                } else {
                    stat = "clk";
                }
                FeedDataReportUtils.reportAction(data, null, stat, position, null);
            }
        }
    }

    /**
     * Looks in mainItems first and then at the footer ad. An item found in neither is ignored and
     * nothing is notified. After removal, the delegate hears of the removed position, and rows
     * from position + 1 are rebound so their stored positions and dividers match the new layout.
     */
    private void removeItem(FeedBaseModel item, int position, boolean acceptDislike) {
        if (mainItems != null && mainItems.contains(item)) {
            mainItems.remove(item);
        } else if (moreData != null && item == moreData.adTplItem) { // 考虑footer
            moreData.adTplItem = null;
        } else {
            return;
        }
        LoopScrollHelper.ItemDelegate delegate = LoopScrollHelper.getCurrentDelegate();
        if (delegate != null) {
            delegate.notifyItemRemoved(this, position);
            updateDelegateFrom(position + 1);
        }
    }

    /**
     * Rebinds from startIndex through two rows past the last visible one. For example, last
     * visible 6 and start 4 give an end of 8 and a count of 5, covering 4 to 8. A start beyond
     * that end does nothing.
     */
    protected void updateDelegateFrom(int startIndex) {
        LoopScrollHelper.ItemDelegate delegate = LoopScrollHelper.getCurrentDelegate();
        if (delegate != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleIndex = manager.findLastVisibleItemPosition() + 2;
            if (startIndex <= visibleIndex) {
                delegate.notifyItemRangeChanged(this, startIndex, visibleIndex - startIndex + 1);
            }
        }
    }

    /**
     * Asks the header, if created, to refresh its follow state; nothing else is released here.
     */
    public void destroyHeader() {
        if (videoDetailView != null) {
            videoDetailView.refreshFollowState();
        }
    }

    /**
     * Sends a "clk" action only while a network is connected.
     */
    private void reportItemClick(FeedBaseModel data, int position) {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            FeedDataReportUtils.reportAction(data, null, "clk", position, null);
        }
    }

    /**
     * Uses the item's info command (type 1). A news item on a connected network sends a UBC event
     * with channel tag, id and type, then invokes the command. Every other case, including a
     * non-news item on a working network, shows the bad-network toast.
     */
    private void openItemPage(FeedBaseModel data) {
        String command = getCommandByType(data, 1); // cmd
        if (NetworkUtils.isNetworkConnected(mContext) && data.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews realData = (FeedItemDataNews) data.itemData;
            HashMap<String, String> values = new HashMap<>(2);
            values.put("channelName", realData.info.tag);
            values.put("feedId", data.id);
            values.put("from", realData.type);
            FeedState.getFeedContext().onUbcEvent("197", values, "feed");
            FeedState.getFeedContext().invokeCommand(mContext, command);
        } else {
            ToastBuilder.makeText(mContext, R.string.feed_update_toast_bad_net).show();
        }
    }

    /**
     * Picks the command by source: 1 takes info.cmd, 2 the first channel entry's cmd, 3
     * itemData.cmd. An unknown type, missing data or empty string gives null.
     */
    private String getCommandByType(FeedBaseModel model, int type) {
        String command = null;
        if (model == null || model.itemData == null) {
            return null;
        }
        switch (type) {
            case 1:
                if (model.itemData.info != null && !TextUtils.isEmpty(model.itemData.info.cmd)) {
                    command = model.itemData.info.cmd;
                }
                break;
            case 2:
                if (model.itemData.channelList != null && model.itemData.channelList.size() != 0) {
                    FeedItemData.ChannelItem infoItem = model.itemData.channelList.get(0);
                    if (infoItem != null && !TextUtils.isEmpty(infoItem.cmd)) {
                        command = infoItem.cmd;
                    }
                }
                break;
            case 3:
                final FeedItemData data = model.itemData;
                if (!TextUtils.isEmpty(data.cmd)) {
                    command = data.cmd;
                }
                break;
            default:
                break;
        }
        return command;
    }

    /**
     * Only news items outside card mode are removed. The UBC event is sent only when feedContext
     * has been set.
     */
    private void onDislike(int position, FeedBaseModel data) {
        if (!isCardMode() && data != null && data.itemData != null && data.itemData instanceof FeedItemDataNews) {
            removeItem(data, position, true);

            if (feedContext != null) {
                HashMap<String, String> values = new HashMap<>(3);
                values.put("feedId", data.id);
                values.put("from", ((FeedItemDataNews) data.itemData).type);
                feedContext.onUbcEvent("257", values, "feed");
            }
        }
    }

    /**
     * Fetches more only on a connected network with a loader, and only when moreData says the
     * related list has not ended and no pending items are waiting; pending items are appended
     * locally instead.
     */
    public void loadMoreData(VideoDetailLoader.LoadCallback callback) {
        if (!NetworkUtils.isNetworkConnected(mContext) || dataSource == null) {
            return;
        }
        if (moreData != null && !moreData.relateEnd && (moreData.pendingItems == null
                || moreData.pendingItems != null && moreData.pendingItems.size() == 0)) {
            dataSource.loadMore(mContext, moreData, callback, this, true);
        }
    }

    /**
     * Moves pending items to the end of mainItems in their order and then empties pendingItems.
     * With mainItems null nothing moves and the pending items are kept.
     */
    private void appendPendingItems() {
        if (pendingItems != null && pendingItems.size() > 0 && mainItems != null) {
            for (int i = 0; i < pendingItems.size(); i++) {
                FeedBaseModel item = pendingItems.get(i);
                mainItems.add(item);
            }
            pendingItems.clear();
        }
    }

    /**
     * True only for a footer ad that has item data, is not floor type "2" and does not use the
     * HIDDEN template.
     */
    public boolean hasDetailItem() {
        return moreData != null
                && moreData.adTplItem != null
                && moreData.adTplItem.itemData != null
                && !"2".equals(moreData.adTplItem.itemData.feedFloorType)
                && !FeedLayout.HIDDEN.getName().equals(moreData.adTplItem.templateId);
    }
}
