/*
 * Handles a silent-share event from PassSapiHelper. It reads the share source, treating null as
 * empty, and starts a box login sync tagged as a share with a fixed source label. It then clears
 * the silent-account flag, in that order.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class SilentShareListener implements PassSapiHelper.OnSapiSilentShareListener {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public SilentShareListener(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // com.baidu.android.app.account.PassSapiHelper.OnSapiSilentShareListener
    public void onSilentShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42688, this) == null) {
            String shareSrc = PassSapiHelper.getShareSrc();
            // Null or empty both become an empty string, so the log and the account action never
            // get null.
            if (TextUtils.isEmpty(shareSrc)) {
                shareSrc = "";
            }
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "onSilentShare: from alive, src=" + shareSrc);
            }
            // The action carries SHARE, a fixed tag and the source from above. Only the source
            // changes between calls.
            BoxSapiAccountSync.getInstance(this.context).boxLoginSync(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.SHARE, "silent_alive", shareSrc));
            // The flag is cleared right after the sync request is issued, not as a result of the
            // sync itself.
            PassSapiHelper.setHasSilentAccount(this.context, false);
        }
    }
}
