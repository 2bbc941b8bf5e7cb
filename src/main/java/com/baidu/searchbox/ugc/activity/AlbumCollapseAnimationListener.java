/*
 * Reacts to the end of the album-list collapse animation. It passes false to setAlbumListExpanded
 * and setAnimating on the held activity, hides the photo list layout and the album list view with
 * GONE, and puts the up triangle beside the album name. The start and repeat callbacks do nothing,
 * so every change waits until the animation has finished.
 */
package com.baidu.searchbox.ugc.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.R;

/**
 * 相册图册列表收起动画监听器
 *
 */
public class AlbumCollapseAnimationListener implements Animation.AnimationListener {
    public final LocalAlbumActivity albumActivity;

    /**
     * 构造函数
     *
     * @param enclosingActivity 引用相册列表页面
     */
    public AlbumCollapseAnimationListener(LocalAlbumActivity enclosingActivity) {
        this.albumActivity = enclosingActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LocalAlbumActivity.setAlbumListExpanded(albumActivity, false);
        LocalAlbumActivity.setAnimating(albumActivity, false);
        LocalAlbumActivity.getPhotoListLayout(albumActivity).setVisibility(View.GONE);
        LocalAlbumActivity.getAlbumListView(albumActivity).setVisibility(View.GONE);
        Drawable rightDrawable = albumActivity.getResources().getDrawable(R.drawable.ugc_album_up_triangle);
        // setCompoundDrawables draws a drawable only within bounds it already has, so the bounds
        // are set to the drawable's minimum size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        LocalAlbumActivity.getAlbumNameView(albumActivity).setCompoundDrawables(null, null, rightDrawable, null);

    }
}
