/*
 * Confirms a batch delete. It shows the loading dialog, copies the adapter's selected keys into a
 * list and deletes them on the io scheduler through MultiDeleteFunc. MultiDeleteDoneAction then
 * runs on the main thread to dismiss the dialog and notify the edit callback. The statistics event
 * is reported even when there is no adapter and nothing is deleted.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;

import java.util.ArrayList;
import java.util.Set;

import rx.Observable;

/**
 * 确认删除多项记录的按钮监听
 */
public class MultiDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryFragment controller;

    public MultiDeleteConfirmListener(HistoryFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (controller.adapter != null) {
            controller.loadingDialog.show();
            // 获取选中项目地址
            Set<String> selected = controller.adapter.getSelectedKeys();
            // The keys are copied into a list on the click thread before the work moves to the io
            // scheduler.
            final ArrayList<String> urls = new ArrayList<String>(selected);
            // 提交删除并显示进度
            Observable.just("")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(new MultiDeleteFunc(this, urls))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MultiDeleteDoneAction(this));
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "multi_delete");
    }
}
