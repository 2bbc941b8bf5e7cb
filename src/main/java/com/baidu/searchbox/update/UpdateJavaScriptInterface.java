/*
 * Serves as the JavaScript bridge for the update dialog's web page. Each `@JavascriptInterface`
 * method runs when the page calls it, and drives the update download manager, update preferences,
 * statistics events, closing the dialog or restarting the app. The payloads for `now`, `nowPatch`,
 * `onExit` and `onExitPatch` must be signed JSON, checked against the update info's `getRn()`
 * value. After the check, the Base64 `data` field is decoded and parsed for the file URL, MD5 and
 * patch URL. The shared `mListener` is only created by `force(true)`, so a download started before
 * that call gets a null listener.
 */
package com.baidu.searchbox.update;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.searchbox.util.Utility;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateJavaScriptInterface implements NoProGuard {
    /**
     * Template for a `javascript:` URL; `%s` takes a JavaScript argument such as a quoted
     * `PROGRESS_JSON` string.
     */
    public static final String DOWNLOAD_PROGRESS_JS = "javascript:window.Bdbox.android.revUpdate.progressChanged(%s);";
    /**
     * Single-quoted JSON whose numbers become strings: `String.format(PROGRESS_JSON, 100, 40, 5)`
     * gives `'{"total":"100","cur":"40","speed":"5"}'`.
     */
    public static final String PROGRESS_JSON = "'{\"total\":\"%d\",\"cur\":\"%d\",\"speed\":\"%d\"}'";
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_revUpdate";
    public static final String JAVASCRIPT_INTERFACE_NAME_WEB = "Bdbox.android.revUpdate";
    public static final String TAG = "UpdateJavaScriptInterface";
    /**
     * ANDing with `true` leaves this equal to `GLOBAL_DEBUG`.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public Context mAppContext;
    public UpdateDialogActivity mUpdateDialog;
    public BaseWebView mWebView;
    public ImageView mClose;
    public UpdateInfo mUpdateInfo;
    /**
     * Stays null unless `force(true)` ran; it is passed as is to `startDownload` and
     * `cancelDownload`.
     */
    public DownloadInfoObserver mListener;

    public UpdateJavaScriptInterface(UpdateDialogActivity dialog, BaseWebView webView,
            ImageView close, UpdateInfo info) {
        // The singletons and statistics calls below get the application context rather than the
        // dialog activity.
        mAppContext = dialog.getApplicationContext();
        mUpdateDialog = dialog;
        mWebView = webView;
        mClose = close;
        mUpdateInfo = info;
        // The close button's listener is bound here, before the page can call any bridge method.
        mClose.setOnClickListener(new UpdateDialogClickListener(this));
    }

    @JavascriptInterface
    public void cancel() {
        if (DEBUG) {
            Log.d(TAG, "cancel()");
        }
        // Cancels using whatever listener is current, which may be null if `force(true)` never
        // ran.
        UpdateDownloadManager.getInstance(mAppContext).cancelDownload(mListener);
    }

    @JavascriptInterface
    public String getSecData() {
        if (DEBUG) {
            Log.d(TAG, "js get info");
        }
        // Gives the page the update info's data string.
        return mUpdateInfo.getJsData();
    }

    @JavascriptInterface
    public void later() {
        if (DEBUG) {
            Log.d(TAG, "later()");
        }
        StatisticsHelper.onEvent(mAppContext, "011903");
        mUpdateDialog.finish();
        // For a forced upgrade, declining restarts the app instead of postponing the update; the
        // dialog is finished first in both cases.
        if (mUpdateInfo.getForceUpgrade()) {
            AppRestarter.restart(mAppContext);
        } else {
            UpdateDownloadManager.getInstance(mAppContext).postponeUpdate();
        }
    }

    @JavascriptInterface
    public void ignore() {
        if (DEBUG) {
            Log.d(TAG, "ignore()");
        }
        // Stores the offered version code under `"ignore"` without closing the dialog or touching
        // any download.
        UpdatePreferences.getInstance().putInt("ignore", mUpdateInfo.getUpdateVersionCode());
    }

    @JavascriptInterface
    public void force(boolean forceUpdate) {
        if (DEBUG) {
            Log.d(TAG, "force=" + forceUpdate);
        }
        StatisticsHelper.onEvent(mAppContext, "011921", "CALLED_FORCE");
        // Only a forced update gets a progress listener; `now` and `nowPatch` then hand it to the
        // download manager.
        if (forceUpdate) {
            StatisticsHelper.onEvent(mAppContext, "011920");
            mListener = new DownloadProgressListener(this);
        }

        Handler handler = AppContextHolder.getMainHandler();
        // Bridge methods are not called on the main thread, so the close-button work is posted to
        // the main handler.
        handler.post(new CloseButtonBinder(this, forceUpdate));
    }

    @JavascriptInterface
    public void now(String infos) {
        if (DEBUG) {
            Log.d(TAG, "now.infos=" + infos);
        }
        StatisticsHelper.onEvent(mAppContext, "011901");
        // With no update info there is no `rn` to verify against, so the call does nothing beyond
        // the statistics event above.
        if (mUpdateInfo != null) {

            boolean valid = false;
            String fileUrl = null;
            String fileMd5 = null;
            try {
                JSONObject json = new JSONObject(infos);
                // A failed signature check, malformed JSON, or a missing `data` or `file_url`
                // field all leave `valid` false.
                if (UpdateSignUtil.verifySignedJson(json, mUpdateInfo.getRn())) {
                    String info = new String(Base64.decode(json.getString("data"), Base64.DEFAULT),
                            "utf-8");
                    JSONObject jInfo = new JSONObject(info);
                    fileUrl = jInfo.getString("file_url");
                    // `optString` makes the MD5 optional, so it may come through empty; only the
                    // file URL has to be non-empty.
                    fileMd5 = jInfo.optString("file_md5");
                    valid = !TextUtils.isEmpty(fileUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // On rejection, the raw payload is recorded, the dialog closes, and a mismatch hint is
            // shown on the UI thread.
            if (!valid) {
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "011922", "JSDATA VALID FAILED: now " + infos);
                mUpdateDialog.finish();
                Utility.runOnUiThread(new JsSignMismatchHintRunnable(this));
                return;
            }

            // No download is started if a valid APK for this update is already present.
            if (!ApkVerifier.hasValidApk(mUpdateInfo)) {
                UpdateDownloadManager.getInstance(mAppContext).startDownload(fileUrl, mListener, mUpdateInfo, fileMd5);
            }

            // For a forced upgrade the dialog stays open, so the user can't leave it.
            if (!mUpdateInfo.getForceUpgrade()) {
                mUpdateDialog.finish();
            }
        }
    }

    @JavascriptInterface
    public void nowPatch(String options) {
        if (DEBUG) {
            Log.d(TAG, "nowPatch.options=" + options);
        }

        if (mUpdateInfo != null) {
            String fileUrl = null;
            String fileMd5 = null;
            String patchUrl = null;
            boolean valid = false;
            try {
                JSONObject json = new JSONObject(options);
                if (UpdateSignUtil.verifySignedJson(json, mUpdateInfo.getRn())) {
                    String info = new String(Base64.decode(json.getString("data"), Base64.DEFAULT),
                            "utf-8");
                    JSONObject jInfo = new JSONObject(info);
                    fileUrl = jInfo.getString("file_url");
                    // Unlike `now`, all three fields use `getString`, so a missing MD5 or patch
                    // URL throws and makes the payload invalid.
                    fileMd5 = jInfo.getString("file_md5");
                    patchUrl = jInfo.getString("patch_url");
                    valid = !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileMd5)
                            && !TextUtils.isEmpty(patchUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!valid) {
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "011922", "JSDATA VALID FAILED: nowPatch " + options);
                mUpdateDialog.finish();
                Utility.runOnUiThread(new WebSignMismatchHintRunnable(this));
                return;
            }

            // Here the event is recorded only after validation passes, whereas `now` records it
            // before.
            StatisticsHelper.onEvent(mAppContext, "011901");

            if (mUpdateInfo != null && !ApkVerifier.hasValidApk(mUpdateInfo)) {
                // A forced upgrade downloads the full file with the progress listener and keeps
                // the dialog open; otherwise a patch download starts and the dialog closes.
                if (mUpdateInfo.getForceUpgrade()) {
                    UpdateDownloadManager.getInstance(mAppContext).startDownload(fileUrl, mListener, mUpdateInfo, fileMd5);
                } else {
                    if (!TextUtils.isEmpty(patchUrl) && !TextUtils.isEmpty(fileMd5)) {
                        UpdateDownloadManager.getInstance(mAppContext).startPatchDownload(fileUrl, patchUrl, fileMd5, mUpdateInfo);
                    } else {
                        UpdateDownloadManager.getInstance(mAppContext).startDownload(fileUrl, mListener, mUpdateInfo, fileMd5);
                    }

                    mUpdateDialog.finish();
                }
            }
        }
    }

    @JavascriptInterface
    public void onExit(String infos) {
        if (DEBUG) {
            Log.d(TAG, "onExit.infos=" + infos);
        }
        // The dialog closes before the payload is checked, so a rejected payload only leads to the
        // hint.
        mUpdateDialog.finish();

        boolean valid = false;
        String fileUrl = null;
        String fileMd5 = null;
        try {
            JSONObject json = new JSONObject(infos);
            if (UpdateSignUtil.verifySignedJson(json, mUpdateInfo.getRn())) {
                String info = new String(Base64.decode(json.getString("data"), Base64.DEFAULT),
                        "utf-8");
                JSONObject jInfo = new JSONObject(info);
                fileUrl = jInfo.getString("file_url");
                fileMd5 = jInfo.optString("file_md5");
                valid = !TextUtils.isEmpty(fileUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!valid) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "011922", "JSDATA VALID FAILED: onExit " + infos);
            Utility.runOnUiThread(new ShowSignMismatchHintRunnable(this));
            return;
        }

        StatisticsHelper.onEvent(mAppContext, "011902");
        // The force flag is read from the checker's current update info, not from `mUpdateInfo`.
        UpdateInfo info = UpdateChecker.getInstance(mAppContext).getUpdateInfo();
        if (info.getForceUpgrade()) {
            AppRestarter.restart(mAppContext);
        } else {
            // A null patch URL asks for the full file to be downloaded when the app exits.
            UpdateDownloadManager.getInstance(mAppContext).downloadOnExit(fileUrl, null, fileMd5);
        }
    }

    @JavascriptInterface
    public void onExitPatch(String options) {
        if (DEBUG) {
            Log.d(TAG, "onExitPatch.options=" + options);
        }
        String fileUrl = null;
        String fileMd5 = null;
        String patchUrl = null;
        boolean valid = false;
        try {
            JSONObject json = new JSONObject(options);
            if (UpdateSignUtil.verifySignedJson(json, mUpdateInfo.getRn())) {
                String info = new String(Base64.decode(json.getString("data"), Base64.DEFAULT),
                        "utf-8");
                JSONObject jInfo = new JSONObject(info);
                fileUrl = jInfo.getString("file_url");
                fileMd5 = jInfo.getString("file_md5");
                patchUrl = jInfo.getString("patch_url");
                valid = !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileMd5)
                        && !TextUtils.isEmpty(patchUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The dialog is finished after parsing but before the result is acted on, so it closes
        // whether or not the payload is valid.
        mUpdateDialog.finish();

        if (!valid) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "011922", "JSDATA VALID FAILED: onExitPatch " + options);
            Utility.runOnUiThread(new ShowSignMismatchHintRunnableAlt(this));
            return;
        }

        StatisticsHelper.onEvent(mAppContext, "011902");

        UpdateInfo info = UpdateChecker.getInstance(mAppContext).getUpdateInfo();
        if (info.getForceUpgrade()) {
            AppRestarter.restart(mAppContext);
        } else {
            // Unlike `onExit`, this passes the verified patch URL along with the full-file URL and
            // MD5.
            UpdateDownloadManager.getInstance(mAppContext).downloadOnExit(fileUrl, patchUrl, fileMd5);
        }
    }

    @JavascriptInterface
    public void pause() {
        if (DEBUG) {
            Log.d(TAG, "pause()");
        }
        // `pause` and `resume` act on the download manager singleton and do not use `mListener`.
        UpdateDownloadManager ud = UpdateDownloadManager.getInstance(mAppContext);
        ud.pause();
    }

    @JavascriptInterface
    public void resume() {
        if (DEBUG) {
            Log.d(TAG, "resume()");
        }
        UpdateDownloadManager ud = UpdateDownloadManager.getInstance(mAppContext);
        ud.resume();
    }
}
