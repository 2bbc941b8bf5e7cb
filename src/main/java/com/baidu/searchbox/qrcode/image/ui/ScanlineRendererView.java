/*
 * Sweeps its line image in 1.5 second passes that each start after a 0.5 second delay. Each pass's
 * end listener starts the opposite pass and swaps the line's background to the drawable for that
 * direction. A downward pass is restarted on every layout and whenever the view becomes visible.
 * attach adds one full-size renderer to a container.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * Overlay that moves a scan line image up and down across its own height.
 */
public class ScanlineRendererView extends FrameLayout {
    // Hotfix hook: a non-null result from it means the call was handled elsewhere.
    public static Interceptable $ic;
    /**
     * Set in initViews before any layout, and its height decides how far beyond the edges each
     * pass starts and ends.
     */
    public ImageView scanlineImage;

    public ScanlineRendererView(Context context) {
        super(context);
        initViews();
    }

    public ScanlineRendererView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }

    public ScanlineRendererView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38921, this) != null) {
            return;
        }
        scanlineImage = new ImageView(getContext());
        // The line spans the full width and only its drawable's height.
        addView(scanlineImage, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changed;
            args[1] = left;
            args[2] = top;
            args[3] = right;
            args[4] = bottom;
            if (interceptable.invokeCommon(38930, this, args) != null) {
                return;
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        // Every layout, changed or not, starts a fresh downward sweep that replaces the line's
        // current animation.
        animateTopToBottom();
    }

    @TargetApi(8)
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(38931, this, changedView, visibility) != null) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE, so only becoming visible restarts the sweep, and hiding leaves the
        // animation as it is.
        if (visibility == 0) {
            animateTopToBottom();
        }
    }

    public static void startTopToBottom(ScanlineRendererView renderer) {
        renderer.animateTopToBottom();
    }

    public static void startBottomToTop(ScanlineRendererView renderer) {
        renderer.animateBottomToTop();
    }

    private void animateTopToBottom() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38927, this) != null) {
            return;
        }
        // Y runs from minus the line's height to the view's height, so a 40-pixel line in an
        // 800-pixel view moves from -40 to 800, starting fully above the top and ending fully
        // below. Before layout, both heights are 0 and the pass has no travel.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -scanlineImage.getHeight(),
                Animation.ABSOLUTE, getHeight());
        animation.setDuration(1500);
        animation.setStartOffset(500);
        animation.setAnimationListener(new ScanlineTopToBottomListener(this));
        scanlineImage.startAnimation(animation);
        int resId = ResUtils.getDrawableResId(getContext(), "barcode_scanline_ttb");
        scanlineImage.setBackgroundResource(resId);
    }

    private void animateBottomToTop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38925, this) != null) {
            return;
        }
        // Mirror of the downward pass, running from the view's height back to minus the line's
        // height.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, getHeight(), Animation.ABSOLUTE,
                -scanlineImage.getHeight());
        animation.setDuration(1500);
        animation.setStartOffset(500);
        animation.setAnimationListener(new ScanlineBottomToTopListener(this));
        scanlineImage.startAnimation(animation);
        int resId = ResUtils.getDrawableResId(getContext(), "barcode_scanline_btt");
        scanlineImage.setBackgroundResource(resId);
    }

    /**
     * 爬格动画需要增加的自定义view
     */
    public static void attach(ViewGroup group) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38924, null, group) != null) {
            return;
        }
        // A new renderer is created and added on every call, filling the container in both
        // directions.
        ScanlineRendererView renderer = new ScanlineRendererView(group.getContext());
        renderer.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        group.addView(renderer);
    }
}
