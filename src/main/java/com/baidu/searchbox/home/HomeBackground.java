/*
 * Shows the home page background as an ImageSwitcher whose child views are full-size, stretched
 * images built by makeView; new drawables arrive through setImageWithAnimationStatus. The content
 * can be shifted up in proportion to a ratio, reaching 120dp at ratio 1. Children are drawn only
 * inside the vertical band given by setVisibleRange. HomeDrawerContainer recomputes that band from
 * its scroll position and then invalidates this view.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.ui.AutoScalableImageView;

/**
 * 首页背景板, 用于显示"背景板图片之间的切换".
 */
public class HomeBackground extends ImageSwitcher implements ViewSwitcher.ViewFactory {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public int unusedOffset = 0;
    /**
     * Pixel distance reached at ratio 1.0, set from 120dp in init, e.g. 240px at density 2.
     */
    public int maxScrollHeight = 0;

    /**
     * Clip band for dispatchDraw. Both start at 0, so the clip is empty and nothing is drawn until
     * setVisibleRange is called.
     */
    public int visibleTop;
    public int visibleBottom;

    public boolean imageChangePending = false;

    public boolean animating;

    public Animation inAnimation;
    public Animation outAnimation;

    public HomeBackground(Context context) {
        super(context);
        init(context);
    }


    public HomeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The factory must be registered before any image is set, because ImageSwitcher builds its
        // child views through makeView.
        setFactory(this);
        // Captures whatever in and out animations the superclass constructor applied, such as
        // those from XML attributes.
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
        maxScrollHeight = DisplayUtils.dip2px(context, 120.0F);
    }

    @Override
    public View makeView() {
        ImageView imageView = new AutoScalableImageView(this.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public ThemeApplyListener getThemeApplyListener() {
        return new HomeBackgroundThemeListener(this);
    }

    void setImageWithAnimationStatus(Drawable background) {
        if (DEBUG) {
            Log.d("HomeBackground", "setImageWithAnimationStatus width: " + getWidth() +" height: " + getHeight() + "drawable: "+background);
        }
        setImageDrawable(background);
    }

    public void scrollByRatio(float ratio) {

        // Example: ratio 0.5 with maxScrollHeight 240 scrolls the content by 120px; the cast
        // truncates toward zero.
        scrollTo(0, (int) (maxScrollHeight * ratio));
    }

    public int getScrollOffset(float ratio) {
        // Computes the same offset as scrollByRatio without scrolling the view.
        return (int) (maxScrollHeight * ratio);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // clip to visible area
        canvas.clipRect(0, visibleTop, getRight(), visibleBottom);

        if (AppContextHolder.DEBUG) {
            String tag = "HomeBackgournd";
            Log.d(tag, ":dispatchDraw: mVisibleBottom = " + visibleBottom);
        }

        super.dispatchDraw(canvas);
    }

    public void setVisibleRange(int top, int bottom) {
        visibleTop = top;
        visibleBottom = bottom;
    }
}
