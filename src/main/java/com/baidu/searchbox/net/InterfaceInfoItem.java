/*
 * Lazily creates one shared InterfaceInfoItem, exposed through getInstance, with a public dataUrl
 * field that callers read and write directly.
 */
package com.baidu.searchbox.net;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class InterfaceInfoItem implements CommandParser.FunctionCodeSource {
    public static Interceptable $ic;
    public static InterfaceInfoItem instance = null;
    public String dataUrl;

    private InterfaceInfoItem() {
    }

    public static InterfaceInfoItem getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32559, null);
            if (result != null) {
                return (InterfaceInfoItem) result.objValue;
            }
        }
        // Checking and creating under the class lock keeps two threads from each building an
        // instance.
        synchronized (InterfaceInfoItem.class) {
            if (instance == null) {
                instance = new InterfaceInfoItem();
            }
        }
        return instance;
    }
}
