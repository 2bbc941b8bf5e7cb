/*
 * Builds the file-list request and reads its reply. buildParams sends the JSON body from
 * buildPostData as a single "data" parameter. The task is its own parser, so parse and
 * getResponseHandler both lead to parseData. The body combines fields read from the shared
 * FetchRequestConfig instance with the hotfix entries in files, so setFiles has to run before the
 * body is built for those entries to be sent. Plugin and rn arrays from the reply go straight to
 * the FetchNetDataCallbackImpl instance, and hotfix entries come back as PackageUpdateInfo items.
 * Each method first offers its call to $ic, and a non-null result from it replaces the method
 * body.
 */
package com.baidu.dynamic.download.network.fetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.ApsFileListResponse;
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

public class ApsFileListTask extends BaseTask<ApsFileListResponse> implements ResultParser {
    /**
     * When non-null, this is asked at the top of every method with a fixed int key. A non-null
     * result is returned in place of the body, or for void methods the body is skipped.
     */
    public static Interceptable $ic = null;
    /**
     * Read once at class load; it gates stack traces and parse logging. buildPostData and
     * putChannelIds call DebugConfig.isDebug() again at each use.
     */
    public static final boolean DEBUG;
    /**
     * Only entries whose installFileType is HOTFIX_PATCH are sent by putItems. A non-null list,
     * even an empty one, still adds channel 17 in putChannelIds.
     */
    public List<PackageUpdateInfo> files;
    public boolean forceMode = false;

    static {
        DEBUG = DebugConfig.isDebug();
    }

    @Override // com.baidu.dynamic.download.network.ResultParser
    public Object parse(ApiResponse response) {
        return parseData(response);
    }

