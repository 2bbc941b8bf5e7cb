/*
 * Draws one drawable, chosen by the current touch action or else by the state, centred in the
 * padded content area, and turns touch events into click and long-press callbacks on a
 * ButtonEventListener. A touch down sets action 0, which getDrawable prefers over the state
 * drawable, and an up or cancel sets it back to -1. setAction and setState redraw only when the
 * value actually changes. One static GestureHelper, built from the first instance's context, is
 * shared by every instance and is fed events only when long press is enabled. Its onLongPress
 * callback sets longPressed, which stops the following up from also firing a click.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class BdVideoAbsButton extends PressStateView implements GestureHelper.LongPressListener {

    public static Interceptable $ic;

    /**
     * Shared by all instances and created once by init, so the context of the first instance
     * constructed is the one the helper keeps.
     */
    public static GestureHelper gestureHelper;

    public interface ButtonEventListener {
        void onButtonClick(BdVideoAbsButton bdVideoAbsButton);

        void onButtonLongPress(BdVideoAbsButton bdVideoAbsButton, MotionEvent motionEvent);
    }

    /**
     * -1 means no touch action and 0 means pressed; a value other than -1 is used as an index into
     * actionDrawables.
     */
    public int action;
    public Drawable[] actionDrawables;
    public int contentHeight;
    public int contentWidth;
    public ButtonEventListener eventListener;
    public boolean longPressEnabled;
    public boolean longPressed;
    /**
     * Indexed by mState, so it must have an entry for every state passed to setState, or
     * getDrawable throws ArrayIndexOutOfBoundsException.
     */
    public Drawable[] stateDrawables;
    public int mState;
    public boolean pressEnabled;

    public BdVideoAbsButton(Context context) {
        super(context);
        this.mState = 0;
        this.action = -1;
        this.pressEnabled = true;
        this.longPressEnabled = false;
        // Clears the skip-drawing flag so that onDraw runs and paints the chosen drawable.
        setWillNotDraw(false);
        init(context);
    }

    public BdVideoAbsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mState = 0;
        this.action = -1;
        this.pressEnabled = true;
        this.longPressEnabled = false;
        setWillNotDraw(false);
        init(context);
    }

    public BdVideoAbsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mState = 0;
        this.action = -1;
        this.pressEnabled = true;
        this.longPressEnabled = false;
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        if (gestureHelper == null) {
            gestureHelper = new GestureHelper(context);
        }
    }

    public void setEventListener(ButtonEventListener listener) {
        this.eventListener = listener;
    }

    public void setPressEnable(boolean enable) {
        this.pressEnabled = enable;
    }

    public void setLongPressEnable(boolean enable) {
        this.longPressEnabled = enable;
    }

    public void setState(int state) {
        if (this.mState != state) {
            this.mState = state;
            onStateChanged(this.mState);
        }
    }

    public int getState() {
        return this.mState;
    }

    public void setAction(int action) {
        if (this.action != action) {
            this.action = action;
            onActionChanged(this.action);
        }
    }

    public int getAction() {
        return this.action;
    }

    /**
     * Example: action 0 with actionDrawables[0] null falls through to stateDrawables[mState];
     * action -1 always uses the state drawable, and null is returned when neither exists.
     */
    public Drawable getDrawable() {
        if (this.action != -1 && this.actionDrawables != null && this.actionDrawables[this.action] != null) {
            return this.actionDrawables[this.action];
        }
        if (this.stateDrawables == null || this.stateDrawables[this.mState] == null) {
            return null;
        }
        return this.stateDrawables[this.mState];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With presses disabled the event is still consumed, so neither a click nor the parent
        // view sees it.
        if (!this.pressEnabled) {
            return true;
        }
        if (this.longPressEnabled) {
            // The helper sees the event before the switch below, so a long press it reports is
            // already recorded in longPressed when the up arrives.
            gestureHelper.handleTouchEvent(event, this);
        }
        switch (event.getAction()) {
            // 0, 1, 2 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE and
            // ACTION_CANCEL.
            case 0:
                setAction(0);
                this.pressed = true;
                break;
            case 1:
                // The action is read before setAction(-1) overwrites it; it is still 0 only if the
                // finger ended inside the view, so releasing outside gives no click.
                int oldAction = this.action;
                setAction(-1);
                if (oldAction == 0 && !this.longPressed && this.eventListener != null) {
                    // A listener exception is caught and printed so that the flags below are still
                    // reset for the next gesture.
                    try {
                        this.eventListener.onButtonClick(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.longPressed = false;
                this.pressed = false;
                break;
            case 2:
                int w = getWidth();
                int h = getHeight();
                float x = event.getX();
                float y = event.getY();
                // Example: width 100 and x 120 sets action -1, and moving back to x 60 restores 0
                // and the pressed drawable; x equal to the width still counts as inside.
                if (x < 0.0f || x > w || y < 0.0f || y > h) {
                    setAction(-1);
                    break;
                } else {
                    setAction(0);
                    break;
                }
            // A cancel clears the press without calling onButtonClick.
            case 3:
                setAction(-1);
                this.longPressed = false;
                this.pressed = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // 1073741824 is MeasureSpec.EXACTLY: an exact size gives the content size after padding is
        // subtracted, and any other mode ignores the offered size. Example: contentWidth 40 with
        // padding 8 and 8 measures 56.
        if (widthMode == 1073741824) {
            this.contentWidth = (widthSize - paddingLeft) - paddingRight;
        } else {
            widthSize = this.contentWidth + paddingLeft + paddingRight;
        }
        if (heightMode == 1073741824) {
            this.contentHeight = (heightSize - paddingTop) - paddingBottom;
        } else {
            heightSize = this.contentHeight + paddingTop + paddingBottom;
        }
        setMeasuredDimension(widthSize, heightSize);
        // Bounds are recomputed on every measure, so they follow the latest content size.
        if (this.stateDrawables != null) {
            for (Drawable dr : this.stateDrawables) {
                setDrawableBounds(dr);
            }
        }
        if (this.actionDrawables != null) {
            for (Drawable dr2 : this.actionDrawables) {
                setDrawableBounds(dr2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d != null) {
            int count = canvas.getSaveCount();
            canvas.save();
            // Shifting by the padding makes the bounds from setDrawableBounds relative to the
            // content area; restoreToCount then undoes the shift.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            d.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    /**
     * Both hooks only request a redraw, so an override that does not call super drops the repaint
     * after a change.
     */
    public void onStateChanged(int state) {
        invalidate();
    }

    public void onActionChanged(int action) {
        invalidate();
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Set before the listener runs, so the up that ends this gesture skips onButtonClick.
        this.longPressed = true;
        if (this.eventListener != null) {
            try {
                this.eventListener.onButtonLongPress(this, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Centres the drawable inside the content area.
    protected void setDrawableBounds(Drawable d) {
        if (d != null) {
            int ww = d.getMinimumWidth();
            int hh = d.getMinimumHeight();
            // Example: contentWidth 48 and minimum width 24 give offset 12 and bounds 12 to 36; a
            // drawable wider than the content gets a negative offset and overhangs both sides
            // equally.
            int dw = (this.contentWidth - ww) >> 1;
            int dh = (this.contentHeight - hh) >> 1;
            d.setBounds(dw, dh, ww + dw, hh + dh);
        }
    }
}
