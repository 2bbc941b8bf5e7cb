/*
 * Header shown above pull-to-refresh content. It inflates its own layout, turns an arrow in step
 * with the pull, spins the arrow endlessly while refreshing, and swaps the hint text for each
 * state the base class reports. init looks up the header views and builds the spin; resetArrow
 * stands the arrow upright again on reset and before each refresh spin. When the static $ic hook
 * is set and returns a result, that result replaces each method's body.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.common.res.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

@SuppressLint({"NewApi"})
public class RotateLoadingLayout extends LoadingLayout {
    // Shared so the spin keeps a constant speed.
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final float _180_DEGREE = 180.0f;
    private static final float _720_DEGREE = 720.0f;
    public static Interceptable $ic;
    public ImageView arrowImageView;
    public TextView hintTextView;
    public RelativeLayout headerContent;
    public TextView headerTimeView;
    public TextView lastUpdateTimeView;
    public Animation rotateAnimation;

    public RotateLoadingLayout(Context context) {
        super(context);
        // init looks views up by id right after the superclass constructor, so the header layout
        // must already be in place by then; otherwise the view fields are null and the arrow setup
        // fails.
        init(context);
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected View createLoadingView(Context context, ViewGroup contentLayout, AttributeSet attrs) {
        InterceptResult result;
        if ($ic != null && (result = $ic.invokeLLL(8219, this, context, contentLayout, attrs)) != null) {
            return (View) result.objValue;
        }
        // Inflated without attaching: contentLayout only supplies the layout parameters, and
        // adding the view is left to the caller.
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header2, contentLayout, false);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        if ($ic == null || $ic.invokeL(8232, this, label) == null) {
            // A null or empty label hides the label title with INVISIBLE (4), which keeps its
            // space so the header does not shift; the text still goes to the time view.
            this.lastUpdateTimeView.setVisibility(TextUtils.isEmpty(label) ? 4 : 0);
            this.headerTimeView.setText(label);
        }
    }

    @Override
    public int getContentSize() {
        InterceptResult result;
        if ($ic != null && (result = $ic.invokeV(8227, this)) != null) {
            return result.intValue;
        }
        // Uses the real header height when the view was found, though it reads 0 before the first
        // layout; the dimension resource is the fallback.
        if (this.headerContent != null) {
            return this.headerContent.getHeight();
        }
        return (int) getResources().getDimension(R.dimen.picture_pull_to_refresh_height_height);
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if ($ic == null || $ic.invokeLL(8220, this, curState, oldState) == null) {
            super.onStateChanged(curState, oldState);
        }
    }

    @Override
    protected void onReset() {
        if ($ic == null || $ic.invokeV(8231, this) == null) {
            resetArrow();
            // Back to the normal pull hint, with the arrow upright.
            this.hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        }
    }

    @Override
    protected void showReleaseState() {
        if ($ic == null || $ic.invokeV(8222, this) == null) {
            this.hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
        }
    }

    @Override
    protected void showGoHomeState() {
        if ($ic == null || $ic.invokeV(8224, this) == null) {
            super.showGoHomeState();
            this.hintTextView.setText(R.string.pull_to_refresh_header_hint_go_home);
        }
    }

    @Override
    protected void showPullingState() {
        if ($ic == null || $ic.invokeV(8221, this) == null) {
            this.hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        }
    }

    @Override
    protected void showRefreshingState() {
        if ($ic == null || $ic.invokeV(8223, this) == null) {
            // Clearing the pull rotation first makes the spin start from upright rather than add
            // to the pull angle.
            resetArrow();
            this.arrowImageView.startAnimation(this.rotateAnimation);
            this.hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
        }
    }

    @Override
    public void onPull(float scale) {
        if ($ic == null || $ic.invokeCommon(8230, this, new Object[]{Float.valueOf(scale), null}) == null) {
            if (APIUtils.hasHoneycomb()) {
                // The arrow angle follows the pull scale: 0.5 gives 90° and 1 gives 180°.
                // setRotation exists only from Honeycomb on, so older systems leave the arrow
                // still.
                this.arrowImageView.setRotation(_180_DEGREE * scale);
                return;
            }
            return;
        }
        return;
    }

    private void init(Context context) {
        if ($ic == null || $ic.invokeL(8229, this, context) == null) {
            this.headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
            this.arrowImageView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
            this.hintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
            this.headerTimeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
            this.lastUpdateTimeView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);
            this.arrowImageView.setScaleType(ImageView.ScaleType.CENTER);
            this.arrowImageView.setImageResource(R.drawable.default_ptr_rotate);
            // Two full turns about the arrow's own center (pivot type 1 is relative to self, at
            // 0.5 and 0.5). Each cycle lasts 1200 ms and restarts forever, and fillAfter keeps the
            // last angle if the animation ends.
            this.rotateAnimation = new RotateAnimation(0.0f, _720_DEGREE, 1, 0.5f, 1, 0.5f);
            this.rotateAnimation.setFillAfter(true);
            this.rotateAnimation.setInterpolator(LINEAR_INTERPOLATOR);
            this.rotateAnimation.setDuration(1200);
            this.rotateAnimation.setRepeatCount(-1);
            this.rotateAnimation.setRepeatMode(1);
        }
    }

    private void resetArrow() {
        if ($ic == null || $ic.invokeV(8225, this) == null) {
            // Stops any spin and undoes the pull rotation, so the next pull starts from 0°.
            this.arrowImageView.clearAnimation();
            if (APIUtils.hasHoneycomb()) {
                this.arrowImageView.setRotation(0.0f);
            }
        }
    }
}
