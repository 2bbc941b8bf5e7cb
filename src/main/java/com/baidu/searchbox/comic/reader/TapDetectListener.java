/*
 * Recognises a tap on a page by hand in portrait, comparing the down and up points and times, and
 * passes it to the list's handleTap.
 */
package com.baidu.searchbox.comic.reader;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for detecting the tap event
 */
public class TapDetectListener implements View.OnTouchListener {

    public final NativeReaderContentView.PageRecyclerView.TouchViewHolder parentHolder;
    public final NativeReaderContentView.PageRecyclerView owner;
    public long mStartTime;
    public float[] downPoint;

    public TapDetectListener(NativeReaderContentView.PageRecyclerView.TouchViewHolder holder,
                             NativeReaderContentView.PageRecyclerView parentOut) {
        parentHolder = holder;
        owner = parentOut;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In landscape the touch is not consumed, which leaves it to other handlers.
        if (parentHolder.owner.contentView.computeLandscape()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartTime = System.currentTimeMillis();
                downPoint = new float[]{event.getRawX(), event.getRawY()};
                break;
            case MotionEvent.ACTION_UP:
                // Integer division puts the limit just under three seconds: 2999 ms gives 2 and
                // passes, while 3000 ms gives 3 and fails.
                long mEndTime = System.currentTimeMillis();
                // 判断为点击事件
                if ((mEndTime - mStartTime) / 1000 <= 2) {
                    float[] upPoint = new float[]{event.getRawX(), event.getRawY()};
                    double distance = Math.hypot(upPoint[0] - downPoint[0],
                            upPoint[1] - downPoint[1]);
                    // Up and down points under 10 raw pixels apart count as a tap; a 6 by 8 move
                    // measures exactly 10 and is rejected.
                    if (distance < 10) {
                        parentHolder.owner.handleTap(event);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

}
