/*
 * Supplies one shared translator suited to the platform level, through which rows are moved,
 * faded, redrawn and animated. The base class emulates translation by laying the view out at the
 * given position and animates with a TranslateAnimation, with alpha, activation and invalidation
 * left as no-ops. FroyoTranslator changes only the touch slop. HoneycombTranslator uses the view's
 * own translation and alpha properties and an ObjectAnimator. AnimationCallback is the hook that
 * both animation paths report to.
 */
package com.baidu.android.ext.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.baidu.android.common.util.APIUtils;

public abstract class ViewTranslator {
    public static final String TAG = ViewTranslator.class.getSimpleName();

    public static ViewTranslator sInstance = null;

    ViewTranslator() {
    }

    public static interface AnimationCallback {
        public void onAnimationUpdate();
        public void onAnimationStart();
        public void onAnimationRepeat();
        public void onAnimationEnd();
    }

    /**
     * Checks from the newest level down. The first call creates the instance, and later calls
     * return that same object.
     */
    public static ViewTranslator getInstance() {
        if (sInstance == null) {
            if (APIUtils.hasHoneycomb()) {
                sInstance = new HoneycombTranslator();
            } else if (APIUtils.hasFroyo()) {
                sInstance = new FroyoTranslator();
            } else {
                sInstance = new DefaultTranslator();
            }
        }
        return sInstance;
    }

    public float getTranslationX(View v) {
        // Without translation support the left edge stands in for it
        return v.getLeft();
    }

    public float getTranslationY(View v) {
        // Without translation support the top edge stands in for it
        return v.getTop();
    }

    public float getTouchSlop(Context context) {
        // A fixed fallback value. FroyoTranslator and HoneycombTranslator replace it with the
        // scaled paging slop.
        return 24.0f;
    }

    public boolean hasRunningLayoutTransition(ViewGroup v) {
        return false;
    }

    /**
     * Here the value is an absolute left edge, truncated to int with the width kept. Example: 12.7
     * puts the left edge at 12.
     */
    public void setTranslationX(View v, float value) {
        v.layout((int) value, v.getTop(), (int) value + v.getWidth(), v.getBottom());
    }

    public void setTranslationY(View v, float value) {
        v.layout(v.getLeft(), (int) (value), v.getRight(), (int) (value) + v.getHeight());
    }

    public void setAlpha(View v, float value) {
        // No-op by default
    }

    public void setActivated(View v, boolean active) {
        // No-op by default
    }

    public void invalidateRect(View v, RectF rc) {
        // No-op by default
    }

    public void animateTranslation(final View v, final long duration, final String propertyName, Object toValue, final AnimationCallback callback) {
        // toValue must be a Float; any other type fails the cast.
        float endValue = (Float)toValue;
        float startValue = v.getLeft();
        // The layout jumps to the end position first, and the TranslateAnimation then runs from
        // the old offset back to 0. Example: left 0 moving to 300 is laid out at 300 and animated
        // from -300 to 0.
        v.layout((int) endValue, v.getTop(), (int) endValue + v.getWidth(), v.getBottom());
        // For moves under 0.1 px no animation runs, and the callback is told of the end at once.
        if (Math.abs(startValue - endValue) < 0.1f) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return; // Skip
        }

        TranslateAnimation anim = new TranslateAnimation(startValue - endValue, 0, 0, 0);
        anim.setDuration(duration);
        // The adapter never calls onAnimationUpdate, so on this path the listeners' per-frame
        // alpha and redraw steps do not run.
        anim.setAnimationListener(new AnimationCallbackAdapter(this, callback));
        v.startAnimation(anim);
    }

    @TargetApi(11)
    static class HoneycombTranslator extends ViewTranslator {
        @Override
        public float getTranslationX(View v) {
            return v.getTranslationX();
        }

        @Override
        public float getTranslationY(View v) {
            return v.getTranslationY();
        }

        @Override
        public float getTouchSlop(Context context) {
            return ViewConfiguration.get(context).getScaledPagingTouchSlop();
        }

        @Override
        public boolean hasRunningLayoutTransition(ViewGroup v) {
            LayoutTransition trans = v.getLayoutTransition();
            // True only when the group has a LayoutTransition and it is currently running.
            return trans != null && trans.isRunning();
        }

        @Override
        public void setTranslationX(View v, float value) {
            v.setTranslationX(value);
        }

        @Override
        public void setTranslationY(View v, float value) {
            v.setTranslationY(value);
        }

        @Override
        public void setAlpha(View v, float value) {
            v.setAlpha(value);
        }

        @Override
        public void setActivated(View v, boolean active) {
            v.setActivated(active);
        }

        @Override
        public void invalidateRect(View v, RectF rc) {
            // Walks up through parent views, mapping rc through each parent's matrix and
            // invalidating it. The rectangle is rounded outward so partial pixels are covered. rc
            // is changed in place, so each level maps the result from the level below.
            while (v.getParent() != null && v.getParent() instanceof View) {
                View parent = (View)v.getParent();
                parent.getMatrix().mapRect(rc);
                parent.invalidate((int) Math.floor(rc.left),
                                  (int) Math.floor(rc.top),
                                  (int) Math.ceil(rc.right),
                                  (int) Math.ceil(rc.bottom));
                v = parent;
            }
        }

        @Override
        public void animateTranslation(final View v, final long duration, final String propertyName, Object toValue, final AnimationCallback callback) {
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // With a single value, ObjectAnimator animates the named property (translationX or
            // translationY from SwipeDragger) from its current value to toValue.
            ObjectAnimator anim = ObjectAnimator.ofFloat(v, propertyName, (Float)toValue);
            anim.setDuration(duration);
            anim.addListener(new LayerResetListener(this, callback, v));
            anim.addUpdateListener(new AnimatorUpdateHandler(this, callback));
            anim.start();
        }
    }

    /**
     * Keeps the base layout-based translation and no-op alpha; only the touch slop comes from the
     * scaled paging slop.
     */
    @TargetApi(8)
    private static class FroyoTranslator extends ViewTranslator {
        @Override
        public float getTouchSlop(Context context) {
            return ViewConfiguration.get(context).getScaledPagingTouchSlop();
        }
    }
};
