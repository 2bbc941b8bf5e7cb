/*
 * Requests the plugin list from the server and turns the reply into a PluginList. Callers may
 * first pass in a map of package names to update versions through setUpdateVersions. getParamList
 * later reads that shared map to add one JSON item per package, alongside the channel, API level,
 * cuid, host version and CPU details. The task registers itself as its own response parser, so a
 * reply flows through parse into parsePluginList, which asks PluginActionTaskHelper to build each
 * Plugin from the data set.
 */
package com.baidu.searchbox.aps.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.net.base.ActionData;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.aps.net.base.NetUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginListTask extends ActionBaseTask<PluginList> implements ActionDataParser {
    /**
     * Interceptor hook checked at the start of most methods. When it is set and returns a non-null
     * result, that result is used in place of the method's own body.
     */
    public static Interceptable $ic;

    public static final RequestMode LIST_MODE = RequestMode.LIST;
    /**
     * Maps package name to update version and is sent as the items parameter. It stays null unless
     * setUpdateVersions is called, and while it is null items is left out of the request.
     */
    public Map<String, Long> updateVersions;

    public PluginListTask(Context context) {
        super(context, LIST_MODE);
    }

    @Override
    public Object parse(ActionData actionData) {
        return parsePluginList(actionData);
    }

    @Override
    protected List<ParamPair<?>> getParamList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40346, this)) != null) {
            return (List) invokeV.objValue;
        }
        List<ParamPair<?>> arrayList = new ArrayList(1);
        // Any JSONException stops the build partway, and the parameters already added are still
        // returned.
        try {
            arrayList.add(new ParamPair("channel_id", getChannel()));
            arrayList.add(new ParamPair("api_level", Integer.valueOf(Build.VERSION.SDK_INT)));
            // Each item holds pkg and update_v as a string, so version 12 becomes "12". It gains
            // md5 only when a plugin APK path is known and the file at that path exists.
            if (updateVersions != null) {
                JSONArray jSONArray = new JSONArray();
                Set keySet = updateVersions.keySet();
                if (keySet != null) {
                    Iterator it = keySet.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        // Empty package names are skipped and produce no item.
                        if (!TextUtils.isEmpty(str)) {
                            if (BaseConfiger.isDebug()) {
                                Log.d("PluginListActionTask", "getParamList: packageName=" + str);
                            }
                            long longValue = this.updateVersions.get(str).longValue();
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("pkg", str);
                            jSONObject.put("update_v", String.valueOf(longValue));
                            String apkPath = NetUtils.getPluginApkPath(this.appContext, str);
                            if (!TextUtils.isEmpty(apkPath)) {
                                File file = new File(apkPath);
                                if (file.exists()) {
                                    String toMd5 = CommonUtils.toMd5(file, false);
                                    if (BaseConfiger.isDebug()) {
                                        Log.d("PluginListActionTask", "getParamList: packageName=" + str + ", md5=" + toMd5);
                                    }
                                    jSONObject.put("md5", toMd5);
                                }
                            }
                            jSONArray.put(jSONObject);
                        }
                    }
                }
                // The array is sent even when every key was skipped, giving "[]".
                arrayList.add(new ParamPair("items", jSONArray.toString()));
            }
            arrayList.add(new ParamPair("cuid", NetUtils.getCuid(this.appContext)));
            int appVersion = CommonUtils.getAppVersion(this.appContext);
            // A negative host version is not sent.
            if (appVersion >= 0) {
                arrayList.add(new ParamPair("host_version", String.valueOf(appVersion)));
            }
            // CPU architecture and features are sent together as a single JSON string under query.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("cpu_arch", NetUtils.CpuInfo.getArch());
            jSONObject2.put("cpu_feature", NetUtils.CpuInfo.getFeatures());
            arrayList.add(new ParamPair("query", jSONObject2.toString()));
        } catch (JSONException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Keeps a reference to the caller's map. It is read only when getParamList runs, so it has to
     * be set before the request parameters are built.
     */
    public void setUpdateVersions(Map<String, Long> map) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(40348, this, map) != null) {
                return;
            }
        }
        this.updateVersions = map;
    }

    /**
     * Returns null when actionData is null or its data set is null or empty. Otherwise it returns
     * a PluginList, whose inner list can be empty if no element yields a plugin.
     */
    public PluginList parsePluginList(ActionData actionData) {
        List dataSet;
        InterceptResult invokeL;
        PluginList pluginList = null;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40349, this, actionData)) != null) {
            return (PluginList) invokeL.objValue;
        }
        if (actionData != null) {
            if (BaseConfiger.isDebug()) {
                Log.d("PluginListActionTask", "parseData actionData: " + actionData.toString());
            }
            dataSet = actionData.getDataSet();
            if (dataSet != null && dataSet.size() > 0) {
                if (BaseConfiger.isDebug()) {
                    Log.e("PluginListActionTask", "PluginListActionTask parseData dataset.size():" + dataSet.size());
                }
                PluginList pluginList2 = new PluginList();
                List<Plugin> arrayList = new ArrayList();
                for (int i = 0; i < dataSet.size(); i++) {
                    // Each element is cast to JSONObject. The helper also receives the plugins
                    // gathered so far, and a null result drops that element.
                    Plugin parsePlugin = PluginActionTaskHelper.parsePlugin(arrayList, (JSONObject) dataSet.get(i));
                    if (parsePlugin != null) {
                        if (BaseConfiger.isDebug()) {
                            Log.e("PluginListActionTask", "PluginListActionTask parseData plugin:" + parsePlugin.toString());
                        }
                        arrayList.add(parsePlugin);
                    }
                }
                pluginList2.setPluginList(arrayList);
                pluginList = pluginList2;
            }
        }
        return pluginList;
    }

    @Override
    protected ActionDataParser<PluginList> getResponseParser() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40350, this)) != null) {
            return (ActionDataParser) invokeV.objValue;
        }
        return this;
    }
}
