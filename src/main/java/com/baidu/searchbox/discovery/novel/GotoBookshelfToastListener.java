/*
 * Toast click callback that opens the bookshelf through the jsInterface of the
 * AddedToShelfToastTask that created it.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class GotoBookshelfToastListener implements ToastBuilder.ToastClickCallback {
    public static Interceptable $ic;
    public final AddedToShelfToastTask task;

    public GotoBookshelfToastListener(final AddedToShelfToastTask task) {
        this.task = task;
    }

    @Override
    public void onToastClick() {
        Interceptable interceptable = $ic;
        // Navigation runs only when no interceptor is installed or the interceptor returns null.
        if (interceptable == null || interceptable.invokeV(48550, this) == null) {
            task.jsInterface.gotoBookshelf();
        }
    }
}
