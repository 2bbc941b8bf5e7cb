/*
 * Checks the server for a newer app version and drives the follow-up steps. checkUpdate and
 * checkUpdateManually call requestVersionInfo, which sets the shared state to 0 and sends the
 * version query built by doRequestUpdate. The "version_info" response reaches
 * UpdateResponseHandler, which records the UpdateInfo under a timestamp id. It then fetches that
 * update's page through requestHtmlUpdate, or reports no update. The state field, mUpdateInfo and
 * the html completion flag are shared by the request paths and the response handlers, and the
 * static "...Of" accessors give helper classes access to private members.
 */
package com.baidu.searchbox.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.listener.ListenerDispatcher;
import com.baidu.searchbox.net.parser.ActionList;
import com.baidu.searchbox.net.parser.UpdateCheckParser;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 用于处理Searchbox的版本升级
 */
public final class UpdateChecker {
    /**
     * The "& true" leaves the value equal to AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * Set once from the constructor's context via getApplicationContext, so the singleton holds no
     * Activity.
     */
    public Context mAppContext;
    /**
     * Most recent UpdateInfo accepted by UpdateResponseHandler; checkUpdate reads it while the
     * state is 1.
     */
    public UpdateInfo mUpdateInfo;
    /**
     * Keyed by the System.currentTimeMillis value taken when a response is accepted, which is the
     * id passed to requestHtmlUpdate and to UpdateDialogActivity.
     */
    public HashMap<Long, UpdateInfo> updateInfoMap;

    /**
     * Volatile because the response handlers write it and callers of checkUpdate read it, possibly
     * on other threads.
     */
    public volatile int state = -1;
    /**
     * Computed once in the constructor and changed only through setUserDelay; when true, automatic
     * checks skip fetching the update page.
     */
    public boolean isUserDelay = false;

    /*
     * Initially the state is -1. requestVersionInfo sets it to 0 while the request
     * is pending; a response sets it to 1 and a network error sets it back to -1.
     * checkUpdate does not start a new request while the state is 0.
    */
    protected int getState() {
        return this.state;
    }

    protected void setState(int state) {
        this.state = state;
    }

    protected void setUserDelay(boolean isDelay) {
        this.isUserDelay = isDelay;
    }

    /**
     * Receives onCompleted from notifyHtmlComplete, or at registration when htmlGetFlag is already
     * set.
     */
    public UpdateCallback htmlCompleteListener;
    /**
     * HTML 检查已完成但尚未通知监听者时为true，注册监听时补发通知。
     */
    public volatile boolean htmlGetFlag = false;

    public UpdateInfo getUpdateInfo() {
        return this.mUpdateInfo;
    }
    /**
     * Returns null for an id that was never stored or was already removed.
     */
    public UpdateInfo getUpdateInfoById(long updateId){
        return this.updateInfoMap.get(updateId);
    }
    public void removeUpdateInfo(long updateId) {
        this.updateInfoMap.remove(updateId);
    }

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    public static volatile UpdateChecker sInstance;

