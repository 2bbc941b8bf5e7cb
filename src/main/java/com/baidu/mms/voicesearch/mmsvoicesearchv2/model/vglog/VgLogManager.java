/*
 * Queues voice-search event logs in a local database and uploads them in batches. addLog stamps
 * the caller's map with time and page data on the calling thread. It then queues an AddLogTask on
 * the shared TaskDispatcher loop, which calls buildAndSaveLog to wrap the event as JSON and insert
 * a VgLogInfo row with a level. uploadAsync schedules uploadLogs the same way; uploadLogs sends up
 * to 50 rows per level with cached device and location parameters and sets the uploading flag
 * until setUploading clears it. The static run* helpers let other classes reach the private
 * methods of the single instance.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.FeedManager;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.LocationInfo;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;
import com.baidu.mms.voicesearch.voice.utils.DatabaseManager;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VgLogManager {
    public static Interceptable $ic;
    public static final String TAG = VgLogManager.class.getSimpleName();

    /**
     * Lazily created by getInstance; the constructor is private, so that is the only way to obtain
     * one.
     */
    public static VgLogManager instance = null;

    /**
     * Application context taken at construction; used for the database, network state, telephony
     * and preferences.
     */
    public Context context;

    /**
     * Shared-preference key whose value isUploadAllowed reads, defaulting to "[]".
     */
    public final String sidsKey = "sids";

    /**
     * Wall-clock millis of the last upload attempt, 0 until the first; compared against a 3000 ms
     * window.
     */
    public long lastUploadTime = 0;

    /**
     * Built once by buildCommonParams and reused; its "ntpr" and "ext" entries are overwritten on
     * each upload.
     */
    public JSONObject commonParams = null;

    /**
     * The operator name is filled once; the location fields inside are refreshed on every
     * buildCommonParams call.
     */
    public JSONObject locationParams = null;

    /**
     * Set after an upload request is issued, and blocks further uploads until setUploading resets
     * it.
     */
    public boolean uploading = false;

    private VgLogManager() {
        context = VoiceSearchManager.getApplicationContext();
    }

    /**
     * 获取日志等级
     */
    private int getLogLevel(String newCuid) {
        InterceptResult invokeL = $ic != null ? $ic.invokeL(28223, this, newCuid) : null;
        if (invokeL != null) {
            return invokeL.intValue;
        }
        // Only event FC0005 (built from code 0005) is level 1; every other event is level 2, and
        // uploadLogs queries the two levels separately.
        if ("FC0005".equals(newCuid)) {
            return 1;
        }
        return 2;
    }

    private void saveLog(String msg, int level) {
        if (($ic != null ? $ic.invokeLI(28227, this, msg, level) : null) != null) {
            return;
        }
        // Wraps the JSON text and level in a row; with no database the log is dropped, and insert
        // failures are only printed.
        VgLogInfo vgLog = new VgLogInfo(msg, level);
        try {
            FeedManager db = DatabaseManager.getInstance(this.context).getDatabase();
            if (db != null) {
                db.insert(vgLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteLogs(List<Integer> logIds) {
        if (($ic != null ? $ic.invokeL(28228, this, logIds) : null) != null) {
            return;
        }
        if (context == null) {
            return;
        }

        // Null or empty lists stop here, which also keeps the substring below from cutting into
        // "id in (" itself.
        if (logIds == null || logIds.size() <= 0) {
            return;
        }

        try {
            FeedManager finalDb = DatabaseManager.getInstance(this.context).getDatabase();
            if (finalDb != null) {
                // Builds an SQL IN list: ids [3, 7] give "id in (3,7,", then the trailing comma is
                // cut and ")" added, producing "id in (3,7)".
                String whereClause = "id in (";
                for (Integer id : logIds) {
                    whereClause += id + ",";
                }
                whereClause = whereClause.substring(0, whereClause.length() - 1);
                whereClause += ")";

                finalDb.delete(VgLogInfo.class, whereClause);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildAndSaveLog(String cuid, String info, String sn, HashMap<String, String> commonParams) {
        if (($ic != null ? $ic.invokeCommon(28231, this, new Object[] {cuid, info, sn, commonParams, null}) : null) != null) {
            return;
        }
        // An empty code writes nothing; otherwise the code is prefixed, so "0005" becomes event
        // "FC0005".
        if (TextUtils.isEmpty(cuid)) {
            return;
        }
        String newCuid = "FC" + cuid;
        if (info == null) {
            info = "";
        }

        // The session serial is appended for all events except FC0018, FC0019 and FC0037; for
        // example, info "a" with sn "x" becomes "a&sn=x".
        if (!"FC0018".equals(newCuid) && !"FC0019".equals(newCuid) && !"FC0037".equals(newCuid) && !TextUtils.isEmpty(sn)) {
            info = info + "&sn=" + sn;
        }

        JSONObject jo = new JSONObject();
        JSONObject bodyJo = new JSONObject();
        try {
            bodyJo.put("info", info);
            bodyJo.put("av", "b/10.0.9.0");
            // These fields come from the map addLog filled; a null map leaves them out, but nt, t
            // and v are still written.
            if (commonParams != null) {
                bodyJo.put("ts", commonParams.get("curTime"));
                bodyJo.put("ty", commonParams.get("type"));
                bodyJo.put("btn", commonParams.get("btn"));
                bodyJo.put("qid", commonParams.get("qid"));
                bodyJo.put("p", commonParams.get("pSdk"));
                bodyJo.put("mode", commonParams.get("currentMode"));
                AppLogger.i(TAG, "addlog key:" + newCuid + " value:" + info + " type:" + commonParams.get("type")
                        + " btn:" + commonParams.get("btn") + " qid:" + commonParams.get("qid") + " p:"
                        + commonParams.get("pSdk") + " currentMode:" + commonParams.get("currentMode"));
            }
            bodyJo.put("nt", Tools.getNetwork(this.context));
            jo.put("t", newCuid);
            jo.put("v", bodyJo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above still saves whatever was put before it, so a partial record can be
        // stored.
        saveLog(jo.toString(), getLogLevel(newCuid));
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * @Description: 检测是否可以进行日志上传
     */
    private boolean isUploadIntervalPassed() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28235, this) : null;
        if (invokeV != null) {
            return invokeV.booleanValue;
        }

        // Allowed when nothing was ever uploaded or at least 3000 ms have passed; for example, a
        // last upload at 10000 and now 12500 gives 2500, so it waits.
        if (0 == lastUploadTime || System.currentTimeMillis() - lastUploadTime >= 3000) {
            return true;
        }
        return false;
    }

    private JSONObject buildCommonParams() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28236, this) : null;
        if (invokeV != null) {
            return (JSONObject) invokeV.objValue;
        }
        // Device and app fields are fixed, so they are built once and the same object is returned
        // on every later call.
        if (commonParams == null) {
            commonParams = new JSONObject();
            try {
                commonParams.put("pname", "mms-voice-search");
                commonParams.put("plv", "10.0.9.0");
                commonParams.put("cuid", RequestConfig.appKey);
                commonParams.put("os", 2);
                commonParams.put("ov", Build.VERSION.RELEASE);
                commonParams.put("tt", Build.MODEL);
                commonParams.put("av", "b/10.0.9.0");
                commonParams.put("an", "YOUR_APP_NAME");
                commonParams.put("token", "YOUR_TOKEN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (locationParams == null) {
            locationParams = new JSONObject();
            String operator = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 5 is TelephonyManager.SIM_STATE_READY; without a ready SIM, or if the lookup
                // throws, the operator stays empty.
                if (tm.getSimState() == 5) {
                    operator = tm.getSimOperatorName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                locationParams.put("opt", operator);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String country = "";
        String province = "";
        String city = "";
        String mer = "";
        // Location is re-read on every call, so each upload carries the session's latest values,
        // or empty strings when none is known.
        LocationInfo locationInfo = VoiceSearchSession.getInstance().getLocationInfo();
        if (locationInfo != null) {
            country = TextUtils.isEmpty(locationInfo.country) ? "" : locationInfo.country;
            province = TextUtils.isEmpty(locationInfo.province) ? "" : locationInfo.province;
            city = TextUtils.isEmpty(locationInfo.city) ? "" : locationInfo.city;
            // The int cast truncates coordinates toward zero; for example, longitude 116.4 and
            // latitude 39.9 give "116,39".
            mer = (int) locationInfo.longitude + "," + (int) locationInfo.latitude;
        }

        try {
            locationParams.put("country", country);
            locationParams.put("province", province);
            locationParams.put("city", city);
            locationParams.put("mer", mer);
            // ntpr holds the location object as a JSON string, not as a nested object.
            commonParams.put("ntpr", locationParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.d(TAG, "NTPR参数为：" + locationParams.toString());
        return commonParams;
    }

    private void uploadLogs() {
        if (($ic != null ? $ic.invokeV(28237, this) : null) != null) {
            return;
        }
        // Three gates must all pass: uploads are permitted, the 3000 ms window has passed, and no
        // earlier request is still marked in flight.
        if (isUploadAllowed() && isUploadIntervalPassed() && !uploading) {
            // Stamped before querying, so even an attempt that finds nothing, or fails, restarts
            // the 3000 ms window.
            lastUploadTime = System.currentTimeMillis();
            // 仅在 wifi、4G、3G 网络下读取待上传日志
            String netState = Tools.netState(this.context);
            try {
                FeedManager db = DatabaseManager.getInstance(this.context).getDatabase();
                if (db != null) {
                    List<VgLogInfo> vgLogInfos = new ArrayList<VgLogInfo>();

                    // Rows are read only on Wi-Fi, 4G or 3G; on any other network state the list
                    // stays empty and nothing is sent.
                    if (Tools.NetState.NET_WIFI.getName().equals(netState) || Tools.NetState.NET_4G.getName().equals(netState)
                            || Tools.NetState.NET_3G.getName().equals(netState)) {
                        // Up to 50 level-1 rows, then up to 50 level-2 rows, ordered by id, so one
                        // batch holds at most 100 logs.
                        List<VgLogInfo> infoList = db.query(VgLogInfo.class, "level = 1", "id limit 0,50");
                        if (infoList.size() > 0) {
                            vgLogInfos.addAll(infoList);
                        }
                    }

                    if (Tools.NetState.NET_WIFI.getName().equals(netState) || Tools.NetState.NET_4G.getName().equals(netState)
                            || Tools.NetState.NET_3G.getName().equals(netState)) {
                        List<VgLogInfo> debugList = db.query(VgLogInfo.class, "level = 2", "id limit 0,50");
                        if (debugList.size() > 0) {
                            vgLogInfos.addAll(debugList);
                        }
                    }

                    if (vgLogInfos != null && vgLogInfos.size() > 0) {
                        StringBuffer allLogs = new StringBuffer();
                        List<Integer> idList = new ArrayList<Integer>();
                        // Each stored info is JSON object text, so joining the rows with commas,
                        // dropping the last comma and wrapping the result in brackets forms a JSON
                        // array.
                        for (VgLogInfo log : vgLogInfos) {
                            allLogs.append(log.getInfo());
                            allLogs.append(",");
                            idList.add(log.getId());
                        }
                        String temp = allLogs.toString();
                        String logs = "[" + temp.substring(0, temp.length() - 1) + "]";
                        // ext is put on the cached commonParams object, so it replaces the
                        // previous batch's value.
                        JSONObject logsJson = buildCommonParams();
                        logsJson.put("ext", logs);
                        // The listener receives the ids of exactly the rows in this batch.
                        UploadLogResponseListener logListener = new UploadLogResponseListener(this, idList, idList);
                        VoiceRequestManager.getInstance().uploadLog(logsJson, logListener);
                        // Set only after uploadLog returns; if anything above throws, the flag
                        // stays false and a call after 3000 ms tries again.
                        uploading = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static VgLogManager getInstance() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28238, null) : null;
        if (invokeV != null) {
            return (VgLogManager) invokeV.objValue;
        }
        // Returns the interceptor's object if one is supplied; otherwise creates the instance on
        // first use.
        if (instance == null) {
            synchronized (VgLogManager.class) {
                if (instance == null) {
                    instance = new VgLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge to the private uploadLogs for callers outside this class.
     */
    public static void runUpload(VgLogManager vgLogManager) {
        vgLogManager.uploadLogs();
    }

    public void uploadAsync() {
        if (($ic != null ? $ic.invokeV(28230, this) : null) != null) {
            return;
        }
        // Upload work runs on the TaskDispatcher async loop rather than on the caller's thread.
        UploadLogsTask uploadLogsTask = new UploadLogsTask(this);
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(uploadLogsTask);
    }

    /**
     * Static bridge to the private buildAndSaveLog; the raw HashMap is passed through unchanged.
     */
    public static void runAddLog(VgLogManager vgLogManager, String code, String info, String sid, HashMap params) {
        vgLogManager.buildAndSaveLog(code, info, sid, params);
    }

    public void addLog(String cuid, String info, HashMap<String, String> commonParams) {
        if (($ic != null ? $ic.invokeLLL(28232, this, cuid, info, commonParams) : null) != null) {
            return;
        }
        // A null map drops the event entirely, since the time and page fields below must be
        // written into it.
        if (commonParams == null) {
            AppLogger.v(TAG, "commonParams == null");
            return;
        }
        // When the session is enabled, selected events get "&bluetooth=1"; for 0016 only the info
        // "asr_ready" qualifies, which becomes "asr_ready&bluetooth=1".
        if (VoiceSearchSession.getInstance().isEnabled()) {
            if ("0005".equals(cuid) || "0008".equals(cuid)) {
                info = (info == null ? "" : info) + "&bluetooth=1";
            } else if ("0016".equals(cuid) && "asr_ready".equals(info)) {
                info = info + "&bluetooth=1";
            } else if ("0018".equals(cuid)) {
                info = (info == null ? "" : info) + "&bluetooth=1";
            }
        }
        long curTime = System.currentTimeMillis();
        int pageIndex = VoiceSearchSession.getInstance().getPageIndex();
        // These entries go into the caller's own map, which buildAndSaveLog later reads as ts, p
        // and mode.
        commonParams.put("curTime", String.valueOf(curTime));
        commonParams.put("pSdk", String.valueOf(pageIndex));
        commonParams.put("currentMode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
        // Time, page values and the serial are captured now on the calling thread, so the queued
        // task records the state at the moment of the call.
        String sid = VoiceSearchSession.getInstance().getSn();
        AddLogTask addLogTask = new AddLogTask(this, cuid, info, sid, commonParams);
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(addLogTask);
    }

    public boolean isUploadAllowed() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28233, this) : null;
        if (invokeV != null) {
            return invokeV.booleanValue;
        }

        // sid controller: 读取 sids 配置，目前不影响结果，始终允许上传
        if (context != null) {
            String sids = SharedPreferenceUtil.getDataFromSharedPreference(context, sidsKey, "[]");
            if (!TextUtils.isEmpty(sids) && sids.contains("8100")) {
            }
        }

        return true;
    }

    /**
     * Static bridge to the private deleteLogs.
     */
    public static void runDeleteLogs(VgLogManager vgLogManager, List logIds) {
        vgLogManager.deleteLogs(logIds);
    }

    /**
     * Stores the flag and returns it; this is how the uploading guard in uploadLogs is reset from
     * outside the class.
     */
    public static boolean setUploading(VgLogManager vgLogManager, boolean uploading) {
        vgLogManager.uploading = uploading;
        return uploading;
    }

}
