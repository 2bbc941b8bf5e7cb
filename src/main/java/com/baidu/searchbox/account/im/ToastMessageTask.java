/*
 * Runnable that shows a toast with the application context. Unlike ResourceToastTask, it takes the
 * text itself instead of a resource id.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class ToastMessageTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;
    /**
     * The text is captured at creation and shown as given when the task runs.
     */
    public final String message;

    public ToastMessageTask(final SelectFriendListActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37450, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), message).show();
    }
}
