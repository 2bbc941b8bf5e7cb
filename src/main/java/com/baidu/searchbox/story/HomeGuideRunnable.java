/*
 * Runnable that clears the next activity transition by passing zeros to BaseActivity, then
 * executes a new-user bonus request built with the arguments "home" and true.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;

public class HomeGuideRunnable implements Runnable {
    public final ReaderManagerCallbackImpl owner;

    public HomeGuideRunnable(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        BaseActivity.setNextPendingTransition(0, 0, 0, 0);
        new NovelNewUserBonusRequest("home", true).execute();
    }
}
