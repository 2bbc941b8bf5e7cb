/*
 * Turns the download framework's statistic callbacks into host analytics events. Install outcomes
 * go to a StatisticsHelper event and UBC event 134, download results and APK check failures both
 * go to UBC event 133, and download starts go to UBC event 132. The methods map the framework's
 * integer codes to the codes or labels they send, skip codes with no mapping, and build each
 * payload as a JSONObject. Every method returns true whatever it reports, and uninstall calls are
 * only logged in debug builds.
 */
package com.baidu.searchbox.plugins.aps.download.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.statistic.callback.StatisticCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件统计上报实现
 */
public class DynaDLStatisticCallbackImpl implements StatisticCallback, NoProGuard {
    /**
     * Gates every debug log and stack trace in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "DynaDLStatisticCallbackImpl";

    /**
     * 添加安装日志上报
     * @param context           application context
     * @param result            是否成功
     * @param packageName       插件包名
     * @param downloadFailedMsg 失败原因
     */
    @Override
    public boolean addInstallStatisticInHost(Context context, int result,
                                             String packageName,
                                             String downloadFailedMsg,
                                             long midVersion){
        if (DEBUG) {
            Log.d(TAG, "addInstallStatisticInHost: result=" + result + ", packageName=" + packageName
                    + ", failReason=" + downloadFailedMsg);
        }
        // Any other result is ignored. For example, result 2 for package p with a null message
        // sends the list [p, "false", null], then UBC status_code "1" with result "".
        if (result == 1 || result == 2) { // 1: 成功, 2: 失败
            List<String> statisticList = new ArrayList<>();
            statisticList.add(packageName);
            statisticList.add(result == 1 ? "true" : "false");
            statisticList.add(downloadFailedMsg);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018504", statisticList);
            // An empty or null package name still gets the StatisticsHelper event but skips the
            // UBC event.
            if (!TextUtils.isEmpty(packageName)) {
                String statusCode = result == 1 ? "0" : "1";
                String miniPlatformVer = String.valueOf(midVersion);
                JSONObject ubc = new JSONObject();
                try {
                    ubc.put("status_code", statusCode);
                    ubc.put("package_name", packageName);
                    ubc.put("result", downloadFailedMsg == null ? "" : downloadFailedMsg);
                    ubc.put("plugin_version", miniPlatformVer);
                    UBC.onEvent("134", ubc.toString());
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * 添加卸载日志上报
     */
    public boolean addUninstallStatisticInHost(Context context, int result, String packageName,
                                               long midVersion) {
        // Nothing is reported for uninstalls apart from this debug log.
        if (DEBUG) {
            Log.d(TAG, "addUninstallStatisticInHost: statusCode=" + result + ", packageName=" + packageName);
        }
        return true;
    }

    /**
     * 添加下载日志上报
     */
    @Override
    public boolean addDownloadStatisticInHost(Context context, int statusCode, String packageName,
                                              long midVersion, String downloadFailedMsg) {
        if (DEBUG) {
            Log.d(TAG, "addDownloadStatisticInHost: statusCode=" + statusCode + ", packageName=" + packageName);
        }

        // Unmapped codes leave this null and send nothing. For example, 21 becomes "10" and 4
        // becomes "2", while 2 is dropped.
        String downloadStatusCodeStr = null;
        if (statusCode == 1) {
            downloadStatusCodeStr = "0";
        } else if (statusCode == 4) {
            downloadStatusCodeStr = "2";
        } else if (statusCode == 21) {
            downloadStatusCodeStr = "10";
        } else if (statusCode == 22) {
            downloadStatusCodeStr = "11";
        } else if (statusCode == 3) {
            downloadStatusCodeStr = "3";
        } else if (statusCode == 5) {
            downloadStatusCodeStr = "5";
        }

        if (downloadStatusCodeStr != null) {
            String midVersionStr = String.valueOf(midVersion);
            JSONObject ubc = new JSONObject();
            try {
                ubc.put("status_code", downloadStatusCodeStr);
                ubc.put("package_name", packageName == null ? "" : packageName);
                ubc.put("plugin_version", midVersionStr);
                // With org.json, a null downloadFailedMsg removes the key, so failed_msg is absent
                // rather than null.
                ubc.put("failed_msg", downloadFailedMsg);
                UBC.onEvent("133", ubc.toString());
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 添加开始下载日志上报
     */
    @Override
    public boolean addDownloadStartStatisticInHost(Context context, int result, String packageName,
                                                   long midVersion) {
        if (DEBUG) {
            Log.d(TAG, "addDownloadStartStatisticInHost: statusCode=" + result + ", packageName=" + packageName);
        }

        // Every call is reported: result 1 sends "1" and any other value sends "0".
        String downloadType = result == 1
                ? "1" : "0";
        String midVersionStr = String.valueOf(midVersion);
        JSONObject ubc = new JSONObject();
        try {
            ubc.put("status_code", downloadType);
            ubc.put("package_name", packageName == null ? "" : packageName);
            ubc.put("plugin_version", midVersionStr);
            UBC.onEvent("132", ubc.toString());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 添加APK下载的时候的校验统计日志上报
     */
    public boolean addCheckDownloadApkStatisticInHost(Context context, int result, String packageName
            , long pluginVersionCode, String expectedFileSize, long receivedFileSize) {
        // Results 1 to 4 become failure labels; any other result sends nothing, and no debug log
        // is written here.
        String downloadFailedMsgStr = null;
        if (result == 1) {
            downloadFailedMsgStr = "apk_illegal";
        } else if (result == 3) {
            downloadFailedMsgStr = "md5_illegal";
        } else if (result == 2) {
            downloadFailedMsgStr = "packagename_illegal";
        } else if (result == 4) {
            downloadFailedMsgStr = "increment_illegal";
        }

        if (downloadFailedMsgStr != null) {
            String midVersionStr = String.valueOf(pluginVersionCode);
            JSONObject ubc = new JSONObject();
            try {
                // status_code is the raw int, unlike the string codes the other methods put, and
                // it shares event 133 with addDownloadStatisticInHost.
                ubc.put("status_code", result);
                ubc.put("package_name", packageName == null ? "" : packageName);
                ubc.put("plugin_version", midVersionStr);
                ubc.put("failed_msg", downloadFailedMsgStr);
                UBC.onEvent("133", ubc.toString());
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
