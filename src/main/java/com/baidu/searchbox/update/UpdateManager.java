/*
 * Singleton that asks a remote endpoint whether a newer client build exists. checkUpdate picks the
 * weekly, preview or release URL from the build type, sends version code, branch, package name and
 * a build time of zero asynchronously, and hands the response stream to UpdateResponseParser. That
 * parser turns the JSON "data" object into an UpdateData for UpdateCheckCallback. While the update
 * dialog is showing no new check starts, and UpdateDialogReceiver rewrites that dialog's message
 * to flag a non-wifi network; this class creates the receiver and its connectivity filter but does
 * not register them.
 */
package com.baidu.searchbox.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    Context mContext;
    /**
     * This class never assigns the dialog. When another caller sets it and it is showing,
     * checkUpdate is skipped and connectivity broadcasts update its message.
     */
    BaseDialog updateDialog = null;

    /**
     * Cleared when checkUpdate starts with a non-null listener.
     */
    boolean checking;

    UpdateDialogReceiver networkReceiver;
    IntentFilter intentFilter;

    private static volatile UpdateManager instance;

    /**
     * Defaults are an empty url and md5 and version 0. parseUpdateInfo either fills all three
     * fields or returns null.
     */
    static class UpdateData {
        String url = "";
        String md5 = "";
        int version = 0;

        UpdateData() {
        }
    }

    class UpdateResponseParser implements ResponseParser {
        UpdateResponseParser() {
        }

        @Override
        public Object parse(Object object) {
            // The requester must supply the raw response as an InputStream; any other object type
            // makes this cast throw ClassCastException.
            return parseStream((InputStream) object);
        }

        public UpdateData parseStream(InputStream stream) {
            String streamToString = Utility.streamToString(stream);
            return UpdateManager.this.parseUpdateInfo(streamToString);
        }
    }

    class UpdateDialogReceiver extends BroadcastReceiver {
        UpdateDialogReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes the message only while the dialog is showing. It appends a non-wifi note
            // when wifi is not connected, so the text follows the current network on each
            // connectivity change.
            if (UpdateManager.this.updateDialog != null && UpdateManager.this.updateDialog.isShowing()) {
                String dialogMsg = "您有升级啦！";
                if (!Utility.isWifiNetworkConnected(UpdateManager.this.mContext)) {
                    dialogMsg = dialogMsg + "（当前非wifi连接）";
                }
                UpdateManager.this.updateDialog.setMessage(dialogMsg);
            }
        }
    }

    private UpdateManager(Context context) {
        this.checking = false;
        this.mContext = context;
        this.networkReceiver = new UpdateDialogReceiver();
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    /**
     * Double-checked locking on a volatile field creates one instance. Only the first caller's
     * context is kept, and later context arguments are ignored, so an application context avoids
     * holding an activity alive.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager(context);
                }
            }
        }
        return instance;
    }

    public void checkUpdate(Context context, UpdateStateListener listener) {
        String sUrl;
        // A showing update dialog makes the whole call a no-op, including for the listener, so no
        // duplicate prompt is requested.
        if (this.updateDialog == null || !this.updateDialog.isShowing()) {
            if (listener != null) {
                this.checking = false;
            }
            if (Utility.isWeekly()) {
                sUrl = UrlProcessor.getInstance(this.mContext).processUrl(AppConfig.getWeeklyUpdateUrl());
            } else if (Utility.isPreview()) {
                sUrl = UrlProcessor.getInstance(this.mContext).processUrl(AppConfig.getPreviewUpdateUrl());
            } else {
                sUrl = UrlProcessor.getInstance(this.mContext).processUrl(AppConfig.getReleaseUpdateUrl());
            }
            RequestInfo info = new RequestInfo(sUrl, (byte) 1);
            Requester requester = new Requester(this.mContext, true);
            List<ParamPair> pairs = new ArrayList();
            pairs.add(new ParamPair("versioncode", Utility.readVersionCode()));
            pairs.add(new ParamPair("branch", Utility.readBranchName()));
            pairs.add(new ParamPair("pkgname", AppContextHolder.getPackageName()));
            // The build time parameter is always sent as "0".
            pairs.add(new ParamPair("buildtime", String.valueOf(0)));
            UpdateCheckCallback callback = new UpdateCheckCallback(this, listener, context);
            NetTaskResult taskResult = new NetTaskResult<>(info, callback);
            requester.executeAsync(info, pairs, new UpdateResponseParser(), taskResult);
        }
    }

    /**
     * Only drops the static reference. Existing holders keep using the old object, and the next
     * getInstance builds a new one with that caller's context.
     */
    public void release() {
        instance = null;
    }

    /**
     * Returns null for empty input or when "data", "url", "md5" or an int "versioncode" is missing
     * or malformed. For example, {"data":{"url":"u","md5":"m","versioncode":5}} yields url "u",
     * md5 "m" and version 5.
     */
    private UpdateData parseUpdateInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UpdateData updateInfo = new UpdateData();
        try {
            JSONObject dataObj = new JSONObject(json).getJSONObject("data");
            updateInfo.url = dataObj.getString("url");
            updateInfo.md5 = dataObj.getString("md5");
            updateInfo.version = dataObj.getInt("versioncode");
            return updateInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
