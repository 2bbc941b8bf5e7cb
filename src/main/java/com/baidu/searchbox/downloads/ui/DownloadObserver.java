/*
 * Forwards each observed notification's data object to the activity's handleEvent, ignoring which
 * Observable sent it; the activity is fixed at construction.
 */
package com.baidu.searchbox.downloads.ui;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

/**
 * Passes download notifications on to the category list.
 */
public class DownloadObserver implements UiObserver {
    public final DownloadedCategorySecActivity activity;

    public DownloadObserver(DownloadedCategorySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable o, Object data) {
        activity.handleEvent(data);
    }
}
