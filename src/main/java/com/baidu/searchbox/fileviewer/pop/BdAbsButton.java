/*
 * Shows one drawable for a touchable button, centred in the area inside the padding, and reports
 * clicks and long presses to a listener. The drawable comes from the action array while an action
 * is set, and from the state array otherwise. onTouchEvent sets action 0 while the finger is down
 * inside the view and -1 otherwise. On the up event it fires a click, unless a long press was
 * already reported through the static PopGestureHelper that all buttons share. setState and
 * setAction redraw only when the value changes, and onMeasure re-centres every drawable after each
 * measure.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A base button 有state和action。它通过这两个字段来决定它的外观Drawable。
 * 存在action对应的Drawable时显示它，否则显示state对应的Drawable。
 * 子类可在{@link #onStateChanged(int)}回调时处理状态变化。
 */
public class BdAbsButton extends View implements
        PopGestureHelper.LongPressListener {

    /**
     * Exceptions thrown by either callback are caught and printed, so a failing listener does not
     * break touch handling.
     */
    public interface ButtonEventListener {

        void onButtonClick(BdAbsButton item);

        void onButtonLongPress(BdAbsButton item, MotionEvent e);
    }

    // 按钮的内容区域宽度,不包括padding
    public int contentWidth;

    // 按钮的内容区域高度,不包括padding
    public int contentHeight;

    /**
     * Indexed directly by the action value in getDrawable, so the array must have a slot for every
     * action other than -1 that is set.
     */
    public Drawable[] actionDrawables;

    /**
     * Indexed directly by mState, so it must have a slot for every state passed to setState, or
     * getDrawable throws ArrayIndexOutOfBoundsException.
     */
    public Drawable[] stateDrawables;

    // 按钮状态，决定state类Drawable
    public int mState;

    // 按钮行为，-1表示无行为，0表示按下
    public int action;

    public boolean pressEnabled;

    public boolean longPressEnabled;

    /**
     * Set by onLongPress and cleared on UP or CANCEL, so the UP that ends a long press does not
     * also fire a click.
     */
    public boolean longPressed;
    public ButtonEventListener eventListener;

    // 手势监听
    public static PopGestureHelper gestureHelper;

    public BdAbsButton(Context context) {
        super(context);
        // 需要被绘制
        setWillNotDraw(false);
        init(context);
    }

    public BdAbsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context);
    }

    public BdAbsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        init(context);
    }

    /**
     * Starts with state 0 and action -1, so the state drawable is shown. The shared gesture helper
     * is created only once, with the Context of the first button built.
     */
    private void init(Context context) {
        mState = 0;
        action = -1;
        pressEnabled = true;
        longPressEnabled = false;
        if (gestureHelper == null) {
            gestureHelper = new PopGestureHelper(context);
        }
    }

    public void setEventListener(ButtonEventListener listener) {
        eventListener = listener;
    }

    public void setPressEnable(boolean enable) {
        pressEnabled = enable;
    }

    public void setLongPressEnable(boolean enable) {
        this.longPressEnabled = enable;
    }

    /**
     * 设置自身状态
     */
    public void setState(int state) {
        // Repeating the current state neither calls back nor redraws.
        if (mState != state) {
            mState = state;
            onStateChanged(mState);
        }
    }

    /**
     * 观察按钮当前状态，状态不同，按钮显示不同的状态图形
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置执行操作，由用户事件赋值
     */
    public void setAction(int action) {
        if (this.action != action) {
            this.action = action;
            onActionChanged(this.action);
        }
    }

    public int getAction() {
        return action;
    }

    /**
     * 获取图片，绘制时会取得
     */
    public Drawable getDrawable() {
        // For example, with action 0 and actionDrawables[0] null, the button falls back to
        // stateDrawables[mState].
        if (action != -1 && actionDrawables != null && actionDrawables[action] != null) {
            return actionDrawables[action];
        } else if (stateDrawables != null && stateDrawables[mState] != null) {
            return stateDrawables[mState];
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While presses are disabled, events are ignored but still consumed, because the method
        // returns true anyway.
        if (pressEnabled) {
            if (longPressEnabled) {
                // The detector sees each event before the switch below, so it starts its
                // long-press timer on DOWN and cancels it on UP or on movement.
                gestureHelper.dispatchTouch(event, this);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAction(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 检验当前位置是否在Button内部,在内部则保持按下，否则取消
                    int width = getWidth();
                    int height = getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    // The edges count as inside: with a width of 100, x = 100 keeps the press and
                    // x = 100.5 drops it.
                    if (x >= 0 && x <= width && y >= 0 && y <= height) {
                        setAction(0);
                    } else {
                        setAction(-1);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The action is read before it is reset, and a click fires only if the finger
                    // was still inside on the last MOVE.
                    int action = this.action;
                    // Up事件会无条件返回默认状态
                    setAction(-1);
                    if (action == 0) {
                        if (!longPressed && eventListener != null) {
                            try {
                                eventListener.onButtonClick(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    longPressed = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setAction(-1);
                    longPressed = false;
                    break;
            }
        }
        // Always returns true, so the view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        // When the mode is not EXACTLY, the size is built from the content size, even past an
        // AT_MOST limit. For example, a content width of 40 plus 8 + 8 padding gives 56. An exact
        // 100 with the same padding sets contentWidth to 84.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = contentWidth + paddingLeft + paddingRight;
        } else {
            contentWidth = widthSize - paddingLeft - paddingRight;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = contentHeight + paddingTop + paddingBottom;
        } else {
            contentHeight = heightSize - paddingTop - paddingBottom;
        }
        setMeasuredDimension(widthSize, heightSize);

        // 对拥有的相关资源进行处理
        if (stateDrawables != null) {
            for (Drawable d : stateDrawables) {
                centerDrawable(d);
            }
        }
        if (actionDrawables != null) {
            for (Drawable d : actionDrawables) {
                centerDrawable(d);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 从实际状态获得
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // 目前,button画到(paddingLeft,paddingTop)的位置
            int canvasSaved = canvas.getSaveCount();
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawable.draw(canvas);
            canvas.restoreToCount(canvasSaved);
        }
    }

    public void onStateChanged(int state) {
        // 需要重新获取资源
        invalidate();
    }

    public void onActionChanged(int action) {
        // 需要重新获取资源
        invalidate();
    }

    @Override
    public void onLongPress(MotionEvent event) {
        longPressed = true;
        if (eventListener != null) {
            try {
                eventListener.onButtonLongPress(this, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void centerDrawable(Drawable d) {
        if (d != null) {
            // 将整个Graphic对象放置在中心位置上
            int bWidth = d.getMinimumWidth();
            int bHeight = d.getMinimumHeight();
            // Bounds are relative to the padding origin that onDraw translates to. The >> 1 rounds
            // down: content 84 with a drawable 31 wide gives left = 26. A drawable larger than the
            // content gets a negative offset.
            int left = (contentWidth - bWidth) >> 1;
            int top = (contentHeight - bHeight) >> 1;
            d.setBounds(left, top, left + bWidth, top + bHeight);
        }
    }

}
