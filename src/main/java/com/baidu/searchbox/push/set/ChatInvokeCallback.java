/*
 * Receives the result code of a plugin invocation and shows a failure toast for any nonzero code.
 * A zero code gives no visible feedback.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.plugins.helper.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class ChatInvokeCallback implements PluginInvoker.InvokeCallback {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public ChatInvokeCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        // A non-null result from the $ic hook means the call was taken over, and no toast is
        // shown.
        if (interceptable == null || interceptable.invokeI(37732, this, resultCode) == null) {
            // Only 0 counts as success, so codes such as 1 or -1 both lead to the toast.
            if (resultCode != 0) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).show();
            }
        }
    }
}
