/*
 * Handles a click on the tab bar's plus button. It looks up the tab at TabController's current
 * position and restores feed state with that tab id and any cached ids. Then it runs TabBindFunc
 * on an io thread and TabUnbindAction on the main thread, and reports the tab count. Nothing
 * happens if that tab is missing.
 */
package com.baidu.searchbox.feed.tab;

import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.TabController;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabPlusClickListener implements View.OnClickListener {
    public final FeedTabHost host;

    public TabPlusClickListener(FeedTabHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Until setViewPager has run there is no pager, so the click is ignored.
        if (FeedTabHost.getViewPager(host) == null || FeedTabHost.getViewPager(host).getAdapter() == null) {
            return;
        }

        int curSelect = TabController.INSTANCE.getCurrentPosition();
        FeedTabPagerAdapter adapter = (FeedTabPagerAdapter) FeedTabHost.getViewPager(host).getAdapter();
        TabInfo tab = adapter.getTabInfo(curSelect);

        if (tab != null) {
            Bundle bundle = new Bundle();
            bundle.putString("currentTabId", tab.mId);
            ArrayList<String> list = FeedState.getFeedContext().getCachedIds();
            // The id list is attached only when it is present and non-empty.
            if (list != null && list.size() > 0) {
                bundle.putStringArrayList("currentTabIdList", list);
            }
            FeedState.getFeedContext().onRestoreState(bundle);
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .map(new TabBindFunc(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TabUnbindAction(this));
            // The tab count is reported right away, without waiting for the background work to
            // finish.
            FeedTabHost.reportEnter(host, ((FeedTabPagerAdapter) FeedTabHost.getViewPager(host).getAdapter()).getTabCount());
        }
    }

}
