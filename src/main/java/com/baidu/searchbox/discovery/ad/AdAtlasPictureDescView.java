/*
 * Holds description content inside a ScrollView child and animates its own layout height between
 * two limits. Each measure pass finds the tallest content under its ScrollView children and
 * records targetHeight. updateUI, reached through the static updateViewHeight, then animates from
 * the current height toward a height chosen by the sign of an offset. Both limits come from XML
 * attributes: they are read in the constructor and copied into place in onFinishInflate, so a view
 * built with only a Context keeps the field defaults.
 */
package com.baidu.searchbox.discovery.ad;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.searchbox.common.res.R;

/**
 * Picture description container whose height animates between a collapsed and an expanded size.
 */
public class AdAtlasPictureDescView extends FrameLayout {

    public ScrollView scrollView;
    public int mHeight;
    /**
     * Used as the lower limit. With the defaults, content up to 164 is shown at its full size.
     */
    public int mMaxHeight = 164;
    public int collapsedHeight = 281;
    public int targetHeight = 0;
    public int initialCollapsedHeight = 0;
    public int initialMaxHeight = 0;

    public static void updateViewHeight(AdAtlasPictureDescView view, int offset) {
        view.updateUI(offset);
    }

    public AdAtlasPictureDescView(Context context) {
        super(context);
    }

    public AdAtlasPictureDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AdAtlasPictureDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * When an attribute is absent, the current zero value is kept. getDimension returns pixels as
     * a float, and the cast truncates it. The TypedArray is pooled, so it must be recycled.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.PictureDescriptionView, 0, 0);
            // Styleable indices of the collapsed height and the max height attributes
            initialCollapsedHeight = (int) a.getDimension(
                    2,
                    initialCollapsedHeight);
            initialMaxHeight = (int) a.getDimension(
                    1,
                    initialMaxHeight);

            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        collapsedHeight = initialCollapsedHeight;
        mMaxHeight = initialMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Get the tallest content height of the scroll view children
        int childViewHeight=0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ScrollView) {
                // Each ScrollView child must have at least one child of its own, or getChildAt(0)
                // yields null here.
                childViewHeight = Math.max(((ViewGroup) getChildAt(i)).getChildAt(0).getMeasuredHeight(), childViewHeight);
            }
        }
        // With limits 164 and 281: content of 100 measures exactly 100, content of 200 keeps the
        // size from super but targets 200, and content of 400 targets 281.
        if (childViewHeight <= mMaxHeight) {
            targetHeight = childViewHeight;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), childViewHeight);
        } else if (childViewHeight <= collapsedHeight) {
            targetHeight = childViewHeight;
        } else {
            targetHeight = collapsedHeight;
        }
    }

    private void updateUI(int offset) {
        // Zero means no change. A positive offset grows or shrinks toward the content, capped at
        // collapsedHeight, and a negative offset goes to mMaxHeight. Both start from the current
        // height.
        if (offset != 0) {
            mHeight = this.getHeight();
            int startHeight = this.getHeight();
            if (offset > 0) {
                mHeight = Math.min(collapsedHeight, targetHeight);
            } else {
                mHeight = this.mMaxHeight;
            }
            animateHeight(startHeight, mHeight);
        }
    }

    public void relayout(){
        requestLayout();
        // The updater is posted rather than run directly, so it executes from the view's message
        // queue after this call returns.
        post(new AdAtlasDescUpdater(this));
    }

    private void animateHeight(int startHeight, int endHeight) {
        // The "height" property makes the animator call setHeight(int) on every frame, which
        // resizes the layout params over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "height", startHeight, endHeight);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void setHeight(int height) {
        // Requires layout params to be present, as they are once the view is inflated or added to
        // a parent.
        getLayoutParams().height = height;
        requestLayout();
    }

    private void getChildView(){
        // Caches the first ScrollView child. Once it is found, later calls skip the search.
        if (scrollView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ScrollView) {
                    scrollView = (ScrollView) getChildAt(i);
                    return;
                }
            }
            return;
        }
    }

    public void scrollToTop() {
        getChildView();
        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
