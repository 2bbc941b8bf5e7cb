/*
 * Builds the property animations for the voice button. The show set slides the bottom view from 0
 * to 37% of screen height and fades the mic out, and for some entry types the entry button too.
 * The dismiss set slides back, fades both views in, widens the button and animates its color. A
 * static GradientDrawable is kept here for ColorAnimationUpdateListener, so views without their
 * own gradient background all recolor one instance. Both set factories return null when context,
 * buttonView or bottomView is null.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.common.VoiceButtonAnimationHelper;

/**
 * 该类负责创建语音按钮相关的动画 <br>
 */
public class VoiceButtonAnimations {

    /**
     * Static, so one drawable is shared by every view that falls back to it; a color change on it
     * shows on all of those views at once.
     */
    public static GradientDrawable sharedDrawable;

    public static GradientDrawable setSharedDrawable(GradientDrawable drawable) {
        VoiceButtonAnimations.sharedDrawable = drawable;
        // Returns the value just stored, so a caller can assign and use it in one expression.
        return sharedDrawable;
    }

    public static GradientDrawable getSharedDrawable() {
        return sharedDrawable;
    }

    /**
     * 获取动画的起始Y值 <br>
     */
    private static int getTranslationStartY(Context context) {
        // A constant 0 places the slide's start, and the dismiss slide's end, at the view's
        // untranslated position.
        return 0;
    }

    /**
     * 0 means not computed yet; once set, the value stays fixed even if the screen height later
     * changes.
     */
    public static int cachedTranslationY = 0;

    /**
     * 获取动画的终点Y值,屏幕高度的0.37倍,计算后缓存 <br>
     */
    private static int getTranslationEndY(Context context) {
        if (cachedTranslationY == 0) {
            int screenHeight = Tools.getScreenHeight(context);
            // Example: a 1920 px screen gives (int)(1920 × 0.37) = (int)710.4 = 710. A height
            // under 3 px truncates to 0 and would be recomputed on every call.
            int mmsVoiceInputButtonMarginBottom = (int) (screenHeight * 0.37f);
            return ((cachedTranslationY = mmsVoiceInputButtonMarginBottom));
        } else {
            return cachedTranslationY;
        }
    }

    /**
     * alpha属性动画
     */
    public static ObjectAnimator createAlphaAnimator(Context context, View target, int entryType,
                                                     float from, float to) {
        // No duration is set here; when the animator is added to an AnimatorSet, the set's
        // setDuration overrides the child's duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
        return animator;
    }

    /**
     * 宽度变化的属性动画
     */
    private static ObjectAnimator createWidthAnimator(Context context, View target, int startX, int endX) {
        // The "width" property resolves to a setWidth(int) method on the target's class, as
        // TextView has; a target without that setter is not resized.
        ObjectAnimator animator = ObjectAnimator.ofInt(target, "width", startX, endX);
        return animator;
    }

    /**
     * Y方向位移的属性动画
     */
    private static ObjectAnimator createTranslationYAnimator(Context context, View target,
                                                             int startX, int endX) {
        // The int positions are widened to floats because View.setTranslationY takes a float.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", startX, endX);
        return animator;
    }

    /**
     * 创建颜色渐近变化动画 <br>
     */
    private static ValueAnimator createColorAnimator(Context context, long duration,
                                                     View target, int startX, int endX) {
        ValueAnimator animator = null;
        // Returns null when context or target is null; createDismissAnimatorSet skips a null
        // animator.
        if (context != null && target != null) {
            // 颜色渐变动画
            animator = ValueAnimator.ofObject(new ArgbEvaluator(), startX, endX);
            animator.setDuration(duration);
            // The update listener paints every frame onto the target's background, while
            // MaskAnimatorListener receives the start and end events.
            animator.addUpdateListener(new ColorAnimationUpdateListener(target));
            animator.addListener(new MaskAnimatorListener(target));
        }
        return animator;
    }

    private static int getButtonWidth(Context context, int entryType) {
        int savedButtonWidth = 0;
        if (context != null) {
            // A width stored under KEY_WIDTH_SAVED wins. A stored 0 counts as unsaved and falls
            // back to the helper's middle width, and a null context yields 0.
            savedButtonWidth = SharedPreferenceUtil.getDataFromSharedPreference
                    (context, "KEY_WIDTH_SAVED", 0);
            AppLogger.i("VoiceSearchAnimationHelper", "getButtonWidth:" + savedButtonWidth);
            if (savedButtonWidth == 0) {
                savedButtonWidth = VoiceButtonAnimationHelper
                        .getVoiceButtonMiddleWidth(context);
            }
        }
        return savedButtonWidth;
    }

