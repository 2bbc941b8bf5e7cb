/*
 * Receives the favorited URLs from the background query on the main thread and hands them to the
 * controller's adapter to mark favorite state. The result is dropped once the controller's view is
 * destroyed, so a late reply does not reach the adapter.
 */
package com.baidu.searchbox.bookmark.history;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 更新历史记录列表
 */
public class UrlListUpdateAction implements Action1<ArrayList<String>> {

    public final HistoryFragment controller;

    public UrlListUpdateAction(HistoryFragment controller) {
        this.controller = controller;
    }


    @Override
    public void call(ArrayList<String> strings) {
        updateAdapter(strings);
    }

    /**
     * 标识历史记录的收藏状态
     */
    public void updateAdapter(ArrayList<String> favoredUrls) {
        if (!controller.viewDestroyed) {
            controller.adapter.setUrls(favoredUrls);
        }
    }

}
