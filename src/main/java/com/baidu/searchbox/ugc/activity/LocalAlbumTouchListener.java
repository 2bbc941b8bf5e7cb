/*
 * On any touch on the view it is attached to, hides the album list when it is expanded and no
 * animation is running. It always returns true, so the event is consumed.
 */
package com.baidu.searchbox.ugc.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击相册列表外部弹层恢复的listener
 *
 */
public class LocalAlbumTouchListener implements View.OnTouchListener {

    public final LocalAlbumActivity albumActivity;

    public LocalAlbumTouchListener(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (LocalAlbumActivity.isAlbumListExpanded(albumActivity) && !LocalAlbumActivity.isAnimating(albumActivity)) {
            LocalAlbumActivity.hideAlbumListStatic(albumActivity);
        }
        return true;
    }
}
