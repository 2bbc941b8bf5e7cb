/*
 * A command variant that records a method name and a params string, both null until their setters
 * run. The String mParams is separate from the inherited JSONObject params field. Each setter
 * skips its assignment when $ic is set and its invokeL call returns non-null.
 */
package com.baidu.searchbox.plugins.kernels.command;

import com.baidu.searchbox.AppConfig;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class MethodCommand extends Command {
    public static final boolean DEBUG = (AppConfig.GLOBAL_DEBUG & true);
    public static Interceptable $ic;
    public String mMethod = null;
    public String mParams = null;

    public MethodCommand(String name, boolean required, String type, JSONObject params, boolean cancelable) {
        super(name, required, type, params, cancelable);
    }

    public void setMethod(String method) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35865, this, method) == null) {
            this.mMethod = method;
        }
    }

    public void setParams(String params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35866, this, params) == null) {
            this.mParams = params;
        }
    }
}
