package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cell of a popup menu. It keeps the last touch action so a subclass can draw its pressed state
 * (action 0, a finger down) and frees what it holds in release().
 */
public class BasePopupItem extends View {
    private int mAction = MotionEvent.ACTION_CANCEL;

    public BasePopupItem(Context context) {
        super(context);
        setClickable(true);
    }

    /** The last touch action on this item: 0 while pressed. */
    public int getAction() {
        return mAction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mAction = event.getAction();
        invalidate();
        return super.onTouchEvent(event);
    }

    protected void release() {
    }
}
