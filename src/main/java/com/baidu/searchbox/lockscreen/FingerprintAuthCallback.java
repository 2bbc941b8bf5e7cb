/*
 * Handles fingerprint authentication on the lock screen. A successful match closes the activity.
 * Errors and failed attempts are only logged when the global debug flag is on and are then passed
 * to the base callback. Each callback first consults the static $ic interceptor and does nothing
 * further if it returns a result.
 */
package com.baidu.searchbox.lockscreen;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.titan.runtime.Interceptable;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public static Interceptable $ic;
    public final LockScreenActivity activity;

    public FingerprintAuthCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(29474, this, errMsgId, errString) == null) {
            if (LockScreenUtil.GLOBAL_DEBUG) {
                Log.i("finger", "errorCode:" + errMsgId + ",errString:" + errString);
            }
            super.onAuthenticationError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29476, this, result) == null) {
            if (LockScreenUtil.GLOBAL_DEBUG) {
                Log.i("finger", "result:" + result.toString());
            }
            super.onAuthenticationSucceeded(result);
            // Finishing after the base call is what dismisses the lock screen on a match. Errors
            // and failed attempts leave the activity shown.
            this.activity.finish();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29475, this) == null) {
            if (LockScreenUtil.GLOBAL_DEBUG) {
                Log.i("finger", "result:onAuthenticationFailed");
            }
            super.onAuthenticationFailed();
        }
    }
}
