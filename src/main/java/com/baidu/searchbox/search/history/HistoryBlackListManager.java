/*
 * Keeps a list of blacklisted ids and answers membership checks. The list is read from a JSON
 * array string stored in preferences under "his_blacklist_data_list" when the singleton is
 * constructed. getInstance creates the instance under a class lock. release clears the list and
 * drops the instance, so the next getInstance builds a new one and re-reads preferences. Matching
 * is exact and case-sensitive.
 */
package com.baidu.searchbox.search.history;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryBlackListManager {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "HisBlackListManager";
    public static HistoryBlackListManager instance = null;
    /**
     * Filled only by loadBlackList. clearBlackList, which release calls, sets it to null.
     */
    public List<String> blacklist = new ArrayList<>();

    private HistoryBlackListManager() {
        loadBlackList();
    }

    private void loadBlackList() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42367, this) != null) {
            return;
        }
        this.blacklist.clear();
        // A missing key yields null, which the isEmpty check below treats as an empty blacklist.
        String listString = PreferenceUtils2.getString("his_blacklist_data_list", null);
        if (!TextUtils.isEmpty(listString)) {
            try {
                // Example: the stored string ["a","b"] gives a blacklist of [a, b], in the stored
                // order.
                JSONArray jsonArray = new JSONArray(listString);
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    this.blacklist.add(jsonArray.getString(i));
                }
                if (DEBUG) {
                    Log.d(TAG, "ListString:" + listString + "; His blacklist: " + this.blacklist.toString());
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "His blacklist is empty");
        }
    }

    private void clearBlackList() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42368, this) != null) {
            return;
        }
        if (this.blacklist != null) {
            this.blacklist.clear();
        }
        this.blacklist = null;
    }

    public static HistoryBlackListManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42369, null);
            if (result != null) {
                return (HistoryBlackListManager) result.objValue;
            }
        }
        HistoryBlackListManager historyBlackListManager;
        // Holding the class lock means concurrent first calls create only one instance, and
        // therefore load preferences once.
        synchronized (HistoryBlackListManager.class) {
            if (instance == null) {
                instance = new HistoryBlackListManager();
            }
            historyBlackListManager = instance;
        }
        return historyBlackListManager;
    }

    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42370, null) != null) {
            return;
        }
        if (instance != null) {
            instance.clearBlackList();
        }
        // Clearing the reference means the next getInstance constructs a new manager that reloads
        // from preferences.
        instance = null;
    }

    public boolean isBlacklisted(String appId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42371, this, appId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty id is never blacklisted. contains compares with equals, so "App" and
        // "app" are different ids.
        boolean isInBlacklist = !TextUtils.isEmpty(appId) && this.blacklist.contains(appId);
        if (DEBUG) {
            Log.d(TAG, "csrc= " + appId + ", filter=" + isInBlacklist);
        }
        return isInBlacklist;
    }
}
