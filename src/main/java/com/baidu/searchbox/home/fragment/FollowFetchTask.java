/*
 * Runnable that starts a network request for the follow list with the application context, sending
 * the result to a FollowFetchCallback tied to this task's fragment.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

public class FollowFetchTask implements Runnable {

    public final AttentionFragment fragment;

    public FollowFetchTask(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new FollowTabManager().requestFollowList(AppContextHolder.getAppContext(), new FollowFetchCallback(this));
    }

}
