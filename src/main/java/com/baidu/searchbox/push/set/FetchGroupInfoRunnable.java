/*
 * Runnable that asks the IM SDK for info on the given groups and hands the reply to a
 * FetchGroupInfoCallback, which writes it back into the owning page state.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;

import java.util.ArrayList;
import java.util.List;

public class FetchGroupInfoRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;
    public final List groups;

    public FetchGroupInfoRunnable(StarGroupSettingActivityState activityState, List list) {
        owner = activityState;
        groups = list;
    }

    @Override
    public void run() {
        ImSdkManager.getInstance(AppContextHolder.getAppContext())
                .getGroupInfo((ArrayList) groups, new FetchGroupInfoCallback(this));
    }
}
