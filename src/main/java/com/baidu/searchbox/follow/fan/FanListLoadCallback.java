/*
 * Applies the outcome of a fan list page load to the screen. Each of the three handlers clears the
 * loading flag, hides the loading view and completes the pull refresh. Success appends the new
 * page, updates the title count and decides whether scrolling may load more. Failure and
 * no-network check what is already on screen: an empty list gets a full-screen view, while
 * existing rows get a tappable retry tip below them.
 */
package com.baidu.searchbox.follow.fan;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.fan.data.FanListRequest;
import com.baidu.searchbox.follow.fan.data.FanListResult;

public class FanListLoadCallback implements FanListRequest.FanListCallback {

    public final FanListActivity activity;

    public FanListLoadCallback(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final FanListResult result) {
        FanListActivity.setLoading(activity, false);
        FanListActivity.hideLoadingView(activity);

        FanListActivity.showContentView(activity);

        // The title shows the server's total fan count, not how many fans are loaded so far.
        FanListActivity.getTitleView(activity).setText(String.format(activity.getString(R.string.fan_list_title), result.fansNum));

        FanListActivity.setPageNumber(activity, result.pageNumber);
        FanListActivity.getRefreshView(activity).onRefreshComplete();

        // New fans are appended, so the list grows page by page; a page with no fans leaves it
        // unchanged.
        if (result.fans != null) {
            FanListActivity.getFanList(activity).addAll(result.fans);
        }

        FanListActivity.updateFanList(activity);

        // Checked after appending, so the list is empty only when no page so far has returned a
        // fan.
        if (FanListActivity.getFanList(activity).size() == 0) {

            // The user has no followers
            FanListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

        } else {

            // When more pages exist, scroll loading stays on. On the last page it is turned off
            // and either the server's toast text is shown as the tip or the view is told there is
            // no more data.
            if (!result.hasMore) {

                // no more data to load
                FanListActivity.getRefreshView(activity).setScrollLoadEnabled(false);

                // show the server's tip if there is one
                if (!TextUtils.isEmpty(result.toast)) {
                    FanListActivity.showLoadMoreTip(activity,
                            result.toast,
                            null);
                } else {
                    FanListActivity.getRefreshView(activity).setHasMoreData(false);
                }

            } else {

                // still have more data to load
                FanListActivity.getRefreshView(activity).setScrollLoadEnabled(true);
            }

        }
    }

    @Override
    public void onFailure() {

        FanListActivity.setLoading(activity, false);

        FanListActivity.hideLoadingView(activity);

        FanListActivity.getRefreshView(activity).onRefreshComplete();

        // The adapter count decides the outcome. With nothing on screen the user gets a toast and
        // the empty view; otherwise the loaded rows stay and a retry tip appears under them.
        if (FanListActivity.getAdapter(activity).getCount() == 0) {

            FanListActivity.showToast(activity, R.string.follow_api_exception);
            FanListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

        } else {

            // Scroll loading is turned off, so only a click on the tip, through
            // FanLoadFailedClickListener, reloads.
            FanListActivity.getRefreshView(activity).setScrollLoadEnabled(false);
            FanListActivity.showLoadMoreTip(
                    activity,
                    activity.getResources().getString(R.string.fan_load_error),
                    new FanLoadFailedClickListener(this)
            );
        }
    }

    @Override
    public void onEmpty() {

        FanListActivity.setLoading(activity, false);

        FanListActivity.hideLoadingView(activity);

        FanListActivity.getRefreshView(activity).onRefreshComplete();

        // Reached when the device had no network; an empty list shows the network error view
        // instead of the empty view.
        if (FanListActivity.getAdapter(activity).getCount() == 0) {

            FanListActivity.getNetErrorView(activity).setVisibility(View.VISIBLE);

        } else {

            // The same retry tip as on failure, but FanLoadErrorClickListener handles its click.
            FanListActivity.getRefreshView(activity).setScrollLoadEnabled(false);
            FanListActivity.showLoadMoreTip(
                    activity,
                    activity.getResources().getString(R.string.fan_load_error),
                    new FanLoadErrorClickListener(this)
            );
        }
    }

}
