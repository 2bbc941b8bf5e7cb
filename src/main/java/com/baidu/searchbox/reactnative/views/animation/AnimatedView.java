/*
 * Drives a React Native view's alpha, rotation, scale and translation with Android property
 * animators and reports animation state back to JavaScript. animate builds one ObjectAnimator per
 * target value in the config, first snapping each property to its optional start value, and runs
 * them together as one AnimatorSet kept in the animator field. stop and the next animate call both
 * cancel that shared set. setDefault applies the same properties at once, with no animation.
 * Events are wrapped in AnimationEvent and handed to React's event dispatcher, addressed by this
 * view's id. Most methods first let the static $ic hook handle the call and return early when it
 * yields a non-null result.
 */
package com.baidu.searchbox.reactnative.views.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;

import com.baidu.searchbox.reactnative.views.animation2.AnimationConfig;
import com.baidu.searchbox.reactnative.views.animation2.PointValue;
import com.baidu.searchbox.reactnative.views.animation2.TransformConfig;
import com.baidu.searchbox.reactnative.views.animation.util.InterpolatorUtils;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AnimatedView extends ReactViewGroup {
    public static Interceptable $ic;

    /**
     * Holds the set most recently started by animate. It is null until the first animate call that
     * yields at least one animator, and it keeps pointing at the previous, already cancelled set
     * when a later call yields none.
     */
    public AnimatorSet animator;

    public AnimatedView(Context context) {
        super(context);
    }

    private void emitEvent(String animId, String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(41296, this, animId, type) != null) {
            return;
        }

        // The cast requires the view's context to be a ReactContext. getId() is the view tag React
        // uses to route the event to the matching JS component.
        ReactContext context = (ReactContext) getContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        EventDispatcher eventDispatcher = uiManagerModule.getEventDispatcher();
        eventDispatcher.dispatchEvent(new AnimationEvent(getId(), animId, type));
    }

    /**
     * 向 JS 派发动画状态事件
     */
    public static void dispatchAnimationEvent(AnimatedView view, String animId, String type) {
        // A static entry point, so code holding only a view reference can reach the private
        // emitEvent.
        view.emitEvent(animId, type);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Apart from the hook check, this override does nothing and never calls super, so no
        // layout pass runs here for children.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changed;
            args[1] = l;
            args[2] = t;
            args[3] = r;
            args[4] = b;
            if (interceptable.invokeCommon(41299, this, args) != null) {
                return;
            }
        }
    }

    /**
     * Cancelling an AnimatorSet calls its listeners' cancel and end callbacks. Unlike animate,
     * this keeps the listeners attached, so they still receive those callbacks. Properties stay at
     * their current mid-animation values.
     */
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41307, this) != null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Applies each given property immediately. A null field, or a null x or y inside a PointValue,
     * leaves that property as it is. transformConfig itself must be non-null.
     */
    public void setDefault(TransformConfig transformConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41301, this, transformConfig) != null) {
            return;
        }
        if (transformConfig.getTranslate() != null) {
            PointValue pointValue = transformConfig.getTranslate();
            if (pointValue.getX() != null) {
                this.setTranslationX(pointValue.getX());
            }

            if (pointValue.getY() != null) {
                this.setTranslationY(pointValue.getY());
            }
        }

        if (transformConfig.getOpacity() != null) {
            this.setAlpha(transformConfig.getOpacity());
        }

        if (transformConfig.getRotate() != null) {
            this.setRotation(transformConfig.getRotate());
        }

        if (transformConfig.getScale() != null) {
            PointValue pointValue = transformConfig.getScale();
            if (pointValue.getX() != null) {
                this.setScaleX(pointValue.getX());
            }

            if (pointValue.getY() != null) {
                this.setScaleY(pointValue.getY());
            }
        }
    }

    /**
     * Each non-null to-value becomes a one-value ObjectAnimator, which animates from the
     * property's current value to that target. Setting the from-value first fixes that starting
     * point. For example, opacity from 0 to 1 sets alpha to 0 now and animates 0 to 1. With from
     * null, it animates from whatever alpha the view already has, such as 0.4 to 1.
     */
    public void animate(AnimationConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41294, this, config) != null) {
            return;
        }

        // Listeners come off first so the previous set's later callbacks no longer send events
        // carrying the old config's id. The old set is then cancelled so it no longer drives the
        // same properties.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }

        // The list stays empty when the config has no non-null to-values. In that case nothing is
        // started, no listener is added and no event follows.
        List<Animator> list = new ArrayList<>();

        if (config.getOpacity() != null) {
            Float start = config.getOpacity().getFrom();
            Float end = config.getOpacity().getTo();

            if (start != null) {
                this.setAlpha(start);
            }

            if (end != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                        this,
                        "alpha",
                        end.floatValue()
                );
                list.add(objectAnimator);
            }
        }

        if (config.getRotate() != null) {
            Float start = config.getRotate().getFrom();
            Float end = config.getRotate().getTo();

            if (start != null) {
                this.setRotation(start);
            }

            if (end != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                        this,
                        "rotation",
                        end.floatValue()
                );
                list.add(objectAnimator);
            }
        }

        // Scale x and y are handled independently. A to-value with only x set animates scaleX
        // alone and leaves scaleY untouched. A from-value is applied even when no matching
        // to-value exists.
        if (config.getScale() != null) {
            PointValue start = config.getScale().getFrom();
            PointValue end = config.getScale().getTo();

            Float startX = null;
            Float startY = null;
            Float endX = null;
            Float endY = null;

            if (start != null) {
                startX = start.getX();
                startY = start.getY();
            }

            if (end != null) {
                endX = end.getX();
                endY = end.getY();
            }

            if (startX != null) {
                this.setScaleX(startX);
            }

            if (startY != null) {
                this.setScaleY(startY);
            }

            ObjectAnimator objectAnimatorScaleX = null;
            ObjectAnimator objectAnimatorScaleY = null;

            if (endX != null) {
                objectAnimatorScaleX = ObjectAnimator.ofFloat(
                        this,
                        "scaleX",
                        endX.floatValue()
                );
                list.add(objectAnimatorScaleX);
            }

            if (endY != null) {
                objectAnimatorScaleY = ObjectAnimator.ofFloat(
                        this,
                        "scaleY",
                        endY.floatValue()
                );
                list.add(objectAnimatorScaleY);
            }
        }

        // Follows the same per-axis rules as scale. The values are View translations, in pixels.
        if (config.getTranslate() != null) {
            PointValue start = config.getTranslate().getFrom();
            PointValue end = config.getTranslate().getTo();

            Float startX = null;
            Float startY = null;
            Float endX = null;
            Float endY = null;

            if (start != null) {
                startX = start.getX();
                startY = start.getY();
            }

            if (end != null) {
                endX = end.getX();
                endY = end.getY();
            }

            if (startX != null) {
                this.setTranslationX(startX);
            }

            if (startY != null) {
                this.setTranslationY(startY);
            }

            ObjectAnimator objectAnimatorTranslateX = null;
            ObjectAnimator objectAnimatorTranslateY = null;
            if (endX != null) {
                objectAnimatorTranslateX = ObjectAnimator.ofFloat(
                        this,
                        "translationX",
                        endX.floatValue()
                );
                list.add(objectAnimatorTranslateX);
            }
            if (endY != null) {
                objectAnimatorTranslateY = ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        endY.floatValue()

                );
                list.add(objectAnimatorTranslateY);
            }
        }

        // All parts share one duration, interpolator and start delay and run together. The
        // from-values above were already applied, so during the delay the view shows its starting
        // state.
        if (list.size() > 0) {
            animator = new AnimatorSet();
            animator.setDuration(config.getDuration())
                    .setInterpolator(InterpolatorUtils.createInterpolator(config.getInterpolator()));
            animator.setStartDelay(config.getDelay());
            animator.addListener(new AnimationListener(this, config));
            animator.playTogether(list);
            animator.start();
        }
    }
}
