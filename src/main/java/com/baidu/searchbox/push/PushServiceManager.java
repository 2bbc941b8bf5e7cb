/*
 * Decides whether to start the push SDK, binds it, and registers the device's push channel ids
 * with a server. startPushService is the entry point: handleSwitch may first turn the three push
 * components back on, then init runs only if they are on, and uploadPushSwitch runs either way.
 * init adds a login listener, binds, and re-registers once enough time has passed since the last
 * successful registration. Network posts go through UploadTask, which retries and then hands the
 * response to a handler chosen by its type. Registration time and pass id are kept through
 * PushUtil, and init reads them on later starts.
 */
package com.baidu.searchbox.push;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.net.AppCommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.util.ComponentUtils;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class PushServiceManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile PushServiceManager instance = null;

    /**
     * The three push components are checked and enabled as a group; the service counts as off if
     * any one of them is off.
     */
    public final String[] pushComponents = {
            "com.baidu.android.pushservice.PushServiceReceiver",
            "com.baidu.android.pushservice.RegistrationReceiver",
            "com.baidu.android.pushservice.PushService"
    };
    public Context mContext = null;
    public BoxAccountManager.AccountStatusChangedListener accountListener = new BoxAccountManager.AccountStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(boolean oldStatus, boolean status) {
            // Only a change into or out of the logged-out status triggers registration.
            if (!oldStatus || !status) {
                registerUserInfo();
            }
        }
    };

    /**
     * Posts a form entity to a URL. mType picks how the response is handled: 0 stores an access
     * token and binds, 1 parses a registration reply, and any other value ignores the reply.
     */
    private class UploadTask implements Runnable {
        public String mUrl;
        public UrlEncodedFormEntity entity;
        public int mType;

        public UploadTask(String url, UrlEncodedFormEntity entity, int type) {
            mUrl = url;
            this.entity = entity;
            mType = type;
        }

        @Override
        public void run() {
            ServerCommandRequest request = new ServerCommandRequest(mContext, mUrl, entity);

            String response = null;
            // Up to three attempts, stopping at the first non-null response; if all three fail the
            // task returns without doing anything.
            int retry_times = 3;
            for (int i = 0; i < retry_times; ++i) {
                response = request.postCommand();
                if (response != null) {
                    break;
                }
            }

            if (response == null) {
                return;
            }

            switch (mType) {
                case 0:
                    String token = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws if the key is missing, which leaves token null, so no
                        // token is stored and bind is skipped.
                        token = jsonObject.getString("access_token");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(token)) {
                        PushUtil.setPushAccessToken(mContext, token);
                        bind();
                        if (DEBUG) {
                            Log.d("PushManager", "token:" + token);
                        }
                    }
                    break;
                case 1:
                    handleRegisterResponse(response);
                    break;
                default:
                    break;
            }
        }
    }

    private PushServiceManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to a
        // short-lived context passed in by a caller.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PushServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushServiceManager.class) {
                if (instance == null) {
                    instance = new PushServiceManager(context);
                }
            }
        }

        return instance;
    }

    public void startPushService() {
        if (DEBUG) {
            Log.d("PushManager", "startPushService(): go to check should start push service or not.");
        }
        // handleSwitch runs first so that components it turns back on pass the check on the next
        // line, which reads component state directly.
        handleSwitch(mContext);
        if (!isPushServiceDisabled(mContext)) {
            // start push service
            if (DEBUG) {
                Log.d("PushManager", "want to init push sdk");
            }
            init();
        }
        // Runs whether or not the service was started.
        uploadPushSwitch(mContext);
    }

    /**
     * Returns the re-enable interval in seconds, chosen by OEM type id.
     */
    public long getPushInterval(Context context) {
        long result = 0;
        int type = 0;
        try {
            // A type id that cannot be parsed leaves type 0, which gives the default interval of
            // 0.
            type = Integer.parseInt(OemConfig.getInstance(context).getTypeId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (type) {
            case 1:
                // 15 days
                result = 1296000000L;
                break;
            default:
                break;
        }

        // Milliseconds to seconds: type 1 gives 1296000000 / 1000 = 1296000 s. Any other type
        // gives 0, so any elapsed time meets the threshold.
        return result / DateUtils.SECOND_IN_MILLIS;
    }

    /**
     * Re-enables the push components once activation succeeded and the configured interval has passed.
     *
     * @param context context
     */
    private boolean handleSwitch(Context context) {
        // The result is true when activation succeeded and the components were already on or have
        // just been turned on. It is false when activation has not succeeded or the interval has
        // not yet passed.
        boolean result = false;
        // 1. check whether activation succeeded.
        boolean activieSucc = UrlProcessor.getInstance(context).isActiveSuccess();
        if (DEBUG) {
            Log.d("PushManager", "handleSwitch(): activieSucc=" + activieSucc);
        }
        // success, do our work.
        if (activieSucc) {
            boolean isDisablePushService = isPushServiceDisabled(context);
            if (DEBUG) {
                Log.d("PushManager", "handleSwitch(): isDisablePushService=" + isDisablePushService);
            }
            result = true;
            // 2. if disabled, then only re-enable the three component under some situation.
            if (isDisablePushService) {
                // get the default interval by OEM type.
                long defaultInterval = getPushInterval(context);
                if (DEBUG) {
                    Log.d("PushManager", "handleSwitch(): getDefaultInterval=" + defaultInterval);
                }
                // get LOCAL_SERVER_INTERVAL from config, falling back to the default interval.
                long interval = ConfigRequestBase.getLong(context, "enable_push_service_interval", defaultInterval);
                if (DEBUG) {
                    Log.d("PushManager", "handleSwitch(): LOCAL_SERVER_INTERVAL=" + interval);
                }

                // 3. start or not.
                // if (current - activeTime)/DateUtils.SECOND_IN_MILLIS >= interval, then we should start push service.
                if ((System.currentTimeMillis() - UrlProcessor.getInstance(context).getActiveTime()) / DateUtils.SECOND_IN_MILLIS >= interval) {
                    if (DEBUG) {
                        Log.d("PushManager", "handleSwitch():(current - activeTime)/DateUtils.SECOND_IN_MILLIS>=interval = true");
                    }
                    enablePushComponents(context);
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    public boolean isPushServiceDisabled(Context context) {
        boolean isDisablePushService = false;
        for (String name : pushComponents) {
            ComponentName component = new ComponentName(context.getPackageName(), name);
            // A component counts as off only when it is neither enabled nor enabled by default.
            if (!ComponentUtils.isComponentEnabled(context, ComponentUtils.ComponentType.ALL, component)
                    && !ComponentUtils.isComponentEnabledByDefault(context, component)) {
                isDisablePushService = true;
                break;
            }
        }
        return isDisablePushService;
    }

    public void enablePushComponents(Context context) {
        for (String name : pushComponents) {
            // All three components are set to enabled, whatever their current state.
            ComponentUtils.setComponentEnabled(context, ComponentUtils.ComponentType.ALL,
                    new ComponentName(context.getPackageName(), name), true);
        }
    }

    public void init() {
        // Registering the listener here means login changes trigger re-registration only after the
        // SDK has been started.
        BoxAccountManagerFactory.getBoxAccountManager(mContext).addLoginStatusChangedListener(accountListener);

        PushSettings.enableDebugMode(mContext, AppContextHolder.GLOBAL_DEBUG);
        bind();

        // This time is written by handleRegisterResponse when the server reports status "0".
        long lastRegisterTime = PushUtil.getRegisterUserInfoTime(mContext);

        // register again after 3 days
        if (System.currentTimeMillis() - lastRegisterTime > 259200000L) {
            // Re-registration also needs the channel id check to pass. Otherwise it waits for a
            // later start or a login change.
            if (PushUtil.isChannelIdMatch(mContext)) {
                // getInstance returns this same instance, so this is equivalent to calling
                // registerUserInfo directly.
                PushServiceManager.getInstance(mContext).registerUserInfo();
            }
        }
    }

    public void bind() {
        if (DEBUG) {
            Log.i("PushManager", "bind");
        }
        // for xiaomi push service, we add the proxy method
        PushManager.enableXiaomiProxy(mContext, true,
                "YOUR_XIAOMI_APP_ID",
                "YOUR_XIAOMI_APP_KEY");
        // for huawei push service, we add the proxy method
        PushManager.enableHuaweiProxy(mContext, true);
        // The second pair of proxies is enabled only when Utility.isModifyPkg() is false.
        if (!Utility.isModifyPkg()) {
            PushManager.enableMeizuProxy(mContext, true,
                    "YOUR_MEIZU_APP_ID",
                    "YOUR_MEIZU_APP_KEY");
            PushManager.enableOppoProxy(mContext, true,
                    "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
            // startWork is called after all proxies are enabled, so it starts with them in place.
            PushManager.startWork(mContext, 0, "YOUR_PUSH_API_KEY");
        if (DEBUG) {
            Log.d("PushManager", "call push start work");
        }
    }

    /**
     * One item of a "pushreg" command result. handleRegisterResponse casts every item to this
     * type, so the command parser must produce RegisterStatus items for that action.
     */
    public static class RegisterStatus implements FunctionCodeSource {

        public String mStatus = null;

        public String mContent = null;

        public String getStatus() {

            return mStatus;
        }

        public void setStatus(String Status) {
            mStatus = Status;
        }

        public void setContent(String Content) {
            mContent = Content;

        }
    }

    /**
     * Sends the channel ids, pass id and version code on a TaskExecutor thread, so the caller is
     * not blocked by the network or the retries.
     */
    public void registerUserInfo() {
        UrlEncodedFormEntity entity = buildRegisterEntity();

        // The entity is null only if UTF-8 encoding failed; in that case nothing is sent.
        if (entity != null) {
            String url = AppConfig.getPushRegisterUrl();
            url = UrlProcessor.getInstance(mContext).processUrl(url);
            // The URL is processed first and encoded last, so the text added by processUrl is
            // encoded too.
            url = Utility.encodeUrl(url);
            UploadTask task = new UploadTask(url,
                    entity, 1);
            com.baidu.searchbox.common.executor.TaskExecutor.execute(task, "RegisterUserInfo");
        }
    }

    /**
     * All four values are packed into a JSON object and sent as the single form field "data".
     */
    private UrlEncodedFormEntity buildRegisterEntity() {
        String ch_cid = PushUtil.getChannelId(mContext);
        String ch_uid = PushUtil.getUserId(mContext);
        String passId = BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_uid");
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        JSONObject data = new JSONObject();
        try {
            data.put("pass_id", passId);
            data.put("ch_cid", ch_cid);
            data.put("ch_uid", ch_uid);
            data.put("version_code", Utility.getVersionCode(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.add(new BasicNameValuePair("data", data.toString()));
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With null arguments, uploadLocation's guard returns at once, so this call sends nothing.
        uploadLocation(null, null);
        return entity;

    }

    public void uploadLocation(String urlString, SearchBoxLocationManager.LocationInfo mLocationInfo) {
        // Both a non-empty URL and a location are required; the location only gates the upload and
        // is not sent.
        if (!TextUtils.isEmpty(urlString) && mLocationInfo != null) {
        String ch_cid = PushUtil.getChannelId(mContext);
        String ch_uid = PushUtil.getUserId(mContext);
        String passId = BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_uid");
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // Empty ids are left out of the form instead of being sent blank.
        if (!TextUtils.isEmpty(ch_uid)) {
            param.add(new BasicNameValuePair("ch_uid", ch_uid));
        }
        if (!TextUtils.isEmpty(ch_cid)) {
            param.add(new BasicNameValuePair("ch_cid", ch_cid));
        }
        if (!TextUtils.isEmpty(passId)) {
            param.add(new BasicNameValuePair("pass_id", passId));
        }
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (entity != null) {
            String url = urlString;
            url = UrlProcessor.getInstance(mContext).processUrl(url);
            url = UrlProcessor.getInstance(mContext).appendParams(url, false);
            url = UrlProcessor.getInstance(mContext).decorateUrl(url);
            url = Utility.encodeUrl(url);
            // run is called directly, so the post and its retries happen on the caller's thread.
            // Type 2 means the reply is discarded.
            new UploadTask(url, entity, 2).run();
            }
        }

    }

    private void handleRegisterResponse(String response) {
        // getBytes uses the platform default charset to feed the XML parser.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes());
        ArrayList<NetResponse> mNetResponses = null;
        try {
            mNetResponses = AppCommandParser.parseCommands(inputStream);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If parsing fails, no registration time is recorded, so the next start after the interval
        // tries again.
        if (mNetResponses == null) {
            return;
        }
        for (NetResponse netResponse : mNetResponses) {

            String action = netResponse.getAction();

            if (TextUtils.equals(action, "pushreg")) {
                NetCommandResult mNetCommandResult = netResponse.getCommandResult();
                if (mNetCommandResult == null) {
                    // A null result returns from the whole method, so any later responses in the
                    // list are skipped.
                    return;
                }
                for (FunctionCodeSource Item : mNetCommandResult.getItems()) {
                    RegisterStatus result = (RegisterStatus) Item;
                    // Status "0" marks success: the current pass id and the registration time are
                    // stored for init's next interval check.
                    if (TextUtils.equals(result.getStatus(), "0")) {
                        PushUtil.setPassId(mContext,
                                BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_uid"));
                        PushUtil.setRegisterUserInfoTime(mContext);
                    }
                }
            }
        }
    }

    private void uploadPushSwitch(Context context) {
        if (!PreferenceUtils2.getBoolean("key_upload_pushswitch", false)) {
            // The flag is set before syncing, so this block runs at most once even if the sync
            // then fails.
            PreferenceUtils2.setBoolean("key_upload_pushswitch", true);
            int oldVer = com.baidu.searchbox.util.version.VersionUtils.getOldVersionCode(context);
            int curVer = com.baidu.searchbox.util.version.VersionUtils.getCurrentVersionCode(context);
            if (DEBUG) {
                Log.d("PushManager", "get old versioncode:" + oldVer);
            }
            boolean pushSwitchEnabled = PreferenceUtils2.getBoolean("key_receive_msg_notify", true);
            // no old version code recorded: sync the current switch state
            if (oldVer == 0) {
                // A first install syncs the user's current switch state as type 1.
                PushManager.syncPushEnabled(context, AppConfig.getPushApiKey(), pushSwitchEnabled, 1, new FirstSyncCallback(this));
            } else {
                // Example: old version 10, current version 12, notifications off means the
                // disabled state is synced as type 2. With notifications on, nothing is sent.
                if (oldVer < curVer && !pushSwitchEnabled) {
                    PushManager.syncPushEnabled(context, AppConfig.getPushApiKey(), false, 2, new UpgradeSyncCallback(this));
                }

            }
        }
    }

}
