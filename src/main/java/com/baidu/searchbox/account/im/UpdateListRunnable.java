/*
 * Updates the friend-list screen after the friend HTTP request and always hides the loading text.
 * On success it reloads local data and shows the no-friend view only when that data is null or
 * empty. On failure it shows the reload layout only when there is no data to display.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UpdateListRunnable implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final FriendHttpCallback outer;
    public final boolean isSuccess;

    public UpdateListRunnable(final FriendHttpCallback outer, final boolean isSuccess) {
        this.outer = outer;
        this.isSuccess = isSuccess;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37425, this) != null) {
            return;
        }
        outer.activity.hideLoadingTextView();
        if (isSuccess) {
            outer.activity.initLocalData();
            // For example, a list of 3 friends hides the empty view, while a null or zero-size
            // list shows it.
            if (outer.activity.mData != null && outer.activity.mData.size() > 0) {
                outer.activity.mNoFriendView.setVisibility(View.GONE);
            } else {
                outer.activity.mNoFriendView.setVisibility(View.VISIBLE);
            }
        } else {
            // On a failure while data is already held, nothing changes, so the loaded friends stay
            // visible with no reload prompt.
            if (outer.activity.mData == null || outer.activity.mData.size() == 0) {
                outer.activity.mReloadLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
