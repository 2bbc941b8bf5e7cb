/*
 * Replaces the contents of the activity's personal list in one run. The list is cleared, filled
 * with the given items, and its adapter is then notified of the change.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PersonalListReplaceTask implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;
    public final List items;

    public PersonalListReplaceTask(VideoPersonalHomeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18270, this) != null) {
            return;
        }
        // Clear-then-addAll keeps the same list instance that getPersonalList returns, rather than
        // swapping in a new one. An empty items list leaves the list empty.
        VideoPersonalHomeActivity.getPersonalList(this.activity).clear();
        VideoPersonalHomeActivity.getPersonalList(this.activity).addAll(this.items);
        VideoPersonalHomeActivity.getPersonalAdapter(this.activity).notifyDataSetChanged();
    }
}
