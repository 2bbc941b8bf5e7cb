/*
 * Completion callback that is passed to saveItems after a switch between two logged-in uids;
 * onSuccess only consults the $ic hook and otherwise takes no action.
 */
package com.baidu.android.app.account.sync;

import com.baidu.titan.runtime.Interceptable;

public class LoginToLoginCallback implements BoxSyncManager.AccountSyncCallback {
    public static Interceptable $ic;
    public final /* synthetic */ BoxSyncManager this$0;

    public LoginToLoginCallback(BoxSyncManager this$0) {
        this.this$0 = this$0;
    }

    @Override // com.baidu.android.app.account.sync.BoxSyncManager.AccountSyncCallback
    public void onSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21286, this) == null) {
        }
    }
}
