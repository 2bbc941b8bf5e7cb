/*
 * A command variant that carries a string key and a string value, both null until set. Each setter
 * stores its argument only when $ic is null or its invokeL call returns null. A non-null result
 * leaves the field unchanged.
 */
package com.baidu.searchbox.plugins.kernels.command;

import com.baidu.searchbox.AppConfig;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class DataCommand extends Command {
    public static final boolean DEBUG = (AppConfig.GLOBAL_DEBUG & true);
    /**
     * This static field hides Command.$ic, so a hook set on one class does not affect the other.
     */
    public static Interceptable $ic;
    public String key = null;
    public String value = null;

    public DataCommand(String name, boolean required, String type, JSONObject params, boolean cancelable) {
        super(name, required, type, params, cancelable);
    }

    public void setKey(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35869, this, key) == null) {
            this.key = key;
        }
    }

    public void setValue(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35870, this, value) == null) {
            this.value = value;
        }
    }
}
