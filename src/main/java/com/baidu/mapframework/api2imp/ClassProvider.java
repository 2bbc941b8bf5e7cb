/*
 * Base class that gives subclasses a fixed component id and a class lookup by name, each first
 * routed through the static $ic hook, which can supply the result in place of the body.
 */
package com.baidu.mapframework.api2imp;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ClassProvider {
    public static Interceptable $ic;

    public String comId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24555, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Constant id; SearchBoxLoginWrapper passes it as the last argument of every SyncInvoker
        // call it makes.
        return "xxx";
    }
    public Class<?> forName(String className) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24556, this, className);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        // ClassNotFoundException is rethrown as an unchecked RuntimeException with the original as
        // cause, so callers need no throws clause, but a missing class aborts the calling method.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

}
