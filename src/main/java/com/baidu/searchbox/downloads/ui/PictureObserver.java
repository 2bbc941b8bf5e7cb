/*
 * Forwards every observed update's data to the activity's handleIncomingIntent, adding no
 * filtering of its own.
 */
package com.baidu.searchbox.downloads.ui;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

/**
 * Forwards observed updates to the activity.
 */
public class PictureObserver implements UiObserver {
    public final PictureCategoryActivity activity;

    public PictureObserver(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable o, Object data) {
        activity.handleIncomingIntent(data);
    }

}
