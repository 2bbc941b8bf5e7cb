/*
 * Replaces the contents of the activity's second list in one run. The list is cleared, filled with
 * the given items, and then the second adapter is notified.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SecondListReplaceTask implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;
    public final List items;

    public SecondListReplaceTask(VideoPersonalHomeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18274, this) != null) {
            return;
        }
        // The list instance from getSecondList is reused and only its contents change.
        VideoPersonalHomeActivity.getSecondList(this.activity).clear();
        VideoPersonalHomeActivity.getSecondList(this.activity).addAll(this.items);
        // notifyDataSetChanged comes after both list changes, so the adapter is told once and the
        // list already holds its new contents.
        VideoPersonalHomeActivity.getSecondAdapter(this.activity).notifyDataSetChanged();
    }
}
