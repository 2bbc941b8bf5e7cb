/*
 * UI-thread step after a local load. It hides the loading state and shows the cached follow data
 * if there is any. It then marks data as pending and starts a network fetch if the fragment
 * resumed in the meantime.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.follow.followtab.FollowTabListAdapter;

public class FollowDataUpdateTask implements Runnable {

    public final FollowDataLoadTask loadTask;
    public final FollowTabListAdapter followData;

    public FollowDataUpdateTask(FollowDataLoadTask loadTask,
            FollowTabListAdapter followData) {
        this.loadTask = loadTask;
        this.followData = followData;
    }

    @Override
    public void run() {
        loadTask.fragment.hideLoading();
        // With an empty cache, the error view and the adapter's current list are left as they
        // were.
        if (!followData.isEmpty()) {
            AttentionFragment.getErrorView(loadTask.fragment).setVisibility(View.GONE);
            AttentionFragment.getAdapter(loadTask.fragment).setDataList(followData);
        }
        AttentionFragment.setDataPending(loadTask.fragment, true);
        // The resumed flag is cleared right after the fetch, so a later local load does not start
        // a second fetch.
        if (AttentionFragment.hasResumed(loadTask.fragment)) {
            loadTask.fragment.fetchFollowData();
            AttentionFragment.setResumed(loadTask.fragment, false);
        }
    }

}
