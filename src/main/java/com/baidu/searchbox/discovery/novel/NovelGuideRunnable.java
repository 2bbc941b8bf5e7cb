/*
 * Runnable run against the novel home screen that clears the next pending activity transition and
 * then sends the new-user bonus request. The request is tagged "home" and is told whether tab 0 is
 * the current tab at the moment run executes.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;
import com.baidu.titan.runtime.Interceptable;

public class NovelGuideRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelGuideRunnable(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48493, this) == null) {
            BaseActivity.setNextPendingTransition(0, 0, 0, 0);
            // currentTab is read when run executes, not when the runnable is built.
            new NovelNewUserBonusRequest("home", false, this.activity.currentTab == 0).execute();
        }
    }
}
