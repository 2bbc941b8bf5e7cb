/*
 * Starts a load of all group info unless the state's flag is already set. It sets the flag first,
 * so overlapping runs do nothing until RemarkResultCallback resets it.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.account.im.GroupInfoManager;

public class RemarkSyncTask implements Runnable {
    public final MessageAggregateState state;

    public RemarkSyncTask(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (!MessageAggregateState.isRemarkSynced(state)) {
            MessageAggregateState.setRemarkSynced(state, true);
            new GroupInfoManager().loadAllGroupInfo(new RemarkResultCallback(this));
        }
    }
}
