/*
 * Records SDK error events as JSON lines in a local error log and uploads them in batches to the
 * statistics endpoint with type "error". statErrorRecord builds the record on the caller's thread
 * and queues the file write on the TaskManager network queue. statErrorUpload and forceErrorUpload
 * act only on Wi-Fi and when RequsetTimerUtils allows under ERROR_TIME or FORCE_CRASH_TIME; they
 * then read the buffered lines and send them through HttpHelper. UploadErrorRequest describes the
 * POST and handles its reply: a success resets the matching timer and removes the log file,
 * otherwise the lines stay buffered.
 */
package com.baidu.android.imsdk.stat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.imsdk.IMManager;
import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.internal.IMConfigInternal;
import com.baidu.android.imsdk.task.TaskManager;
import com.baidu.android.imsdk.utils.HttpHelper;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.android.imsdk.utils.RequsetNetworkUtils;
import com.baidu.android.imsdk.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatErrorUtils {

    public static final String TAG = StatErrorUtils.class.getSimpleName();

    /**
     * Timer key for the regular error upload schedule, checked before uploading and reset after a
     * success.
     */
    public static final String ERROR_TIME = "ErrorUploadUtils";

    /**
     * Timer key for the forced error upload; its value differs from the crash class's forced key,
     * so the two are tracked apart.
     */
    public static final String FORCE_CRASH_TIME = "ForceErrUploadTIME";

    public static final int MAXERRORRECORDS = 100;

    /**
     * Returns immediately; reading the buffered lines and sending them happen on the network
     * queue, and no request is made when the buffer is null or empty.
     */
    public static void statErrorUpload(Context context) {
        if (RequsetNetworkUtils.isWifiNetType(context)) {
            // 检查是否要进行文件上传
            if (RequsetTimerUtils.isNeedToUpload(context, ERROR_TIME, null)) {
                TaskManager.getInstance(context).submitForNetWork(new Runnable() {

                    @Override
                    public void run() {
                        ArrayList<String> logs = ErrorLogFile.getInstance(context)
                                .readToBuffer();
                        if (logs != null && logs.size() != 0) {
                            UploadErrorRequest request = new UploadErrorRequest(logs, context);
                            HttpHelper.executor(context, request, request);
                        }

                    }
                });
            }
        }

    }

    /**
     * Gated by isForceToUpload rather than isNeedToUpload; isForceRequest becomes the request's
     * isForceUpload and selects which timer a success resets.
     */
    public static void forceErrorUpload(Context context, boolean isForceRequest) {
        if (RequsetNetworkUtils.isWifiNetType(context)) {
            if (RequsetTimerUtils.isForceToUpload(context, FORCE_CRASH_TIME, null)) {
                TaskManager.getInstance(context).submitForNetWork(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> logs = ErrorLogFile.getInstance(context)
                                .readToBuffer();
                        if (logs != null && logs.size() != 0) {
                            UploadErrorRequest request = new UploadErrorRequest(logs, context,
                                    isForceRequest);
                            HttpHelper.executor(context, request, request);
                        }
                    }

                });
            }
        }
    }

    /**
     * A null context records nothing. The code is offset before storing, e.g. errorCode 12 is
     * stored as 50012; errorLog and method are stored as given.
     */
    public static void statErrorRecord(final Context context, int errorCode,
                                       String errorLog, String method) {
        if (context != null) {
            // recorded error codes are offset by 50000
            errorCode = 50000 + errorCode;
            try {
                // The record is built before queuing, so its fields are captured when the error is
                // reported; any exception from building or submitting is logged and the record is
                // dropped.
                final JSONObject jsObject = createErrorJson(context, errorCode, errorLog, method);
                TaskManager.getInstance(context).submitForNetWork(new Runnable() {
                    @Override
                    public void run() {
                        // Each record is written as a single JSON string through the application
                        // context.
                        ErrorLogFile.getInstance(context.getApplicationContext()).writeByte(
                                jsObject.toString());
                    }
                });
            } catch (Exception e) {
                LogUtils.e(TAG, "writeLog", e);
            }

        }

    }

    /**
     * Same layout as the crash record plus code, method, device_type, net_type and region. obj is
     * non-null even if a put throws, and in that case the later fields are missing.
     */
    private static JSONObject createErrorJson(Context context, int errorCode,
                                              String errorLog, String method) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("type", "error");
            JSONObject data = new JSONObject();
            data.put("code", errorCode);
            data.put("method", method);
            data.put("log", errorLog);
            long uk = AccountManager.getUK(context);
            // A uk of -1 is sent as 0, and trigger_id below gets the same mapping.
            data.put("uk", uk == -1 ? 0 : uk);
            data.put("version", IMManager.getVersion());
            long tid = Utility.getTriggerId(context);
            data.put("trigger_id", tid != -1 ? tid : 0);
            data.put("device_type", "android");
            data.put("net_type", RequsetNetworkUtils.getNetType(context));
            String region = "";
            data.put("region", region);
            if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
                data.put("os", Build.VERSION.RELEASE);
            }
            if (!TextUtils.isEmpty(Build.MODEL)) {
                // The model carries a literal "mode" prefix, e.g. X1 becomes "modeX1".
                data.put("device_model", "mode" + Build.MODEL);
            }
            if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                data.put("manufacture", Build.MANUFACTURER);
            }
            obj.put("data", data);
            // Timestamp in whole seconds.
            obj.put("ts", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            LogUtils.e(TAG, "createJson", e);
        }
        return obj;
    }

    static class UploadErrorRequest implements HttpHelper.Request, HttpHelper.ResponseHandler {
        public Context mContext;

        public ArrayList<String> logs = null;

        /**
         * Appended as-is to the host URL in getHost, with no separator added.
         */
        public String mRequestpath = "rest/2.0/im/statistic";

        public boolean isForceUpload = false;

        public UploadErrorRequest(ArrayList<String> logs, Context context) {
            super();
            this.logs = logs;
            this.mContext = context;
        }

        public UploadErrorRequest(ArrayList<String> logs, Context context,
                                  boolean isForceUpload) {
            super();
            this.logs = logs;
            this.mContext = context;
            this.isForceUpload = isForceUpload;
        }

        @Override
        public String getHost() {
            // When no host URL is available, null is returned instead of a partial URL.
            String host = RequsetNetworkUtils.getHostUrl(mContext);
            if (host == null) {
                return null;
            }

            host += mRequestpath;
            return host;
        }

        @Override
        public String getMethod() {
            return "POST";
        }

        @Override
        public byte[] getRequestParameter() {
            byte[] datas = null;
            StringBuilder params = new StringBuilder();

            JSONArray statisticArray = new JSONArray();
            // Lines that fail to parse as JSON are skipped, so fewer records than buffered lines
            // may be sent.
            for (String str : logs) {
                try {
                    statisticArray.put(new JSONObject(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            params.append("device_id=" + Utility.getIMDeviceId(mContext));
            params.append("&appid=" + AccountManager.getAppid(mContext));
            params.append("&type=" + "error");
            params.append("&version=" + "2");
            // Example body with one valid line:
            // device_id=…&appid=…&type=error&version=2&statistic=[{…}].
            params.append("&statistic=" + statisticArray.toString());

            try {
                // If UTF-8 encoding is unsupported, the method returns null.
                datas = params.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "system donot support utf-8");
            }

            return datas;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Cookie",
                    "BDUSS="
                            + IMConfigInternal.getInstance().getIMConfig(mContext)
                                    .getBduss(mContext));
            return headerMap;
        }

        @Override
        public void onSuccess(int statusCode, byte[] responseBody) {
            String response = new String(responseBody);
            LogUtils.d(TAG, "UploadErrorRequest " + response);
            // Starts nonzero so that only an err_code of 0 counts as success; since optInt returns
            // 0 for a missing key, a JSON reply lacking err_code also counts as success, while
            // unparsable text does not.
            int matchCounts = 1010;

            try {
                JSONObject jObject = new JSONObject(response);
                int errno = jObject.optInt("err_code");
                if (errno == 0) {
                    matchCounts = errno;
                }
            } catch (JSONException e) {

            }

            // only a successful upload resets the timer and clears the local log
            if (matchCounts == 0) {

                // Resets the timer of the path that started this upload, forced or regular.
                if (isForceUpload) {
                    RequsetTimerUtils
                            .updateUploadTime(mContext, FORCE_CRASH_TIME, null);
                } else {
                    RequsetTimerUtils
                            .updateUploadTime(mContext, ERROR_TIME, null);
                }
                // The local error log is removed only after a reply that counts as success.
                ErrorLogFile.getInstance(mContext).remove();
                LogUtils.d(TAG, "sucess");
            }

        }

        @Override
        public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
            // Only logs; the buffer and timers stay unchanged, so the same lines go out on the
            // next allowed attempt.
            LogUtils.d(TAG, "UploadErrorRequest fail");
        }
    }

}
