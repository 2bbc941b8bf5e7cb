/*
 * Receives the end of the friend-list HTTP request and passes the success flag to an
 * UpdateListRunnable posted to the UI thread. That runnable updates the list, the empty view and
 * the reload layout.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class FriendHttpCallback implements SocialityHttpMethodUtils.RequestCallback {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public FriendHttpCallback(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished(boolean isSuccess) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(37423, this, isSuccess) != null) {
            return;
        }
        // Posting through Utility.runOnUiThread hands all view changes to the runnable, so this
        // callback makes no UI calls itself.
        Utility.runOnUiThread(new UpdateListRunnable(this, isSuccess));
    }
}
