/*
 * Builds a CustomSlidingPanelayout that holds one shared translucent shadow view and the given
 * content. attach splices the layout into the content's current parent, while wrapView returns it
 * for the caller to place. The enabled flag, fixed at construction, turns both into no-ops. The
 * setters forward configuration to the most recently built layout. Every public method first asks
 * the static $ic hook and returns early when it answers non-null, returning the hook's object
 * where the method has a result.
 */
package com.baidu.searchbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.common.res.R;
import com.baidu.searchbox.home.feed.CustomSlidingPanelayout;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Wraps a content view in a CustomSlidingPanelayout with a faint shadow view behind it. Each
 * attach or wrapView call replaces slidingLayout, so the setters below act only on the latest
 * layout and do nothing before the first call.
 */
public class SlidingPanelWrapper {
    public static Interceptable $ic;
    /**
     * Both builders store a CustomSlidingPanelayout here, and the setters cast to it to reach its
     * extra methods.
     */
    public SlidingPaneLayout slidingLayout;
    /**
     * Created lazily and reused by every build, so each new build pulls it out of the layout built
     * before.
     */
    public View shadowView;

    public boolean enabled = true;

    public SlidingPanelWrapper() {
        this(true);
    }

    public SlidingPanelWrapper(boolean enabled) {
        this.enabled = enabled;
    }

    public void attach(Context context, View content) {
        if ($ic != null) {
            InterceptResult invokeLL = $ic.invokeLL(16407, this, context, content);
            if (invokeLL != null) {
                return;
            }
        }
        // Null content or a disabled wrapper leaves the view tree untouched.
        if (content == null || !this.enabled) {
            return;
        }
        // Precondition: content must already sit in a ViewGroup, because this cast result is used
        // without a null check.
        ViewGroup parentViewGroup = (ViewGroup) content.getParent();
        parentViewGroup.removeView(content);
        if (shadowView == null) {
            shadowView = new View(context);
            // ARGB with alpha 0x0D of 0xFF, which is black at about 5% opacity.
            shadowView.setBackgroundColor(Color.parseColor("#0D000000"));
        }
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        slidingLayout = new CustomSlidingPanelayout(context);
        slidingLayout.setShadowResource(R.drawable.sliding_layout_shadow);
        // A View may have only one parent, and addView throws IllegalStateException otherwise; the
        // shared shadow may still belong to an earlier layout.
        if (shadowView.getParent() != null) {
            ((ViewGroup) shadowView.getParent()).removeView(shadowView);
        }
        // The shadow is added first and the content second, both filling the layout.
        slidingLayout.addView(shadowView, lp);
        slidingLayout.addView(content, lp);
        // The layout is appended as the parent's last child, so content's former index among its
        // siblings is not kept.
        parentViewGroup.addView(slidingLayout);
    }

    public View wrapView(Context context, View content, SlideInterceptor interceptor) {
        if ($ic != null) {
            InterceptResult invokeLLL = $ic.invokeLLL(16404, this, context, content, interceptor);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        // Disabled or null content is returned unchanged, so callers can use the result either
        // way.
        if (content == null || !this.enabled) {
            return content;
        }
        // Unlike attach, a parentless content view is accepted. The built layout is returned
        // without being added anywhere.
        ViewGroup parentViewGroup = (ViewGroup) content.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(content);
        }
        if (shadowView == null) {
            shadowView = new View(context);
            shadowView.setBackgroundColor(Color.parseColor("#0D000000"));
        }
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        slidingLayout = new CustomSlidingPanelayout(context);
        slidingLayout.setShadowResource(R.drawable.sliding_layout_shadow);
        if (shadowView.getParent() != null) {
            ((ViewGroup) shadowView.getParent()).removeView(shadowView);
        }
        slidingLayout.addView(shadowView, lp);
        slidingLayout.addView(content, lp);

        // With a null interceptor, the new layout gets none from this call.
        if (interceptor != null) {
            ((CustomSlidingPanelayout) slidingLayout).setSlideInterceptor(interceptor);
        }

        return slidingLayout;
    }

    public void setPanelSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(16405, this, listener);
            if (invokeL != null) {
                return;
            }
        }
        // A null listener is ignored, so this cannot clear one. Calls made before any build are
        // dropped and not replayed later.
        if (slidingLayout != null && listener != null) {
            slidingLayout.setPanelSlideListener(listener);
        }
    }

    public void setSliderFadeColor(int color) {
        if ($ic != null) {
            InterceptResult invokeI = $ic.invokeI(16410, this, color);
            if (invokeI != null) {
                return;
            }
        }
        if (slidingLayout != null) {
            slidingLayout.setSliderFadeColor(color);
        }
    }

    public View getContentView() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(16406, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        return shadowView;
    }

    public void setCanSlidable(boolean canSlidable) {
        if ($ic != null) {
            InterceptResult invokeZ = $ic.invokeZ(16408, this, canSlidable);
            if (invokeZ != null) {
                return;
            }
        }
        // Affects only the current layout; a layout built later starts from its own default.
        if (slidingLayout != null && slidingLayout instanceof CustomSlidingPanelayout) {
            ((CustomSlidingPanelayout) slidingLayout).setCanSlidable(canSlidable);
        }
    }

    public void setSlideInterceptor(SlideInterceptor interceptor) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(16409, this, interceptor);
            if (invokeL != null) {
                return;
            }
        }
        // Applies to the current layout only; a later wrapView sets an interceptor only if one is
        // passed to it.
        if (interceptor != null && slidingLayout != null && slidingLayout instanceof CustomSlidingPanelayout) {
            ((CustomSlidingPanelayout) slidingLayout).setSlideInterceptor(interceptor);
        }
    }
}
