/*
 * An InvokeCallback for a QRCodeScannerActivity. It finishes the activity when the result code is
 * exactly -2 and leaves it open for any other code; the result string is ignored.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class CancelResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final QRCodeScannerActivity activity;

    public CancelResultCallback(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(16495, this, resultCode, result) == null) {
            if (resultCode == -2) {
                activity.finish();
            }
        }
    }
}
