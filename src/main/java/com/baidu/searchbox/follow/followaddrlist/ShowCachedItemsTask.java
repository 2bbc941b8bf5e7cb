/*
 * Shows the groups and follow items that were read from the local tables, then starts a network
 * refresh and clears the loading flag. It expects its arguments as the output of the preceding
 * load step.
 */
package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.util.List;

public class ShowCachedItemsTask extends Task {
    public final FollowListView followListView;

    public ShowCachedItemsTask(FollowListView followListView, RunningStatus runningStatus) {
        super(runningStatus);
        this.followListView = followListView;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        // The args must hold the groups at index 0 and the items at index 1; other types fail at
        // the unchecked casts when the lists are used.
        Object[] args = taskArgs.getArgs();
        List<TopBarItem> groups = (List<TopBarItem>)(args[0]);
        List<FollowAddrItem> items = (List<FollowAddrItem>)(args[1]);
        FollowListView.setTopEntries(this.followListView, groups);
        FollowListView.setFollowItems(this.followListView, items);
        FollowListView.updateLayout(this.followListView, true);
        // The refresh starts only after the cached rows are in place, so the list has content
        // while the request runs.
        FollowListView.fetchFollowItems(this.followListView);
        FollowListView.setLoading(this.followListView, false);
        // Returning null passes no arguments on to any following task.
        return null;
    }
}
