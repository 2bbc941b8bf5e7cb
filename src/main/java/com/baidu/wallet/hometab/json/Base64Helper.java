package com.baidu.wallet.hometab.json;

import android.os.Build;
import android.util.Base64;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Base64 decoding that picks android.util.Base64 or a fallback by API level.
 */
public class Base64Helper {
    // Runtime patch hook; a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    // android.util.Base64 is only available from API 8 on.
    public static final Boolean isSdkAtLeast8;

    static {
        if (Build.VERSION.SDK_INT < 8) {
            isSdkAtLeast8 = false;
        } else {
            isSdkAtLeast8 = true;
        }
    }

    public Base64Helper() {
    }

    public static byte[] decode(String data) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20030, null, data)) != null) {
            return (byte[]) invokeL.objValue;
        }
        if (isSdkAtLeast8.booleanValue()) {
            // Flag 2 is Base64.NO_WRAP.
            return Base64.decode(data, 2);
        }
        try {
            return java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            // Rethrown with the decoder's message, so callers see IllegalArgumentException on
            // either path.
            throw new IllegalArgumentException(e.getLocalizedMessage());
        }
    }
}
