/*
 * Sets up the account SDK once per process and bridges its share callbacks to the app.
 * initSapiComponent reads environment choices from default SharedPreferences, builds a
 * configuration, initialises the account manager and sets isSapiInited so later calls do nothing.
 * registerShareListener hooks two SDK callbacks: a received share triggers initialisation, and a
 * silent share goes to the listener held in onSapiSilentShareListener or, when none is set, is
 * stored as a preference flag that hasSilentAccount reads later. writeLogoutLog appends one
 * delimited line per call to a file under the app storage root.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.enums.BiometricType;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;
import com.baidu.searchbox.account.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.AppStoragePaths;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PassSapiHelper {
    public static final String TAG = "PassSapiHelper";

    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Set only after init returns, so if building or init throws it stays false and the next call
     * tries again.
     */
    public static boolean isSapiInited = false;

    public static final String CUSTOM_THEME_URL = "file:///android_asset/sapi_theme/style.css";

    /**
     * Both keys are read only in initSapiComponent; the config value must be a Domain constant
     * name and is used only while the switch is true.
     */
    public static final String RUNTIMEENVIROMENT_SWITCH = "spai_runtime_enviroment_switch";
    public static final String RUNTIMEENVIROMENT_CONFIG = "sapi_runtime_enviroment_config";

    public static final String PREF_KEY_HAS_GET_SILENT_SHARE = "pref_has_get_silent_share";

    public static final String ACCOUNT_LOG_DATA_DIR = "account" ;

    public static final String LOGOUT_LOG_DATA_DIR = "logout";

    public static void initSapiComponent(Context context) {
        if (!isSapiInited) {
            // The application context goes into the configuration, so it does not hold on to the
            // caller's activity.
            Context appContext = context.getApplicationContext();
            SharedPreferences environmentPref = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean runtimeEnvironmentSwitch = environmentPref.getBoolean(RUNTIMEENVIROMENT_SWITCH, false);
            // The default name keeps Domain.valueOf valid when nothing is stored; a stored string
            // naming no Domain constant makes valueOf throw IllegalArgumentException once the
            // switch is on.
            String runtimeEnvironmentConfig = environmentPref.getString(RUNTIMEENVIROMENT_CONFIG, Domain.DOMAIN_ONLINE.name());
            SapiConfiguration sapiConfiguration = new SapiConfiguration.Builder(appContext)
                    .setProductLineInfo(PassportDevelop.PASS_TPL, PassportDevelop.PASS_APPID, PassportDevelop.SIGNKEY)
                    .setRuntimeEnvironment(runtimeEnvironmentSwitch? Domain.valueOf(runtimeEnvironmentConfig): Domain.DOMAIN_ONLINE)
                    .biometricTypeSupport(BiometricType.LIVENESS_RECOG)
                    .wxAppID(PassportDevelop.WX_APPID)
                    .syncCacheOnInit(false)
                    .sofireSdkConfig(PassportDevelop.PASS_SOFIRE_APP_KEY, PassportDevelop.PASS_SOFIRE_SEC_KEY, PassportDevelop.PASS_SOFIRE_ID)
                    .smsLoginConfig(new SapiConfiguration.SmsLoginConfig(Switch.ON, Switch.ON, Switch.OFF, Switch.OFF))
                    .skin(CUSTOM_THEME_URL)
                    .fastRegTitleText(context.getString(R.string.login_fast_text))
                    .debug(DEBUG).build();
            SapiAccountManager.getInstance().init(sapiConfiguration);
            isSapiInited = true;
        }
    }

    public static void registerShareListener(final Context context) {
        SapiAccountManager.registerSilentShareListener(new SapiAccountManager.SilentShareListener() {
            @Override
            public void onSilentShare() {
                // With no listener registered, the share is kept as a preference flag for whoever
                // later calls hasSilentAccount; the flag is never cleared in this class.
                if (onSapiSilentShareListener != null) {
                    if (DEBUG) {
                        Log.d(TAG, "onSilentShare: MainActivity is started");
                    }
                    onSapiSilentShareListener.onSilentShare();
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "onSilentShare: MainActivity don't start");
                    }
                    setHasSilentAccount(context, true);
                }
            }
        });

        SapiAccountManager.registerReceiveShareListener(new SapiAccountManager.ReceiveShareListener() {
            @Override
            public void onReceiveShare() {
                if (DEBUG) {
                    Log.d(TAG, "on sapi share receive, to init Sapi");
                }
                // Repeated shares are harmless because initSapiComponent returns at once after the
                // first successful run.
                initSapiComponent(context);
            }
        });

    }

    public interface OnSapiSilentShareListener {
        void onSilentShare();
    }

    /**
     * A single slot: registering replaces any earlier listener, and unregistering clears it no
     * matter who registered it.
     */
    public static OnSapiSilentShareListener onSapiSilentShareListener = null;

    public static void registerOnSapiSilentShareListener(OnSapiSilentShareListener listener) {
        onSapiSilentShareListener = listener;
    }

    public static void unregisterOnSapiSilentShareListener() {
        onSapiSilentShareListener = null;
    }

    public static void setHasSilentAccount(Context context, boolean hasSilentAccount) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_KEY_HAS_GET_SILENT_SHARE, hasSilentAccount);
        // commit writes synchronously, so a hasSilentAccount call right after sees the new value.
        editor.commit();
    }

    public static boolean hasSilentAccount(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(PREF_KEY_HAS_GET_SILENT_SHARE, false);
    }

    /**
     * Yields the app field of the current session, or null when no account is logged in.
     */
    public static String getShareSrc() {
        SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
        if (sapiAccount != null) {
            return sapiAccount.app;
        }

        return null;
    }

    /**
     * Null fields are skipped with their separator, so with displayName "bob", app null and from
     * "menu" the line is the date, then "||bob||menu||" and CRLF, and field positions shift
     * between lines.
     */
    public static void writeLogoutLog(Context context, String from, String app, String displayName){
        StringBuilder builder = new StringBuilder();
        builder.append(getCurrentLogDate());
        builder.append("||");
        if(displayName != null){
            builder.append(displayName);
            builder.append("||");
        }

        if(app != null){
            builder.append(app);
            builder.append("||");
        }
        if(from != null){
            builder.append(from);
            builder.append("||");
        }
        builder.append("\r\n") ;
        try{
            String path = AppStoragePaths.getRootPath(context);
            // With no storage root nothing is written and the caller gets no signal.
            if (!TextUtils.isEmpty(path)){
                File root = new File(path,ACCOUNT_LOG_DATA_DIR);
                if (!root.exists()){
                    root.mkdirs();
                }
                File file = new File(root.getAbsolutePath() + "/" +LOGOUT_LOG_DATA_DIR) ;
                if (!file.exists()){
                    file.createNewFile() ;
                }
                // The true flag opens the file in append mode, so each logout adds a line after
                // earlier ones.
                FileWriter fileWriter = new FileWriter(file, true);
                fileWriter.write(builder.toString());
                fileWriter.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static String getCurrentLogDate(){
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss") ;
        return simpleDateFormat.format(new Date()) ;
    }
}
