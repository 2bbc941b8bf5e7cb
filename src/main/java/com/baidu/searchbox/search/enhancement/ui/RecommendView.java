/*
 * Abstract RelativeLayout that slides an inner child view in and out. Subclasses build their
 * content in initView, supply the child through getChildView, and accept UrlState data. The child
 * is fetched from getChildView the first time show or slideOut needs it, and then cached in
 * mChildView.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.baidu.searchbox.search.enhancement.data.UrlState;

public abstract class RecommendView extends RelativeLayout {

    public View mChildView;

    public static View childViewOf(RecommendView view) {
        return view.mChildView;
    }

    public RecommendView(Context context) {
        super(context);
        // initView runs before subclass field initializers, so any subclass field that has an
        // initializer will overwrite whatever initView assigned to it.
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract View getChildView();

    protected abstract void initView(Context context);

    public abstract void setData(UrlState data);

    /**
     * 切换夜间模式时更新UI
     */
    public abstract void updateUIForNight(boolean isNightMode);

    /**
     * 向内部View添加向下滑出的动画。
     * 动画时长200ms,插值器DecelerateInterpolator
     */
    public void slideOut() {
        if(mChildView == null) {
            mChildView = getChildView();
        }
        // Moves the child from its place down by this view's measured height, which takes it fully
        // out of view over 200ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                            0, getMeasuredHeight());
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new HideAnimationListener(this));
        mChildView.startAnimation(animation);
    }

    public void show() {
        setVisibility(VISIBLE);
        if(mChildView == null) {
            mChildView = getChildView();
        }
        // The child stays INVISIBLE until the posted SlideInRunnable runs later on the UI thread.
        mChildView.setVisibility(View.INVISIBLE);
        post(new SlideInRunnable(this));
    }

}
