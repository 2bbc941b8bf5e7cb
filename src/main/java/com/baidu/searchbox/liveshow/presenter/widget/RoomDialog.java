/*
 * A room dialog that lets an optional GestureDetector read the touches that reach the dialog's
 * onTouchEvent.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.AppContextHolder;

public class RoomDialog extends BaseRoomDialog {
    public GestureDetector mGestureDetector;
    public boolean mGestureEnabled = true;

    public RoomDialog(Context context, int themeResId, RoomCallback callback) {
        super(context, themeResId, callback);
    }

    public void setGestureDetector(GestureDetector t) {
        mGestureDetector = t;
    }

    /**
     * The detector goes first only while mGestureEnabled is true and a detector has been set. If
     * it does not consume the event, the Dialog's default handling decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(AppContextHolder.DEBUG){Log.d("RoomDialog", "onTouchEvent(MotionEvent)");}
        return (mGestureEnabled && mGestureDetector != null && mGestureDetector.onTouchEvent(event)) || super.onTouchEvent(event);
    }
}
