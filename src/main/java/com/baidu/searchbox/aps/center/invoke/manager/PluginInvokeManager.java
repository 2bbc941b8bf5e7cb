/*
 * Keeps a process-wide record of which plugin package names have been opened, and merges it with
 * the registry's launched list on request. A single instance is created lazily under the class
 * lock. Every later read or write of the name set synchronizes on that instance.
 */
package com.baidu.searchbox.aps.center.invoke.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginInvokeManager {
    /**
     * When set, each method hands its arguments to this hook first; on a non-null result it
     * returns the hook's value instead of running its own body.
     */
    public static Interceptable $ic;

    public Context mAppContext;
    public Set<String> mOpenedNames;

    public static PluginInvokeManager sInstance;

    private PluginInvokeManager(Context context) {
        // Keeping the application context means the singleton does not hold on to whatever
        // shorter-lived context the first caller passed.
        mAppContext = context.getApplicationContext();

        mOpenedNames = new HashSet<>();
    }

    public static PluginInvokeManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(39456, null, context);
            if (interceptResult != null) {
                return (PluginInvokeManager) interceptResult.objValue;
            }
        }
        synchronized (PluginInvokeManager.class) {
            // Only the first call's context is used; later calls get the same instance whatever
            // context they pass.
            if (sInstance == null) {
                sInstance = new PluginInvokeManager(context);
            }

            return sInstance;
        }
    }

    public List<String> getOpenList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(39457, this);
            if (interceptResult != null) {
                return (List<String>) interceptResult.objValue;
            }
        }
        synchronized (this) {
            List<String> openList = new ArrayList<>();

            // The result is a new list with the registry's launched names first and the recorded
            // names after. No deduplication is done, so a name present in both appears twice.
            List<String> launchList = MegappPluginRegistry.getLaunchedList();
            List<String> newList = new ArrayList<>(mOpenedNames);

            openList.addAll(launchList);
            openList.addAll(newList);

            return openList;
        }
    }

    public boolean hasOpen(String packagename) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(39458, this, packagename);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        synchronized (this) {
            // Null or empty names give false without a lookup.
            return TextUtils.isEmpty(packagename) ? false : mOpenedNames.contains(packagename);
        }
    }

    public void recordOpen(String packagename) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39459, this, packagename) != null) {
            return;
        }
        synchronized (this) {
            // Null and empty names are never recorded, and the set keeps each name once.
            if (!TextUtils.isEmpty(packagename)) {
                mOpenedNames.add(packagename);
            }
        }
    }

}
