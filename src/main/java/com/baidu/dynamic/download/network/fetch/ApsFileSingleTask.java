/*
 * Builds a request body in the same way as the list task, but always in force mode, and returns
 * the reply's data object as raw JSON text instead of parsing it. buildParams wraps the body from
 * buildPostData in a single "data" parameter, and the task parses its own replies through parse
 * and parseData. The body reads the FetchRequestConfig instance, which is reset once the body is
 * built, plus the files list, which this class only reads and which must be assigned directly.
 * Each method first offers its call to $ic, and a non-null result from it replaces the body.
 */
package com.baidu.dynamic.download.network.fetch;

import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.ResultParser;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApsFileSingleTask extends BaseTask<String> implements ResultParser {
    public static Interceptable $ic = null;
    public static final boolean DEBUG;
    /**
     * Null unless assigned from outside. While null, no hotfix items are sent and channel 17 is
     * never chosen.
     */
    public List<PackageUpdateInfo> files = null;
    public boolean forceMode = false;

    static {
        DEBUG = DebugConfig.isDebug();
    }

    @Override // com.baidu.dynamic.download.network.ResultParser
    public Object parse(ApiResponse response) {
        return parseData(response);
    }

    public ApsFileSingleTask() {
        super("api");
        // forceMode starts true here, so the fixed "26,11,17" branch in buildPostData runs only if
        // the field is later set to false.
        this.forceMode = true;
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected String getUrl(String action) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(22292, this, action)) == null) {
            // Only "&action=" is appended, so the action joins the server URL's existing query
            // string.
            return AppConfig.getServerUrl() + "&action=" + action;
        }
        return (String) invokeL.objValue;
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected List<ParamPair<?>> buildParams() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22293, this)) == null) {
            List<ParamPair<?>> params = new ArrayList<>(1);
            // The whole JSON body travels as one form parameter named data.
            params.add(new ParamPair("data", buildPostData()));
            return params;
        } else {
            return (List) invokeV.objValue;
        }
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected ResultParser<String> getResponseHandler() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returning this sends replies through parse into parseData.
        return (interceptable == null || (invokeV = interceptable.invokeV(22294, this)) == null) ? this : (ResultParser) invokeV.objValue;
    }

    private String buildPostData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22295, this)) == null) {
            JSONObject postData = new JSONObject();
            FetchRequestConfig config = FetchRequestConfig.getInstance();
            try {
                postData.put("product_id", "1");
                postData.put("host_version", Utility.getVersionName());
                // Every read of config happens here, before config.reset() further down.
                putItems(postData, config);
                postData.put("rn_version", config.sdkVersion);
                if (config.signature != null) {
                    JSONObject env = new JSONObject(config.signature);
                    postData.put("env", env);
                }
                if (this.forceMode) {
                    postData.put("force", "1");
                    putChannelIds(postData, config);
                } else {
                    postData.put("channel_ids", "26,11,17");
                }
                // A JSONException from an earlier put skips this reset, and the partly built body
                // is still returned.
                config.reset();
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileSingleActionTask", "post params: " + postData.toString());
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return postData.toString();
        }
        return (String) invokeV.objValue;
    }

    public String parseData(ApiResponse response) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(22290, this, response)) == null) {
            if (response == null) {
                return null;
            }
            if (DEBUG) {
                Log.d("APSFileSingleActionTask", "parseData APSFile jsonData: " + response.toString());
            }
            JSONObject json = response.getData();
            // A null response gives null, while a response without a data object gives "", so
            // callers can tell the two cases apart.
            String result = json != null ? json.toString() : "";
            return result;
        }
        return (String) invokeL.objValue;
    }

    private void putItems(JSONObject postData, FetchRequestConfig config) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22287, this, postData, config) == null) {
            JSONObject items = new JSONObject();
            // A null source gives an empty array, so each items key is always present.
            JSONArray apsPluginArray = config.packageName == null ? new JSONArray() : new JSONArray(config.packageName);
            items.put("plugin", apsPluginArray);
            JSONArray rnBundleArray = config.channelId == null ? new JSONArray() : new JSONArray(config.channelId);
            items.put("rn", rnBundleArray);
            JSONArray hotFixArray = new JSONArray();
            if (this.files != null) {
                for (PackageUpdateInfo file : this.files) {
                    // Entries of other install types are skipped, and each hotfix entry sends only
                    // package_name and update_v.
                    if (file.installFileType == InstallFileType.HOTFIX_PATCH) {
                        JSONObject item = new JSONObject();
                        item.put("package_name", file.getPackageName());
                        item.put("update_v", String.valueOf(file.updateVersion));
                        hotFixArray.put(item);
                    }
                }
            }
            items.put("hotfix", hotFixArray);
            postData.put("items", items);
        }
    }

    private void putChannelIds(JSONObject postData, FetchRequestConfig config) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22289, this, postData, config) == null) {
            // An empty files list does not count here. For example, with only channelId set and
            // files empty, the ids are "11," and then "11" once the trailing comma is trimmed.
            if (config.packageName != null || config.channelId != null || this.files != null && !this.files.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                if (config.packageName != null) {
                    builder.append("26,");
                }
                if (config.channelId != null) {
                    builder.append("11,");
                }
                if (this.files != null && !this.files.isEmpty()) {
                    builder.append("17,");
                }
                builder.deleteCharAt(builder.length() - 1);
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileSingleActionTask", "setChannelID: channel_id = " + builder.toString());
                }
                postData.put("channel_ids", builder.toString());
                return;
            }
            // With nothing set, the body has no channel_ids and only an error is logged.
            Log.e("APSFileSingleActionTask", "Params is NULL, setChannelID error.");
        }
    }
}
