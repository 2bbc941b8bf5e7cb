/*
 * Receives the result of one video-list request, made either as a refresh or for the next page,
 * and applies it to the activity. On success it updates hasMore, starts the report loop, and sets
 * state to 1. It then either replaces the list and adapter data or appends to the adapter, taking
 * an auto-play mode from the policy when one is present. On failure it sets state 2, clears
 * hasMore and, for a refresh, shows the header's error child. Both paths clear the loading flag
 * checked by the footer tap, except a success arriving after the activity is finishing.
 */
package com.baidu.searchbox.lockscreen.video;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class VideoDetailLoadCallback implements VideoListParser.Callback2 {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;
    public final boolean isRefresh;

    public VideoDetailLoadCallback(LockScreenVideoDeatilActivity lockScreenVideoDeatilActivity, boolean isRefresh2) {
        this.activity = lockScreenVideoDeatilActivity;
        this.isRefresh = isRefresh2;
    }

    @Override
    public void onSuccess(VideoListParser.VideoListResult dataLists) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30408, this, dataLists) == null) {
            // A result arriving while the activity is finishing is dropped, and loading stays set.
            if (!this.activity.isFinishing()) {
                this.activity.hasMore = false;
                if (dataLists != null) {
                    if (dataLists.policy != null) {
                        VideoReportManager.getInstance().startReportLoop(dataLists.policy.scrollFeedbackInterval);
                    }
                    // Any non-zero hasMore counts as more pages.
                    this.activity.hasMore = dataLists.hasMore != 0;
                    // A previous success left state at 1, so the list is reset before new data is
                    // applied; on the first success, or after a failure, only the state is set.
                    if (this.activity.state == 1) {
                        this.activity.resetList();
                    } else {
                        this.activity.state = 1;
                    }
                    if (this.isRefresh) {
                        this.activity.prepareFirstPage();
                        this.activity.videoList = dataLists.items;
                        this.activity.adapter.setData(this.activity.videoList);
                        // A missing or empty mode keeps the adapter's current mode.
                        if (!(dataLists.policy == null || TextUtils.isEmpty(dataLists.policy.videoAutoPlay))) {
                            this.activity.adapter.setAutoPlayMode(dataLists.policy.videoAutoPlay);
                        }
                        this.activity.footerView.setVisibility(View.VISIBLE);
                    } else {
                        // Paged results go only to the adapter; activity.videoList is not
                        // reassigned here.
                        this.activity.adapter.appendData(dataLists.items);
                        if (!(dataLists.policy == null || TextUtils.isEmpty(dataLists.policy.videoAutoPlay))) {
                            this.activity.adapter.setAutoPlayMode(dataLists.policy.videoAutoPlay);
                        }
                    }
                }
                // Cleared after every success, including a null result.
                this.activity.loading = false;
            }
        }
    }

    @Override
    public void onFailed(String errors) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30409, this, errors) == null) {
            if (this.isRefresh) {
                this.activity.prepareFirstPage();
                this.activity.headerView.setVisibility(View.VISIBLE);
                if (this.activity.headerView != null) {
                    View loadErrorChild = this.activity.headerView.getChildAt(0);
                    if (loadErrorChild.getVisibility() != View.VISIBLE) {
                        loadErrorChild.setVisibility(View.VISIBLE);
                    }
                }
            }
            this.activity.hasMore = false;
            this.activity.state = 2;
            this.activity.loading = false;
        }
    }
}
