/*
 * Plain holder of a view, its item type, title, index and start time in milliseconds.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.view.View;

public class PlaybackItem {

    public View mView;            //view
    public int mType;         //item type
    public String mTitle;
    public int mIndex;
    public long startTimeMs;
}
