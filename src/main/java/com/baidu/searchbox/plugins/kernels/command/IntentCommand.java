/*
 * A command variant that carries an Android Intent, which stays null until setIntent stores one.
 * The getter and setter follow the base-class interceptor rule. When $ic is set and returns a
 * non-null result, the getter returns the interceptor's object, or the setter skips the
 * assignment.
 */
package com.baidu.searchbox.plugins.kernels.command;

import android.content.Intent;

import com.baidu.searchbox.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class IntentCommand extends Command {
    public static final boolean DEBUG = (AppConfig.GLOBAL_DEBUG & true);
    public static Interceptable $ic;
    public Intent mIntent = null;

    public IntentCommand(String name, boolean required, String type, JSONObject params, boolean cancelable) {
        super(name, required, type, params, cancelable);
    }

    public Intent getIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35861, this);
            if (invokeV != null) {
                // The cast expects the interceptor to return an Intent; any other object type
                // throws ClassCastException here.
                return (Intent) invokeV.objValue;
            }
        }
        return this.mIntent;
    }

    public void setIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35862, this, intent) == null) {
            this.mIntent = intent;
        }
    }
}
