/*
 * A FrameLayout that holds one StackView built from a StackAdapter and keeps that view's inset
 * rectangle in step with the space it is measured into. It passes the stack's card-action and idle
 * events on to an outside Callbacks listener. stackLayoutConfig is made once in init and handed to
 * every StackView this view creates. setTaskStack has to run before refreshStack or dismissView,
 * because both use stackView without a null check.
 */
package com.baidu.searchbox.ui.window.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.window.adapter.StackAdapter;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;
import com.baidu.titan.runtime.Interceptable;

public class OverView extends FrameLayout implements StackView.StackCallbacks {
    /**
     * When $ic is set and its invoke call returns non-null, each method skips its own body
     * entirely.
     */
    public static Interceptable $ic;
    public Callbacks callbacks;
    public StackLayoutConfig stackLayoutConfig;
    /**
     * One Rect is reused on every measure: fillBounds writes into it, then the same object goes to
     * the stack view.
     */
    public Rect stackInsets;
    public StackView stackView;
    public StackAdapter taskStack;

    public interface Callbacks {
        void onCardAction(int i, StackViewHolder stackViewHolder);

        void onStackIdle();
    }

    public OverView(Context context) {
        super(context);
        this.stackInsets = new Rect();
        // The inset Rect is assigned before init, so onMeasure never sees a null insets object.
        init(context);
    }

    public OverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stackInsets = new Rect();
        init(context);
    }

    public OverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.stackInsets = new Rect();
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9659, this, context) == null) {
            this.stackLayoutConfig = new StackLayoutConfig(context);
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9664, this, callbacks) == null) {
            this.callbacks = callbacks;
        }
    }

    public void setTaskStack(StackAdapter stack) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9665, this, stack) == null) {
            // Swapping the adapter removes the old StackView first, so the previous stack is not
            // left drawn under the new one.
            if (this.stackView != null) {
                removeView(this.stackView);
            }
            this.taskStack = stack;
            this.stackView = new StackView(getContext(), stack, this.stackLayoutConfig);
            this.stackView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Routes the stack's events back through onStackCardAction and onStackViewIdle below.
            this.stackView.setCallbacks(this);
            this.stackView.animate().start();
            addView(this.stackView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(9660, this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), null}) == null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (this.stackView != null) {
                // With no stack view yet, insets are not recomputed. Otherwise the spec sizes are
                // used as given; for example, a 1080 by 1920 spec passes 1080 and 1920 to
                // fillBounds.
                this.stackLayoutConfig.fillBounds(width, height, this.stackInsets);
                this.stackView.setStackInsetRect(this.stackInsets);
            }
            // Children are measured only after the new insets are applied, so the stack lays out
            // against current bounds.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override // com.baidu.searchbox.ui.window.views.StackView.StackCallbacks
    public void onStackCardAction(int i, StackViewHolder task) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(9655, this, i, task) == null) {
            // With no listener set, the card action is dropped.
            if (this.callbacks != null) {
                this.callbacks.onCardAction(i, task);
            }
        }
    }

    @Override // com.baidu.searchbox.ui.window.views.StackView.StackCallbacks
    public void onStackViewIdle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9662, this) == null) {
            // Idle notifications are likewise dropped when no listener is registered.
            if (this.callbacks != null) {
                this.callbacks.onStackIdle();
            }
        }
    }

    public void refreshStack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9661, this) == null) {
            // Throws NullPointerException if setTaskStack has not been called yet.
            this.stackView.refresh();
        }
    }

    public void dismissView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9657, this, view) == null) {
            // Hands the view to the stack for removal; like refreshStack, it needs a stack view to
            // exist.
            this.stackView.dismissChild(view);
        }
    }
}
