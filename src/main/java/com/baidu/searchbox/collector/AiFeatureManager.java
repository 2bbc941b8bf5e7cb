/*
 * AiFeatureManager lazily loads the ai_feature_config.json asset into per-instance tables: string
 * config values, an integer feature flag per stat key, the collector module list and the
 * phone-status key list. recordStart and recordSession store a start timestamp in static maps, but
 * only for modules listed under collector_model while AntispamSwitch reports enabled. reportModule
 * then saves each value of a started module's stats to StatsDbHelper according to that value key's
 * flag, and clears the stats. getCollectItem reads a key back from the database for flag 2, from
 * DeviceStatus for phone-status keys, or as a zero entry otherwise. getInstance returns one lazily
 * created shared instance.
 */
package com.baidu.searchbox.collector;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feature.AntispamSwitch;
import com.baidu.searchbox.feature.StatEntry;
import com.baidu.searchbox.share.base.utils.Validate;
import com.baidu.searchbox.share.util.AssetUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载配置文件
 **/
public class AiFeatureManager {
    /**
     * Static hook checked on entry to each method; when it answers non-null, its result replaces
     * the normal body.
     */
    public static Interceptable $ic;
    // 计时时过滤模块
    public static Map<String, Long> timedModules;
    // 计次时过滤模块
    public static Map<String, Long> sessionModules;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile AiFeatureManager instance = null;

    /**
     * Filled from the "config" JSON object, with each value converted to a string.
     */
    public Map<String, String> configValues;
    public ArrayList<String> collectorModels;
    /**
     * Stat key to flag: 1 saves every reported value, 2 saves values and is also read back from
     * the database by getCollectItem. Keys not listed behave as 0.
     */
    public Map<String, Integer> featureFlags;
    public ArrayList<String> phoneStatusModels;

    public AiFeatureManager() {
        configValues = new HashMap<>();
        collectorModels = new ArrayList<>();
        featureFlags = new HashMap<>();
        phoneStatusModels = new ArrayList<>();
        // The static maps are created only once, so timestamps survive if a second instance is
        // constructed.
        if (timedModules == null) {
            timedModules = new HashMap<>();
        }
        if (sessionModules == null) {
            sessionModules = new HashMap<>();
        }
    }

