/*
 * A Runnable that shows the server-error toast using the application context. It reads nothing
 * from the presenter it holds, so the toast is the same for every caller. As a Runnable it can be
 * posted to run later on the thread that owns the UI.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class ServerErrorToastTask implements Runnable {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public ServerErrorToastTask(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37727, this) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.pushmsg_center_fetch_server_error).show();
        }
    }
}
