/*
 * Tells the web view's switch-account callback that the page asked to switch accounts. When the
 * command carries a user name and the callback's class overrides onAccountSwitch(Result), that
 * overload receives the name. Otherwise the no-argument onAccountSwitch is called. With no
 * callback nothing happens, and null is returned in every case.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.base.debug.Log;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SwitchAccountInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public SwitchAccountInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31984, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        if (SapiWebView.getSwitchAccountCallback(this.webView) != null) {
            List<String> actionParams = command.getActionParams();
            // A null or empty parameter list skips the Result and goes straight to the no-argument
            // call.
            if (actionParams != null && actionParams.size() > 0) {
                SapiWebView.SwitchAccountCallback.Result result = new SapiWebView.SwitchAccountCallback.Result();
                result.userName = actionParams.get(0);
                try {
                    // Use the overload taking a result only when the callback overrides it
                    if (!SapiWebView.SwitchAccountCallback.class.equals(SapiWebView.getSwitchAccountCallback(this.webView).getClass().getMethod("onAccountSwitch", SapiWebView.SwitchAccountCallback.Result.class).getDeclaringClass())) {
                        SapiWebView.getSwitchAccountCallback(this.webView).onAccountSwitch(result);
                        return null;
                    }
                } catch (NoSuchMethodException e) {
                    Log.e(e);
                }
            }
            SapiWebView.getSwitchAccountCallback(this.webView).onAccountSwitch();
            return null;
        }
        return null;
    }
}
