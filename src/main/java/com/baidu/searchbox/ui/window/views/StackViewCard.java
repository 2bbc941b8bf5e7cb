/*
 * Card view for a stack of windows: a transparent FrameLayout holding one vertical LinearLayout
 * container, into which setContent places a single content view. show moves the card to a
 * WindowCard's layout through applyToView and drives a float taskProgress toward that WindowCard's
 * p. It does this either at once or with an ObjectAnimator whose frames flow back through
 * StackViewCardProgressListener. animateToSlot plays a staggered entry animation and brackets it
 * with increment and decrement calls on the slot's target. Every method first offers its call to
 * the static Interceptable $ic and returns early if that hook gives a non-null result, and config
 * must be set before show or animateToSlot runs.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StackViewCard extends FrameLayout {
    public static Interceptable $ic;

    public StackLayoutConfig config;
    /**
     * Current task progress; it is written only through setTaskProgress, which the progress
     * animator reaches by the property name taskProgress.
     */
    public float progress;

    /**
     * One listener per card, shared by every progress animator that show starts; it feeds each
     * animated value back into setTaskProgress.
     */
    public ValueAnimator.AnimatorUpdateListener progressUpdateListener = new StackViewCardProgressListener(this);
    public LinearLayout container;
    public View content;
    /**
     * The progress animation currently in flight, if any; show cancels it before starting another,
     * so two animators never drive progress at once.
     */
    public ObjectAnimator progressAnimator;

    public StackViewCard(Context context) {
        super(context);
        init(context);
    }

    public StackViewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StackViewCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors. The container is given WRAP_CONTENT params anchored
     * top-center, but onMeasure later forces it to the card's full inner size.
     */
    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9735, this, context) != null) {
            return;
        }
        setBackgroundColor(Color.TRANSPARENT);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        container.setLayoutParams(lp);
        addView(container);
    }

    @Override
    public void getHitRect(Rect outRect) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9727, this, outRect) != null) {
            return;
        }
        // Narrows the card's hit rect to its content: start from the card's frame in its parent,
        // shift it by content's offset inside its own parent, and take content's size. Example:
        // card frame (0,200,1080,900) and content rect (16,8,1016,508) give (16,208,1016,708).
        // content must already be set through setContent.
        Rect r = new Rect();
        content.getHitRect(r);
        super.getHitRect(outRect);
        outRect.left += r.left;
        outRect.top += r.top;
        outRect.right = outRect.left + r.width();
        outRect.bottom = outRect.top + r.height();
    }

    /**
     * Sets this StackViewCard's configuration.
     */
    public void setConfig(StackLayoutConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9740, this, config) != null) {
            return;
        }
        this.config = config;
    }

    /**
     * Sets the content for this StackViewCard.
     */
    public void setContent(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9741, this, v) != null) {
            return;
        }
        this.content = v;
        // remove old content view
        container.removeAllViews();
        // update to new content view
        if (content != null) {
            container.addView(content);
        }
        // Re-applies the current progress so the new content starts in step with the card's state.
        setTaskProgress(getTaskProgress());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = widthMeasureSpec;
            args[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(9738, this, args) != null) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The card takes the spec sizes whatever their mode, and the container gets exactly that
        // size less padding. Example: a width of 1080 with 24 px padding on each side measures the
        // container 1032 wide.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = heightSize - getPaddingTop() - getPaddingBottom();

        // Measure the container to the full height
        container.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Synchronizes this view's properties with the StackViewCard's layout properties.
     */
    public void show(WindowCard layout, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(9719, this, layout, duration) != null) {
            return;
        }
        // Delegates with no extra per-frame callback.
        show(layout, duration, null);
    }

    public void show(WindowCard layout, int duration, ValueAnimator.AnimatorUpdateListener updateCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = layout;
            args[1] = duration;
            args[2] = updateCallback;
            if (interceptable.invokeCommon(9720, this, args) != null) {
                return;
            }
        }
        // The card's layout properties come from the WindowCard through applyToView, using
        // config.scrollInterpolator, so config must not be null here.
        layout.applyToView(this, duration, config.scrollInterpolator, false, true, updateCallback);
        if (progressAnimator != null) {
            // Listeners are removed before cancel so the old animator's callbacks do not run,
            // which leaves only one animator driving progress.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        // A zero or negative duration jumps straight to the target progress instead of animating.
        if (duration <= 0) {
            setTaskProgress(layout.p);
        } else {
            // With a single value, ObjectAnimator starts from the current getTaskProgress and ends
            // at layout.p. The name must match setTaskProgress and getTaskProgress, or the
            // animator cannot find them.
            progressAnimator = ObjectAnimator.ofFloat(this, "taskProgress", layout.p);
            progressAnimator.setDuration(duration);
            progressAnimator.addUpdateListener(progressUpdateListener);
            progressAnimator.start();
        }
    }

    /**
     * Resets this card.
     */
    public void detach() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9724, this) != null) {
            return;
        }
        // Resetting is handed to the static WindowCard.reset.
        WindowCard.reset(this);
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9725, this) != null) {
            return;
        }
    }

    /**
     * Animates this StackViewCard as it enters the stack.
     */
    public void animateToSlot(WindowAnimationHolder.AnimationParams slot) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9721, this, slot) != null) {
            return;
        }
        WindowCard parent = slot.parent;
        // i is a stagger index taken from the slot range, so later cards animate longer and start
        // sooner. Example: startX 0 and startY 3 give i = 2; with a duration of 300, a delay of
        // 100 and a stagger of 20, the card runs 340 ms after a 60 ms delay. Both values are
        // clamped to at least zero.
        final int i = slot.startY - slot.startX - 1;
        final int duration = Math.max(0, config.enterFromHomeDuration + config.enterFromHomeStaggerDelay * i);
        final int delay = Math.max(0, config.enterFromHomeDelay - i * config.enterFromHomeStaggerDelay);
        // Scale is set at once from the parent; only translationY is animated.
        setScaleX(parent.scale);
        setScaleY(parent.scale);
        animate().translationY(parent.translationY)
                .setStartDelay(delay)
                .setInterpolator(config.enterInterpolator)
                .setDuration(duration)
                .setListener(new StackViewCardAnimatorListener(this, slot)).start();
        // Counts this animation on slot.target; StackViewCardAnimatorListener decrements it in
        // onAnimationEnd.
        slot.target.increment();
    }

    /**
     * Getters/setters.
     */
    public void setTaskProgress(float p) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = p;
            if (interceptable.invokeCommon(9746, this, args) != null) {
                return;
            }
        }
        // Only stores the value; nothing is redrawn or laid out again here.
        progress = p;
    }

    public float getTaskProgress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9733, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        return progress;
    }

    /**
     * Touch handling.
     */
    public void setTouchEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(9747, this, enabled) != null) {
            return;
        }
        // Passing false clears the click listener; passing true installs a fresh
        // StackViewCardClickListener on each call.
        setOnClickListener(!enabled ? null : new StackViewCardClickListener(this));
    }

}
