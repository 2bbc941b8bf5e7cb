package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarDao;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.util.List;

/**
 * Reads the cached groups and all follow items for the view's uid from the local tables. They are
 * packed groups first, as ShowCachedItemsTask expects.
 */
public class LoadTask extends Task {
    public final FollowListView followListView;

    public LoadTask(FollowListView followListView, RunningStatus runningStatus) {
        super(runningStatus);
        this.followListView = followListView;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        List<TopBarItem> groups = new TopBarDao(AppContextHolder.getAppContext(), FollowListView.getUid(this.followListView)).getTopBarItems();
        List<FollowAddrItem> items = new DbControl(AppContextHolder.getAppContext(), FollowListView.getUid(this.followListView)).getAllAddrItems();
        return new TaskArgs(new Object[]{groups, items});
    }
}
