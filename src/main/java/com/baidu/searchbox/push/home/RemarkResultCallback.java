/*
 * Handles the reply to the group info load started by RemarkSyncTask. On errno 0 it stores the
 * groups on the state and passes their non-empty display names, keyed by group id, to the adapter.
 * Whatever the outcome, it clears the state's remark-synced flag so a later RemarkSyncTask can
 * start a new load.
 */
package com.baidu.searchbox.push.home;

import android.text.TextUtils;

import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupWrapInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemarkResultCallback implements GroupInfoManager.GroupWrapCallback {

    public final RemarkSyncTask outer;

    public RemarkResultCallback(RemarkSyncTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int errno, List<GroupWrapInfo> groupInfos) {
        if (errno == 0) {
            MessageAggregateState.setGroups(outer.state, groupInfos);
            if (MessageAggregateState.getGroups(outer.state) != null && MessageAggregateState.getGroups(outer.state).size() > 0) {
                Map<String, String> map = new HashMap<String, String>();
                for (GroupWrapInfo groupWrapInfo : groupInfos) {
                    // Groups without a display name are skipped; a repeated group id keeps the
                    // last name seen.
                    if (!TextUtils.isEmpty(groupWrapInfo.getDisplayName())) {
                        map.put(groupWrapInfo.getGroupid(), groupWrapInfo.getDisplayName());
                    }
                }
                // The adapter is updated only when at least one name passed the filter.
                if (map.size() > 0) MessageAggregateState.getAdapter(outer.state).setGroupNames(map, true);
            }
        }
        // Runs on both success and error, releasing the guard that RemarkSyncTask set before
        // starting the load.
        MessageAggregateState.setRemarkSynced(outer.state, false);
    }
}
