/*
 * A pull-to-refresh wrapper around a multi-column list. The base class asks isReadyForPullDown and
 * isReadyForPullUp whether a drag should start a refresh or a next-page load. setHasMoreData sets
 * a flag that blocks pull up and sets the footer's state to match.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import com.baidu.searchbox.ui.pullrefresh.ILoadingLayout;
import com.baidu.searchbox.ui.pullrefresh.LoadingLayout;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

/** The album list with pull down (refresh) and pull up (next page). */
public class PictureAlbumPullView extends PullToRefreshBase<BdMultiColumnListView> {
    /**
     * Starts true, so pull up is allowed until a caller reports that the data is exhausted.
     */
    private boolean mHasMoreData = true;

    public PictureAlbumPullView(Context context) {
        super(context);
    }

    @Override
    protected BdMultiColumnListView createRefreshableView(Context context, AttributeSet attrs) {
        return new BdMultiColumnListView(context);
    }

    /** Whether a pull up may still bring pictures; without it the footer says there is no more. */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        LoadingLayout footer = getFooterLoadingLayout();
        // The footer only changes what it shows; the flag alone gates isReadyForPullUp.
        if (footer != null) {
            footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        BdMultiColumnListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter or no items counts as being at the top, so pull down can refresh
        // even before anything has loaded.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // With no children the top is taken as 0. Pull down is ready only when position 0 is first
        // and its top edge has not scrolled above the list, e.g. a top of -3 means it is partly
        // scrolled away.
        int top = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
        return top >= 0 && list.getFirstVisiblePosition() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        BdMultiColumnListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // With the data exhausted, no adapter or an empty list, pull up never starts.
        if (!mHasMoreData || adapter == null || adapter.isEmpty()) {
            return false;
        }
        int last = list.getChildCount() - 1;
        // Ready when the last adapter item is visible (count 20 needs last visible 19) and the
        // last child's bottom does not pass the list's bottom; a list with no children passes the
        // second test.
        return list.getLastVisiblePosition() >= adapter.getCount() - 1
                && (last < 0 || list.getChildAt(last).getBottom() <= list.getBottom());
    }
}
