package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * A toast shown as its own window through the WindowManager, so that, unlike a system Toast, it
 * can take a tap (the click callback) and use its own animations. It removes itself after its
 * duration in seconds.
 */
public class CustomToast {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private View mView;
    private int mDuration = 2;
    private ToastBuilder.ToastClickCallback mCallback;
    private boolean mShowing;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public CustomToast(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.setTitle("Toast");
    }

    public void setView(View view) {
        mView = view;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mParams.gravity = gravity;
        mParams.x = xOffset;
        mParams.y = yOffset;
    }

    public void setDuration(int seconds) {
        mDuration = seconds;
    }

    public void setAnimations(int styleResId) {
        mParams.windowAnimations = styleResId;
    }

    public void setWindowType(int type) {
        mParams.type = type;
    }

    /** A tap on the toast runs the callback and dismisses the toast. */
    public void setToastCallback(ToastBuilder.ToastClickCallback callback) {
        mCallback = callback;
    }

    public void show() {
        if (mView == null || mWindowManager == null) {
            return;
        }
        if (mCallback != null) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onToastClick();
                    cancel();
                }
            });
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (mView.getParent() != null) {
            mWindowManager.removeView(mView);
        }
        mWindowManager.addView(mView, mParams);
        mShowing = true;
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, mDuration * 1000L);
    }

    public void cancel() {
        mHandler.removeCallbacks(mHideRunnable);
        if (mShowing && mView != null && mView.getParent() != null) {
            mWindowManager.removeView(mView);
        }
        mShowing = false;
    }
}
