package com.baidu.searchbox.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.searchbox.skin.NightModeHelper;

/**
 * The loading placeholder of a page: a pulsing (shimmering) spinner. Type 0 is the small loading
 * mark, type 1 the full-page one.
 */
public class BdShimmerView extends FrameLayout {
    private static final long DEFAULT_DURATION = 1000L;
    private final ProgressBar mProgress;
    private ObjectAnimator mShimmer;
    private int mType;

    public BdShimmerView(Context context) {
        this(context, null);
    }

    public BdShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setPageResources();
    }

    public void setType(int type) {
        mType = type;
        float scale = type == 0 ? 0.5f : 1f;
        mProgress.setScaleX(scale);
        mProgress.setScaleY(scale);
    }

    public int getType() {
        return mType;
    }

    public void startShimmerAnimation() {
        startShimmerAnimation(DEFAULT_DURATION);
    }

    public void startShimmerAnimation(long duration) {
        stopShimmerAnimation();
        mShimmer = ObjectAnimator.ofFloat(mProgress, "alpha", 1f, 0.3f);
        mShimmer.setDuration(duration);
        mShimmer.setRepeatCount(ValueAnimator.INFINITE);
        mShimmer.setRepeatMode(ValueAnimator.REVERSE);
        mShimmer.start();
    }

    public void stopShimmerAnimation() {
        if (mShimmer != null) {
            mShimmer.cancel();
            mShimmer = null;
            mProgress.setAlpha(1f);
        }
    }

    public void startShimmer() {
        startShimmerAnimation();
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }

    /** Shows the view and starts its shimmer. */
    public void startLoading() {
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
        startShimmerAnimation();
    }

    public void dismiss() {
        stopShimmerAnimation();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mShimmer != null && !mShimmer.isStarted()) {
            mShimmer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mShimmer != null) {
            mShimmer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Applies the background of the current day or night mode. */
    public void setPageResources() {
        setBackgroundColor(NightModeHelper.isNightMode() ? 0xff191919 : 0xffffffff);
    }
}
