/*
 * Turns a wallet command Intent into a wallet service call. handleIntent reads the "invoke_type",
 * "service_id" and optional "service_extra" extras and logs them in debug builds. It forwards only
 * a non-negative service id, together with the extra, to dispatchService. dispatchService hands
 * both to WalletManager.accessWalletService. The boolean result tells whether a dispatch was made.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.wallet.WalletManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class WalletCommandHandler {
    public static Interceptable $ic;

    public static boolean handleIntent(Context context, Intent intent) {
        // Stays false for a null context or intent, and when the service id is negative.
        boolean z = false;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(16008, (Object) null, context, intent);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (context != null && intent != null) {
            // "invoke_type" is only logged and has no effect on dispatch.
            String stringExtra = intent.getStringExtra("invoke_type");
            // A missing "service_id" reads as -1, which fails the check below. Id 0 is still
            // dispatched.
            long longExtra = intent.getLongExtra("service_id", -1);
            String str = null;
            if (intent.hasExtra("service_extra")) {
                str = intent.getStringExtra("service_extra");
            }
            if (AppContextHolder.DEBUG) {
                Log.d("WalletCommandHandler", "WalletCommandHandler#handleIntent invoke type = " + stringExtra + ", service_id = " + longExtra + ", extra = " + str);
            }
            if (longExtra >= 0) {
                z = dispatchService(context, longExtra, str);
            }
        }
        return z;
    }

    public static boolean dispatchService(Context context, long j, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(16007, (Object) null, new Object[]{context, Long.valueOf(j), str});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // Returns true whenever it reaches the wallet manager; the outcome of accessWalletService
        // is not checked.
        WalletManager.getInstance(context).accessWalletService(j, str);
        return true;
    }
}
