/*
 * Static helpers for reporting download status: a fixed status and message JSON envelope whose
 * data object buildStatusJson fills, an integer percentage, a blank DownloadInfo and a
 * Content-Disposition value.
 */
package com.baidu.searchbox.downloads.ui;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.BuildConfig;
import com.baidu.searchbox.ab.DispatchResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadUtils {

    public static class DownloadInfo {
        public long currentBytes;
        public int mStatus;
        public long totalBytes;
        public long downloadId;
        public String filePath;
    }

    public static JSONObject createBaseJson() {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // Every envelope carries the same status and message pair, and data starts as an empty
            // object for callers to fill.
            json.put("status", "0");
            json.put("message", "suceess");
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException the caller gets null, which buildStatusJson turns into an empty
            // string.
            json = null;
        } catch (Throwable th) {
            // any other failure keeps the object built so far
        }
        return json;
    }

    public static String calcPercent(long currentByte, long totalByte) {
        // The long division truncates before floor is applied, so 37 of 200 bytes gives 3700/200 =
        // 18 and returns "18". A totalByte of 0 throws ArithmeticException.
        return String.valueOf((int) Math.floor((double) ((currentByte * 100) / totalByte)));
    }

    public static String buildStatusJson(String downStatus, String process, String uri, String bdfile) {
        JSONObject json = createBaseJson();
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        if (data == null) return "";
        try {
            data.put("downStatus", downStatus);
            data.put("process", process);
            data.put("uri", uri);
            data.put("file_id", bdfile);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    public static String getAbExperimentValue() {
        return DispatchResult.Value.of(null, 202).toString();
    }

    public static DownloadInfo createEmptyDownloadInfo() {
        DownloadInfo info = new DownloadInfo();
        info.currentBytes = 0;
        // Total size, status and id start at -1 and currentBytes at 0; filePath is empty rather
        // than null.
        info.totalBytes = -1;
        info.mStatus = -1;
        info.downloadId = -1;
        info.filePath = "";
        return info;
    }


    public static String buildContentDisposition(String mimetype) {
        String result = "";
        // Null or empty input returns an empty string; otherwise the argument, here named
        // mimetype, becomes the quoted filename.
        if (!TextUtils.isEmpty(mimetype)) {
            result = "attachment;filename=\"" + mimetype + "\"";
            if (BuildConfig.DEBUG) {
                Log.e("dht", "contentDisposition=" + result);
            }
        }
        return result;
    }
}
