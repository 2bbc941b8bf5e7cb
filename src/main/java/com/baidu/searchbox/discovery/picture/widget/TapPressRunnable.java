/*
 * Finishes a tap on a list row: clears the pressed state of the row and the list, posts the click
 * runnable unless the list data has changed, refreshes the selector and sets the list's touch mode
 * to -1.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class TapPressRunnable implements Runnable {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final View pressedView;
    public final BdAbsListView listView;
    public final BdAbsListView.PerformClick tapRunnable;

    public TapPressRunnable(BdAbsListView absListView, View child, BdAbsListView.PerformClick runnable) {
        listView = absListView;
        pressedView = child;
        tapRunnable = runnable;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6615, this) == null) {
            pressedView.setPressed(false);
            listView.setPressed(false);
            // When mDataChanged is set, the click is dropped rather than posted.
            if (!listView.mDataChanged) {
                listView.post(tapRunnable);
            }
            listView.updateSelectorState();
            listView.mTouchMode = -1;
        }
    }
}
