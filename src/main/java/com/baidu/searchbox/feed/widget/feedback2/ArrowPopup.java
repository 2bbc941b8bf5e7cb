/*
 * Positions and animates a popup that points at an anchor view with an arrow image, placing it
 * below the anchor when it fits and above it otherwise. createContentView records the anchor's
 * screen location, the anchor itself, the total popup height and the chosen side, and getX, getY
 * and createAnimation read these. Until it runs, getX and getY give 0 and createAnimation gives
 * null. Subclasses supply the content through createContentLayout and may react to the arrow
 * direction through onArrowDirectionChanged. Each method defers to the static Interceptable $ic
 * when it returns a non-null result.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class ArrowPopup extends ArrowPopupView {
    public static Interceptable $ic = null;
    public int[] anchorLocation;
    public View anchorView;
    /**
     * True when the popup sits above the anchor with a downward arrow at its bottom; false when it
     * sits below with an upward arrow at its top.
     */
    public boolean arrowAbove;
    /**
     * Content height plus arrow height, in pixels; getY uses it to lift the popup above the
     * anchor.
     */
    public int popupHeight;

    public ArrowPopup(Context context) {
        super(context);
        this.arrowAbove = false;
        this.popupHeight = 0;
    }

    /**
     * Called from createContentView with true for an upward arrow (popup below the anchor) and
     * false for a downward one; does nothing here.
     */
    protected void onArrowDirectionChanged(boolean arrowUp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15730, this, arrowUp) == null) {
            // Hook for subclasses; nothing to do by default.
        }
    }

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    public View createContentView(View view, LayoutInflater layoutInflater) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(15727, this, view, layoutInflater)) != null) {
            return (View) invokeLL.objValue;
        }
        Context context = layoutInflater.getContext();
        LinearLayout createContentLayout = createContentLayout(layoutInflater);
        // The content is measured before the arrow is added, so measuredHeight covers the content
        // alone.
        createContentLayout.measure(-2, -2);
        int measuredHeight = createContentLayout.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.anchorLocation = location;
        ImageView imageView = new ImageView(this.contextRef.get());
        // The up-arrow image is set here only so the arrow can be measured; that height is then
        // used for whichever direction is chosen.
        imageView.setImageResource(FeedResources.DrawableIds.feed_popup_arrow_up);
        imageView.measure(0, 0);
        int arrowHeight = imageView.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gravity value 5 is Gravity.RIGHT, which aligns the arrow to the right edge of the
        // content.
        layoutParams.gravity = 5;
        imageView.setLayoutParams(layoutParams);
        this.popupHeight = measuredHeight + arrowHeight;
        int displayHeight = DisplayUtils.getDisplayHeight(this.contextRef.get());
        // Example: a display of 2000 with a tab bar of 150 gives availableHeight 1850. An anchor
        // at top 1200 that is 100 tall leaves 550 below it. A 400-pixel popup then goes below,
        // with the arrow inserted at index 0. A 600-pixel popup goes above, with the arrow
        // appended at the bottom.
        int availableHeight = this.hasHomeTabBar ? displayHeight - context.getResources().getDimensionPixelSize(FeedResources.DimenRes.home_tab_bar_height) : displayHeight;
        int anchorTop = location[1];
        // Show below the anchor with an upward arrow when there is room, else above it
        if (this.popupHeight < availableHeight - (anchorTop + view.getHeight())) {
            this.arrowAbove = false;
            imageView.setImageResource(FeedResources.DrawableIds.feed_popup_arrow_up);
            createContentLayout.addView(imageView, 0);
            onArrowDirectionChanged(true);
        } else {
            this.arrowAbove = true;
            imageView.setImageResource(FeedResources.DrawableIds.feed_popup_arrow_down);
            createContentLayout.addView(imageView);
            onArrowDirectionChanged(false);
        }
        this.anchorView = view;
        return createContentLayout;
    }

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    protected Animation createAnimation(boolean show) {
        Interceptable interceptable = $ic;
        InterceptResult invokeZ;
        if (interceptable != null && (invokeZ = interceptable.invokeZ(15729, this, show)) != null) {
            return (Animation) invokeZ.objValue;
        }
        // Without an anchor location from createContentView, no animation is built.
        if (this.anchorLocation == null || this.anchorLocation.length != 2) {
            return null;
        }
        float fromScaleX;
        float toScaleX;
        float fromScaleY;
        float toScaleY;
        float fromAlpha;
        float toAlpha;
        long duration;
        if (show) {
            fromScaleX = 0.3f;
            toScaleX = 1.0f;
            fromScaleY = 0.3f;
            toScaleY = 1.0f;
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
            duration = 200;
        } else {
            fromScaleX = 1.0f;
            toScaleX = 0.3f;
            fromScaleY = 1.0f;
            toScaleY = 0.3f;
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
            duration = 300;
        }
        int[] location = this.anchorLocation;
        int displayWidth = DisplayUtils.getDisplayWidth(this.contextRef.get());
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so pivotX is the anchor's x as a fraction of
        // the display width; an anchor at x 540 on a 1080-wide display gives 0.5. pivotY makes the
        // popup grow from its bottom edge when it sits above the anchor and from its top edge when
        // below.
        float pivotX = ((float) location[0]) / ((float) displayWidth);
        float pivotY = this.arrowAbove ? 1.0f : 0.0f;
        AnimationSet animationSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, 1, pivotX, 1, pivotY);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        animationSet.addAnimation(scaleAnimation);
        // Only hiding adds a fade, decelerating over the same 300 ms as the shrink; showing is a
        // 200 ms scale alone.
        if (!show) {
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(3.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setInterpolator(decelerateInterpolator);
            animationSet.addAnimation(alphaAnimation);
        }
        return animationSet;
    }

    private static int getDimenPixel(int resId) {
        Interceptable interceptable = $ic;
        InterceptResult invokeI;
        if (interceptable != null && (invokeI = interceptable.invokeI(15735, null, resId)) != null) {
            return invokeI.intValue;
        }
        // Reads the dimension through the application context rather than the popup's own context.
        return FeedState.getAppContext().getResources().getDimensionPixelSize(resId);
    }

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    public int getX() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15732, this)) != null) {
            return invokeV.intValue;
        }
        // The horizontal position is the anchor's left edge on screen.
        if (this.anchorLocation != null) {
            return this.anchorLocation[0];
        }
        return 0;
    }

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    public int getY() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15733, this)) != null) {
            return invokeV.intValue;
        }
        int top = this.anchorLocation == null ? 0 : this.anchorLocation[1];
        // Above: top minus popupHeight plus the anchor's top padding plus an adjustment, e.g. 1200
        // - 600 + 10 = 610 before the adjustment. Below: top plus the anchor's measured height,
        // minus its bottom padding, plus another adjustment. Without an anchor view, top is
        // returned unchanged.
        return this.anchorView != null ? this.arrowAbove ? (top - this.popupHeight) + this.anchorView.getPaddingTop() + getDimenPixel(FeedResources.DimenRes.feed_arrow_popup_above_adjust) : top + this.anchorView.getMeasuredHeight() - this.anchorView.getPaddingBottom() + getDimenPixel(FeedResources.DimenRes.feed_arrow_popup_below_adjust) : top;
    }

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    public int getGravity() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15731, this)) != null) {
            return invokeV.intValue;
        }
        return 0;
    }

    /**
     * The returned layout is measured and then receives the arrow image as its first or last
     * child.
     */
    public abstract LinearLayout createContentLayout(LayoutInflater layoutInflater);

    @Override // com.baidu.searchbox.feed.widget.feedback2.ArrowPopupView
    protected void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15734, this) == null) {
            super.init();
            // With this flag true, createContentView subtracts the home tab bar height from the
            // display height when deciding whether the popup fits below the anchor.
            this.hasHomeTabBar = true;
        }
    }
}
