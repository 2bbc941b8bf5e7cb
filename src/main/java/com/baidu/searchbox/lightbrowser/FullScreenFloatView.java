package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;

/**
 * The floating button over a page that switches its full-screen mode: a tap on the image toggles
 * the mode, a tap on its close mark asks to leave, and the button can be dragged along the page.
 */
public class FullScreenFloatView extends FrameLayout {

    /** Told of taps on the button's image and on its close mark. */
    public interface FloatViewClickListener {
        void onClick();

        void onCloseClick();
    }

    private ImageView mFloatImage;
    private FloatViewClickListener mListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public FullScreenFloatView(Context context) {
        this(context, null);
    }

    public FullScreenFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFloatImage = (ImageView) findViewById(R.id.float_imgview);
        View close = findViewById(R.id.float_close);
        if (close != null) {
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCloseClick();
                    }
                }
            });
        }
    }

    public void setDragImageListener(FloatViewClickListener listener) {
        mListener = listener;
    }

    public void setFloatImageBackground(int resId) {
        if (mFloatImage != null) {
            mFloatImage.setBackgroundResource(resId);
        }
    }

    /** A tap on the image is a click; a move beyond the touch slop drags the button instead. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFloatImage == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mFloatImage.getTranslationX();
                mStartY = mFloatImage.getTranslationY();
                mDragging = false;
                return isOnImage(event);
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (mDragging || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mFloatImage.setTranslationX(mStartX + dx);
                    mFloatImage.setTranslationY(mStartY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mListener != null) {
                    mListener.onClick();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isOnImage(MotionEvent event) {
        float x = event.getX() - mFloatImage.getTranslationX();
        float y = event.getY() - mFloatImage.getTranslationY();
        return x >= mFloatImage.getLeft() && x < mFloatImage.getRight()
                && y >= mFloatImage.getTop() && y < mFloatImage.getBottom();
    }
}
