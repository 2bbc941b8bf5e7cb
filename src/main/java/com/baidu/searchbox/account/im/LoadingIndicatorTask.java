/*
 * Runnable that shows or hides the activity's loading text, chosen by the flag given at
 * construction. True shows the "other user loading" string resource, and false hides the text.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class LoadingIndicatorTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;
    /**
     * The flag is fixed when the task is created, so the poster decides the action and nothing is
     * checked at run time.
     */
    public final boolean showLoading;

    public LoadingIndicatorTask(final SelectFriendListActivity activity, final boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37433, this) != null) {
            return;
        }
        if (showLoading) {
            activity.showLoadingTextView(R.string.account_other_user_loading);
        } else {
            activity.hideLoadingTextView();
        }
    }
}
