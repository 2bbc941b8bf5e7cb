/*
 * Pull-to-refresh header that turns the pull distance into progress for a RefreshingAnimView and
 * slides itself up once pulled past a threshold. On a successful refresh it shows a success tip
 * and animates it, and it hands the finish callback to TipAnimListener. The pull thresholds are
 * all derived from dragBaseHeight in the constructor and read by getPullPercent and
 * onPullProgress. Each overridden method first passes its call to the static $ic hook. If $ic is
 * set and returns a non-null result, that result replaces the method body.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ui.DrawableCenterTextView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RefreshTipLayout extends LoadingLayout {
    /**
     * Static hook checked at the top of every method. While it is null, every method just runs its
     * own body.
     */
    public static Interceptable $ic;
    /**
     * Pull length at which getPullPercent reaches 1. It is 2.4 times dragBaseHeight, so 87 px
     * gives 208 px after truncation.
     */
    public int canRefreshPullLength;
    public View headerView;
    /**
     * Pull length beyond which onPullProgress starts translating the header. It is set equal to
     * refreshingHeight.
     */
    public int pullOffsetThreshold;
    public DrawableCenterTextView refreshOverTip;
    public RefreshingAnimView refreshingAnimView;
    public int refreshingHeight;
    /**
     * Pull length below which the animation progress stays at 0. The other thresholds are scaled
     * from it.
     */
    public int dragBaseHeight = 0;

    /**
     * Static accessor through which TipAnimListener reaches the tip view to reposition it and make
     * it visible.
     */
    public static DrawableCenterTextView getRefreshOverTip(RefreshTipLayout layout) {
        return layout.refreshOverTip;
    }

    public RefreshTipLayout(Context context) {
        super(context);
        // Both findViewById lookups expect the header views to exist once super(context) has
        // returned.
        this.refreshingAnimView = (RefreshingAnimView) findViewById(R.id.refreshing_anim_view);
        this.dragBaseHeight = DisplayUtils.dip2px(getContext(), 29.0f);
        this.canRefreshPullLength = (int) (((float) this.dragBaseHeight) * 2.4f);
        // 1.5 times the base height, truncated, so 87 px gives 130 px.
        this.refreshingHeight = (int) (((float) this.dragBaseHeight) * 1.5f);
        this.pullOffsetThreshold = this.refreshingHeight;
        this.refreshOverTip = (DrawableCenterTextView) findViewById(R.id.refresh_over_tip);
        this.refreshOverTip.setBackground(getResources().getDrawable(R.drawable.pull_refresh_success_tip_bg));
        this.refreshOverTip.setTextColor(getResources().getColor(R.color.black));
        this.refreshOverTip.setCenterDrawable(getResources().getDrawable(R.drawable.pull_refresh_success_tip_icon), 0, DisplayUtils.dip2px(getContext(), 11.0f), DisplayUtils.dip2px(getContext(), 11.0f));
        this.refreshOverTip.setCompoundDrawablePadding(DisplayUtils.dip2px(getContext(), 5.0f));
        this.refreshOverTip.setDrawableMode(0);
    }

    @Override
    public int getContentSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(8250, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Falls back to 50 dp while the header has not been inflated yet.
        return this.headerView != null ? this.headerView.getHeight() : DisplayUtils.dip2px(getContext(), 50.0f);
    }

    @Override
    protected View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(8241, this, context, parent, attrs);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        // Inflated without attaching to parent, so the returned view can be added by the caller.
        // It is kept in headerView for getContentSize.
        this.headerView = LayoutInflater.from(context).inflate(R.layout.common_pull_to_refresh_header, parent, false);
        this.headerView.setBackgroundColor(getResources().getColor(R.color.white));
        return this.headerView;
    }

    @Override
    protected void onReset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8255, this) == null) {
            setTranslationY(0.0f);
            this.refreshingAnimView.setAlpha(1.0f);
            this.refreshingAnimView.reset();
            // Uses INVISIBLE rather than GONE, so the tip keeps its measured height for the next
            // success animation.
            this.refreshOverTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRefreshingStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8244, this) == null) {
            this.refreshingAnimView.setAlpha(1.0f);
            // Restores alpha, because a successful refresh set it to 0 in onRefreshComplete.
            this.refreshingAnimView.reset();
        }
    }

    @Override
    protected void onRefreshStarted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8247, this) == null) {
            this.refreshingAnimView.setAnimPercent(1.0f);
        }
    }

    @Override
    protected void onPullCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8245, this) == null) {
            this.refreshingAnimView.setAnimPercent(1.0f);
        }
    }

    @Override
    protected void startRefreshAnim() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8246, this) == null) {
            this.refreshingAnimView.startLoadingAnim();
        }
    }

    @Override
    public int getCanRefreshPullLength() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(8249, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.canRefreshPullLength;
    }

    @Override
    protected void onPullProgress(int length) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(8257, this, length) == null) {
            // Progress only follows the finger in the PULL_TO_REFRESH state, while the translation
            // below applies in any state.
            if (getState() == ILoadingLayout.State.PULL_TO_REFRESH) {
                float anchor = getPullPercent(length);
                this.refreshingAnimView.setAnimPercent(anchor);
            }
            // Past the threshold the header moves up by half of the extra pull
            if (length > this.pullOffsetThreshold) {
                // Integer division truncates toward zero. With threshold 130 and length 171, (130
                // - 171) / 2 = -20.
                setTranslationY((float) ((this.pullOffsetThreshold - length) / 2));
            }
        }
    }

    @Override
    protected int getRefreshingHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(8252, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.refreshingHeight;
    }

    @Override
    protected void onRefreshComplete(boolean refreshSuccess, String message, Runnable finishCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Boolean.valueOf(refreshSuccess);
            args[1] = message;
            args[2] = finishCallback;
            if (interceptable.invokeCommon(8243, this, args) != null) {
                return;
            }
        }
        if (refreshSuccess) {
            this.refreshingAnimView.setAlpha(0.0f);
            if (TextUtils.isEmpty(message)) {
                this.refreshOverTip.setText(getResources().getText(R.string.pull_down_refresh_success));
            } else {
                this.refreshOverTip.setText(message);
            }
            // Animates an int from the tip's current height down to 0 over 150 ms. TipAnimListener
            // defers the finish callback until after it ends.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{this.refreshOverTip.getHeight(), 0});
            animator.setDuration(150);
            animator.addUpdateListener(new TipAnimUpdateListener(this));
            animator.addListener(new TipAnimListener(this, finishCallback));
            animator.start();
            return;
        }
        // On failure there is no tip animation. The state goes back to PULL_TO_REFRESH and
        // finishCallback runs at once, so it must not be null here.
        setState(ILoadingLayout.State.PULL_TO_REFRESH);
        finishCallback.run();
    }

    /** Maps the pull length to an animation progress between 0 and 1. */
    protected float getPullPercent(int length) {
        float anchor;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(8258, this, length);
            if (invokeI != null) {
                return invokeI.floatValue;
            }
        }
        // With base 87 and full length 208, a length of 150 gives (150 - 87) / (208 - 87) ≈ 0.52.
        // Lengths below 87 give 0 and lengths of 208 or more give 1.
        if (length < this.canRefreshPullLength) {
            if (length < this.dragBaseHeight) {
                anchor = 0.0f;
            } else {
                anchor = ((float) (length - this.dragBaseHeight)) / ((float) (this.canRefreshPullLength - this.dragBaseHeight));
            }
        } else {
            anchor = 1.0f;
        }
        // The clamps keep the result in [0, 1] even if canRefreshPullLength does not exceed
        // dragBaseHeight.
        if (anchor < 0.0f) {
            anchor = 0.0f;
        }
        if (anchor > 1.0f) {
            return 1.0f;
        }
        return anchor;
    }
}
