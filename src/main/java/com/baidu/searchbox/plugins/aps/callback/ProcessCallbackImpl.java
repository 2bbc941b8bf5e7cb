/*
 * Supplies the host side of a plugin process callback. It answers serialization questions and
 * converts objects by delegating to PluginUtility, reports and clears activities through
 * ActivityTracker, and prepares for and performs an app restart. It also logs plugin activity
 * lifecycle events when DEBUG is true. Every method first checks the static $ic; when it is set,
 * the call goes to it with a fixed numeric id and the arguments, and a non-null result is returned
 * (or, for void methods, ends the call) in place of the body. No instance state is kept; the only
 * shared state is the static $ic and DEBUG.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.mobstat.StatService;
import com.baidu.appsearch.lite.AppSearchLiteHelper;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.plugin.process.PluginUtility;
import com.baidu.searchbox.plugins.utils.PluginCacheManager;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ProcessCallbackImpl extends ProcessCallback implements NoProGuard {

    /**
     * Optional interceptor checked at the top of every method; while it is null each method runs
     * its own body. Being static, one value applies to all instances.
     */
    public static Interceptable $ic;
    public static final String TAG = "ProcessCallbackImpl";
    /**
     * ANDing with true changes nothing, so this equals AppContextHolder.GLOBAL_DEBUG; it gates
     * only the Log.d calls below.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    @Override
    protected Object deserializeIBinderInHost(IInterface remote) {
        // Reading $ic once into a local means the null check and the invoke use the same value
        // even if the static field is reassigned in between.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35555, this, remote);
            // A null InterceptResult means the interceptor did not answer, so control falls
            // through to the default delegation.
            if (interceptResult != null) {
                return interceptResult.objValue;
            }
        }
        // Default path: PluginUtility unwraps the remote interface; the matching yes/no check in
        // this class is isIBinderDeserializableInHost, which asks
        // PluginUtility.isSerializableBinder.
        return PluginUtility.deserializeBinder(remote);
    }

    @Override
    protected Object deserializeNotIBinderInHost(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35556, this, object);
            if (interceptResult != null) {
                return interceptResult.objValue;
            }
        }
        // Counterpart for objects that are not binder interfaces; its matching check is
        // isNotIBinderDeserializableInHost.
        return PluginUtility.deserializeNotIBinder(object);
    }

    @Override
    protected Intent getRestartAppIntentInHost(String pluginPackageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35558, this, pluginPackageName);
            if (interceptResult != null) {
                return (Intent) interceptResult.objValue;
            }
        }
        // Without an interceptor result no restart intent is supplied and null is returned; the
        // restart itself goes through restartAppInHost.
        return null;
    }

    @Override
    public boolean isIBinderDeserializableInHost(IInterface remote) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35559, this, remote);
            if (interceptResult != null) {
                // Boolean answers are read from booleanValue rather than objValue.
                return interceptResult.booleanValue;
            }
        }
        return PluginUtility.isSerializableBinder(remote);
    }

    @Override
    public boolean isNotIBinderDeserializableInHost(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35560, this, object);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Default answer comes from PluginUtility for the non-binder case, pairing with
        // deserializeNotIBinderInHost.
        return PluginUtility.isNotIBinderDeserializable(object);
    }

    @Override
    public boolean isSerializableInHost(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35561, this, object);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Default answer comes from PluginUtility and pairs with serializeObjectInHost below.
        return PluginUtility.isSerializable(object);
    }

    @Override
    protected Object serializeObjectInHost(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35573, this, object);
            if (interceptResult != null) {
                return interceptResult.objValue;
            }
        }
        // Serializes through PluginUtility; isSerializableInHost gives the matching yes/no answer
        // for the same object.
        return PluginUtility.serializeObject(object);
    }

    @Override
    public void onHandleCompatibleInHost(int type, String pluginName, Class<?>[] parameterTypes, Object[] args, String result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes the arguments boxed in an array; six slots are made for five
            // values, so params[5] stays null, and the int type is autoboxed to Integer.
            Object[] params = new Object[6];
            params[0] = type;
            params[1] = pluginName;
            params[2] = parameterTypes;
            params[3] = args;
            params[4] = result;
            // For this void method any non-null result means the interceptor handled the call, so
            // the body is skipped.
            if (interceptable.invokeCommon(35562, this, params) != null) {
                return;
            }
        }
        // Types 6 and 7 leave args untouched; every other type clears Context entries.
        switch (type) {
            case 6:

                break;
            case 7:

                break;
            default:
                // The array is changed in place, so the caller sees the nulls afterwards; a null
                // or empty args array is left alone. Example: args {ctx, "a", 5} becomes {null,
                // "a", 5}.
                if (args != null && args.length > 0) {
                    for (int index = 0; index < args.length; ++index) {
                        Object arg = args[index];
                        if (arg instanceof Context) {
                            args[index] = null;
                        } else {
                            // Entries that are not a Context keep their value; this assignment
                            // writes back what was already there.
                            args[index] = arg;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPluginActivityCreated(Activity activity, Bundle savedInstanceState, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[4];
            params[0] = activity;
            params[1] = savedInstanceState;
            // isPluginActivity is boxed into params[2]; params[3] stays null.
            params[2] = isPluginActivity;
            if (interceptable.invokeCommon(35563, this, params) != null) {
                return;
            }
        }
        // Only logs, and only when DEBUG is true; the value printed after the isMainProcess label
        // is the isPluginActivity flag.
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityCreated: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivityDestroyed(Activity activity, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        // invokeLZ takes the object and the boolean directly, so no params array is built; a
        // non-null result skips the logging.
        if (interceptable != null && interceptable.invokeLZ(35564, this, activity, isPluginActivity) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityDestroyed: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivityPaused(Activity activity, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(35565, this, activity, isPluginActivity) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityPaused: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivityResumed(Activity activity, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(35566, this, activity, isPluginActivity) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityResumed: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivitySaveInstanceState(Activity activity, Bundle outState, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[4];
            params[0] = activity;
            params[1] = outState;
            params[2] = isPluginActivity;
            if (interceptable.invokeCommon(35567, this, params) != null) {
                return;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivitySaveInstanceState: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivityStarted(Activity activity, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(35568, this, activity, isPluginActivity) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityStarted: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onPluginActivityStopped(Activity activity, boolean isPluginActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(35569, this, activity, isPluginActivity) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onPluginActivityStopped: isMainProcess=" + isPluginActivity);
        }
    }

    @Override
    public void onRestartAppBefore(String pluginPackageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35570, this, pluginPackageName) != null) {
            return;
        }
        // First notifies AppSearchLiteHelper of the coming restart, then releases the
        // PluginCacheManager singleton; both use the application context from AppContextHolder.
        AppSearchLiteHelper.onRestartAppBefore(AppContextHolder.getAppContext(), pluginPackageName);
        PluginCacheManager.getInstance(AppContextHolder.getAppContext()).release();
    }

    @Override
    public int getLiveActivityNumInHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(35557, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // Default count is whatever ActivityTracker currently reports as live.
        return ActivityTracker.getLiveActivityNum();
    }

    @Override
    public void clearActivityTaskInHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35554, this) != null) {
            return;
        }
        // Default path delegates the clearing wholly to ActivityTracker.
        ActivityTracker.clearActivityTask();
    }

    @Override
    public void onStartHandleExceptionInOtherProcess() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35571, this) != null) {
            return;
        }
        // Calls StatService.setOn with the application context and 1 when exception handling
        // starts in another process.
        StatService.setOn(AppContextHolder.getAppContext(), 1);
    }

    @Override
    public boolean restartAppInHost(String pluginPackageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(35572, this, pluginPackageName);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "restartAppInHost: pluginPackageName=" + pluginPackageName);
        }

        // AppRestarter is called with true as its second argument; pluginPackageName is used only
        // for the debug log, and true is returned whatever restartApp does.
        AppRestarter.restartApp(AppContextHolder.getAppContext(), true);
        return true;
    }
}
