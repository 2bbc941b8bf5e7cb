/*
 * A dialog base that hands back presses and touch events to an optional RoomCallback. The callback
 * is set at construction or later through setCallback and may be null, in which case the dialog
 * acts like a plain Dialog apart from its full-width window.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.searchbox.AppContextHolder;

public class BaseRoomDialog extends Dialog {

    public RoomCallback mCallback = null;

    public Context mContext;

    public BaseRoomDialog(Context context, int themeResId, RoomCallback callback) {
        super(context, themeResId);
        setup(context, callback);
    }

    private void setup(Context context, RoomCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setCallback(RoomCallback callback) {
        mCallback = callback;
    }

    /**
     * Clears the decor view padding and makes the window span the full width, while its height
     * wraps the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mCallback != null) {
            mCallback.onBack();
        }
    }

    /**
     * The callback sees every event first, and when it returns true the dialog's own views never
     * get the event. Any exception thrown by the normal dispatch is printed, and the event is
     * reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (mCallback != null && mCallback.dispatchTouchEvent(ev)) {
            if(AppContextHolder.GLOBAL_DEBUG){Log.d("BaseRoomDialog", "RoomCallback dispatchTouchEvent: true!");}
            result = true;
        } else {
            try {
                result = super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public interface RoomCallback {
        boolean dispatchTouchEvent(MotionEvent ev);

        void onBack();
    }
}
