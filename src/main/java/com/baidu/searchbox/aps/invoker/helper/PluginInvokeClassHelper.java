/*
 * Wraps one instance of a class loaded from a plugin package and drives it by reflection. The
 * constructors load the class through PluginInvoker and build the instance, choosing a constructor
 * from the runtime types of the given arguments. invokeMethod then calls public methods on that
 * instance by name, and setInterface hands the instance a dynamic proxy of a plugin interface
 * backed by a host InvocationHandler. Each failure goes to an optional ErrorCallback and is
 * rethrown as PluginInvokeException carrying only the exception's text; each method first offers
 * its call to the static $ic hook.
 */
package com.baidu.searchbox.aps.invoker.helper;

import android.text.TextUtils;

import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class PluginInvokeClassHelper {
    public static Interceptable $ic;
    /**
     * Set by init; if the plugin yields no class, mClazz and mObject stay null and later calls do
     * nothing, with invokeMethod returning null.
     */
    public Class<?> mClazz;
    public Constructor<?> mConstructor;
    /**
     * Kept for setInterface, which loads the callback interface and the class loader from the same
     * package.
     */
    public String mPackageName;
    public Object mObject;

    /**
     * Called before the exception is rethrown; an exception thrown by onError itself propagates in
     * place of the PluginInvokeException.
     */
    public interface ErrorCallback {
        void onError(Exception exc);
    }

    public PluginInvokeClassHelper(String packagename, String className, String pluginVersion, Object[] params) throws PluginInvokeException {
        init(packagename, className, pluginVersion, params, null);
    }

    public PluginInvokeClassHelper(String packagename, String className, String pluginVersion, Object[] params, ErrorCallback callback) throws PluginInvokeException {
        init(packagename, className, pluginVersion, params, callback);
    }

    /**
     * A null or empty params array uses the no-argument constructor; otherwise getConstructor
     * needs a public constructor whose parameter types match getClassTypes exactly, so arguments
     * (5, "x") need a constructor taking (int, String).
     */
    private void init(String packagename, String className, String pluginVersion, Object[] params, ErrorCallback callback) throws PluginInvokeException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(40062, this, new Object[]{packagename, className, pluginVersion, params, callback, null}) == null) {
            try {
                this.mClazz = PluginInvoker.invokePluginClass(packagename, className, pluginVersion);
                this.mPackageName = packagename;
                if (this.mClazz != null) {
                    if (params == null || params.length <= 0) {
                        this.mObject = this.mClazz.newInstance();
                    } else {
                        Class[] clzTypes = getClassTypes(params);
                        this.mConstructor = this.mClazz.getConstructor(clzTypes);
                        this.mObject = this.mConstructor.newInstance(params);
                    }
                }
            } catch (Exception e) {
                // Any loading or reflection failure lands here, including an exception thrown by
                // the plugin's constructor.
                notifyInvokerError(callback, e);
                throw new PluginInvokeException(e.toString());
            }
        }
    }

    public Object invokeMethod(String method, Object[] params) throws PluginInvokeException {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(40063, this, new Object[]{method, params, null})) == null) {
            return invokeMethod(method, params, null);
        }
        return invokeCommon.objValue;
    }

    /**
     * Returns null without error when there is no instance or the name is empty; otherwise
     * getMethod finds only public methods matched by the exact types from getClassTypes, and an
     * exception thrown by the called method is rethrown as PluginInvokeException.
     */
    public Object invokeMethod(String method, Object[] params, ErrorCallback callback) throws PluginInvokeException {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(40064, this, new Object[]{method, params, callback, null})) == null) {
            Object ret = null;
            if (this.mObject != null && !TextUtils.isEmpty(method)) {
                try {
                    if (params == null || params.length <= 0) {
                        ret = this.mClazz.getMethod(method, new Class[0]).invoke(this.mObject, new Object[0]);
                    } else {
                        ret = this.mClazz.getMethod(method, getClassTypes(params)).invoke(this.mObject, params);
                    }
                } catch (Exception e) {
                    notifyInvokerError(callback, e);
                    throw new PluginInvokeException(e.toString());
                }
            }
            return ret;
        }
        return invokeCommon.objValue;
    }

    public void setInterface(String callback, String handleMethod, InvocationHandler handler) throws PluginInvokeException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(40066, this, callback, handleMethod, handler) == null) {
            setInterface(callback, handleMethod, handler, null);
        }
    }

    /**
     * Loads the interface named by callback from the plugin, builds the proxy with the plugin's
     * class loader, and passes it to handleMethod, which must take exactly that interface type;
     * getDeclaredMethod searches only methods declared on mClazz itself, not inherited ones.
     */
    public void setInterface(String callback, String handleMethod, InvocationHandler handler, ErrorCallback errorCallback) throws PluginInvokeException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(40067, this, new Object[]{callback, handleMethod, handler, errorCallback, null}) == null) {
            // Does nothing without a loaded instance or with an empty interface or method name.
            if (!(this.mClazz == null || this.mObject == null || TextUtils.isEmpty(callback) || TextUtils.isEmpty(handleMethod))) {
                try {
                    Class cb = PluginInvoker.invokePluginClass(this.mPackageName, callback, null);
                    Object proxy = Proxy.newProxyInstance(TargetActivator.loadAndGetClassLoader(PluginManager.getAppContext(), this.mPackageName, false), new Class[]{cb}, handler);
                    this.mClazz.getDeclaredMethod(handleMethod, cb).invoke(this.mObject, proxy);
                } catch (Exception e) {
                    notifyInvokerError(errorCallback, e);
                    throw new PluginInvokeException(e.toString());
                }
            }
        }
    }

    /**
     * Boolean, Short, Integer, Long, Float and Double map to primitive types, null maps to Object,
     * and anything else maps to its runtime class; so {7, null, "a"} gives {int, Object, String},
     * and Byte or Character arguments stay boxed.
     */
    private Class[] getClassTypes(Object[] params) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(40061, this, new Object[]{params, null})) != null) {
            return (Class[]) invokeCommon.objValue;
        }
        Class[] clzTypes = new Class[params.length];
        for (int i = 0; i < clzTypes.length; i++) {
            if (params[i] == null) {
                clzTypes[i] = Object.class;
            } else if (params[i] instanceof Boolean) {
                clzTypes[i] = Boolean.TYPE;
            } else if (params[i] instanceof Short) {
                clzTypes[i] = Short.TYPE;
            } else if (params[i] instanceof Integer) {
                clzTypes[i] = Integer.TYPE;
            } else if (params[i] instanceof Long) {
                clzTypes[i] = Long.TYPE;
            } else if (params[i] instanceof Float) {
                clzTypes[i] = Float.TYPE;
            } else if (params[i] instanceof Double) {
                clzTypes[i] = Double.TYPE;
            } else {
                clzTypes[i] = params[i].getClass();
            }
        }
        return clzTypes;
    }

    /**
     * The stack trace is printed only in debug mode, and a null callback is skipped.
     */
    private void notifyInvokerError(ErrorCallback errorCallback, Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(40065, this, errorCallback, e) == null) {
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }
}