    /**
     * A non-silent task runs in force mode, sending force=1 and choosing channel ids from what is
     * set. A silent task asks for the fixed "26,11,17".
     */
    public ApsFileListTask(boolean isSilent) {
        super("api");
        this.forceMode = !isSilent;
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected String getUrl(String action) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(22279, this, action)) == null) {
            // Only "&action=" is appended, so the action joins whatever query string the server
            // URL already carries.
            return AppConfig.getServerUrl() + "&action=" + action;
        }
        return (String) invokeL.objValue;
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected List<ParamPair<?>> buildParams() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22280, this)) == null) {
            List<ParamPair<?>> params = new ArrayList<>(1);
            // The whole JSON body travels as this one form parameter.
            params.add(new ParamPair("data", buildPostData()));
            return params;
        } else {
            return (List) invokeV.objValue;
        }
    }

    @Override // com.baidu.dynamic.download.network.fetch.BaseTask
    protected ResultParser<ApsFileListResponse> getResponseHandler() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returning this routes replies through parse into parseData.
        return (interceptable == null || (invokeV = interceptable.invokeV(22281, this)) == null) ? this : (ResultParser) invokeV.objValue;
    }

    private String buildPostData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22282, this)) == null) {
            JSONObject postData = new JSONObject();
            FetchRequestConfig config = FetchRequestConfig.getInstance();
            try {
                // product_id is always "1", and host_version is the app's version name.
                postData.put("product_id", "1");
                postData.put("host_version", Utility.getVersionName());
                // putItems and the sdkVersion and signature reads all happen before config.reset()
                // below.
                putItems(postData, config);
                postData.put("rn_version", config.sdkVersion);
                if (config.signature != null) {
                    JSONObject env = new JSONObject(config.signature);
                    postData.put("env", env);
                }
                if (this.forceMode) {
                    postData.put("force", "1");
                    // For example, if only channelId is set in force mode, channel_ids becomes
                    // "11".
                    putChannelIds(postData, config);
                } else {
                    postData.put("channel_ids", "26,11,17");
                }
                // Reset runs only after every read of config. A JSONException from any earlier put
                // jumps past it to the catch, and the partly filled body is still returned.
                config.reset();
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileListActionTask", "post params: " + postData.toString());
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

    public void setFiles(List<PackageUpdateInfo> files) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22283, this, files) == null) {
            this.files = files;
        }
    }

    /**
     * A null response gives null, and a response without a data object gives a response whose
     * files were never set. Plugin and rn arrays are not parsed here; each is passed on as raw
     * JSON text with code 0. Only hotfix entries become PackageUpdateInfo items.
     */
    public ApsFileListResponse parseData(ApiResponse response) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(22275, this, response)) == null) {
            if (response == null) {
                return null;
            }
            if (DEBUG) {
                Log.d("APSFileListActionTask", "parseData APSFile jsonData: " + response.toString());
            }
            List<PackageUpdateInfo> list = new ArrayList<>();
            ApsFileListResponse apsResult = new ApsFileListResponse();
            JSONObject json = response.getData();
            if (json == null) {
                return apsResult;
            }
            JSONArray pluginJsonArray = json.optJSONArray("plugin");
            if (pluginJsonArray != null) {
                // Each array is delivered as JSON text with code 0 before hotfix parsing begins,
                // so the callback receives it even when no hotfix entry is kept.
                FetchNetDataCallbackImpl.getInstance().deliverResult(0, InstallFileType.APS_PLUGIN, pluginJsonArray.toString());
            }
            JSONArray rnJsonArray = json.optJSONArray("rn");
            if (rnJsonArray != null) {
                FetchNetDataCallbackImpl.getInstance().deliverResult(0, InstallFileType.RN_BUNDLE, rnJsonArray.toString());
            }
            JSONArray hotFixArray = json.optJSONArray("hotfix");
            if (hotFixArray != null) {
                for (int i = 0; i < hotFixArray.length(); i++) {
                    JSONObject jsonObject = hotFixArray.optJSONObject(i);
                    // The list built so far is passed in so parseFile can drop an entry whose
                    // update_v was already kept.
                    PackageUpdateInfo item = parseFile(list, jsonObject, InstallFileType.HOTFIX_PATCH);
                    if (item != null) {
                        list.add(item);
                    } else if (DEBUG) {
                        Log.e("APSFileListActionTask", " parseData jsonObject:" + jsonObject + " exception.");
                    }
                }
            }
            // The list is empty when there is no hotfix array or every entry was rejected.
            apsResult.setFiles(list);
            return apsResult;
        }
        return (ApsFileListResponse) invokeL.objValue;
    }

    private PackageUpdateInfo parseFile(List<PackageUpdateInfo> list, JSONObject jsonObject, InstallFileType installFileType) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLLL = interceptable.invokeLLL(22272, this, list, jsonObject, installFileType)) == null) {
            PackageUpdateInfo item = null;
            try {
                // Missing keys become empty strings, so an absent field and an empty field are
                // treated the same.
                String name = jsonObject.optString("name", "");
                String version = jsonObject.optString("version", "");
                String packageName = jsonObject.optString("package_name", "");
                String apsFileSize = jsonObject.optString("package_size", "");
                String apsFileMd5 = jsonObject.optString("md5", "");
                String minHostVersion = jsonObject.optString("host_min_version", "");
                String maxHostVersion = jsonObject.optString("host_max_version", "");
                String downloadUrl = jsonObject.optString("download_url", "");
                String updateVersion = jsonObject.optString("update_v", "");
                String extraInfo = jsonObject.optString("ext", "");
                String wifi = jsonObject.optString("wifi", "");
                // Only name, package_name and update_v are checked for emptiness. version and wifi
                // go through Long.valueOf and Integer.valueOf below, so an empty or non-numeric
                // value throws NumberFormatException, which the catch turns into null. For
                // example, wifi "" rejects the whole entry.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(updateVersion)) {
                    item = new PackageUpdateInfo(packageName);
                    item.name = name;
                    item.installFileType = installFileType;
                    // update_v "12" becomes 12L, while "1.2" throws and the entry is rejected.
                    item.updateVersion = Long.valueOf(Long.valueOf(updateVersion).longValue());
                    item.version = Long.valueOf(Long.valueOf(version).longValue());
                    // Size, md5, host version bounds, URL and ext are stored as the raw strings,
                    // unchecked.
                    item.apsFileSize = apsFileSize;
                    item.apsFileMd5 = apsFileMd5;
                    item.minHostVersion = minHostVersion;
                    item.maxHostVersion = maxHostVersion;
                    item.downloadUrl = downloadUrl;
                    item.extraInfo = extraInfo;
                    item.wifi = Integer.valueOf(Integer.valueOf(wifi).intValue());
                    // The first entry wins: a later entry whose update_v matches a kept item's
                    // updateVersion is dropped. The match is on text against String.valueOf of the
                    // stored Long, so "012" does not match a kept 12.
                    for (PackageUpdateInfo file : list) {
                        if (file != null) {
                            if (TextUtils.equals(updateVersion, String.valueOf(file.updateVersion))) {
                                return null;
                            }
                        }
                    }
                    return item;
                }
                return null;
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return (PackageUpdateInfo) invokeLLL.objValue;
    }

    private void putItems(JSONObject postData, FetchRequestConfig config) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22274, this, postData, config) == null) {
            JSONObject items = new JSONObject();
            // A null source gives an empty array, so the "plugin", "rn" and "hotfix" keys are
            // always present in items.
            JSONArray apsPluginArray = config.packageName == null ? new JSONArray() : new JSONArray(config.packageName);
            items.put("plugin", apsPluginArray);
            JSONArray rnBundleArray = config.channelId == null ? new JSONArray() : new JSONArray(config.channelId);
            items.put("rn", rnBundleArray);
            JSONArray hotFixArray = new JSONArray();
            if (this.files != null) {
                for (PackageUpdateInfo file : this.files) {
                    // Entries of other install types in files are skipped. Each hotfix entry sends
                    // only package_name and update_v.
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
        if (interceptable == null || interceptable.invokeLL(22277, this, postData, config) == null) {
            // Each source that is set adds one id: 26 for packageName (sent as plugin), 11 for
            // channelId (sent as rn), and 17 for files (sent as hotfix), where any non-null files
            // list counts.
            if (config.packageName != null || config.channelId != null || this.files != null) {
                StringBuilder builder = new StringBuilder();
                if (config.packageName != null) {
                    builder.append("26,");
                }
                if (config.channelId != null) {
                    builder.append("11,");
                }
                if (this.files != null) {
                    builder.append("17,");
                }
                // The guard above ensures at least one id was appended. Removing the last
                // character drops the trailing comma, so packageName plus files gives "26,17," and
                // then "26,17".
                builder.deleteCharAt(builder.length() - 1);
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileListActionTask", "setChannelID: channel_id = " + builder.toString());
                }
                postData.put("channel_ids", builder.toString());
                return;
            }
            // With nothing set, channel_ids is left out of the body and only an error is logged.
            Log.e("APSFileListActionTask", "Params is NULL, setChannelID error.");
        }
    }
}
