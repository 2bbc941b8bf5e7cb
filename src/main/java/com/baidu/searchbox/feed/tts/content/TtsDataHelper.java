/*
 * Gets TTS voice data ready to use. prepareTtsData asks TtsManager to load the plugin,
 * TtsPluginLoadCallback then calls checkLocalModels2, and startDownload starts the model download.
 * ModelDownloader owns a progress dialog and switches it between a downloading state, a
 * network-error state and a mobile-data state, chosen from the current network and applied on the
 * UI thread. parseModelResult reads the server's model list and records the male and female model
 * ids in TtsManager. Download progress arrives as JSON strings through ProgressListener.onExecute,
 * which turns each one into a start, percent, finish or error call.
 */
package com.baidu.searchbox.feed.tts.content;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.DownloadProgressDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 准备 tts 插件和语音模型
 */
public class TtsDataHelper {

    /**
     * Gates every debug log line and stack trace in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Used for strings, resources, network checks and the dialog; dismissDialog casts it to
     * Activity, so it must be an Activity by the time that runs.
     */
    public Context mContext;
    /**
     * Created on the first startDownload call and reused afterwards, so its dialog state carries
     * across requests and prepareTtsData can see whether the dialog is still up.
     */
    public ModelDownloader downloader;

    public TtsDataHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 先检查插件
     */

    public void prepareTtsData(TtsDataListener listener) {
        if (DEBUG) {
            Log.d("FeedTTSDataHelper", "prepareTTSDataAndRun()");
        }

        // While the download dialog is visible the request is dropped, and the listener passed in
        // is never called.
        if (downloader != null && downloader.isDialogShowing()) {
            if (DEBUG) {
                Log.d("FeedTTSDataHelper", "prepareTTSDataAndRun() dialog isShowing");
            }
        } else {
            // The chain is plugin load, then TtsPluginLoadCallback, then the local model check,
            // then a download if needed.
            TtsManager.getInstance("112")
                    .getInstanceModel("112", new TtsPluginLoadCallback(this, listener));
        }
    }

    /**
     * Any install version of zero or above counts as installed; TtsPluginLoadCallback uses this to
     * decide whether a load failure deserves a toast.
     */
    boolean isPluginInstalled() {
        PluginCache cache =
                PluginCache.getInstance("com.baidu.searchbox.tts.plugin");
        return cache.getInstallVersion(mContext) >= 0L;
    }

    /**
     * 检查本地是否已有男女两个模型了
     *
     */
    void checkLocalModels2(TtsDataListener listener) {
        if (DEBUG) {
            Log.d("FeedTTSDataHelper", "checkLocalModels()");
        }
        // The outcome arrives asynchronously in LocalModelCheckCallback, which carries both this
        // helper and the listener.
        TtsManager.getInstance("112")
                .getLocalModelsAvailable("112",
                        null, null, new LocalModelCheckCallback(this, listener));
    }

