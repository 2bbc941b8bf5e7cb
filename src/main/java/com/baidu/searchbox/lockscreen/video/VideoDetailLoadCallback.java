package com.baidu.searchbox.lockscreen.video;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handles one page of the video list. isRefresh true loads the first page and replaces the list;
 * false appends the page to it.
 */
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
            // Results that arrive after the activity starts finishing are dropped.
            if (!this.activity.isFinishing()) {
                // Paging stops unless the response says more exist, so a null result ends paging.
                LockScreenVideoDeatilActivity.setHasMore(this.activity, false);
                if (dataLists != null) {
                    if (dataLists.policy != null) {
                        VideoReportManager.getInstance().startReportLoop(dataLists.policy.reportInterval);
                    }
                    LockScreenVideoDeatilActivity.setHasMore(this.activity, dataLists.hasMore);
                    // A success while already in state 1 resets the list first; otherwise state
                    // becomes 1.
                    if (LockScreenVideoDeatilActivity.getState(this.activity) == 1) {
                        LockScreenVideoDeatilActivity.resetList(this.activity);
                    } else {
                        LockScreenVideoDeatilActivity.setState(this.activity, 1);
                    }
                    if (this.isRefresh) {
                        LockScreenVideoDeatilActivity.prepareFirstPage(this.activity);
                        // The same list object is stored in the activity and handed to the
                        // adapter.
                        LockScreenVideoDeatilActivity.setVideoList(this.activity, dataLists.items);
                        LockScreenVideoDeatilActivity.getAdapter(this.activity).setData(LockScreenVideoDeatilActivity.getVideoList(this.activity));
                        // A missing or empty mode keeps the adapter's current mode.
                        if (!(dataLists.policy == null || TextUtils.isEmpty(dataLists.policy.autoPlayMode))) {
                            LockScreenVideoDeatilActivity.getAdapter(this.activity).setAutoPlayMode(dataLists.policy.autoPlayMode);
                        }
                        LockScreenVideoDeatilActivity.getFooterView(this.activity).setVisibility(View.VISIBLE);
                    } else {
                        LockScreenVideoDeatilActivity.getAdapter(this.activity).appendData(dataLists.items);
                        if (!(dataLists.policy == null || TextUtils.isEmpty(dataLists.policy.autoPlayMode))) {
                            LockScreenVideoDeatilActivity.getAdapter(this.activity).setAutoPlayMode(dataLists.policy.autoPlayMode);
                        }
                    }
                }
                // Set to true after every success, including a null result.
                LockScreenVideoDeatilActivity.setLoading(this.activity, true);
            }
        }
    }

    @Override
    public void onFailed(String errors) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30409, this, errors) == null) {
            // A failed first page shows the header with its error child. Any failure stops paging,
            // sets state 2 and clears loading.
            if (this.isRefresh) {
                LockScreenVideoDeatilActivity.prepareFirstPage(this.activity);
                LockScreenVideoDeatilActivity.getHeaderView(this.activity).setVisibility(View.VISIBLE);
                if (LockScreenVideoDeatilActivity.getHeaderView(this.activity) != null) {
                    View loadErrorChild = LockScreenVideoDeatilActivity.getHeaderView(this.activity).getChildAt(0);
                    if (loadErrorChild.getVisibility() != View.VISIBLE) {
                        loadErrorChild.setVisibility(View.VISIBLE);
                    }
                }
            }
            LockScreenVideoDeatilActivity.setHasMore(this.activity, false);
            LockScreenVideoDeatilActivity.setState(this.activity, 2);
            LockScreenVideoDeatilActivity.setLoading(this.activity, false);
        }
    }
}
