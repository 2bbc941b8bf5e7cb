package com.baidu.searchbox.net;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SharedDataParser implements CommandParser.FunctionCodeSource {
    public static Interceptable $ic;
    public static SharedDataParser instance = null;
    public String dataUrl;

    private SharedDataParser() {
    }

    public static SharedDataParser getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32559, null);
            if (result != null) {
                return (SharedDataParser) result.objValue;
            }
        }
        // Created on the first call and reused afterwards; every caller gets the same instance.
        synchronized (SharedDataParser.class) {
            if (instance == null) {
                instance = new SharedDataParser();
            }
        }
        return instance;
    }
}
