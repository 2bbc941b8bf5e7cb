/*
 * Runnable that shows the no-cached-image toast. EditResultCallback posts it to the UI thread when
 * the plugin reports no bitmap for the key.
 */
package com.baidu.searchbox.barcode;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class NoCacheImageToast implements Runnable {
    public static Interceptable $ic;
    public final EditResultCallback callback;

    public NoCacheImageToast(EditResultCallback editResultCallback) {
        this.callback = editResultCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40565, this) == null) {
            // The toast uses the application context, so no activity reference is needed.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.barcode_no_cache_image).show();
        }
    }
}
