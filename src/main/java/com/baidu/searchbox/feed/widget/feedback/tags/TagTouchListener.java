/*
 * Times each press on a tag view: it records the uptime on ACTION_DOWN and, on ACTION_UP, calls
 * the tracker's listener with action 2 when the press lasted long enough and only the first tag is
 * selected. All state lives in the tracker and is reached through its static accessors.
 */
package com.baidu.searchbox.feed.widget.feedback.tags;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TagTouchListener implements View.OnTouchListener {
    public static Interceptable $ic = null;
    public final TagSelectionTracker tracker;

    public TagTouchListener(TagSelectionTracker tagSelectionTracker) {
        this.tracker = tagSelectionTracker;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL;
        boolean handled = true;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(15684, this, view, motionEvent)) == null) {
            switch (motionEvent.getAction()) {
                // 0 is MotionEvent.ACTION_DOWN; SystemClock.uptimeMillis keeps the measured gap
                // independent of wall-clock changes.
                case 0:
                    TagSelectionTracker.setLastDownTime(this.tracker, SystemClock.uptimeMillis());
                    if (TagSelectionTracker.DEBUG) {
                        Log.d(TagSelectionTracker.TAG, "ACTION_DOWN");
                    }
                    break;
                // 1 is ACTION_UP; all three checks must hold, and the listener is read again for
                // the call itself.
                case 1:
                    // A press held for at least three seconds fires action 2
                    if (SystemClock.uptimeMillis() - TagSelectionTracker.getLastDownTime(this.tracker) >= 3000
                            && TagSelectionTracker.isOnlyFirstTagSelected(this.tracker)
                            && TagSelectionTracker.getListener(this.tracker) != null) {
                        TagSelectionTracker.getListener(this.tracker).onAction(2);
                    }
                    break;
                // Moves, cancels and any other actions return false, while down and up are
                // reported as handled.
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
        return invokeLL.booleanValue;
    }
}
