/*
 * Drives the entry animation of the shelf edit screen. On each frame it slides the list, the title
 * bar and the delete area from their offset positions toward zero. It also passes the same
 * progress to every visible shelf row. Each view is fetched again through the activity's accessors
 * on every frame and skipped when null.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;

public class EditAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final NovelShelfEditActivity mActivity;
    public final int mOffset;

    public EditAnimationUpdateListener(NovelShelfEditActivity activity, int offset) {
        mActivity = activity;
        mOffset = offset;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (NovelShelfEditActivity.getListView(this.mActivity) != null) {
            NovelShelfEditActivity.getListView(this.mActivity)
                    .setTranslationY((float) this.mOffset * (1.0F - fraction));
            
             // Only rows currently attached as children get the swipe progress; rows bound later
             // are not touched here.
             for (int i = 0; i < NovelShelfEditActivity.getListView(this.mActivity).getChildCount(); ++i) {
                 View child = NovelShelfEditActivity.getListView(this.mActivity).getChildAt(i);
                 if (child instanceof NovelBookShelfItemView) {
                     NovelBookShelfItemView itemView = (NovelBookShelfItemView)child;
                     itemView.setSwipeProgress(fraction);
                 }
             }
        }

        if (NovelShelfEditActivity.accessTitleBar(this.mActivity) != null) {
            NovelShelfEditActivity.accessTitleBar(this.mActivity)
                    .setTranslationY(-NovelShelfEditActivity.accessTitleBarHeight(this.mActivity) * (1.0F - fraction));
        }

        if (NovelShelfEditActivity.accessDeleteArea(this.mActivity) != null) {
            NovelShelfEditActivity.accessDeleteArea(this.mActivity)
                    .setTranslationY(NovelShelfEditActivity.accessDeleteAreaHeight(this.mActivity) * (1.0F - fraction));
        }
    }
}
