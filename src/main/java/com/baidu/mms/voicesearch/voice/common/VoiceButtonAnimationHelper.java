/*
 * Builds fade animations for a voice button view and works out the button's widths for each
 * numbered state. getStartAnimatorSet maps states 1 to 4 to an AnimatorSet that fades the view out
 * and then back in, splitting the given duration between the two steps. The width getters compute
 * their values once and cache them in the static fields, which all callers in the process share.
 * The start-width and complete-width helpers pair a state with a start width and an end width.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.baidu.resources.VoiceResources;

/**
 * 语音按钮的状态切换动画辅助类
 *
 */
public class VoiceButtonAnimationHelper {
    /**
     * Share of the total duration given to the fade-out; the fade-in gets the rest. For a duration
     * of 1000, the fade-out runs 440 and the fade-in runs 560.
     */
    public static final float FIRST_ALPHA_DURATION_PERCENT = 0.44f;
    public static final String KEY_WIDTH_SAVED = "KEY_WIDTH_SAVED";
    /**
     * A value of 0 means not yet computed, so a getter that returns 0 will try again on its next
     * call.
     */
    public static int mButtonWidthMax = 0;
    public static int mButtonWidthMiddle = 0;
    public static int mButtonWidthMin = 0;

    public interface VoiceButtonTextChange {
        String getTargetTextContentBack(int finalState);
    }

    /**
     * End width by state: 1 and 4 give middle, 2 gives max and 3 gives min. Any other state falls
     * back to middle, and a null context returns 0.
     */
    private static int getEntryAnimationCompleteButtonWidth(Context context, int finalState) {
        int resultWidth = 0;
        if (context != null) {
            switch (finalState) {
                case 1:
                    resultWidth = getVoiceButtonMiddleWidth(context);
                    break;
                case 2:
                    resultWidth = getVoiceButtonMaxWidth(context);
                    break;
                case 3:
                    resultWidth = getVoiceButtonMinWidth(context);
                    break;
                case 4:
                    resultWidth = getVoiceButtonMiddleWidth(context);
                    break;
                default:
                    break;
            }
            // This also catches a getter that returned 0, for example when the cached middle
            // resource resolves to 0.
            if (resultWidth == 0) {
                // 如果是上面的值拿不到，就取middle宽度
                resultWidth = getVoiceButtonMiddleWidth(context);
            }
        }
        return resultWidth;
    }

    /**
     * Start width by state: 1 gives max, 2 and 3 give middle, and 4 gives min. Together with the
     * end width, state 2 grows from middle to max and state 1 shrinks from max to middle.
     */
    private static int getEntryAnimationStartButtonWidth(Context context, int finalState) {
        int resultWidth = 0;
        if (context != null) {
            switch (finalState) {
                case 1:
                    resultWidth = getVoiceButtonMaxWidth(context);
                    break;
                case 2:
                    resultWidth = getVoiceButtonMiddleWidth(context);
                    break;
                case 3:
                    resultWidth = getVoiceButtonMiddleWidth(context);
                    break;
                case 4:
                    resultWidth = getVoiceButtonMinWidth(context);
                    break;
                default:
                    break;
            }

            if (resultWidth == 0) {
                // 如果是上面的值拿不到，就取middle宽度
                resultWidth = getVoiceButtonMiddleWidth(context);
            }
        }
        return resultWidth;
    }

    /**
     * 获取切换到最终状态时播放的动画集合
     *
     * @param context               上下文
     * @param finalState            需要切换的最终状态
     * @param duration              动画播放时长
     * @param targetView            动画播放对象
     * @param voiceButtonTextChange 用于提供按钮中心的文字
     */
    public static AnimatorSet getStartAnimatorSet(final Context context, int finalState,
                                                  long duration, View targetView,
                                                  VoiceButtonTextChange voiceButtonTextChange) {
        // Stays null for a null context or for any state other than 1 to 4, so callers must handle
        // a null result.
        AnimatorSet replayRecordAnimatorSet = null;
        if (context != null) {
            switch (finalState) {
                case 1:
                case 2:
                    replayRecordAnimatorSet =
                            getStartOneToOneAnimatorSet(context, finalState, duration,
                                    targetView, voiceButtonTextChange);
                    break;
                case 3:
                case 4:
                    replayRecordAnimatorSet =
                            getStartOneToOneAnimatorSet(context, finalState, duration,
                                    targetView, voiceButtonTextChange);
                    break;
                default:
                    break;
            }
        }
        return replayRecordAnimatorSet;
    }

