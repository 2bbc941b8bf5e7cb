/*
 * Pages mini video detail screens through a ViewPager, with one page per feed item. The items come
 * either from a fixed list passed to bindData or, in tab list mode, from a shared per-channel
 * MiniVideoDataManager that the adapter observes. In tab list mode an optional header page shows
 * headItem, which shifts every list index by one. Each page is a PageItemView that carries an
 * ItemHolder as its tag and shows a poster. A page's details are fetched through
 * RelatedVideoLoader until the item's extra holds a response. The constructor attaches the adapter
 * to the pager, bindData supplies the data, and release detaches the observer and loader.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.searchbox.home.feed.video.data.VideoListFactory;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoDataManager;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MiniDetailAdapter extends PagerAdapter {
    /**
     * Static, so every adapter shares these values and each new adapter overwrites them. They hold
     * the shorter and longer display side whatever the orientation, and ItemHolder.bindData reads
     * them to size posters.
     */
    public static float screenShort;
    public static float screenLong;
    public ArrayList<FeedBaseModel> mDataList;
    public boolean isTabList;
    /**
     * Counts items newly marked played. Once it passes 20, every later markItemPlayed call also
     * reports displays.
     */
    public int playCount;
    public ViewPager pager;
    public PageCallback callback;
    public RelatedVideoLoader videoLoader;
    /**
     * A pager page index, not a list index. When hasHeader is true, list item i sits at page i +
     * 1.
     */
    public int mPosition;
    public boolean autoPlay;
    public boolean hasHeader;
    public FeedBaseModel headItem;
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter.
     */
    public Handler mHandler = new Handler();
    public MiniVideoDataManager miniList;
    /**
     * When false in tab list mode, getItemPosition keeps the existing pages instead of recreating
     * them.
     */
    public boolean isAdapterValid;

    // Accessors used by the page change listener and the load callback
    public static int setPosition(MiniDetailAdapter adapter, int position) {
        adapter.mPosition = position;
        return position;
    }

    public static FeedBaseModel setHeadItem(MiniDetailAdapter adapter, FeedBaseModel headItem) {
        adapter.headItem = headItem;
        return headItem;
    }

    public static PageCallback getCallback(MiniDetailAdapter adapter) {
        return adapter.callback;
    }

    public static boolean setHasHeader(MiniDetailAdapter adapter, boolean hasHeader) {
        adapter.hasHeader = hasHeader;
        return hasHeader;
    }

    public static int getPosition(MiniDetailAdapter adapter) {
        return adapter.mPosition;
    }

    public static void loadMoreNear(MiniDetailAdapter adapter, int position) {
        adapter.loadMoreIfNeeded(position);
    }

    public static boolean setAutoPlay(MiniDetailAdapter adapter, boolean autoPlay) {
        adapter.autoPlay = autoPlay;
        return autoPlay;
    }

    public static ViewPager getPager(MiniDetailAdapter adapter) {
        return adapter.pager;
    }

    public static void markPlayedAt(MiniDetailAdapter adapter, int index) {
        adapter.markItemPlayed(index);
    }

    public static void openLandingAt(MiniDetailAdapter adapter, int index) {
        adapter.openLanding(index);
    }

    public static boolean isHasHeader(MiniDetailAdapter adapter) {
        return adapter.hasHeader;
    }

    public static ItemHolder getCurrentHolder(MiniDetailAdapter adapter) {
        return adapter.findCurrentHolder();
    }

    public static RelatedVideoLoader getVideoLoader(MiniDetailAdapter adapter) {
        return adapter.videoLoader;
    }

    public static boolean isTabListMode(MiniDetailAdapter adapter) {
        return adapter.isTabList;
    }

    public static MiniVideoDataManager getMiniList(MiniDetailAdapter adapter) {
        return adapter.miniList;
    }

    public static boolean isAutoPlay(MiniDetailAdapter adapter) {
        return adapter.autoPlay;
    }

    public static Handler getHandler(MiniDetailAdapter adapter) {
        return adapter.mHandler;
    }

    /**
     * Chooses the data mode and finds the page whose item has the given vid. If no item matches,
     * mPosition keeps its earlier value. autoPlay is only set when the match is not the first
     * page.
     */
    public void bindData(boolean isTabList, ArrayList<FeedBaseModel> list, String channelId, String vid) {
        this.isTabList = isTabList;
        hasHeader = false;
        isAdapterValid = true;
        if (!this.isTabList) {
            mDataList = list;
            if (mDataList != null) {
                for (int i = 0; i < mDataList.size(); i++) {
                    // Assumes every model's itemData is a FeedVideoItem; any other type throws
                    // ClassCastException.
                    final FeedVideoItem data = (FeedVideoItem) mDataList.get(i).itemData;
                    if (data.mVid != null && data.mVid.equals(vid)) {
                        mPosition = i;
                        if (mPosition != 0) {
                            autoPlay = true;
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
            if (mDataList != null && mDataList.size() > 0) {
                pager.setCurrentItem(mPosition);
                // Moving to the page already shown raises no page-selected event, so page 0 is
                // reported to the callback directly.
                if (callback != null && mPosition == 0) {
                    callback.onPageChosen(mPosition, getItemData(mPosition));
                }
            }
            // Leaving tab list mode detaches from the manager used before, so its list changes no
            // longer refresh this adapter.
            if (miniList != null) {
                miniList.removeObserver(listChangeCallback);
                miniList = null;
            }
        } else {
            miniList = (MiniVideoDataManager) VideoListFactory.getOrCreateByType(channelId, 1);
            miniList.addObserver(listChangeCallback);
            boolean found = false;
            for (int i = 0; i < miniList.getFeedList().size(); i++) {
                final FeedVideoItem data = (FeedVideoItem) miniList.getFeedList().get(i).itemData;
                // Clearing extra on every item makes bindItemView request details again through
                // videoLoader. The loop therefore runs to the end instead of stopping at the
                // match.
                data.extra = null;
                // found keeps the first matching vid, as the break does in the fixed-list branch.
                if (!found && data.mVid != null && data.mVid.equals(vid)) {
                    found = true;
                    mPosition = i;
                    if (mPosition != 0) {
                        autoPlay = true;
                    }
                }
            }
            notifyDataSetChanged();
            // Guards against a stale mPosition left from an earlier bind when no vid matched.
            if (miniList.getFeedList() != null && mPosition < miniList.getFeedList().size()) {
                pager.setCurrentItem(mPosition);
                // hasHeader is false here, but remembering the current item lets resetToFirstPage
                // later show it as page 0 above a refreshed list.
                headItem = miniList.getFeedList().get(mPosition);
                if (callback != null && mPosition == 0) {
                    callback.onPageChosen(mPosition, getItemData(mPosition));
                }
                miniList.notifyScrollPosition(mPosition);
            }
        }

    }

    public static void resetFirstPageNow(MiniDetailAdapter adapter) {
        adapter.resetToFirstPage();
    }

    public static void invalidateAdapterNow(MiniDetailAdapter adapter) {
        adapter.markAdapterStale();
    }

    /**
     * Runs when the observed feed is replaced. It turns the header on so the item being watched
     * stays on page 0, then jumps there without animation.
     */
    private void resetToFirstPage() {
        isAdapterValid = true;
        hasHeader = true;
        notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    /**
     * Marks the tab list stale and refreshes. getItemPosition then answers POSITION_UNCHANGED, so
     * pages already shown stay in place.
     */
    private void markAdapterStale() {
        isAdapterValid = false;
        notifyDataSetChanged();
    }

    /**
     * Loads more only in tab list mode and only when no load is running. It fires within the last
     * three pages: with getCount() of 10, positions 7 to 9 load. The last list item is the anchor
     * for the next batch.
     */
    private void loadMoreIfNeeded(int position) {
        if (isTabList && !miniList.isLoading()) {
            if (position >= getCount() - 3) {
                miniList.loadHistoryFeeds(miniList.getFeedList().get(miniList.getFeedList().size() - 1), "7");
            }
        }
    }

    /**
     * The field initializers for pageChangeListener and loadCallback run before this body, so both
     * are non-null here. An offscreen limit of 1 keeps only neighbouring pages built.
     */
    public MiniDetailAdapter(ViewPager viewPager, PageCallback pageCallback) {
        pager = viewPager;
        callback = pageCallback;
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(this);
        videoLoader = new RelatedVideoLoader();
        videoLoader.setListener(loadCallback);

        int width = DisplayUtils.getDisplayWidth(viewPager.getContext());
        int height = DisplayUtils.getDisplayHeight(viewPager.getContext());
        // For example, a 1080 by 1920 display gives screenShort 1080 and screenLong 1920 in either
        // orientation.
        if (width > height) {
            screenShort = height;
            screenLong = width;
        } else {
            screenShort = width;
            screenLong = height;
        }
    }

    /**
     * Despite its name, this only prefetches clarityUrls, parsed as a JSON array, when the network
     * type is "1". A parse failure is printed and otherwise ignored.
     */
    private void reportVideoStats(FeedVideoItem videoItem) {
        String netType = MiniVideoStatistics.getNetType();
        if (TextUtils.equals(netType, "1") && videoItem != null && videoItem.clarityUrls != null) {
            try {
                VideoPlayConfig.prefetchVideo(new JSONArray(videoItem.clarityUrls));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (videoLoader != null) {
            videoLoader.destroy();
        }
        // With a header, page indices no longer match list indices, so the manager is told
        // position 0.
        if (isTabList && miniList != null) {
            miniList.removeObserver(listChangeCallback);
            if (hasHeader) {
                miniList.notifyScrollPosition(0);
            }
        }
    }

    @Override
    public int getCount() {
        // In tab list mode the header adds one page, so a feed of 5 items gives 6 pages. Without a
        // data source the count is 0.
        int count = 0;
        if (isTabList) {
            if (miniList != null) {
                if (hasHeader) {
                    count = 1;
                }
                count += miniList.getFeedList().size();
            }
        } else if (mDataList != null) {
            count = mDataList.size();
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // A stale tab list keeps its pages; otherwise pages are recreated on every refresh
        if (isTabList && !isAdapterValid) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageItemView pageItem = createItemView(container);
        bindItemView(container, pageItem, position);
        container.addView(pageItem);
        return pageItem;
    }
    /**
     * Finds the holder of the page showing the current position's item
     */
    private ItemHolder findCurrentHolder() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            final PageItemView pageItemView = (PageItemView) pager.getChildAt(i);
            Object tag = pageItemView.getTag();
            if (tag != null) {
                ItemHolder itemHolder = (ItemHolder) tag;
                if (getItemData(mPosition) == itemHolder.itemData) {
                    return itemHolder;
                }
            }
        }
        return null;
    }

    /**
     * Maps a page to its item. With hasHeader true, page 0 gives headItem and page 3 gives list
     * index 2. Unlike getFeedItem, it does not check whether a data source exists.
     */
    protected FeedVideoItem getItemData(int position) {
        return isTabList ? position == 0 && hasHeader ?
                (FeedVideoItem) headItem.itemData :
                (FeedVideoItem) miniList.getFeedList().get(hasHeader ? position - 1 : position).itemData :
                (FeedVideoItem) mDataList.get(position).itemData;
    }

    /**
     * Same page-to-item mapping as getItemData, but it returns the model, and null when no list is
     * set.
     */
    private FeedBaseModel getFeedItem(int position) {
        return isTabList && miniList != null ? position == 0 && hasHeader ?
                headItem : miniList.getFeedList().get(hasHeader ? position - 1 : position) :
                mDataList != null ? mDataList.get(position) : null;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    public RelatedVideoLoader.LoadListener loadCallback = new LoadCallbackAdapter(this);

    /**
     * Only the first play of an item without hasMore counts. That play stamps extra with the
     * current time in milliseconds and raises playCount. isChecked is set either way, so repeat
     * plays are not counted.
     */
    private void markItemPlayed(int index) {
        FeedBaseModel model = getFeedItem(index);
        if (model != null) {
            if (!model.isChecked && !model.hasMore) {
                model.extra = System.currentTimeMillis() + "";
                playCount++;
            }
            model.isChecked = true;
            if (playCount > 20) {
                reportItems(false);
            }
        }
    }

    private void openLanding(int index) {
        FeedBaseModel model = getFeedItem(index);
        if (model != null) {
            String sourceType = model.sourceType;
            // Swaps sourceType only for this one report so the click is tagged for this screen,
            // then restores it.
            model.sourceType = "mini_video_landing";
            FeedDataReportUtils.reportAction(model, null, "clk", index, null);
            model.sourceType = sourceType;
        }
    }

    /**
     * isLast chooses flag 2 for the final report and 1 for interim ones.
     */
    public void reportItems(boolean isLast) {
        ArrayList<FeedBaseModel> list = isTabList && miniList != null ?
                miniList.getFeedList() :
                mDataList;
        if (list != null) {
            DisplayReporterManager.getOrCreateReporter("tabid",
                    "mini_video_landing").reportFeedDisplay(list, isLast ? 2 : 1, isLast);
        }
    }

    /**
     * Appended feeds only need a recount. A replaced feed resets to the header page, and a
     * destroyed list marks the adapter stale.
     */
    public VideoBaseDataManager.DataObserver listChangeCallback = new VideoBaseDataManager.DataObserver() {
        @Override
        public void onFeedsAppended() {
            notifyDataSetChanged();
        }

        @Override
        public void onFeedsUpdated() {
            resetToFirstPage();
        }

        public void onDestory() {
            markAdapterStale();
        }
    };

    /**
     * PageItemView create and bind Data
     */
    protected PageItemView createItemView(ViewGroup container) {
        // The ItemHolder stored as the tag is what bindItemView and findCurrentHolder read back.
        final PageItemView pageItem = new PageItemView(container.getContext());
        pageItem.setTag(new ItemHolder(pageItem));
        return pageItem;
    }

    /**
     * extra holds a MiniDetailResponse once details are loaded. A response with noMeta shows the
     * offline view. While extra is still null, the details are requested instead.
     */
    protected void bindItemView(ViewGroup container, PageItemView pageItem, int position) {
        FeedVideoItem itemData = getItemData(position);
        ItemHolder holder = (ItemHolder) pageItem.getTag();
        holder.bindData(container, itemData);
        if (itemData.extra != null) {
            if (((MiniDetailResponse) itemData.extra).data.noMeta) {
                pageItem.showOffline();
            }
        } else {
            videoLoader.loadItem(itemData.mVid, itemData.playDetail, itemData);
        }
        // Runs for every bind, whether or not details are already loaded.
        reportVideoStats(itemData);
    }

    /**
     * A full-size poster image. The offline text view is inflated once on first use and reused
     * after that.
     */
    public static class PageItemView extends FrameLayout {
        public SimpleDraweeView videoImage;
        public TextView offlineView;

        public PageItemView(Context context) {
            super(context);
            videoImage = new SimpleDraweeView(context);
            videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            addView(videoImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void showOffline() {
            if (offlineView == null) {
                offlineView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.mini_video_detail_na_offline_layout, null);
                addView(offlineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Hides the poster so only the offline view shows.
            videoImage.setVisibility(GONE);
        }
    }

    public static class ItemHolder {
        public ItemHolder(PageItemView view) {
            itemView = view;
        }

        public FeedVideoItem itemData;
        public PageItemView itemView;

        /**
         * Pads the poster's bottom so the scaled image fills only its true height. A 1280 by 720
         * video on a 1080 by 1920 display gives a height of 720 × 1080 / 1280 = 607.5 and a
         * padding of 1312. A 720 by 1280 video reaches 1920 and gets no padding.
         */
        public void bindData(ViewGroup container, final FeedVideoItem itemData) {
            this.itemData = itemData;
            int imgW = -1;
            int imgH = -1;
            if (this.itemData != null) {
                if (this.itemData.mWidth > 0) {
                    imgW = this.itemData.mWidth;
                }
                if (this.itemData.mHeight > 0) {
                    imgH = this.itemData.mHeight;
                }
            }
            if (imgW > 0 && imgH > 0) {
                // Capped at screenLong, so the padding never goes negative.
                float height = Math.min(imgH * MiniDetailAdapter.screenShort / imgW, screenLong);
                int padding = (int) (screenLong - height);
                itemView.videoImage.setPadding(0, 0, 0, padding);
            } else {
                itemView.videoImage.setPadding(0, 0, 0, 0);
            }
            itemView.videoImage.setImageURI(this.itemData.posterImage);
        }
    }

    /**
     * Callback for page offsets, page choice, resets and played items. bindData calls onPageChosen
     * directly for page 0.
     */
    public interface PageCallback {
        void onPageOffset(int index, int offset);

        void onPageChosen(int index, FeedVideoItem info);

        void onReset();

        void onItemPlayed(FeedVideoItem videoInfo);
    }
}