    public static AiFeatureManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42314, null);
            if (result != null) {
                return (AiFeatureManager) result.objValue;
            }
        }
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (AiFeatureManager.class) {
                if (instance == null) {
                    instance = new AiFeatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录计时模块的开始时间
     */
    public boolean recordStart(BaseStats stats) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42319, this, stats);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The timestamp overwrites any earlier start for the same module. The return value tells
        // the caller whether anything was recorded.
        if (isCollectorModel(stats.getModule()) && AntispamSwitch.isAntispamEnabled()) {
            timedModules.put(stats.getModule(), new Date().getTime());
            return true;
        }
        return false;
    }

    public void clearStart(BaseStats stats) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42321, this, stats) != null) {
            return;
        }
        // Removing a module that was never started has no effect.
        if (timedModules != null) {
            timedModules.remove(stats.getModule());
        }
    }

    public boolean recordSession(BaseCounters counters) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42320, this, counters);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (isCollectorModel(counters.getModule()) && AntispamSwitch.isAntispamEnabled()) {
            sessionModules.put(counters.getModule(), new Date().getTime());
            return true;
        }
        return false;
    }

    public boolean hasSession(BaseCounters counters) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42323, this, counters);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Turns false as soon as the module is unlisted or the switch is off, even if a timestamp
        // is still stored.
        return isCollectorModel(counters.getModule()) && AntispamSwitch.isAntispamEnabled()
                && sessionModules.containsKey(counters.getModule());
    }

    public void clearSession(BaseCounters counters) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42325, this, counters) != null) {
            return;
        }
        if (sessionModules != null) {
            sessionModules.remove(counters.getModule());
        }
    }

    public int getFeatureFlag(String moduleName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42327, this, moduleName);
            if (result != null) {
                return result.intValue;
            }
        }
        Map<String, Integer> features = getFeatureFlags();
        // A missing key yields 0, which matches neither branch in reportModule, so such values are
        // not saved.
        if (!features.containsKey(moduleName)) {
            return 0;
        } else {
            return features.get(moduleName);
        }
    }

    private boolean isCollectorModel(String moduleName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42328, this, moduleName);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return getCollectorModels().contains(moduleName);
    }

    public boolean isPhoneStatusModel(String moduleName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42329, this, moduleName);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return getPhoneStatusModels().contains(moduleName);
    }

    protected Map<String, Integer> getFeatureFlags() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42315, this);
            if (result != null) {
                return (Map<String, Integer>) result.objValue;
            }
        }
        // Each getter reloads the asset while its own table is empty, so a config lacking that
        // section is reread on every call.
        if (featureFlags.isEmpty()) {
            loadConfig();
        }
        return featureFlags;
    }

    protected ArrayList<String> getCollectorModels() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42316, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        if (collectorModels.isEmpty()) {
            loadConfig();
        }
        return collectorModels;
    }

    protected ArrayList<String> getPhoneStatusModels() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42317, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        if (phoneStatusModels.isEmpty()) {
            loadConfig();
        }
        return phoneStatusModels;
    }

    protected void loadConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42318, this) != null) {
            return;
        }
        String filename = "ai_feature_config.json";
        Validate.notNullOrEmpty(filename, "filename");
        // If the text is not valid JSON, loadConfig returns with nothing loaded, and the tables
        // stay empty for the next getter to retry.
        String content = AssetUtils.readAssetText(AppContextHolder.getAppContext(), filename);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // opt lookups return null for missing sections, so each of the four sections is optional.
        JSONObject config = jsonObject.optJSONObject("config");
        if (config != null) {
            putStringValues(config, configValues);
        }
        JSONObject feature = jsonObject.optJSONObject("feature");
        if (feature != null) {
            putIntValues(feature, featureFlags);
        }
        JSONArray collector_model = jsonObject.optJSONArray("collector_model");
        if (collector_model != null) {
            int size = collector_model.length();
            if (size > 0) {
                // A fresh list is made only for a non-empty array, so a reload replaces the list
                // instead of appending duplicates, and an empty array leaves the old list.
                collectorModels = new ArrayList<>();
            }
            for (int i = 0; i < size; i++) {
                try {
                    collectorModels.add(collector_model.optString(i));
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        JSONArray phone_status = jsonObject.optJSONArray("phone_status");
        if (phone_status != null) {
            int size = phone_status.length();
            if (size > 0) {
                phoneStatusModels = new ArrayList<>();
            }
            for (int i = 0; i < size; i++) {
                try {
                    phoneStatusModels.add(phone_status.optString(i));
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected static void putStringValues(final JSONObject jo, Map<String, String> extMap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42322, null, jo, extMap) != null) {
            return;
        }
        // Existing keys are overwritten, so reloading the same config does not duplicate entries.
        Iterator ite = jo.keys();
        while (ite.hasNext()) {
            String one = (String) ite.next();
            extMap.put(one, jo.optString(one));
        }
    }

    protected static void putIntValues(final JSONObject jo, Map<String, Integer> extMap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42326, null, jo, extMap) != null) {
            return;
        }
        Iterator ite = jo.keys();
        while (ite.hasNext()) {
            String one = (String) ite.next();
            // optInt falls back to 0 for values that are not numbers, so such keys act as having
            // no flag.
            extMap.put(one, jo.optInt(one));
        }
    }

    /**
     * 从BaseStats中拆分出此次会话的所有计时，存入数据库
     */
    public void reportModule(BaseStats stats) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42324, this, stats) != null) {
            return;
        }
        // Stats of unlisted or unstarted modules are left untouched and not cleared. The start
        // timestamp is not removed here; clearStart does that.
        if (isCollectorModel(stats.getModule())) {
            if (timedModules.containsKey(stats.getModule())) {
                Map values = stats.getValues();
                for (String key : (Set<String>) values.keySet()) {
                    // The flag is looked up per value key, not per module name.
                    int type = getFeatureFlag(key);
                    // Flag 1 stores a new entry stamped with the current time on every report.
                    if (type == 1) { //保存最新更新的统计数据
                        ArrayList<StatEntry> list = new ArrayList<>();
                        list.add(new StatEntry(key, String.valueOf(values.get(key)), System.currentTimeMillis()));
                        StatsDbHelper.saveList(list);
                    } else if (type == 2) {
                        List<String> keyList = new ArrayList<>();
                        keyList.add(key);
                        // Flag 2 checks the database first: the first value for a key goes through
                        // saveList, and later ones through saveEntry.
                        if (StatsDbHelper.queryEntries(keyList).size() == 0) { //第一次存这个值
                            ArrayList<StatEntry> list = new ArrayList<>();
                            list.add(new StatEntry(key, String.valueOf(values.get(key)), System.currentTimeMillis()));
                            StatsDbHelper.saveList(list);
                        } else { //不是第一次读取这个统计值
                            StatsDbHelper.saveEntry(new StatEntry(key, String.valueOf(values.get(key)), System.currentTimeMillis()));
                        }
                    }
                }
                // Cleared only after every key is handled, so each value is reported once.
                stats.clear();
            }

        }
    }

    /**
     * 开关为2时从数据库查询，手机状态项实时读取，其余返回默认值
     */
    public StatEntry getCollectItem(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42330, this, key);
            if (result != null) {
                return (StatEntry) result.objValue;
            }
        }
        StatEntry finalResult;
        int featureFlag = getFeatureFlag(key);
        if (featureFlag == 2) {
            ArrayList<String> keys = new ArrayList<>();
            keys.add(key);
            // Looks the key up in the map that queryEntries returns; the result is null when
            // nothing is stored for it.
            finalResult = StatsDbHelper.queryEntries(keys).get(key);
        } else if (isPhoneStatusModel(key)) {
            // Phone-status values are read live and stamped with the current time.
            finalResult = new StatEntry(key, String.valueOf(getDeviceValue(key)), System.currentTimeMillis());
        } else {
            finalResult = new StatEntry(key, String.valueOf(0), 0); //默认返回值
        }
        return finalResult;
    }

    private long getDeviceValue(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42331, this, key);
            if (result != null) {
                return result.longValue;
            }
        }
        // Keys outside the four cases give -1; the int readings are widened to long.
        long value = -1;
        switch (key) {
            case "system":
                value = DeviceStatus.getSystemType();
                break;

            case "system_version":
                value = DeviceStatus.getSystemVersion();
                break;

            case "battery_status":
                value = DeviceStatus.isBatteryCharging();
                break;

            case "battery_charge":
                value = DeviceStatus.getBatteryPlugged();
                break;

            default:
                value = -1;
                break;
        }
        return value;
    }

}
