/*
 * Click handler for the reload view that hides the reload layout and asks the activity to fetch
 * the friend data from the network again.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class ReloadClickListener implements View.OnClickListener {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public ReloadClickListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(37417, this, v) != null) {
            return;
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.d("SelectFriendListActivity", "click reload");
        }
        // The layout is hidden before the fetch starts. UpdateListRunnable shows it again if the
        // request fails while no friend data is held.
        activity.mReloadLayout.setVisibility(View.GONE);
        activity.getNetFriendData();
    }
}
