/*
 * Runnable that shows a toast whose text is a string resource chosen when the task is created. The
 * text is resolved through the activity's resources at run time, while the toast itself uses the
 * application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class ResourceToastTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;
    /**
     * This must be a valid string resource id, because getString throws
     * Resources.NotFoundException for an unknown one.
     */
    public final int resId;

    public ResourceToastTask(final SelectFriendListActivity activity, final int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37448, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), activity.getResources().getString(resId)).show();
    }
}
