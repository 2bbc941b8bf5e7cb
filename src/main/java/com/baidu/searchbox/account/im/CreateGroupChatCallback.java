/*
 * Handles the result of opening the new group's chat. A nonzero code shows a failure toast, and
 * code 0 schedules the activity to finish after 300 ms. On both paths a reset task is scheduled on
 * the UI thread after 400 ms.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CreateGroupChatCallback implements ImPluginInvoker.PluginInvokeCallback {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    /**
     * Back-reference that the scheduled tasks follow to reach the activity.
     */
    public final CreateGroupCallback createCallback;

    public CreateGroupChatCallback(final CreateGroupCallback createCallback) {
        this.createCallback = createCallback;
    }

    @Override
    public void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(37440, this, resultCode) != null) {
            return;
        }
        if (resultCode != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).show();
        } else {
            Utility.runOnUiThread(new CreateGroupFinishActivityTask(this), 300L);
        }
        // The 400 ms delay places this task after the 300 ms finish task whenever both are
        // scheduled.
        Utility.runOnUiThread(new ResetHandleDataTask(this), 400L);
    }
}
