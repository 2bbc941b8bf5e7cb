package com.baidu.searchbox.plugin.api;

import android.content.Context;

import com.baidu.megapp.api.INewGetClassLoaderCallback;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.callback.CallbackController;
import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.callback.InvokerCallback;

import java.lang.reflect.InvocationTargetException;

/**
 * Calls between the host and its plugins. A call into the host runs the host method through the
 * host's {@link InvokerCallback}; a call into a plugin goes through the activator's checks
 * ({@link TargetActivatorProxy}), which answer for a plugin that is not installed.
 */
public final class PluginInvoker {

    /**
     * Told when loading the plugin for a call has ended, whether it succeeded or not.
     */
    public interface LoadContextCallback {
        void onCallback();
    }

    private static final String NOT_INSTALLED = "plugin not installed: ";

    private PluginInvoker() {
    }

    public static Context getAppContext() {
        return PluginManager.getAppContext();
    }

    public static boolean isMainProcess() {
        return PluginManager.isMainProcess();
    }

    public static ProcessCallback getProcessCallback() {
        Context context = getAppContext();
        return context == null ? null : CallbackController.getInstance(context).getProcessCallback();
    }

    public static boolean supportMultiProcess() {
        Context context = getAppContext();
        return context != null && CallbackController.getInstance(context).getInvokerCallback().supportMultiProcess();
    }

    public static void invokePlugin(Context context, String packageName, String action, String from, String params,
            InvokeCallback callback, InvokeListener[] listeners) {
        invokePlugin(context, packageName, action, from, params, null, callback, listeners, 0, null);
    }

    /**
     * Calls {@code action} of a plugin: the activator checks it first (with {@code flag} and
     * {@code hostExtras}), and a plugin that cannot be opened gets the activator's answer (its
     * install dialog or another non-zero code) in the callback. An openable plugin is loaded and
     * its own PluginInvoker class takes the call.
     */
    public static void invokePlugin(final Context context, final String packageName, final String action, String from,
            final String params, final LoadContextCallback loadContextCallback, final InvokeCallback callback,
            final InvokeListener[] listeners, int flag, Object[] hostExtras) {
        int code = TargetActivatorProxy.loadAndGetClassLoader(context, packageName, new INewGetClassLoaderCallback() {
            @Override
            public void onGetClassLoaderCallback(int retCode, ClassLoader classLoader) {
                if (loadContextCallback != null) {
                    loadContextCallback.onCallback();
                }
                if (retCode != PluginConstants.INVOKE_CODE_SUCCESS) {
                    handleInvokePluginNativeCallback(retCode, callback);
                    return;
                }
                try {
                    Class<?> cls = classLoader.loadClass(packageName + ".PluginInvoker");
                    cls.getDeclaredMethod("invoke", Context.class, String.class, String.class, String.class,
                            InvokeCallback.class, InvokeListener[].class)
                            .invoke(cls.newInstance(), context, packageName, action, params, callback, listeners);
                } catch (ReflectiveOperationException e) {
                    handleInvokePluginNativeCallback(PluginConstants.INVOKE_CODE_FAILED, callback,
                            "invoke plugin failed: " + e);
                }
            }
        }, flag, hostExtras);
        if (code != PluginConstants.INVOKE_CODE_SUCCESS) {
            if (loadContextCallback != null) {
                loadContextCallback.onCallback();
            }
            handleInvokePluginNativeCallback(code, callback);
        }
    }

    /**
     * Loads a class of a plugin package; fails as no plugin package is installed.
     */
    public static Class<?> invokePluginClass(String packageName, String className, String pluginVersion)
            throws PluginInvokeException {
        throw new PluginInvokeException(NOT_INSTALLED + packageName + " (" + className + ")");
    }

    /**
     * Tells the callback the result of opening a plugin when it failed: a non-zero code.
     */
    public static void handleInvokePluginNativeCallback(int code, InvokeCallback callback) {
        handleInvokePluginNativeCallback(code, callback, "invoke plugin failed: " + code);
    }

    private static void handleInvokePluginNativeCallback(int code, InvokeCallback callback, String message) {
        if (code != PluginConstants.INVOKE_CODE_SUCCESS && callback != null) {
            callback.onResult(code, message);
        }
    }

    /**
     * Calls a host method for a plugin. The result goes to the callback with status 0.
     */
    public static void invokeHost(int id, String methodName, Class<?>[] argTypes, Object[] argValues, String from,
            HostInvokeCallback callback) throws IllegalArgumentException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, PluginInvokeException {
        invokeHostInMainProcess(id, methodName, argTypes, argValues, from, callback);
    }

    public static void invokeHostInMainProcess(int id, String methodName, Class<?>[] argTypes, Object[] argValues,
            String from, HostInvokeCallback callback) throws IllegalArgumentException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, PluginInvokeException {
        Context context = getAppContext();
        if (context == null) {
            throw new PluginInvokeException("plugin framework not initialized");
        }
        Object result = CallbackController.getInstance(context).getInvokerCallback()
                .onInvokeHostInHost(id, methodName, argTypes, argValues, from);
        if (callback != null) {
            callback.onResult(PluginConstants.INVOKE_CODE_SUCCESS, result);
        }
    }
}
