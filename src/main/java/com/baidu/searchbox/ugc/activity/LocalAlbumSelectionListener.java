/*
 * Relays every selection change from the media grid adapter to the activity's
 * updateDoneButtonStatic. The selected count passed in is not used here.
 */
package com.baidu.searchbox.ugc.activity;

import com.baidu.searchbox.ugc.album.MediaGridAdapter;

/**
 * 本地数据源改变回调
 *
 */
public class LocalAlbumSelectionListener implements MediaGridAdapter.SelectionListener {
    public final LocalAlbumActivity albumActivity;

    /**
     * 构造函数
     *
     * @param activity 引用图片列表页面
     */
    public LocalAlbumSelectionListener(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        LocalAlbumActivity.updateDoneButtonStatic(albumActivity);
    }
}
