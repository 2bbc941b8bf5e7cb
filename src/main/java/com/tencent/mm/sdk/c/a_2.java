/*
 * Names the content URI of a shared-preference provider and turns a stored string into a typed
 * value chosen by a numeric code. The method first consults the static $ic hook: when the hook is
 * set and its call returns a non-null result, that result's value is returned and the body is
 * skipped.
 */
package com.tencent.mm.sdk.c;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class a_2 {
    public static Interceptable $ic;

    public static final class b implements BaseColumns {
        public static Interceptable $ic;
        public static final Uri CONTENT_URI = Uri.parse("content://com.tencent.mm.sdk.plugin.provider/sharedpref");
    }

    public static final class a_3 {
        public static Interceptable $ic;

        // Converts a stored string to the value type given by its type code (1 int, 2 long, 3 string, 4 boolean, 5 float, 6 double)
        public static Object a(int type, String value) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeIL = interceptable.invokeIL(39711, null, type, value);
                if (invokeIL != null) {
                    return invokeIL.objValue;
                }
            }
            // Parse failures return null: type 1 with "abc" throws NumberFormatException, which is
            // caught and printed. Type 4 never throws, since any string other than "true", in any
            // letter case, gives false.
            try {
                switch (type) {
                    case 1:
                        return Integer.valueOf(value);
                    case 2:
                        return Long.valueOf(value);
                    case 3:
                        return value;
                    case 4:
                        return Boolean.valueOf(value);
                    case 5:
                        return Float.valueOf(value);
                    case 6:
                        return Double.valueOf(value);
                    default:
                        // An unknown code is logged and also gives null, the same as a failed
                        // parse.
                        com.tencent.mm.sdk.b.a_2.a("MicroMsg.SDK.PluginProvider.Resolver", "unknown type");
                        return null;
                }
            } catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
                return null;
            }
        }
    }
}
