/*
 * Resets the follow tab fragment when the account login state changes. It replaces the adapter's
 * data with a fresh FollowTabListAdapter, clears the fragment's pending-data flag, and reloads
 * cached data for whichever account is now current, all through the fragment's static accessors.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.follow.followtab.FollowTabListAdapter;
import com.baidu.titan.runtime.Interceptable;

public class AttentionAccountStatusListener implements BoxAccountManager.AccountStatusChangedListener {
    public static Interceptable $ic;
    public final AttentionFragment this$0;

    public AttentionAccountStatusListener(AttentionFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onLoginStatusChanged(boolean login, boolean silentLogin) {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns a non-null result, the reset is skipped
        // entirely.
        if (interceptable == null || interceptable.invokeCommon(22470, this, new Object[]{Boolean.valueOf(login), Boolean.valueOf(silentLogin), null}) == null) {
            AttentionFragment.getAdapter(this.this$0).setDataList(new FollowTabListAdapter());
            AttentionFragment.setDataPending(this.this$0, false);
            AttentionFragment.callLoadCachedData(this.this$0);
        }
    }
}