    /**
     * Asks the callback for the target text and builds two alpha animators on the same view. The
     * set runs them one after the other, so the view ends fully opaque. Returns null if the
     * context or the view is null.
     */
    private static AnimatorSet getStartOneToOneAnimatorSet(Context context, int finalState,
                                                           long duration, View targetView,
                                                           VoiceButtonTextChange
                                                                   voiceButtonTextChange) {
        AnimatorSet setAlpha = null;
        if (context != null && targetView != null) {
            String textContent = null;
            if (voiceButtonTextChange != null) {
                textContent =
                        voiceButtonTextChange.getTargetTextContentBack(finalState);
            }

            setAlpha = new AnimatorSet();

            float percent = FIRST_ALPHA_DURATION_PERCENT;
            ObjectAnimator first =
                    getTargetViewAlphaOneToZeroAnimator(context, targetView);
            if (first != null) {
                // The cast to long drops any fractional part, so the two parts can add up to a
                // little less than the duration.
                first.setDuration((long) (duration * percent));
            }

            ObjectAnimator second =
                    getTargetViewAlphaZeroToOneAnimator(context, targetView, textContent);
            if (second != null) {
                second.setDuration((long) (duration * (1 - percent)));
            }

            // With a non-null context and view, both animators are non-null and the first branch
            // is taken. The other branches only guard against a missing animator.
            if (first != null && second != null) {
                setAlpha.playSequentially(first, second);
            } else if (first != null) {
                setAlpha.playSequentially(first);
            } else if (second != null) {
                setAlpha.playSequentially(second);
            }
        }
        return setAlpha;
    }

    private static ObjectAnimator getTargetViewAlphaOneToZeroAnimator(Context context,
                                                                      View targetView) {
        ObjectAnimator setAlpha = null;
        if (context != null && targetView != null) {
            // The "alpha" property animates through the view's setAlpha. An accelerating curve
            // makes the fade-out speed up toward invisible.
            setAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
            setAlpha.setInterpolator(new AccelerateInterpolator());
        }
        return setAlpha;
    }

    private static ObjectAnimator getTargetViewAlphaZeroToOneAnimator(Context context,
                                                                      View targetView, String
                                                                              textContent) {
        ObjectAnimator setAlpha = null;
        if (context != null && targetView != null) {
            setAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 1.0f);
            // A decelerating curve makes the fade-in slow down as it reaches full opacity.
            setAlpha.setInterpolator(new DecelerateInterpolator());
        }
        return setAlpha;
    }

    private static ObjectAnimator getTargetViewWidthAnimator(Context context, View targetView,
                                                             int initialWidth, int targetWidth) {
        // An int animator on the "width" property needs the target class to expose setWidth(int).
        return ObjectAnimator.ofInt(targetView, "width", initialWidth, targetWidth);
    }

    /**
     * 获取对应的button 按钮大小
     */
    public static int getVoiceButtonMaxWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // Full width is the screen width minus the left margin on both sides. For example, a 1080
        // screen with a margin of 40 gives 1000. The result is computed once and then cached.
        if (mButtonWidthMax == 0) {
            // 宽度为屏幕减去2个边距
            mButtonWidthMax = (int) (
                    Tools.getScreenWidth(context)
                            - 2.0f * context.getResources().getDimension(
                            VoiceResources.DimenIds.mms_voice_voice_button_margin_left_middle));
        }
        return mButtonWidthMax;
    }

    public static int getVoiceButtonMiddleWidth(Context context) {
        if (context == null) {
            return 0;
        }
        if (mButtonWidthMiddle == 0) {
            // getDimension returns pixels as a float, and the cast truncates it. The value is
            // cached after the first non-zero result.
            mButtonWidthMiddle = (int) context.getResources().getDimension(
                    VoiceResources.DimenIds.mms_voice_voice_button_min_width_middle);
        }
        return mButtonWidthMiddle;
    }

    public static int getVoiceButtonMinWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // Unlike the other widths, this one is a fixed 200 that is set again on every call rather
        // than read from resources.
        mButtonWidthMin = 200;
        return mButtonWidthMin;
    }
}
