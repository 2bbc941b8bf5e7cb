/*
 * Shows the success toast using the application context of the activity held by the parent
 * ImageCacheClearTask; it runs on that activity's UI thread.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ImageCacheClearToastTask implements Runnable {
    public final ImageCacheClearTask clearTask;

    public ImageCacheClearToastTask(ImageCacheClearTask clearTask) {
        this.clearTask = clearTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(this.clearTask.activity.getApplicationContext(), "成功清除缓存图片").show();
    }
}
