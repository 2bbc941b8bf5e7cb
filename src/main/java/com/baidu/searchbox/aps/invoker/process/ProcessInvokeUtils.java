/*
 * Converts between local plugin callback and listener types and their remote-facing counterparts,
 * whose methods may throw RemoteException. It also computes the current process name, parameter
 * types for arguments and whether arguments can be serialized. Local-to-remote wrappers produce
 * RemoteResultAdapter, RemoteInvokeCallbackStub, RemoteLoadCallbackStub and ListenerArrayStub.
 * Remote-to-local wrappers produce HostCallbackAdapter, InvokeCallbackAdapter and
 * ListListenerAdapter. Null handling differs from method to method and is noted at each one.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.HostInvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public final class ProcessInvokeUtils {
    // Runtime patch hook; when set, a non-null result replaces the method's own.
    public static Interceptable $ic;

    /**
     * Returns null for a null callback. wrapInvokeCallback and wrapLoadContextCallback, by
     * contrast, wrap even null, producing stubs whose calls do nothing.
     */
    public static RemoteResultCallback wrapHostCallback(final HostInvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40218, null, callback);
            if (result != null) {
                return (RemoteResultCallback) result.objValue;
            }
        }
        if (callback == null) {
            return null;
        }
        return new RemoteResultAdapter(callback);
    }

    public static RemoteInvokeCallback wrapInvokeCallback(final InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40219, null, callback);
            if (result != null) {
                return (RemoteInvokeCallback) result.objValue;
            }
        }
        return new RemoteInvokeCallbackStub(callback);
    }

    public static RemoteLoadCallback wrapLoadContextCallback(final PluginInvoker.LoadContextCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40220, null, callback);
            if (result != null) {
                return (RemoteLoadCallback) result.objValue;
            }
        }
        return new RemoteLoadCallbackStub(callback);
    }

    /**
     * A null input gives a null output. Otherwise, results arriving on the returned
     * HostInvokeCallback are serialized and sent to remoteCallback.
     */
    public static HostInvokeCallback wrapRemoteResultCallback(final RemoteResultCallback remoteCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40221, null, remoteCallback);
            if (result != null) {
                return (HostInvokeCallback) result.objValue;
            }
        }
        if (remoteCallback == null) {
            return null;
        }
        return new HostCallbackAdapter(remoteCallback);
    }

    /**
     * Wraps even a null remote callback, and the adapter then ignores results.
     */
    public static InvokeCallback wrapRemoteInvokeCallback(final RemoteInvokeCallback remoteCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40222, null, remoteCallback);
            if (result != null) {
                return (InvokeCallback) result.objValue;
            }
        }
        return new InvokeCallbackAdapter(remoteCallback);
    }

    public static String getProcessName(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40223, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Finds the current process by matching its pid against the running app processes, and
        // returns null when no entry has that pid.
        int myPid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * A null array gives an empty list, not null, and logs a verbose message in debug
     * configuration. For an array of three listeners, the list holds three stubs with indices 0, 1
     * and 2, and each reads the shared array at call time.
     */
    public static List<RemoteInvokeListener> wrapInvokeListeners(InvokeListener[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(40224, null, new Object[]{listeners});
            if (result != null) {
                return (List) result.objValue;
            }
        }
        List<RemoteInvokeListener> list = new ArrayList<RemoteInvokeListener>();
        if (listeners == null) {
            if (BaseConfiger.isDebug()) {
                Log.v("PluginUtility", "convertInvokeListener method, but the listeners is null.");
            }
        } else {
            for (int i = 0, len = listeners.length; i < len; i++) {
                list.add(new ListenerArrayStub(listeners, i));
            }
        }
        return list;
    }

    /**
     * Unlike wrapInvokeListeners, a null list gives a null array. Otherwise each array slot holds
     * an adapter over the same list and its index, so an empty list yields an empty array.
     */
    public static InvokeListener[] unwrapInvokeListeners(List<RemoteInvokeListener> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40225, null, list);
            if (result != null) {
                return (InvokeListener[]) result.objValue;
            }
        }
        InvokeListener[] listeners = null;
        if (list != null) {
            final int size = list.size();
            listeners = new InvokeListener[size];
            for (int i = 0; i < size; i++) {
                listeners[i] = new ListListenerAdapter(list, i);
            }
        }
        return listeners;
    }

    /**
     * Any argument that is itself a Class object is taken as that type; anything else, including
     * null, becomes Object.class. For example, {String.class, "x", null} gives {String.class,
     * Object.class, Object.class}. A null array gives null.
     */
    public static Class<?>[] getParameterTypes(Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(40226, null, new Object[]{args});
            if (result != null) {
                return (Class[]) result.objValue;
            }
        }
        Class<?>[] parameterTypes = null;
        if (args != null) {
            parameterTypes = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                Object o = args[i];
                if (o instanceof Class) {
                    parameterTypes[i] = (Class) o;
                } else {
                    parameterTypes[i] = Object.class;
                }
            }
        }

        return parameterTypes;
    }

    public static boolean areArgsSerializable(Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(40227, null, new Object[]{args});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty array passes without consulting the ProcessCallback.
        if (args == null || args.length == 0) {
            return true;
        }
        final ProcessCallback callback = PluginInvoker.getProcessCallback();
        for (Object arg : args) {
            // Null arguments are skipped. A non-null argument passes if the ProcessCallback
            // accepts it through either isSerializable or isSerializableInHost. With no
            // ProcessCallback, any non-null argument fails, so {null, null} passes but {"a"} does
            // not.
            if (arg != null) {
                if (callback == null || ((!callback.isSerializable(arg)) && (!callback.isSerializableInHost(arg)))) {
                    return false;
                }
            }
        }
        return true;
    }
}
