/*
 * Keeps a process-wide set of plugin ids to filter, stored as one comma-joined string in the app's
 * default SharedPreferences. setFilterList and loadFilterFromJson write that string and mark the
 * in-memory cache dirty; getFilterList re-parses it only when dirty and otherwise returns the
 * cached set. On first use, init clears the stored list whenever the installed app version is
 * newer than the last one recorded. Reads and writes synchronize on the single instance.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class PluginFilterManager {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Created lazily under the class lock in getInstance, so init runs once per process.
     */
    public static PluginFilterManager instance = null;
    /**
     * Holds no ids, so the reset in init always stores an empty list.
     */
    public static String[] emptyArray = new String[0];
    /**
     * Starts true so the first getFilterList reads from preferences; every setFilterList sets it
     * again.
     */
    public boolean cacheDirty = true;
    /**
     * Parsed form of the stored string; null when nothing is stored.
     */
    public Set<String> filterCache;
    public SharedPreferences prefs;

    public static PluginFilterManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(36180, null);
            if (invokeV != null) {
                return (PluginFilterManager) invokeV.objValue;
            }
        }
        synchronized (PluginFilterManager.class) {
            if (instance == null) {
                instance = new PluginFilterManager();
            }
        }
        return instance;
    }

    private PluginFilterManager() {
        init();
    }

    /**
     * On the first run after an app upgrade, records the new version code and stores an empty
     * filter list. For example, with a stored version of -1 and an installed version of 120, 120
     * is saved and the list is cleared. If the package lookup fails, versionCode stays -1 and
     * nothing changes.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36184, this) != null) {
            return;
        }
        ensurePrefs();
        long versionCode = -1;
        try {
            versionCode = (long) AppContextHolder.getAppContext().getPackageManager().getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        long savedVc = (long) this.prefs.getInt("plugin_center_filter_version", -1);
        if (versionCode > 0 && versionCode > savedVc) {
            Set<String> filterList = new HashSet<>();
            filterList.addAll(Arrays.asList(emptyArray));
            // The version is stored as an int key, so it is narrowed from long here.
            this.prefs.edit().putInt("plugin_center_filter_version", (int) versionCode).apply();
            setFilterList(filterList);
        }
    }

    private void ensurePrefs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36181, this) == null) {
            synchronized (this) {
                if (this.prefs == null) {
                    this.prefs = AppContextHolder.getAppContext().getSharedPreferences(AppContextHolder.getAppContext().getPackageName(), 0);
                }
            }
        }
    }

    /**
     * Replaces the stored list with the non-empty strings in a JSON array such as ["a","b"]. Null,
     * empty or unparsable input stores an empty list; if parsing fails part way, the ids read
     * before the failure are kept.
     */
    public void loadFilterFromJson(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36185, this, value) == null) {
            synchronized (this) {
                Set<String> filterList = new HashSet<>();
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONArray array = new JSONArray(value);
                        for (int item = 0; item < array.length(); item++) {
                            String pluginId = array.getString(item);
                            if (!TextUtils.isEmpty(pluginId)) {
                                filterList.add(pluginId);
                            }
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                setFilterList(filterList);
            }
        }
    }

    /**
     * Joins the non-empty ids with commas, for example {a, b} becomes "a,b" in set iteration
     * order, and stores the result. A null set leaves everything unchanged. An id containing a
     * comma comes back from getFilterList as several ids.
     */
    public void setFilterList(Set<String> filterList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36182, this, filterList) == null) {
            synchronized (this) {
                if (filterList != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String plugId : filterList) {
                        if (!TextUtils.isEmpty(plugId)) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(plugId);
                        }
                    }
                    ensurePrefs();
                    if (DEBUG) {
                        Log.d("PluginFilterManager", "setFilterList: sb=" + sb.toString());
                    }
                    this.cacheDirty = true;
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // a following getFilterList already sees the new value.
                    this.prefs.edit().putString("plugin_center_filter_list", sb.toString()).apply();
                }
            }
        }
    }

    /**
     * Returns the cached set itself, so changes a caller makes to it are seen by later callers
     * until the next write. Returns null when no ids are stored.
     */
    public Set<String> getFilterList() {
        InterceptResult invokeV;
        Set<String> set = null;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(36183, this)) != null) {
            return (Set) invokeV.objValue;
        }
        synchronized (this) {
            if (!this.cacheDirty) {
                set = this.filterCache;
            } else {
                // The flag is cleared before parsing, so a stored empty string leaves filterCache
                // null and later calls return null without reading preferences again.
                this.filterCache = null;
                this.cacheDirty = false;
                ensurePrefs();
                String value = this.prefs.getString("plugin_center_filter_list", "");
                if (DEBUG) {
                    Log.d("PluginFilterManager", "getFilterList: value=" + value);
                }
                if (!TextUtils.isEmpty(value)) {
                    // Empty pieces are dropped, so "a,,b" yields {a, b}.
                    String[] idArray = value.split(",");
                    if (idArray != null) {
                        this.filterCache = new HashSet<>();
                        for (String id : idArray) {
                            if (!TextUtils.isEmpty(id)) {
                                this.filterCache.add(id);
                            }
                        }
                        set = this.filterCache;
                    }
                } else {
                    return null;
                }
            }
        }
        return set;
    }
}
