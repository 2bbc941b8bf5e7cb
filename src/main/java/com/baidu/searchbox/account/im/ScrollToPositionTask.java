package com.baidu.searchbox.account.im;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that moves mListView to activity.position.
 */
public class ScrollToPositionTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public ScrollToPositionTask(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37419, this) != null) {
            return;
        }
        // This puts the row at the top, then selects the row before it. A position of 0 passes -1
        // to setSelection.
        activity.mListView.setSelectionFromTop(activity.position, 0);
        activity.mListView.setSelection(activity.position - 1);
    }
}
