/*
 * Keeps a province and city list in a private SharedPreferences file and serves it back to
 * callers. The first getInstance call builds the singleton, which seeds the store from a bundled
 * JSON asset if no version has been stored yet. All writes go through updateProvinceCityData,
 * which writes only when the incoming city_v is higher than the stored version. requestData posts
 * a JSON "data" parameter built from flag bits and hands the parsed reply, with the caller's
 * callback, to ProvinceCityResponseHandler. getCitys reads back either the province list or one
 * province's cities as CityItem objects.
 */
package com.baidu.searchbox.account.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.location.CityListLocParser;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProvinceCityManager {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ProvinceCityManager instance;
    /**
     * Keys in this store are the version key, "provinces", "citys_" plus a province id,
     * "pid_pname_" plus a province id, and "cid_cname" plus a city id.
     */
    public SharedPreferences provinceCityPrefs = AppContextHolder.getAppContext().getSharedPreferences("preferences_province_city_cache", Context.MODE_PRIVATE);

    public interface ProvinceCityCallback {
        void onResult(int i, Region region);
    }

    /**
     * Construction reads the preset asset, so the first getInstance call does file IO on the
     * calling thread.
     */
    private ProvinceCityManager() {
        initPresetData();
    }

    public static ProvinceCityManager getInstance() {
        InterceptResult invokeV;
        ProvinceCityManager provinceCityManager;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(37632, null)) != null) {
            return (ProvinceCityManager) invokeV.objValue;
        }
        if (instance == null) {
            synchronized (ProvinceCityManager.class) {
                // The second null check inside the lock ensures that two threads racing past the
                // outer check still create only one instance.
                if (instance == null) {
                    instance = new ProvinceCityManager();
                }
                provinceCityManager = instance;
            }
            return provinceCityManager;
        }
        return instance;
    }

    /**
     * Returns at once, because the request runs asynchronously and the result reaches the callback
     * only through ProvinceCityResponseHandler. The int is a bit mask read by addPostParams.
     */
    public void requestData(boolean z, int i, ProvinceCityCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(37635, this, new Object[]{Boolean.valueOf(z), Integer.valueOf(i), callback, null}) == null) {
            Context appContext = AppContextHolder.getAppContext();
            String url = UrlProcessor.getInstance(appContext).processUrl(AppConfig.getProvinceCityUrl());
            Requester requester = new Requester<>(appContext);
            RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
            List<ParamPair<?>> linkedList = new LinkedList<>();
            addPostParams(linkedList, i);
            ProvinceCityResponseHandler provinceCityResponseHandler = new ProvinceCityResponseHandler(this, callback);
            requester.executeAsync(requestInfo, linkedList, new CityListLocParser(), new NetTaskResult(requestInfo, provinceCityResponseHandler));
        }
    }

    /**
     * Runs once per process from the constructor. If a version is already stored it does nothing;
     * an empty or unreadable asset is only logged in debug builds.
     */
    private void initPresetData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37633, this) == null) {
            if (!hasInitPresetData()) {
                try {
                    String streamToString = Utility.streamToString(AppContextHolder.getAppContext().getAssets()
                            .open("preset/account/province_city.json"));
                    if (TextUtils.isEmpty(streamToString)) {
                        if (DEBUG) {
                            Log.i("AccountLocManager", "read file of PRESET_PROVINCE_CITY_DATA_FILE_NAME is empty");
                        }
                    } else {
                        // The preset goes through the same version check as server data, so a
                        // stored version at or above the asset's city_v is kept.
                        updateProvinceCityData(new JSONObject(streamToString));
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e("AccountLocManager", "initPresetData exception:" + e.getMessage());
                    }
                }
            }
        }
    }

    private boolean hasInitPresetData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(37634, this)) == null) {
            // A stored version of -1 means nothing has ever been committed.
            boolean z = provinceCityPrefs.getInt("preferences_province_city_verison_key", -1) != -1;
            if (DEBUG) {
                Log.i("AccountLocManager", "hasInitPresetData  hasInit:" + z);
            }
            return z;
        }
        return invokeV.booleanValue;
    }

    /**
     * Example: with stored version 3, an incoming city_v of 5 rewrites the data, while 3 or lower
     * leaves it untouched. Because the initial stored value is -1, the first update is accepted
     * for any version of 0 or higher. A null argument is ignored.
     */
    public void updateProvinceCityData(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37638, this, jSONObject) == null) {
            if (jSONObject != null) {
                SharedPreferences.Editor edit = provinceCityPrefs.edit();
                try {
                    // A missing "list" or "city_v" throws here, so the exception aborts the whole
                    // update.
                    JSONArray jSONArray = jSONObject.getJSONArray("list");
                    int i = jSONObject.getInt("city_v");
                    if (provinceCityPrefs.getInt("preferences_province_city_verison_key", -1) < i) {
                        if (jSONArray != null) {
                            int length = jSONArray.length();
                            for (int provinceIndex = 0; provinceIndex < length; provinceIndex++) {
                                JSONObject province = jSONArray.getJSONObject(provinceIndex);
                                if (province != null) {
                                    String provinceId = province.getString("pid");
                                    String provinceName = province.getString("pname");
                                    JSONArray cities = province.getJSONArray("city");
                                    if (cities == null) {
                                        // Returning here leaves the editor uncommitted, so nothing
                                        // from this update is stored.
                                        return;
                                    }
                                    int cityCount = cities.length();
                                    for (int cityIndex = 0; cityIndex < cityCount; cityIndex++) {
                                        JSONObject city = cities.getJSONObject(cityIndex);
                                        String cityId = city.getString("cid");
                                        String cityName = city.getString("cname");
                                        edit.putString("cid_cname" + cityId, cityName);
                                    }
                                    // The full city array is saved under its province before the
                                    // "city" field is removed below.
                                    edit.putString("citys_" + provinceId, cities.toString());
                                    // Removing "city" mutates the object held inside jSONArray.
                                    // The "provinces" string written after the loop therefore
                                    // lacks the city arrays, so this removal must happen before
                                    // that toString call.
                                    province.remove("city");
                                    edit.putString("pid_pname_" + provinceId, provinceName);
                                }
                            }
                            edit.putString("provinces", jSONArray.toString());
                        }
                        // The version and all entries land in the single synchronous commit, so a
                        // failure before it leaves the old version in place and a later update can
                        // retry.
                        edit.putInt("preferences_province_city_verison_key", i);
                        edit.commit();
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e("AccountLocManager", "updateProvinceCityData error:" + e);
                    }
                }
            }
        }
    }

    /**
     * With no argument, returns the provinces; otherwise returns the cities of the province whose
     * id is the first argument, and any further arguments are ignored. For example, getCitys("11")
     * reads "citys_11". Returns null when nothing is stored under that key.
     */
    public List<CityItem> getCitys(String... strArr) {
        boolean z;
        String str;
        String idKey;
        String nameKey;
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeCommon(37637, this, new Object[]{strArr, null})) == null) {
            // No province id given: list the provinces, else the cities of that province
            if (strArr == null || strArr.length == 0) {
                z = false;
                str = provinceCityPrefs.getString("provinces", null);
                idKey = "pid";
                nameKey = "pname";
            } else {
                str = provinceCityPrefs.getString("citys_" + strArr[0], null);
                idKey = "cid";
                nameKey = "cname";
                z = true;
            }
            // TextUtils.isEmpty covers both a missing key and an empty stored string.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            try {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    CityItem cityItem = new CityItem();
                    cityItem.id = jSONObject.getString(idKey);
                    cityItem.mName = jSONObject.getString(nameKey);
                    cityItem.isCity = z;
                    arrayList.add(cityItem);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("AccountLocManager", "getCitys");
                }
            }
            return arrayList;
        }
        return (List) invokeL.objValue;
    }

    /**
     * Always adds exactly one "data" parameter. Example: i = 17 sets bits 16 and 1, giving
     * {"city_v":…,"apinfo":…}, while i = 0 sends "{}".
     */
    private void addPostParams(List<ParamPair<?>> list, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(37636, this, list, i) == null) {
            JSONObject jSONObject = new JSONObject();
            // flag 16: province/city data version, flag 1: location info
            if ((i & 16) == 16) {
                addProvinceCityPostParam(jSONObject);
            }
            if ((i & 1) == 1) {
                addLocPostParam(jSONObject);
            }
            list.add(new ParamPair<>("data", jSONObject.toString()));
        }
    }

    private void addProvinceCityPostParam(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37639, this, jSONObject) == null) {
            try {
                // Sends -1 when no province/city data has been stored yet.
                jSONObject.put("city_v", provinceCityPrefs.getInt("preferences_province_city_verison_key", -1));
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("AccountLocManager", "addProviceCityPostParam exception:" + e.getMessage());
                }
            }
        }
    }

    private void addLocPostParam(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37640, this, jSONObject) == null) {
            String apInfo = UrlProcessor.getInstance(AppContextHolder.getAppContext()).getApInfo(true, 8, "UTF-8");
            try {
                jSONObject.put("apinfo", apInfo);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("AccountLocManager", "addLocPostParam exception:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Holds the data passed to ProvinceCityCallback.onResult.
     */
    public static class Region {
        public static Interceptable $ic;
        public String id;
        public String mName;
    }

    public static class CityItem {
        public static Interceptable $ic;
        public String id;
        /**
         * Set by getCitys: true for entries read from a province's city list, false for province
         * entries.
         */
        public boolean isCity;
        public String mName;
    }
}
