/*
 * Exposes login-related operations (status checks, user and token getters, listener registration,
 * login, logout and SMS login) as methods that each return a SyncInvoker.Result. Every method
 * follows the same two-step path: it first offers the call to the static Interceptable $ic with a
 * per-method integer key, and returns the intercepted object if one comes back. Otherwise it
 * builds a new SyncInvoker and forwards the method name, parameter types, arguments and comId().
 * The class keeps no instance state, so calls need no particular order.
 */
package com.baidu.mapframework.api2imp;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.android.app.account.plugin.PluginLoginParams;
import com.baidu.android.app.account.plugin.PluginLogoutParams;
import com.baidu.searchbox.login.LoginManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxLoginWrapper extends ClassProvider {
    /**
     * Shared by every instance because it is static. While it is null, each method skips
     * interception and goes straight to SyncInvoker. Once set, a non-null InterceptResult from it
     * replaces the forwarded call entirely.
     */
    public static Interceptable $ic;

    /**
     * Template for the parameterless methods: null is passed for both the type array and the
     * argument array, and the method name string matches the Java method name.
     */
    public SyncInvoker.Result isLogin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV is the variant used when there are no arguments, and each method uses its
            // own distinct key. A null InterceptResult falls through to the forwarded call rather
            // than returning null.
            InterceptResult result = interceptable.invokeV(24577, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        // A fresh SyncInvoker is created on every call, so nothing is cached between calls.
        return new SyncInvoker().invoke(2, "isLogin", null, null, comId());
    }

    public SyncInvoker.Result getUserId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24576, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "getUserId", null, null, comId());
    }

    public SyncInvoker.Result getBduss() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24572, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "getBduss", null, null, comId());
    }

    public SyncInvoker.Result getDisplayName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24573, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "getDisplayName", null, null, comId());
    }

    public SyncInvoker.Result getPToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24574, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "getPToken", null, null, comId());
    }

    public SyncInvoker.Result getSToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24575, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "getSToken", null, null, comId());
    }


    /**
     * The listener is described by its declared interface type, not by listener.getClass(). This
     * way any implementation is sent with the same signature.
     */
    public SyncInvoker.Result addLoginStatusChangedListener(LoginManager.LoginStatusChangedListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24569, this, listener);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "addLoginStatusChangedListener",
                new Class[]{LoginManager.LoginStatusChangedListener.class},
                new Object[]{listener}, comId());
    }

    /**
     * Uses the same type array as addLoginStatusChangedListener, so both calls name a matching
     * one-parameter signature.
     */
    public SyncInvoker.Result removeLoginStatusChangedListener(LoginManager.LoginStatusChangedListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24583, this, listener);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "removeLoginStatusChangedListener",
                new Class[]{LoginManager.LoginStatusChangedListener.class},
                new Object[]{listener}, comId());
    }

    /**
     * Sends a newly built default PluginLoginParams rather than no arguments. The forwarded
     * signature is therefore the same one-parameter "login" used by login(PluginLoginParams).
     */
    public SyncInvoker.Result login() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24578, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        // The parameter type is obtained through forName with the class name string, while the
        // listener types elsewhere use class literals. The string must stay in step with the
        // imported PluginLoginParams.
        return new SyncInvoker().invoke(2, "login", new Class[]{forName("com.baidu.android.app.account.plugin.PluginLoginParams")},
                new Object[]{new PluginLoginParams()}, comId());
    }

    /**
     * loginParams is forwarded as given, including null, since no check is made here.
     */
    public SyncInvoker.Result login(PluginLoginParams loginParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24579, this, loginParams);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "login", new Class[]{forName("com.baidu.android.app.account.plugin.PluginLoginParams")},
                new Object[]{loginParams}, comId());
    }

    /**
     * invokeLL carries two arguments. The Class array and the Object array must list the parameter
     * and the listener in the same order.
     */
    public SyncInvoker.Result login(PluginLoginParams loginParams,
                        AccountPluginManager.OnPluginLoginResultListener loginResultListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(24580, this, loginParams, loginResultListener);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "login", new Class[]{forName("com.baidu.android.app.account.plugin.PluginLoginParams"),
                        AccountPluginManager.OnPluginLoginResultListener.class
                },
                new Object[]{loginParams, loginResultListener}
                , comId());
    }

    /**
     * Unlike login(), this forwards null type and argument arrays instead of building a default
     * PluginLogoutParams. The two logout overloads therefore send different signatures.
     */
    public SyncInvoker.Result logout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24581, this);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "logout", null, null, comId());
    }

    public SyncInvoker.Result logout(PluginLogoutParams logoutParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24582, this, logoutParams);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        // As in login, the parameter type comes from forName with the class name string.
        return new SyncInvoker().invoke(2, "logout", new Class[]{
                forName("com.baidu.android.app.account.plugin.PluginLogoutParams")},
                new Object[]{logoutParams}, comId());
    }

    /**
     * invokeLLL carries three arguments. The phone and code Strings and then the listener must
     * appear in the same positions in both arrays, because the two String types alone cannot tell
     * phone from code.
     */
    public SyncInvoker.Result smsLogin(String phone, String code, AccountPluginManager.OnPluginSmsLoginListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(24584, this, phone, code, listener);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "smsLogin",
                new Class[]{String.class, String.class, AccountPluginManager.OnPluginSmsLoginListener.class},
                new Object[]{phone, code, listener}, comId());
    }

    /**
     * Two-argument variant using invokeLL, with the phone String followed by the listener in both
     * arrays.
     */
    public SyncInvoker.Result smsLoginGetDynamicPwd(String phone, AccountPluginManager.OnPluginGetDynamicPwdListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(24585, this, phone, listener);
            if (result != null) {
                return (SyncInvoker.Result) result.objValue;
            }
        }
        return new SyncInvoker().invoke(2, "smsLoginGetDynamicPwd",
                new Class[]{String.class, AccountPluginManager.OnPluginGetDynamicPwdListener.class},
                new Object[]{phone, listener}, comId());
    }


}
