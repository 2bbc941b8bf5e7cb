/*
 * Receives a count from an OnDownloadInfoListener query. When the count is exactly 1, it posts a
 * ShowLowTrafficDialogTask to the UI thread, and that task later reads the dialog and host fields
 * kept here.
 */
package com.baidu.appsearch.lite;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.appsearch.wrapper.OnDownloadInfoListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LowTrafficDownloadListener implements OnDownloadInfoListener{
    public static Interceptable $ic;

    public final BaseDialog dialog;
    
    public final DownloadDialog host;
    
    public LowTrafficDownloadListener(DownloadDialog host, BaseDialog dialog) {
        this.dialog = dialog;
        this.host = host;
    }
    
    @Override
    public void onResult(int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(6609, this, count) != null) {
            return;
        }
        // Any other count, including 0, posts nothing.
        if (1 == count) {
            Utility.runOnUiThread(new ShowLowTrafficDialogTask(this));
        }
    }
}
