/*
 * Wraps a ListView that it creates itself and listens to that list's scrolling. Pulling down is
 * allowed when the first row's top is at or below the list top. Pulling up is allowed when the
 * last row's bottom is inside the list. A list with no adapter or an empty adapter allows both.
 * mHasMoreData decides whether coming to rest at the end starts a load, and whether the footer
 * shows RESET or NO_MORE_DATA after setHasMoreData or a finished load.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a {@link ListView}. With scroll loading on, a footer at the end of the
 * list starts a load ({@link OnRefreshListener#onPullUpToRefresh}) when the list comes to rest at
 * its last row, as long as there is more data.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private ListView mListView;
    private FooterLoadingLayout mLoadMoreFooterLayout;
    /**
     * Starts true, so scroll loading works before the first setHasMoreData call.
     */
    private boolean mHasMoreData = true;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull loading is off at construction; scroll loading is switched separately through
        // setScrollLoadEnabled.
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Kept for setScrollLoadEnabled and the visibility checks, which use mListView and need
        // this method to have run first.
        mListView = listView;
        listView.setOnScrollListener(this);
        return listView;
    }

    /** Whether a load may still bring rows; without it the footer says there is no more. */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        // With scroll loading on, this is the scroll-load footer; otherwise it is the base's
        // footer, which may be null.
        LoadingLayout footer = getFooterLoadingLayout();
        if (footer != null) {
            footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // The footer is made once and reused each time scroll loading is switched on again.
            if (null == mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout = new FooterLoadingLayout(getContext());
            }
            // A footer still attached from an earlier enable is not added twice; isSelectable
            // false keeps the footer row from being selected.
            if (null == mLoadMoreFooterLayout.getParent()) {
                mListView.addFooterView(mLoadMoreFooterLayout, null, false);
            }
            mLoadMoreFooterLayout.setVisibility(View.VISIBLE);
        } else if (null != mLoadMoreFooterLayout) {
            // Switching off only hides the footer, which stays in the list as a footer row.
            mLoadMoreFooterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled()) {
            return mLoadMoreFooterLayout;
        }
        return super.getFooterLoadingLayout();
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Shows the footer as refreshing once the base has started loading.
        if (null != mLoadMoreFooterLayout) {
            mLoadMoreFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        // Read before calling the base, so the footer is reset only if a load was under way when
        // this was called.
        boolean loading = isPullLoading();
        super.onPullUpRefreshComplete();
        if (loading && null != mLoadMoreFooterLayout) {
            mLoadMoreFooterLayout.setState(mHasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && mHasMoreData) {
            // A load starts when the list settles or is flung while the last row is fully shown;
            // touch scrolling alone does not start one.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                if (isReadyForPullUp()) {
                    startLoading();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private boolean isFirstItemVisible() {
        final Adapter adapter = mListView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // With no children laid out the top counts as 0, so the answer rests on the first visible
        // position alone.
        int mostTop = (mListView.getChildCount() > 0) ? mListView.getChildAt(0).getTop() : 0;
        return mostTop >= 0 && mListView.getFirstVisiblePosition() == 0;
    }

    private boolean isLastItemVisible() {
        final Adapter adapter = mListView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // Once a footer is added, getAdapter returns the wrapping adapter, whose count includes
        // it: 10 data rows give a count of 11 and lastItemPosition 10, so a last visible position
        // of 9 or more passes.
        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = mListView.getLastVisiblePosition();
        // The footer row counts in the adapter's count, so its row being shown is the end.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - mListView.getFirstVisiblePosition();
            final int childCount = mListView.getChildCount();
            // Clamped so getChildAt never gets an index past the last child.
            final int index = Math.min(childIndex, childCount - 1);
            final View lastVisibleChild = mListView.getChildAt(index);
            if (lastVisibleChild != null) {
                // The row counts as fully shown only if its bottom is at or above the list's
                // bottom.
                return lastVisibleChild.getBottom() <= mListView.getBottom();
            }
        }
        return false;
    }
}