    /**
     * Expects {"content":{"errorCode":0,"data":[{"language":"chn","gender":..,"id":..}]}}. Returns
     * null for empty input and an empty map for a nonzero errorCode. For example, data holding
     * chn/male/m1, chn/female/f1 and eng/male/x gives {male=m1, female=f1}, and both ids are also
     * stored in TtsManager.
     */
    Map<String, String> parseModelResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Map<String, String> ids = new LinkedHashMap<String, String>();
        try {
            JSONObject response = new JSONObject(result);
            // A missing "content", "errorCode" or "data" throws JSONException, so the method
            // returns whatever map has been filled so far, which may be empty.
            JSONObject object = response.getJSONObject("content");
            int errorCode = object.getInt("errorCode");
            if (errorCode != 0) {
                if (DEBUG) {
                    Log.d("FeedTTSDataHelper", "parseModelResult result : " + result + " with errorCode : " + errorCode);
                }
                return ids;
            }
            JSONArray data = object.getJSONArray("data");
            for (int i = 0; i < data.length(); ++i) {
                JSONObject json = data.getJSONObject(i);
                String lang = json.optString("language");
                // Entries in any language other than "chn" are skipped completely.
                if (TextUtils.equals(lang, "chn")) {
                    String sex = json.optString("gender");
                    String id = json.optString("id");
                    if (TextUtils.equals(sex, "male") && !TextUtils.isEmpty(id)) {
                        //Male
                        TtsManager.setMaleModelId(id);
                    } else if (TextUtils.equals(sex, "female") && !TextUtils.isEmpty(id)) {
                        //Female
                        TtsManager.setFemaleModelId(id);
                    }

                    // The entry is stored even when the id is empty or the gender is neither
                    // value. A repeated gender overwrites the earlier id but keeps its first
                    // insertion position.
                    ids.put(sex, id);
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("FeedTTSDataHelper", "parseModelResult: " + ids);
        }
        return ids;
    }

    void startDownload(TtsDataListener listener) {
        if (downloader == null) {
            downloader = new ModelDownloader();
        }

        downloader.downloadModels(listener);
    }

    void showToast(int resId) {
        // Shows the toast on the application context, while mContext only resolves the string.
        ToastBuilder.makeText(FeedState.getAppContext(), mContext.getString(resId))
                .setDuration(2).show();
    }

    /**
     * 下载 tts 语音包
     */
    class ModelDownloader {

        // 外部类实例，供 DownloadListener 调用父类构造
        final TtsDataHelper helper = TtsDataHelper.this;
        /**
         * startDownloadModels2 does not fill this list; startUseModel downloads only its first
         * entry.
         */
        public ArrayList<String> modelNames; //语音合成，已选模型的名称
        public DownloadProgressDialog progressDialog;
        public int totalCount = 0;
        public int completedCount = 0;

        /**
         * Replaced on every downloadModels call, so only the latest listener is kept.
         */
        public TtsDataListener callback;

        /**
         * A single listener instance, passed to every plugin download call this downloader makes.
         */
        public ProgressListener progressListener = new DownloadListener(this);

        public void downloadModels(TtsDataListener callback) {
            if (DEBUG) {
                Log.d("FeedTTSDataHelper", "tryToDownloadModels()");
            }
            // The callback is stored and the dialog is built synchronously before any state is
            // posted, because showDialogState does nothing while progressDialog is null.
            this.callback = callback;
            showDialog();
            checkNetworkAndDownload();
        }

        void checkNetworkAndDownload() {
            // On Wi-Fi the download starts at once. With mobile data only, state 3 asks before
            // using it. With no network, state 2 offers a retry.
            if (Utility.isWifiNetworkConnected(mContext)) {
                startDownloadModels2();
            } else if (Utility.isMobileNetworkConnected(mContext)) {
                postDialogState(3);
            } else {
                postDialogState(2);
            }
        }

        void startDownloadModels2() {
            // The dialog is switched to the downloading state first; the server model fetch then
            // runs on TaskExecutor off the calling thread.
            postDialogState(1);

            if (DEBUG) {
                Log.d("FeedTTSDataHelper", "startDownloadModels()");
            }

            TaskExecutor.execute(new FetchModelsTask(this),
                    "getServerDefaultModels");
        }

        void startUseModel() {
            // Does nothing when no model name is known.
            if (modelNames != null && modelNames.size() > 0) {
                TtsManager.getInstance("112")
                        .download("112", modelNames.get(0), null, new InvokeListener[]{progressListener});
            }
        }

        /**
         * The first call builds the dialog with a maximum of 100 to match the percentages from
         * ProgressListener. Later calls only show it again, so it still holds its last state until
         * a new one is posted.
         */
        private void showDialog() {
            if (progressDialog == null) {
                DownloadProgressDialog.Builder builder =
                        new DownloadProgressDialog.Builder(mContext);
                progressDialog = (DownloadProgressDialog) builder
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .show();
                progressDialog.setMaxProgress(100);
                progressDialog.setProgress(0);
                progressDialog.setProgressTextSize(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.progress_bar_dialog_content_progress_text_size));
                progressDialog.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_color));
                progressDialog.setProgressTextColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_color));
                progressDialog.setCircleColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_circle_color));
            } else {
                progressDialog.show();
            }
        }

        public void postDialogState(final int state) {
            // Can be called from any thread; ShowDialogStateRunnable applies the state on the UI thread.
            Utility.runOnUiThread(new ShowDialogStateRunnable(this, state));
        }

        /**
         * Unknown states and a missing dialog are ignored. Each known state replaces both buttons;
         * state 1 clears the positive button by giving it empty text.
         */
        void showDialogState(int state) {
            if (progressDialog != null) {
                switch (state) {
                    case 1:  //downloading
                        progressDialog.showProgressBar(true);
                        progressDialog.setContentText(
                                mContext.getString(R.string.feed_tts_download_model_text));
                        progressDialog.setPositiveButton("", null);
                        progressDialog.setNegativeButton(
                                mContext.getString(R.string.feed_tts_close_button_text), new CancelClickListener(this));
                        break;
                    case 2:  //netWork not available error
                        progressDialog.showProgressBar(false);
                        progressDialog.setContentText(
                                mContext.getString(R.string.feed_tts_retry_content_text));
                        progressDialog.setPositiveButton(
                                mContext.getString(R.string.feed_tts_retry_button_text), new RetryDownloadClickListener(this));
                        progressDialog.setNegativeButton(mContext.getString(R.string.feed_tts_cancel_button_text),
                                new SkipClickListener(this));
                        break;
                    case 3:  //not in wifi
                        progressDialog.showProgressBar(false);
                        progressDialog.setContentText(
                                mContext.getString(R.string.feed_tts_use_mobile_data_text));
                        progressDialog.setPositiveButton(
                                mContext.getString(R.string.feed_tts_continue_button_text), new StartClickListener(this));
                        progressDialog.setNegativeButton(mContext.getString(R.string.feed_tts_cancel_button_text),
                                new DeclineMobileDataClickListener(this));
                        break;
                    default:
                        break;
                }
            }
        }

        public boolean isDialogShowing() {
            return progressDialog != null && progressDialog.isShowing();
        }

        void dismissDialog() {
            // Skips the dismiss while the activity is finishing; isDialogShowing also covers a
            // dialog that was never built.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                if (isDialogShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Turns the plugin's JSON event strings into the four abstract hooks. The fields keep the most
     * recent parsed message.
     */
    abstract class ProgressListener implements InvokeListener {
        public String methodName;
        public JSONObject message;
        public JSONObject content;

        public abstract void onStart();

        public abstract void onProgress(int progress);

        public abstract void onError(int msg);

        public abstract void onFinish();

        @Override
        public String onExecute(String s) {
            try {
                message = new JSONObject(s);
                content = message.optJSONObject("content");
                methodName = message.optString("methodName");
                if (DEBUG) {
                    Log.d("FeedTTSDataHelper", "onExecute() " + s);
                }

                // Method names other than the three handled here are ignored.
                if (TextUtils.equals(methodName, "OnStart")) {
                    onStart();
                } else if (TextUtils.equals(methodName, "OnProgress")) {

                    int downloadBytes = content.optInt("downloadBytes");
                    int totalBytes = content.optInt("totalBytes");
                    if (downloadBytes > 0 && totalBytes > 0) {
                        // Computed in float so that downloadBytes times 100 cannot overflow an
                        // int. For example, 512 of 2048 bytes gives 25. A missing or zero count in
                        // either field reports 0 instead.
                        int progress = (int) (downloadBytes * 1.0f * 100 / totalBytes);
                        onProgress(progress);
                    } else {
                        onProgress(0);
                    }
                } else if (TextUtils.equals(methodName, "OnFinish")) {
                    // A missing code defaults to -1, which goes to onError(-1). Only 0 and -1005
                    // count as a finished download.
                    int errorCode = content.optInt("code", -1);

                    if (errorCode == 0 || errorCode == -1005) {
                        onFinish();
                    } else {
                        onError(errorCode);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is reported with -1, the same value as a finish event that has no
                // code.
                onError(-1);
            }

            // Always returns null to the plugin.
            return null;
        }
    }

    /**
     * Receives the final result of preparing the plugin and the models.
     */
    public interface TtsDataListener {

        /**
         * tts 模型下载成功
         */
        void onSuccess();

        /**
         * tts 模型下载失败
         */
        void onFailure();
    }
}
