/*
 * Animates the views of an ad picture atlas. slideView moves a view vertically into or out of its
 * parent. It makes the view visible before sliding in, and hides it after sliding out through
 * SlideOutHideAnimationListener. ZoomPageTransformer shifts and fades the picture inside each
 * PictureBrowseView page as a ViewPager scrolls. Each entry point first calls the static $ic hook
 * and skips its own work when the hook returns a non-null result.
 */
package com.baidu.searchbox.discovery.ad;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.titan.runtime.Interceptable;

public class AdAtlasViewAnimator {
    public static Interceptable $ic;

    /**
     * Slides the view in or out vertically within its parent; does nothing while an animation is still running.
     */
    public static void slideView(View view, boolean isSlideIn, boolean isSlideDown, int milliseconds) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(47204, null, new Object[]{view, isSlideIn, isSlideDown, milliseconds}) != null) {
            return;
        }
        if (view != null) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            if (viewParent != null) {
                Animation recentAnimation = view.getAnimation();
                // A new slide starts only when no animation is attached or the last one has ended,
                // so repeated calls cannot restart a slide midway.
                if (recentAnimation == null || recentAnimation.hasEnded()) {
                    int top = view.getTop();
                    int parentHeight = viewParent.getHeight();
                    int bottom = view.getBottom();
                    // For a slide in with isSlideDown, distance is parentHeight - top, which
                    // offsets the view's top to the parent's bottom edge: with parent 1000 and top
                    // 700, it starts 300 px lower and moves up into place. Otherwise a slide in
                    // starts bottom px higher, with its bottom at the parent's top edge.
                    int distance = isSlideIn ? isSlideDown ? parentHeight - top : bottom : isSlideDown ? bottom : parentHeight - top;
                    int slideDecay = isSlideDown ? 1 : -1;
                    TranslateAnimation animation = null;
                    if (isSlideIn) {
                        view.setVisibility(View.VISIBLE);
                        animation = new TranslateAnimation(0.0f, 0.0f, distance * slideDecay, 0.0f);
                    } else {
                        // A slide out moves opposite to slideDecay. With isSlideDown it ends
                        // -bottom px, above the parent; otherwise it ends parentHeight - top px
                        // lower.
                        animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, distance * (-slideDecay));
                        animation.setAnimationListener(new SlideOutHideAnimationListener(view));
                    }
                    animation.setDuration(milliseconds);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    view.startAnimation(animation);
                }
            }
        }
    }

    public static class ZoomPageTransformer implements ViewPager.PageTransformer {
        public static Interceptable $ic;

        @Override // android.support.v4.view.ViewPager.PageTransformer
        public void transformPage(View page, float position) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[3];
                args[0] = page;
                args[1] = position;
                if (interceptable.invokeCommon(47203, this, args) != null) {
                    return;
                }
            }
            View pictureView;
            int pageWidth = page.getWidth();
            if ((page instanceof PictureBrowseView) && (pictureView = ((PictureBrowseView) page).getZoomDraweeView()) != null) {
                // Pages beyond one page width either side only get their alpha restored to 1.
                if (position < -1.0f) {
                    pictureView.setAlpha(1.0f);
                } else if (position <= 0.0f) {
                    // Left of centre, the picture lags rightward and fades. With position -0.5 and
                    // width 1000, it shifts 44.5 px and alpha becomes 0.8, reaching 0.6 at -1.
                    pictureView.setTranslationX(0.089f * pageWidth * (-position));
                    pictureView.setAlpha(1.0f + (position * 0.39999998f));
                } else if (position <= 1.0f) {
                    pictureView.setTranslationX(0.089f * pageWidth * (-position));
                    pictureView.setAlpha(1.0f - (position * 0.39999998f));
                } else {
                    pictureView.setAlpha(1.0f);
                }
            }
        }
    }
}
