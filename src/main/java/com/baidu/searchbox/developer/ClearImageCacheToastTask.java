/*
 * Shows the "successfully cleared cached images" toast with the application context;
 * ClearImageCacheTask posts it to the UI thread once the caches are gone.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ClearImageCacheToastTask implements Runnable {
    public final ClearImageCacheTask clearTask;

    public ClearImageCacheToastTask(ClearImageCacheTask clearTask) {
        this.clearTask = clearTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "成功清除缓存图片").show();
    }
}
