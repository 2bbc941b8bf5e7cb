/*
 * Tracks the selection state of a list of feedback tags, together with the touch listener that
 * goes with them. The tag list and the selection listener are set from outside, and a
 * TagTouchListener is created with this tracker at construction. Static accessors take the tracker
 * as an argument to read and write its last down time and listener, and to ask whether only the
 * first tag is selected.
 */
package com.baidu.searchbox.feed.widget.feedback.tags;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback.BasePopup;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class TagSelectionTracker {
    public static Interceptable $ic = null;
    public static final String TAG = TagSelectionTracker.class.getSimpleName();
    public static final boolean DEBUG = (FeedState.GLOBAL_DEBUG & true);
    public List<FeedbackTagModel> tags;
    public BasePopup.SelectionListener listener;
    /**
     * Starts at 0 until setLastDownTime stores a value; that setter returns the value it stored.
     */
    public long lastDownTime = 0;
    public View.OnTouchListener touchListener = new TagTouchListener(this);

    public TagSelectionTracker() {
    }

    public static long getLastDownTime(TagSelectionTracker tracker) {
        return tracker.lastDownTime;
    }

    public static long setLastDownTime(TagSelectionTracker tracker, long lastDownTime) {
        tracker.lastDownTime = lastDownTime;
        return lastDownTime;
    }

    /**
     * True only when the first tag alone is selected; see isFirstTagSelectedAlone.
     */
    public static boolean isOnlyFirstTagSelected(TagSelectionTracker tracker) {
        return tracker.isFirstTagSelectedAlone();
    }

    public static BasePopup.SelectionListener getListener(TagSelectionTracker tracker) {
        return tracker.listener;
    }

    public void setListener(BasePopup.SelectionListener selectionListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15676, this, selectionListener) == null) {
            this.listener = selectionListener;
        }
    }

    public View.OnTouchListener getTouchListener() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15678, this)) != null) {
            return (View.OnTouchListener) invokeV.objValue;
        }
        return this.touchListener;
    }

    /**
     * Builds a bit mask of the selected tags, the first tag on the highest bit,
     * and is true only when the first tag alone is selected.
     */
    private boolean isFirstTagSelectedAlone() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15679, this)) != null) {
            return invokeV.booleanValue;
        }
        // With no list or an empty list nothing can be selected, so the answer is false.
        if (this.tags == null) {
            return false;
        }
        int size = this.tags.size();
        if (size <= 0) {
            return false;
        }
        // Example with three tags: firstTagMask is 1 << 2 = 4. Selected flags [true, false, false]
        // give mask 4 and true. [true, true, false] give 4 | 2 = 6 and false, as does no selection
        // at all (mask 0).
        int firstTagMask = 1 << (size - 1);
        int index = 0;
        int mask = 0;
        while (index < size) {
            mask = this.tags.get(index).selected ? (1 << ((size - index) - 1)) | mask : mask;
            index++;
        }
        return mask == firstTagMask;
    }

    public void setTags(List<FeedbackTagModel> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15682, this, list) == null) {
            // Keeps a reference to the caller's list, so later changes to the tags' selected flags
            // are seen by the next check.
            this.tags = list;
        }
    }
}
