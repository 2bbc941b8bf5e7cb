/*
 * Channel feed page that adds video behaviour: it inserts recommended items after a given item,
 * scrolls to and plays the next video, and rebinds rows after inserts and removals.
 * createHeaderView sets the pull-to-refresh offsets and registers bus subscribers for mode, expose
 * and click events, each wrapping this view. Static entry points let the package's listener and
 * task classes reach private methods. PlayVideoAfterScrollTask calls back into playVideoAtPosition
 * after a smooth scroll. Each method first offers the call to the static hook and skips its own
 * body when the hook returns a result.
 */
package com.baidu.searchbox.feed.tab.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.event.ClickEvent;
import com.baidu.searchbox.feed.event.ExposeEvent;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.template.FeedTabVideoView;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class FeedTabChannelView extends ChannelFeedPageView {
    // Hotfix hook: when set, it may take over any method of this class.
    public static Interceptable $ic;
    /**
     * Created per view with this view as its owner and handed out through getInsertListener.
     */
    public FeedDataManager.VideoRecommendCallback insertListener = new InsertFeedListener(this);

    @Override
    public View createHeaderView(Activity activity, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(12248, this, activity, bundle);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View createHeaderView = super.createHeaderView(activity, bundle);
        // The dp offsets are converted to pixels for this activity, and they apply only when the
        // header is a LongPullToRefreshView.
        int dip2px = DisplayUtils.dip2px(activity, -35.0f);
        int dip2px2 = DisplayUtils.dip2px(activity, 16.0f);
        if (createHeaderView instanceof LongPullToRefreshView) {
            ((LongPullToRefreshView) createHeaderView).setRefreshViewOffsets(dip2px, dip2px2);
        }
        // Each subscription uses this view as the subscriber and wraps this view in the handler
        // object.
        RxBus.subscribeStickyMain(this, ModeState.class, new DismissEventSubscriber(this));
        RxBus.subscribeStickyMain(this, ExposeEvent.class, new FeedDataSubscriber(this));
        RxBus.subscribeStickyMain(this, ClickEvent.class, new FeedRefreshSubscriber(this));
        return createHeaderView;
    }

    @Override
    public void onViewPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12255, this) == null) {
            super.onViewPause();
            // Runs after the superclass has handled the pause.
            pauseRunningVideos();
        }
    }

    public void handleDismissEvent(ModeState modeState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12250, this, modeState) == null) {
            // The feedback popup is closed only when the mode is full and the popup is showing.
            // Other modes leave it open.
            if (modeState != null && modeState.isFullMode() && feedbackPopup != null && feedbackPopup.isShowing()) {
                feedbackPopup.dismiss();
            }
        }
    }

    // Entry points for the listener classes of this package.
    public static void onHeaderFeedUpdate(FeedTabChannelView view, FeedBaseModel feedBaseModel) {
        view.scrollToVideoIfNeeded(feedBaseModel);
    }

    public static void onInsertFeed(FeedTabChannelView view, FeedModelGroup feedModelGroup, FeedBaseModel feedBaseModel) {
        view.insertTopFeedItems(feedModelGroup, feedBaseModel);
    }

    private void insertTopFeedItems(FeedModelGroup feedModelGroup, FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(12258, this, feedModelGroup, feedBaseModel) != null) {
            return;
        }
        ArrayList<FeedBaseModel> arrayList;
        // Only a group with error code "0" and at least one item is inserted. Anything else leaves
        // the list unchanged.
        if (feedModelGroup != null && TextUtils.equals(feedModelGroup.errorCode, "0") && (arrayList = feedModelGroup.items) != null && arrayList.size() > 0) {
            // indexOf is the anchor's data index and position is its adapter position. Both
            // advance together, so each new item goes right after the previous one.
            int indexOf = adapter.getFeedItems().indexOf(feedBaseModel);
            int position = feedBaseModel.position;
            // If the anchor is no longer in the list, nothing is inserted.
            if (indexOf != -1) {
                int newInsertPosition = -1;
                // insertPosition moves down by the number of inserted items only when the anchor
                // lies above it. For example, anchor 3, insertPosition 8 and two items gives 10.
                if (indexOf < this.insertPosition) {
                    newInsertPosition = this.insertPosition;
                }
                // Trace: an anchor at data index 4 and position 5 with two items inserts them at
                // index 5 / position 6 and then at index 6 / position 7.
                for (FeedBaseModel item : arrayList) {
                    int nextIndex = indexOf + 1;
                    int nextPosition = position + 1;
                    insertFeedItem(item, nextIndex, nextPosition);
                    if (newInsertPosition > 0) {
                        newInsertPosition++;
                    }
                    indexOf = nextIndex;
                    position = nextPosition;
                }
                if (newInsertPosition > 0) {
                    this.insertPosition = newInsertPosition;
                }
                // Rows from just after the last inserted one to two past the last visible row are
                // rebound. For example, last inserted 7 and last visible 10 gives start 8, end 12
                // and count 5. When the start passes the end, nothing is notified.
                int lastVisible = getLastVisiblePosition();
                int rangeEnd = lastVisible + 2;
                int rangeStart = position + 1;
                int rangeCount = (rangeEnd - rangeStart) + 1;
                if (rangeStart <= rangeEnd) {
                    adapter.notifyItemRangeChanged(rangeStart, rangeCount);
                }
            }
        }
    }

    /**
     * dataIndex is the data index and adapterPosition the adapter position. The data is inserted
     * before the adapter is notified, so the new row can be bound.
     */
    private void insertFeedItem(FeedBaseModel feedBaseModel, int dataIndex, int adapterPosition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = feedBaseModel;
            os[1] = dataIndex;
            os[2] = adapterPosition;
            if (interceptable.invokeCommon(12251, this, os) != null) {
                return;
            }
        }
        // Each inserted item gets source type "feed". A download ad is also flagged as inserted
        // and autoPlay, which scrollToVideoIfNeeded later checks.
        feedBaseModel.sourceType = "feed";
        if (feedBaseModel.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData downloadAdItemData = (DownloadAdItemData) feedBaseModel.itemData;
            downloadAdItemData.inserted = true;
            downloadAdItemData.autoPlay = true;
        }
        this.dataManager.insertFeedAt(dataIndex, feedBaseModel);
        this.adapter.notifyItemInserted(adapterPosition);
    }

    private void scrollToVideoIfNeeded(final FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12263, this, feedBaseModel) != null) {
            return;
        }
        // Without a Wi-Fi connection, nothing happens.
        if (!NetworkUtils.isWifiNetworkConnected(this.mContext)) {
            return;
        }
        // Skipped when the anchor's row is a video view already in "FULL_MODE". A row that is not
        // laid out, or is not a video, passes.
        if (!(this.layoutManager.findViewByPosition(feedBaseModel.position) instanceof FeedTabVideoView) || !TextUtils.equals("FULL_MODE", ((FeedTabVideoView) this.layoutManager.findViewByPosition(feedBaseModel.position)).getCurrentMode())) {
            // The target is the row after the anchor. A type-101 row there is stepped over, and a
            // type-100 row stops the scroll.
            int i = feedBaseModel.position + 1;
            int itemViewType = this.adapter.getItemViewType(i);
            if (itemViewType == 101) {
                i++;
            }
            if (itemViewType != 100) {
                int indexOf = this.adapter.getFeedItems().indexOf(feedBaseModel);
                // Scrolls only when the next data item is a download ad marked autoPlay, as
                // insertFeedItem marks inserted ones.
                if (indexOf != -1 && indexOf + 1 < this.adapter.getFeedItems().size() && ((this.adapter.getFeedItems().get(indexOf + 1).itemData instanceof DownloadAdItemData) && ((DownloadAdItemData) this.adapter.getFeedItems().get(indexOf + 1).itemData).autoPlay)) {
                    pauseVideosAndDismiss();
                    this.recyclerView.smoothScrollToPosition(i);
                    // If the target row is already laid out, it plays at once. Otherwise play is
                    // retried by PlayVideoAfterScrollTask after the smooth-scroll duration.
                    if (!playVideoAtPosition(this.layoutManager, i)) {
                        this.recyclerView.postDelayed(new PlayVideoAfterScrollTask(this, i), FeedLayoutManager.getSmoothScrollDuration(this.mContext));
                    }
                }
            }
        }
    }

    private void pauseVideosAndDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12257, this) == null) {
            // Only child views currently attached to the layout manager are visited, and each
            // video view has its label menu dismissed.
            int childCount = this.layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.layoutManager.getChildAt(i);
                if (childAt != null && (childAt instanceof FeedTabVideoView)) {
                    ((FeedTabVideoView) childAt).dismissLabelMenu();
                }
            }
            if (this.feedbackPopup != null && this.feedbackPopup.isShowing()) {
                this.feedbackPopup.dismiss();
            }
            FeedState.getFeedContext().onFeedDestroy(this.mContext);
        }
    }

    private boolean playVideoAtPosition(RecyclerView.LayoutManager layoutManager, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(12259, this, layoutManager, i);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns false when the row is not laid out or is not a video view; scrollToVideoIfNeeded
        // then posts the delayed retry.
        View view = layoutManager.findViewByPosition(i);
        if (!(view instanceof FeedTabVideoView)) {
            return false;
        }
        FeedTabVideoView feedTabVideoView = (FeedTabVideoView) view;
        // The autoplay state is set only while the play icon's click runs, so the view sees it
        // during the click and not after.
        feedTabVideoView.setAutoPlayState(true);
        clickView(feedTabVideoView.getPlayIcon());
        feedTabVideoView.setAutoPlayState(false);
        return true;
    }

    /**
     * Static access to the private play method, used by PlayVideoAfterScrollTask.
     */
    public static boolean playVideoAt(FeedTabChannelView view, RecyclerView.LayoutManager layoutManager, int i) {
        return view.playVideoAtPosition(layoutManager, i);
    }

    private void clickView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12260, this, view) == null) {
            // callOnClick calls the attached click listener directly, without touch handling or a
            // click sound.
            if (view != null) {
                view.callOnClick();
            }
        }
    }

    @Override
    protected void onItemRemoved(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12262, this, position) == null) {
            // Rebinds from the removed position to two past the last visible row. For example,
            // removed 3 and last visible 9 gives end 11 and count 9. Nothing is notified when the
            // position is past that end.
            int lastVisible = getLastVisiblePosition();
            int rangeEnd = lastVisible + 2;
            int rangeCount = (rangeEnd - position) + 1;
            if (rangeCount > 0 && position <= rangeEnd) {
                this.adapter.notifyItemRangeChanged(position, rangeCount);
            }
        }
    }

    public static FeedDataManager.VideoRecommendCallback getInsertListener(FeedTabChannelView view) {
        return view.insertListener;
    }
}
