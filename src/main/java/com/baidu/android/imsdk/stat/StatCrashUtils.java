/*
 * Collects crash reports into a local log file and uploads them in batches to the IM statistics
 * endpoint. statCrashRecord hands a Throwable to CrashLogFile on a background network task.
 * statCrashUpload and forceCrashUpload act only on Wi-Fi and only when RequsetTimerUtils allows
 * under their own timer key; they then read the buffered lines and send them through HttpHelper
 * with an UploadCrashRequest. That request object is both the request description and its response
 * handler, so a successful reply resets the matching timer and deletes the log file, while any
 * other outcome leaves the buffer for the next attempt. createJson and getCrashTraceBack build the
 * JSON record for one crash.
 */
package com.baidu.android.imsdk.stat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.imsdk.IMManager;
import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.internal.IMConfigInternal;
import com.baidu.android.imsdk.task.TaskManager;
import com.baidu.android.imsdk.utils.BaseUtils;
import com.baidu.android.imsdk.utils.HttpHelper;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.android.imsdk.utils.RequsetNetworkUtils;
import com.baidu.android.imsdk.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatCrashUtils extends BaseUtils {

    public static final String TAG = StatCrashUtils.class.getSimpleName();

    /**
     * Timer key checked by the regular upload and reset after it succeeds; forced uploads use
     * FORCE_CRASH_TIME, so the two schedules are tracked separately.
     */
    public static final String CRASH_TIME = "CrashUploadUtils";

    public static final String FORCE_CRASH_TIME = "ForceCrashUploadTIME";

    /**
     * Returns at once; the file read and the request run later on the TaskManager network queue.
     * Nothing happens off Wi-Fi or before the timer allows it, and a null or empty buffer sends no
     * request.
     */
    public static void statCrashUpload(Context context) {
        if (RequsetNetworkUtils.isWifiNetType(context)) {
            // 检查是否要进行文件上传
            if (RequsetTimerUtils.isNeedToUpload(context, CRASH_TIME, null)) {
                TaskManager.getInstance(context).submitForNetWork(
                    new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> logs = CrashLogFile.getInstance(context)
                                    .readToBuffer();
                            if (logs != null && logs.size() != 0) {
                                UploadCrashRequest request = new UploadCrashRequest(logs, context);
                                HttpHelper.executor(context, request, request);
                            }
                        }
                    });
            }
        }
    }

    /**
     * Same flow as statCrashUpload but gated by isForceToUpload under FORCE_CRASH_TIME;
     * isForceRequest is passed to the request so that a success resets that key instead of
     * CRASH_TIME.
     */
    public static void forceCrashUpload(Context context, boolean isForceRequest) {
        if (RequsetNetworkUtils.isWifiNetType(context)) {
            if (RequsetTimerUtils.isForceToUpload(context, FORCE_CRASH_TIME, null)) {
                TaskManager.getInstance(context).submitForNetWork(
                    new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> logs = CrashLogFile.getInstance(context)
                                    .readToBuffer();
                            if (logs != null && logs.size() != 0) {
                                UploadCrashRequest request =
                                    new UploadCrashRequest(logs, context, isForceRequest);
                                HttpHelper.executor(context, request, request);
                            }
                        }
                    });
            }
        }
    }

    /**
     * A null context drops the crash without any log. The write runs on the network task queue and
     * uses the application context rather than the caller's context.
     */
    public static void statCrashRecord(final Context context, final Throwable ex) {
        if (context != null) {
            TaskManager.getInstance(context).submitForNetWork(new Runnable() {
                @Override
                public void run() {
                    CrashLogFile.getInstance(context.getApplicationContext()).writeByte(ex);
                }
            });
        }

    }

    /**
     * obj is created before anything that can throw, so the result is never null; if a put fails,
     * the fields written so far are kept and the rest are missing.
     */
    public static JSONObject createJson(Context context, String crashLog) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("type", "crash");
            JSONObject data = new JSONObject();
            data.put("log", crashLog);
            long uk = AccountManager.getUK(context);
            // A uk of -1 from getUK is sent as 0; trigger_id below gets the same mapping.
            data.put("uk", uk == -1 ? 0 : uk);
            data.put("version", IMManager.getVersion());
            long tid = Utility.getTriggerId(context);
            data.put("trigger_id", tid != -1 ? tid : 0);
            if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
                data.put("os", Build.VERSION.RELEASE);
            }
            if (!TextUtils.isEmpty(Build.MODEL)) {
                // The model is sent with a literal "mode" prefix, e.g. model X1 becomes "modeX1".
                data.put("device_model", "mode" + Build.MODEL);
            }
            if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                data.put("manufacture", Build.MANUFACTURER);
            }

            obj.put("data", data);
            // Timestamp in whole seconds, not milliseconds.
            obj.put("ts", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            LogUtils.e(TAG, "createJson", e);
        }
        return obj;
    }

    /**
     * Prints the stack trace into an in-memory buffer, wraps it with createJson and returns the
     * JSON text. Any exception, including one from a null e, is logged and yields null.
     */
    public static String getCrashTraceBack(Context context, Throwable e) {
        String traceBack = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream(256);
            e.printStackTrace(new PrintStream(stream));
            traceBack = createJson(context, new String(stream.toByteArray())).toString();
        } catch (Exception ex) {
            LogUtils.e(TAG, "read trachback error!");
        }
        return traceBack;
    }

    /**
     * One instance serves as both the request and its response handler for a single upload of the
     * given lines.
     */
    static class UploadCrashRequest implements HttpHelper.Request, HttpHelper.ResponseHandler {
        public Context mContext;

        public ArrayList<String> logs = null;

        public boolean isForceRequest = false;

        public UploadCrashRequest(ArrayList<String> logs, Context context) {
            super();
            this.logs = logs;
            this.mContext = context;
        }

        public UploadCrashRequest(ArrayList<String> logs, Context context,
                boolean isForceRequest) {
            super();
            this.logs = logs;
            this.mContext = context;
            this.isForceRequest = isForceRequest;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headerMap = new HashMap<String, String>();
            // The session cookie is read from the IM config each time headers are built.
            headerMap.put("Cookie",
                    "BDUSS="
                            + IMConfigInternal.getInstance().getIMConfig(mContext)
                                    .getBduss(mContext));
            return headerMap;
        }

        @Override
        public String getHost() {
            String host = RequsetNetworkUtils.getHostUrl(mContext);
            if (host == null) {
                return null;
            }

            // The path is appended with no separator added; when no host URL is available the
            // method has already returned null.
            host += "rest/2.0/im/statistic";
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
            // Each buffered line is parsed back into a JSONObject; a line that is not valid JSON
            // is skipped, so the array can be shorter than logs.
            for (String str : logs) {
                try {
                    statisticArray.put(new JSONObject(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            params.append("device_id=" + Utility.getIMDeviceId(mContext));
            params.append("&appid=" + AccountManager.getAppid(mContext));
            params.append("&type=" + "crash");
            params.append("&version=" + "2");
            // Example body with two valid lines:
            // device_id=…&appid=…&type=crash&version=2&statistic=[{…},{…}], with the JSON array
            // appended as plain text.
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
        public void onSuccess(int statusCode, byte[] responseBody) {
            String response = new String(responseBody);
            LogUtils.d(TAG, response);
            // Starts nonzero, so only a parsed err_code of 0 counts as success and an unparsable
            // reply keeps it nonzero. Because optInt returns 0 for a missing key, a JSON reply
            // without err_code also counts as success.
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

                // Resets only the timer key of the path that started this upload.
                if (isForceRequest) {
                    RequsetTimerUtils
                            .updateUploadTime(mContext, FORCE_CRASH_TIME, null);
                } else {
                    RequsetTimerUtils
                            .updateUploadTime(mContext, CRASH_TIME, null);
                }
                // The local crash log is deleted only after a reply that counts as success.
                CrashLogFile.getInstance(mContext).remove();
                LogUtils.d(TAG, "sucess");
            }

        }

        @Override
        public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
            // Nothing is deleted or reset, so the same logs are sent again on the next allowed
            // upload.
            LogUtils.d(TAG, "requset server failed, code is:" + statusCode);
        }
    }

}