    /**
     * Only the first caller's context is used; later contexts are ignored because the instance is
     * created once.
     */
    public static UpdateChecker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UpdateChecker.class) {
                if (sInstance == null) {
                    sInstance = new UpdateChecker(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * These static helpers forward to instance members so nested and helper classes can reach
     * them; setUpdateInfoOf returns the info it stored.
     */
    public static UpdateInfo getUpdateInfoOf(UpdateChecker checker) {
        return checker.mUpdateInfo;
    }

    public static UpdateInfo setUpdateInfoOf(UpdateChecker checker, UpdateInfo info) {
        checker.mUpdateInfo = info;
        return info;
    }

    public static String getApkMd5Of(UpdateChecker checker, Context context) {
        return checker.getApkMd5(context);
    }

    public static void requestHtmlUpdateOf(UpdateChecker checker, Context context, UpdateStateListener listener,
            boolean isAutoUpdateCheck, long updateInfoId, UpdateInfo info) {
        checker.requestHtmlUpdate(context, listener, isAutoUpdateCheck, updateInfoId, info);
    }

    public static void setHtmlGetFlagOf(UpdateChecker checker, boolean htmlGetFlag) {
        checker.setHtmlGetFlag(htmlGetFlag);
    }

    public static boolean notifyHtmlCompleteOf(UpdateChecker checker) {
        return checker.notifyHtmlComplete();
    }

    public static void checkAndShowDialogOf(UpdateChecker checker) {
        checker.checkAndShowDialog();
    }

    public static HashMap getUpdateInfoMapOf(UpdateChecker checker) {
        return checker.updateInfoMap;
    }

    public static boolean isUserDelayOf(UpdateChecker checker) {
        return checker.isUserDelay;
    }

    /**
     * Reads the saved delay stamp before any request, so isUserDelay is fixed for the singleton's
     * life unless setUserDelay changes it.
     */
    private UpdateChecker(Context c) {
        this.mAppContext = c.getApplicationContext();
        this.updateInfoMap = new HashMap();
        long userDelayStamp = UpdateDownloadManager.getInstance(c).getUserDelayTime();
        long now = System.currentTimeMillis();
        // True only when the saved stamp is more than 1 ms in the future: with now=1000 and
        // stamp=5000, 1000-5000=-4000 < -1 gives true, and a stamp of 0 gives false.
        this.isUserDelay = (now - userDelayStamp) < -1;

        if (DEBUG) {
            Log.d("UpdateChecker", String.format("new UpdateChecker(userDelay=%d, now=%d, mIsUserDelay=%b)",
                     userDelayStamp, now, isUserDelay));
        }
    }

    /**
     * 构造上报的bu字段的参数，其中最后一位标识是否开启自动升级。
     * 
     * @return bu字段内容
     */
    private String buildBuParam() {
        // Builds "2_", then "0", then the auto-update flag; with the preference at its default
        // true the result is "2_01". Each call also logs statistics event 011915.
        StringBuffer temp = new StringBuffer();
        temp.append("2_");
        temp.append(0);
        StatisticsHelper.onEvent(mAppContext, "011915");

        // 声明是否开启自动升级，0表示关闭，1表示开启
        boolean isAutoUpdate = UpdatePreferences.getInstance().getBoolean("auto_update", true);
        temp.append(isAutoUpdate ? 1 : 0);

        return temp.toString();
    }

    private void checkAndShowDialog() {
        TaskExecutor.execute(new CheckHtmlTask(this), "CheckAndShowUpdateDialog");
    }

    private void setHtmlGetFlag(boolean htmlGetFlag) {
        this.htmlGetFlag = htmlGetFlag;
    }

    /**
     * A null listener is ignored and leaves any existing one in place. A completion that arrived
     * with no listener is replayed here once, and clearing the flag stops a second replay.
     */
    public void registerHtmlCompleteListener(UpdateCallback listener) {
        if (listener != null) {
            this.htmlCompleteListener = listener;
            if (htmlGetFlag) {
                if (DEBUG) {
                    Log.d("UpdateChecker", "registeHtmlCompleteListener flag : " + htmlGetFlag);
                }
                htmlCompleteListener.onCompleted();
                setHtmlGetFlag(false);
            }
        }
    }

    public void clearHtmlCompleteListener() {
        this.htmlCompleteListener = null;
    }

    /**
     * info must be non-null because its URL is read at once. The response is read by StreamReader
     * and handed to UpdateRequestCallback, which carries the listener, the auto flag and the map
     * id.
     */
    private void requestHtmlUpdate(Context context, UpdateStateListener listener, boolean isAutoUpdateCheck,
            long updateInfoId, UpdateInfo info) {
        StatisticsHelper.onEvent(context, "011919");

        StreamReader reader = new StreamReader(this);
        UpdateRequestCallback callback = new UpdateRequestCallback(this, listener, info, isAutoUpdateCheck,
                context, updateInfoId);
        RequestInfo request = new RequestInfo(info.getUrl(), (byte) 1);
        NetTaskResult<Object> netRet = new NetTaskResult<Object>(request, callback);
        new Requester<Object>(mAppContext).executeAsync(request, null, reader, netRet);
    }

    public void showUpdateDialog(Context context) {
        TaskExecutor.execute(new UpdateCheckTask(this, context), "ShowUpdateDialog");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when the context is not an Activity, such as
     * the application context.
     */
    public void startUpdateDialogActivity(Context context, long updateInfoId) {
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("param_info_key", updateInfoId);
        context.startActivity(intent);
    }

    /**
     * The int block size is multiplied by long counts, so the products are computed in long
     * arithmetic.
     */
    private String getPhoneMemState() {
        String pathPhone = Environment.getDataDirectory().getPath();
        StatFs statPhone = new StatFs(pathPhone);
        long blockSizePhone = statPhone.getBlockSize();
        long availableBlocksPhone = statPhone.getAvailableBlocks();
        // Available blocks times block size.
        long availableMemPhone = availableBlocksPhone * blockSizePhone;
        long totalBlocksPhone = statPhone.getBlockCount();
        long totalMemPhone = totalBlocksPhone * blockSizePhone;
        if (DEBUG) {
            Log.d("UpdateChecker", "getPhoneMemState, mem: " + availableMemPhone + "_" + totalMemPhone);
        }
        // Both sizes are written in hex, joined and the whole string reversed: available 0x1a2b
        // and total 0x3c4d give "1a2b_3c4d", which becomes "d4c3_b2a1".
        String hex16Str = Long.toHexString(availableMemPhone) + "_" + Long.toHexString(totalMemPhone);
        String bDString = new StringBuffer(hex16Str).reverse().toString();
        return bDString;
    }

    /**
     * 自动升级
     *
     * @param context
     * @param listener
     */
    public void checkUpdate(Context context, UpdateStateListener listener) {
        // State 0 means a request is pending, so the listener gets onNoUpdate and no second request
        // starts. State -1 always issues a new request.
        switch (getState()) {
            case 0:
                if (listener != null) {
                    listener.onNoUpdate();
                }
                return;
            // With a stored forced update, the listener is not called; the page is fetched first
            // (with no listener and id -1) or the dialog check runs.
            case 1:
                if (mUpdateInfo != null) {
                    if (mUpdateInfo.getForceUpgrade()) {
                        if (TextUtils.isEmpty(mUpdateInfo.getHtml())) {
                            // 没有html时先下载html
                            requestHtmlUpdate(context, null, true, -1, mUpdateInfo);
                        } else {
                            checkAndShowDialog();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onUpdateInfo(mUpdateInfo);
                    }
                    // A non-forced update is reported first. A new query is sent only when the
                    // user has not delayed and no page is loaded yet.
                    if (isUserDelay || !TextUtils.isEmpty(mUpdateInfo.getHtml())) {
                        return;
                    }
                } else {
                    if (listener != null) {
                        listener.onNoUpdate();
                    }
                    return;
                }
            // Case 1 reaches here by falling through when a fresh query is needed, as does state
            // -1.
            default:
                break;
        }
        requestVersionInfo(context, true, listener);
    }

    /**
     * Returns false when no listener is registered, and then nothing is delivered.
     */
    private boolean notifyHtmlComplete() {
        boolean isNotified = false;
        if (htmlCompleteListener != null) {
            htmlCompleteListener.onCompleted();
            isNotified = true;
        }
        return isNotified;
    }

    /**
     * 手动升级
     */
    public void checkUpdateManually(Context context, UpdateStateListener listener) {
        // Passes isAutoUpdateCheck=false and ignores the current state, so a manual check always
        // queries, even while another request is pending.
        requestVersionInfo(context, false, listener);
    }

    private void requestVersionInfo(Context context, boolean isAutoUpdateCheck, UpdateStateListener listener) {
        // This early return leaves the state unchanged, so the listener receives no callback.
        if (Utility.isSpecialVersion()) {
            if (DEBUG) {
                Log.v("UpdateChecker", "屏蔽 daily 和 weekly 的传统升级逻辑，走自定义升级逻辑");
            }
            return;
        }

        // Set before sending so a checkUpdate arriving meanwhile answers onNoUpdate instead of
        // querying again.
        setState(0);

        ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> callback = new UpdateResponseHandler(
                context, isAutoUpdateCheck, listener);

        String baseUrl = PageUtility.AppConfig.getUpdateUrl();
        UrlProcessor processor = UrlProcessor.getInstance(context);
        String queryUrl = processor.processUrl(baseUrl);
        RequestInfo request = new RequestInfo(queryUrl, (byte) 1);
        ListenerDispatcher netRet = new ListenerDispatcher(request, "version_info", callback);

        // The silent-upgrade callback is wrapped so its result also updates the shared state. Both
        // listeners extend UpdateCommandListener, which the rn loop in doRequestUpdate relies on.
        netRet.addListener("sil_version",
                new HtmlResponseHandler(new SilentUpgradeHandler(mAppContext).getCallback()));

        requestUpdate(context, isAutoUpdateCheck, listener, netRet, null);
    }

    /**
     *
     * @param context
     * @param isAutoUpdateCheck
     * @param listener
     * @param netRet
     * @param params
     */
    public void requestUpdate(Context context, boolean isAutoUpdateCheck, UpdateStateListener listener,
            ListenerDispatcher netRet, List<ParamPair<?>> params) {
        doRequestUpdate(context, isAutoUpdateCheck, listener, netRet, params, false);
    }

    /**
     *
     * @param context
     * @param isAutoUpdateCheck
     * @param listener
     * @param netRet
     * @param params
     */
    public void requestUpdateWithMd5(Context context, boolean isAutoUpdateCheck, UpdateStateListener listener,
            ListenerDispatcher netRet, List<ParamPair<?>> params) {
        doRequestUpdate(context, isAutoUpdateCheck, listener, netRet, params, true);
    }

    /**
     * Assembles the query parameters and sends them through the dispatcher's request. loadMD5
     * chooses between hashing the APK here or passing an Md5ParamAppender to
     * sendWithHeaderCallback.
     */
    private void doRequestUpdate(Context context, boolean isAutoUpdateCheck, UpdateStateListener listener,
            ListenerDispatcher netRet, List<ParamPair<?>> params, boolean loadMD5) {
        // Stays 0 if the package lookup fails, and the version parameters then hold 0 and null.
        int versionCode = 0;
        UpdateCheckState transfer = new UpdateCheckState();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            transfer.setVersionCode(info.versionCode);
            transfer.setVersionName(info.versionName);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The stored ignore code is never sent below the installed version: stored 120 with
        // installed 125 sends 125, and stored 130 sends 130.
        long ignoreVersion = UpdatePreferences.getInstance().getInt("ignore", versionCode);
        transfer.setAutoUpdateIgnoreVersionCode(ignoreVersion < versionCode ? versionCode
                : ignoreVersion);
        transfer.setAutoUpdateCheck(isAutoUpdateCheck);
        transfer.setListener(listener);

        RequestInfo request = null;
        if (netRet != null) {
            request = netRet.getRequest();
        }
        // Covers a null dispatcher or one without a request by building the same update URL that
        // requestVersionInfo uses.
        if (request == null) {
            String baseUrl = PageUtility.AppConfig.getUpdateUrl();
            UrlProcessor processor = UrlProcessor.getInstance(context);
            String queryUrl = processor.processUrl(baseUrl);
            request = new RequestInfo(queryUrl, (byte) 1);
        }

        List<ParamPair<?>> paramPairs = new ArrayList<ParamPair<?>>();
        paramPairs.add(new ParamPair<Boolean>("auto", Boolean.valueOf(transfer.isAutoUpdateCheck())));
        paramPairs.add(new ParamPair<Long>("version", Long.valueOf(transfer.getVersionCode())));
        paramPairs.add(new ParamPair<String>("versionname", transfer.getVersionName()));
        paramPairs.add(new ParamPair<Long>("ignore", Long.valueOf(transfer
                .getAutoUpdateIgnoreVersionCode())));

        UrlProcessor processor = UrlProcessor.getInstance(mAppContext);
        paramPairs.add(new ParamPair<String>("time", processor.getTimeParam()));

        paramPairs.add(new ParamPair<String>("utm", getPhoneMemState()));

        // 上报升级统计数据
        paramPairs.add(new ParamPair<String>("bu", buildBuParam()));

        paramPairs.add(new ParamPair<String>("usec", "1"));

        // rn和ctime参数
        String rn = String.valueOf(UUID.randomUUID());
        // The same random rn goes to the server, to UpdateCheckParser and to every listener, so
        // each request has its own matching token.
        paramPairs.add(new ParamPair<String>("rn", rn));
        paramPairs.add(new ParamPair<String>("ctime", String.valueOf(System.currentTimeMillis())));

        // 将rn回设给各个监听者
        if (netRet != null) {
            HashMap<String, ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse>> map = netRet.getListeners();
            if (map != null) {
                try {
                    for (ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> aMap : map.values()) {
                        // Every listener must be a UpdateCommandListener. Any other type throws
                        // ClassCastException, and the catch ends the loop, so the remaining
                        // listeners get no rn.
                        UpdateCommandListener d = (UpdateCommandListener) aMap;
                        d.setRn(rn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String verify = null;
        Md5ParamAppender md5Appender = null;
        // Hashing the installed APK runs synchronously on the calling thread. An empty or null
        // hash leaves out the md5 parameter.
        if (loadMD5) {
            if (DEBUG) {
                Log.d("UpdateChecker", "getMd5 start");
            }
            verify = getApkMd5(context);
            if (DEBUG) {
                Log.d("UpdateChecker", "getMd5 " + verify + " end");
            }
            if (!TextUtils.isEmpty(verify)) {
                paramPairs.add(new ParamPair<String>("md5", verify));
            }
        } else {
            md5Appender = new Md5ParamAppender(this);
        }

        // Caller parameters are added last, after all the built-in ones.
        if (params != null) {
            paramPairs.addAll(params);
        }

        StatisticsHelper.onEvent(mAppContext, "011906");
        Requester<ActionList> requester = new Requester<ActionList>(
                mAppContext);
        if (loadMD5) {
            requester.send(request, paramPairs, new UpdateCheckParser(rn), netRet);
        } else {
            requester.sendWithHeaderCallback(request, paramPairs, md5Appender,
                    new UpdateCheckParser(rn), netRet);
        }
    }

    /**
     * Hashes the file at the package's sourceDir, which is the installed APK. It returns null when
     * the package lookup fails.
     */
    private String getApkMd5(Context context) {
        String md5 = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            applicationInfo = null;
        }
        return applicationInfo != null ? Utility.toMd5(new File(applicationInfo.sourceDir), false) : md5;
    }

    /**
     * Wraps the silent-upgrade callback and sets the shared state before delegating: -1 on a
     * network error, so checkUpdate queries again, and 1 on any reply.
     */
    class HtmlResponseHandler extends UpdateCommandListener {

        public ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> delegate;

        public HtmlResponseHandler(ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> callback) {
            this.delegate = callback;
        }

        @Override
        public void handleNetException(int code) {
            setState(-1);
            delegate.handleNetException(code);
        }

        @Override
        public void handleNoResponse(int code, List<ParamPair<String>> list) {
            setState(1);
            delegate.handleNoResponse(code, list);
        }

        @Override
        public void handleResponse(int code, List<ParamPair<String>> list, CommandParser.NetResponse res) {
            setState(1);
            delegate.handleResponse(code, list, res);
        }

    }

    /**
     * Handles "version_info". A network error sets the state to -1 so the next checkUpdate
     * retries. An empty response sets it to 1 and calls the listener's onNoUpdate.
     */
    class UpdateResponseHandler extends UpdateCommandListener {

        public UpdateStateListener callback;
        public Context mContext;
        public boolean isAutoCheck;

        public UpdateResponseHandler(Context context, boolean isAutoUpdateCheck,
                UpdateStateListener listener) {
            this.mContext = context;
            this.isAutoCheck = isAutoUpdateCheck;
            this.callback = listener;
        }

        @Override
        public void handleNetException(int code) {
            StatisticsHelper.onEvent(mContext, "011917");

            setState(-1);
            if (callback != null) {
                callback.onNetworkError();
            }
        }

        @Override
        public void handleNoResponse(int code, List<ParamPair<String>> list) {
            StatisticsHelper.onEvent(mContext, "011918");

            setState(1);
            if (callback != null) {
                callback.onNoUpdate();
            }
        }

        @Override
        public void handleResponse(int code, List<ParamPair<String>> lis,
                CommandParser.NetResponse result) {
            StatisticsHelper.onEvent(mContext, "011907");

            // A missing or empty command result counts as no update.
            CommandParser.NetCommandResult response = result.getCommandResult();
            if (response == null || response.isEmpty()) {
                setState(1);
                if (callback != null) {
                    callback.onNoUpdate();
                }
            } else {
                // The list is non-empty here because isEmpty was checked above.
                CommandParser.FunctionCodeSource obj = response.getDataList().get(0);
                // Only the first command result is examined. Any other type is handled like an
                // empty response.
                if (!(obj instanceof UpdateInfo)) {
                    setState(1);
                    if (callback != null) {
                        callback.onNoUpdate();
                    }
                    return;
                }
                UpdateInfo info = (UpdateInfo) obj;
                // On a signature mismatch, a hint is posted to the UI thread. The state becomes 1
                // but the listener gets no callback, and the info is not stored.
                if (!info.getSigCheckMatched()) {
                    // 签名校验不通过,提示用户版本
                    Utility.runOnUiThread(new SignMismatchHintRunnable(this));
                    setState(1);
                    return;
                }

                // A version string that is not a number is logged, and processing goes on without
                // the update version code.
                try {
                    info.setUpdateVersionCode(Integer.parseInt(response.getVersion()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                setUpdateInfoOf(UpdateChecker.this, info);
                // Two responses in the same millisecond would share a key, and the later one would
                // replace the earlier.
                long updateInfoId = System.currentTimeMillis();
                UpdateChecker.getUpdateInfoMapOf(UpdateChecker.this).put(updateInfoId, info);

                // A forced update always fetches its page, even when the user has delayed and the
                // check is automatic.
                if (getUpdateInfoOf(UpdateChecker.this).getForceUpgrade()) {
                    requestHtmlUpdateOf(UpdateChecker.this, mContext, callback, isAutoCheck,
                            updateInfoId, info);
                } else {
                    if (isAutoCheck) {
                        ApkVerifier.onAutoCheck(getUpdateInfoOf(UpdateChecker.this));
                    }
                    // Only an automatic check respects the user's delay. A manual check still
                    // fetches the page.
                    if (isUserDelayOf(UpdateChecker.this) && isAutoCheck) {
                        if (UpdateChecker.DEBUG) {
                            Log.d("UpdateChecker", String.format(
                                    "give up requestDialogHtml() because mIsUserDelay=%b and isAutoUpdateCheck=%b",
                                    isUserDelayOf(UpdateChecker.this), isAutoCheck));
                        }

                        setState(1);
                        if (callback != null) {
                            callback.onNoUpdate();
                        }
                    } else {
                        // Unlike the other outcomes, this branch does not change the state itself,
                        // and the listener is handed to UpdateRequestCallback.
                        requestHtmlUpdateOf(UpdateChecker.this, mContext, callback, isAutoCheck,
                                updateInfoId, info);
                    }
                }
            }

        }

    }
}
