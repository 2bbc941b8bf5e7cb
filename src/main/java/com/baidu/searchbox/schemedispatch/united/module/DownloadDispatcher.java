/*
 * Handles a scheme whose "params" query value is a JSON object with a "type" field. For the
 * "h5_ad_dialog_download" type it starts an APK download through BrowserLauncher2. invoke parses
 * the JSON and picks the handler by type. handleDownload reads the download fields, attaches the
 * ad's extra data to the download as ContentValues, then posts a DownloadPageJumper to the main
 * handler after 300 ms. No sub-dispatchers exist, so every action is handled here.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.downloads.ui.DownloadUtils;
import com.baidu.searchbox.feed.ad.util.AdDownloadInfo;
import com.baidu.searchbox.feed.ad.util.DownloadStat;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDispatcher extends BaseDispatcher {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = DownloadDispatcher.class.getSimpleName();

    /**
     * Returns null for every action, so the whole scheme is handled in invoke.
     */
    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        //无子module分发器，始终返回null
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler
            callbackHandler) {
        // Stays false for a missing, unparsable or unknown payload; only the handler's result can
        // make it true.
        boolean result = false;
        String actionName = activityParams.getParam("params");
        JSONObject params = null;
        String type = "";
        if (!TextUtils.isEmpty(actionName)) {
            try {
                params = new JSONObject(actionName);
                type = params.optString("type", "");
            } catch (JSONException e) {
                // On bad JSON, params stays null and type stays empty, so the check below fails
                // and the method returns false without reporting statistics.
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(type) && params != null) {
                // A verify-only call succeeds once the payload parses and has a type, even if the
                // switch below does not handle that type.
                if (activityParams.isOnlyVerify()) {
                    return true;
                }
                switch (type) {
                    case "h5_ad_dialog_download":
                        result = handleDownload(context, params, callbackHandler);
                        break;
                    default:
                        result = false;
                        break;
                }
                if (!activityParams.isOnlyVerify()) {
                    // The scheme's source is reported for every parsed, typed payload, whether or
                    // not a download started.
                    SchemeStatistics.reportSchemeFrom(activityParams.getSource(), activityParams.getUri());
                }
            }
        }
        return result;
    }

    private boolean handleDownload(Context context, JSONObject params, CallbackHandler
            callbackHandler) {
        boolean result;
        String type = params.optString("type", "");
        String downloadUrl = params.optString("url", "");
        String downloadName = params.optString("file_name", "");
        String mimeType = params.optString("mimeType", "");
        String referer = params.optString("referer", "");
        String userAgent = params.optString("userAgent", "");
        // Defaults to "0" so that a missing length parses to 0 below.
        String fileLength = params.optString("fileLength", "0");
        String extInfo = params.optString("ext_info", "");
        String contentDisposition = params.optString("contentDisposition", "");
        String autoInstall = params.optString("apk_auto_install", "0");

        // type, url and file_name are all required; if any is empty, nothing starts and false is
        // returned.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty
                (downloadName)) {
            //組裝下载额外数据
            JSONObject extraInfo = new JSONObject();
            if ("h5_ad_dialog_download".equals(type)) {
                try {
                    // If a put fails, the exception is only logged, so extraInfo may be partial
                    // but the download still starts.
                    extraInfo.put("type", type);
                    extraInfo.put("apk_auto_install", autoInstall);
                    extraInfo.put("ext_info", extInfo);
                    //构建下载开始状态的AdDownloadInfo并交给RxBus
                    AdDownloadInfo adDownloadInfo;
                    adDownloadInfo = new AdDownloadInfo();
                    adDownloadInfo.data = extInfo;
                    adDownloadInfo.downloadStat = DownloadStat.START;
                    // The AdDownloadInfo carries ext_info as data and the START state, and is
                    // handed to RxBus.unregisterInternal; it is not kept anywhere else.
                    RxBus.unregisterInternal(adDownloadInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Any mimeType or contentDisposition from the payload is overwritten: the file is
                // always saved as an APK, with a disposition built from file_name.
                mimeType = "application/vnd.android.package-archive";
                contentDisposition = DownloadUtils.buildContentDisposition(downloadName);
                ContentValues values = new ContentValues();
                values.put("extra_info", extraInfo.toString());
                long length = 0;
                try {
                    // A non-numeric fileLength such as "12MB" throws and leaves length at 0, while
                    // "1048576" gives 1048576.
                    length = Long.parseLong(fileLength);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                BrowserLauncher2.startDownload(context, downloadUrl, referer, userAgent,
                        contentDisposition, mimeType, length, values);
                if (DEBUG) {
                    Log.e("dht", "type =" + type);
                    Log.e("dht", "mimeType =" + mimeType);
                    Log.e("dht", "contentDisposition =" + contentDisposition);
                }

                // Posted on the main handler with a 300 ms delay, so the jump runs after the
                // download call and after invoke has returned.
                AppContextHolder.getMainHandler().postDelayed(new DownloadPageJumper(this, context), 300);
            }
            // True whenever the three required fields are present, including a type other than
            // h5_ad_dialog_download, for which nothing is started.
            result = true;
        } else {
            result = false;
        }
        return result;
    }

}