    private static int getButtonMaxWidth(Context context, int entryType) {
        return VoiceButtonAnimationHelper.getVoiceButtonMaxWidth(context);
    }

    /**
     * 创建点麦时的一组动画 <br>
     */
    public static AnimatorSet createShowAnimatorSet(final Context context, final int entryType, final View buttonView,
                                                    final View bottomView, final View micView) {
        AnimatorSet animatorSet = null;

        // micView is not checked here and is passed to the alpha animator as is.
        if (context != null && buttonView != null && bottomView != null) {
            animatorSet = new AnimatorSet();
            // The set's duration overrides each child's duration, so the slide and every fade run
            // for 200 ms.
            animatorSet.setDuration(200L);

            // 开始,结束位置 <br>
            int startY = getTranslationStartY(context);
            int endY = getTranslationEndY(context);

            // 上移
            ObjectAnimator translationYAnimator = createTranslationYAnimator(context, bottomView,
                    startY, endY);

            // 麦克风淡出
            ObjectAnimator micAlphaAnimator = createAlphaAnimator(context, micView,
                    entryType, 1.0f, 0.0f);
            // 入口按钮淡出
            ObjectAnimator entryAlphaAnimator = null;
            // Entry type 4 and weak entries also fade the entry button out; every other entry type
            // leaves it visible.
            if (4 == entryType || Tools.isWeakEntry(entryType)) {
                entryAlphaAnimator = createAlphaAnimator(context, buttonView,
                        entryType, 1.0f, 0.0f);
            }

            // Each playTogether call starts its animator together with the rest of the set, so the
            // separate calls still run in parallel.
            animatorSet.playTogether(translationYAnimator);
            if (micAlphaAnimator != null) {
                animatorSet.playTogether(micAlphaAnimator);
            }
            if (entryAlphaAnimator != null) {
                animatorSet.playTogether(entryAlphaAnimator);
            }
            // Acceleration makes the slide start slowly and speed up toward endY.
            animatorSet.setInterpolator(new AccelerateInterpolator());
        }

        return animatorSet;
    }

    /**
     * 创建退出的一组动画 <br>
     */
    public static AnimatorSet createDismissAnimatorSet(final Context context, final int entryType, final View buttonView,
                                                       final View bottomView, final View micView, int fromColor,
                                                       int toColor) {
        AnimatorSet animatorSet = null;

        if (context != null && buttonView != null && bottomView != null) {
            long duration = 250L;
            // Entry type 10 dismisses in 150 ms and every other type in 250 ms; the same value
            // goes to both the set and the color animator.
            if (entryType == 10) {
                duration = 150L;
            }

            animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);

            // 颜色渐变动画 <br>
            ValueAnimator colorValueAnimator = createColorAnimator(context, duration,
                    buttonView, fromColor, toColor);

            // The width grows from the saved width, or the middle width when none is saved, to the
            // helper's maximum width.
            int entryWidth = getButtonWidth(context, entryType);
            int entryMaxWidth = getButtonMaxWidth(context, entryType);
            // 宽度变化
            ObjectAnimator scaleAnimator = createWidthAnimator(context, buttonView,
                    entryWidth, entryMaxWidth);

            // 开始,结束位置 <br>
            int endY = getTranslationEndY(context);
            int startY = getTranslationStartY(context);
            // The reversed arguments move the bottom view from endY back to 0, undoing the show
            // slide. This depends on getTranslationEndY returning the same cached value it
            // returned when showing.
            ObjectAnimator translationYAnimator = createTranslationYAnimator(context, bottomView,
                    endY, startY);
            // 淡入 <br>
            ObjectAnimator micAlphaAnimator = createAlphaAnimator(context, micView,
                    entryType, 0.0f, 1.0f);
            // Unlike the show set, the entry button fades in for every entry type, starting from
            // fully transparent even if it was never faded out.
            ObjectAnimator entryAlphaAnimator = createAlphaAnimator(context, buttonView,
                    entryType, 0.0f, 1.0f);

            if (colorValueAnimator != null) {
                animatorSet.playTogether(colorValueAnimator);
            }
            if (translationYAnimator != null) {
                animatorSet.playTogether(translationYAnimator);
            }
            if (scaleAnimator != null) {
                animatorSet.playTogether(scaleAnimator);
            }
            if (micAlphaAnimator != null) {
                animatorSet.playTogether(micAlphaAnimator);
            }
            if (entryAlphaAnimator != null) {
                animatorSet.playTogether(entryAlphaAnimator);
            }
            // Deceleration makes the return slow down as it arrives.
            animatorSet.setInterpolator(new DecelerateInterpolator());
        }

        return animatorSet;
    }
}
