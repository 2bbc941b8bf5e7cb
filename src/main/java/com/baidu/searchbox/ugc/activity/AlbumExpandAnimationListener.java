/*
 * Completes the album-list expand animation. On end it passes true to setAlbumListExpanded, clears
 * the animating flag through setAnimating, and puts the down triangle to the right of the album
 * name. Unlike the collapse listener, it changes no view visibility.
 */
package com.baidu.searchbox.ugc.activity;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.baidu.searchbox.R;

/**
 * 展开图册列表动画监听器
 *
 */
public class AlbumExpandAnimationListener implements Animation.AnimationListener {
    public final LocalAlbumActivity albumActivity;

    /**
     * 构造函数
     *
     * @param enclosingActivity 引用相册列表页
     */
    public AlbumExpandAnimationListener(LocalAlbumActivity enclosingActivity) {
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
        LocalAlbumActivity.setAlbumListExpanded(albumActivity, true);
        LocalAlbumActivity.setAnimating(albumActivity, false);
        Drawable rightDrawable = albumActivity.getResources().getDrawable(R.drawable.ugc_album_down_triangle);
        // The bounds must be set before setCompoundDrawables, which uses the bounds the drawable
        // already carries.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        LocalAlbumActivity.getAlbumNameView(albumActivity).setCompoundDrawables(null, null, rightDrawable, null);
    }
}
