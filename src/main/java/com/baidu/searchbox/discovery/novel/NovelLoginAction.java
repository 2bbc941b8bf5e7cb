/*
 * Rx action that forwards each NovelLoginEvent to the tab at index 0, treated as a
 * NovelBookShelfTab, whichever tab is currently showing.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class NovelLoginAction implements Action1 {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelLoginAction(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override
    public void call(Object obj) {
        // Any payload that is not a NovelLoginEvent throws ClassCastException here.
        onLoginEvent((NovelLoginEvent) obj);
    }

    public void onLoginEvent(NovelLoginEvent novelLoginEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48487, this, novelLoginEvent) == null) {
            // When no fragment exists at index 0 yet, the event is dropped without being queued.
            if (this.activity.tabFragments.get(0) != null) {
                ((NovelBookShelfTab) this.activity.tabFragments.get(0)).onLoginEvent(novelLoginEvent);
            }
        }
    }
}
