/*
 * Completion callback that is passed to saveItems after anonymous records are merged into the
 * logged-in store; onSuccess only consults the $ic hook and otherwise does nothing.
 */
package com.baidu.android.app.account.sync;

import com.baidu.titan.runtime.Interceptable;

public class AnonyToLoginCallback implements BoxSyncManager.AccountSyncCallback {
    public static Interceptable $ic;
    public final /* synthetic */ BoxSyncManager this$0;

    public AnonyToLoginCallback(BoxSyncManager this$0) {
        this.this$0 = this$0;
    }

    @Override // com.baidu.android.app.account.sync.BoxSyncManager.AccountSyncCallback
    public void onSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21284, this) == null) {
        }
    }
}
