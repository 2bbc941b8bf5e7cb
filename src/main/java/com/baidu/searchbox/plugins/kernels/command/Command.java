/*
 * Holds the common data of a command: a name, a type string, a required flag, a JSON parameter
 * object and a cancelable flag. The protected constructor sets all five, and only subclasses can
 * call it. Each getter first asks the static interceptor $ic; if $ic returns a non-null result,
 * that value comes back instead of the field.
 */
package com.baidu.searchbox.plugins.kernels.command;

import com.baidu.searchbox.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public abstract class Command {
    public static final boolean DEBUG = (AppConfig.GLOBAL_DEBUG & true);
    /**
     * Static and shared by all instances. It stays null unless something assigns it, and every
     * getter below checks it first.
     */
    public static Interceptable $ic = null;
    /**
     * The fields are public, so code can write them directly, and such writes do not go through
     * the interceptor.
     */
    public boolean cancelable;
    public JSONObject params;
    public boolean required;
    public String mName = null;
    public String mType = null;

    protected Command(String name, boolean required, String type, JSONObject params, boolean cancelable) {
        this.mName = name;
        this.required = required;
        this.mType = type;
        this.params = params;
        this.cancelable = cancelable;
    }

    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35856, this);
            // A null result means the interceptor passed on the call, so control falls through to
            // the stored field.
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mName;
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35857, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mType;
    }

    public boolean isCancelable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35855, this);
            if (invokeV != null) {
                // The boolean getter reads the result's booleanValue; the String getters cast
                // objValue instead.
                return invokeV.booleanValue;
            }
        }
        return this.cancelable;
    }
}
