/*
 * Reacts to the IM SDK login that runs before a group is created. The progress bar is hidden
 * first. Result code 0 then continues to the activity's realCreate, and any other code shows the
 * activity's toast. Debug builds log the result code and which branch was taken.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;

public class ImLoginListener implements ImSdkManager.ImLoginCallback {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public ImLoginListener(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImLogin(int resultCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(37435, this, resultCode) != null) {
            return;
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.d("SelectFriendListActivity", "createGroiup onLoginIm:" + resultCode);
            Log.d("SelectFriendListActivity", "createGroiup onLoginIm:" + resultCode);
        }
        // This runs before the branch, so the bar is cleared whether the login succeeded or
        // failed.
        activity.showProgressBarOnMainThread(false);
        if (resultCode == 0) {
            if (SelectFriendListActivity.DEBUG) {
                Log.d("SelectFriendListActivity", "createGroiup onLoginIm success");
            }
            // Group creation continues only after the login reports success.
            activity.realCreate();
        } else {
            if (SelectFriendListActivity.DEBUG) {
                Log.d("SelectFriendListActivity", "createGroiup onLoginIm fail");
            }
            // A failed login stops here, and no create request is sent.
            activity.toast();
        }

    }
}
