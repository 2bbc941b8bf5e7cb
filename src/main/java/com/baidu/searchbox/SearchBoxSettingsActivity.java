/*
 * Builds the app's settings screen. The activity sets slide transitions, starts a background
 * network speed test when a network is connected, and hosts a preference fragment. The fragment
 * loads entries from an XML resource, then attaches click listeners in onActivityCreated. On every
 * onResume it refreshes checkbox states, subtitles and "new" tips from stored settings, and it
 * removes entries that do not apply: account items when logged out, an unsupported lock screen,
 * and items whose feature is off. Clicks are dispatched by preference key in onPreferenceClick,
 * which stores toggles, calls the owning managers and reports usage events.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.android.ext.widget.preference.PreferenceScreen;
import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.net.ConfiguredConnectManager;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.plugins.PluginReadManager;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.safeurl.security.SafeUrlStatistics;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the settings fragment; the base class uses getTitleText and createSettingsFragment to
 * build the page.
 */
public class SearchBoxSettingsActivity extends BasePreferenceActivity {
    /**
     * Copies the app-wide debug switch; here it only gates the request/result log line in
     * onActivityResult.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Write into preferences.
     */
    public static void putBooleanPreference(Context context, String key, boolean def) {
        // Despite its name, def is the value that gets stored under key in the app's default
        // shared preferences, the same file getBooleanPreference reads.
        SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, def);
        // commit writes synchronously on the calling thread, so a getBooleanPreference right after
        // this call sees the new value.
        editor.commit();
    }

    /**
     * Read from preferences.
     *
     * @param def default value
     * @return value associated with the key
     */
    public static boolean getBooleanPreference(Context context, String key, boolean def) {
        // Returns def when the key was never written; for example, "qrcode_login_notify" with def
        // false yields false until some code stores true.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, def);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four animations are slide in from right and out to left for opening, and the reverse
        // pair for going back; they are set before the base class runs its creation steps.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
        // Runs on every creation, including a re-creation with a saved state, so each one may
        // start another speed test.
        startSpeedTestIfOnline(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.preference);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        // Called by the base activity when it needs the page; each call returns a fresh fragment
        // that starts with no cached preference references.
        return new SettingsFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (DEBUG) {
            Log.i("SearchBoxSettingsActivity", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        }
        // Returning from the set-password page: finish the pending logout.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Uses the same logout source (LOGOUT, "native", "settings") as performLogout. If the
            // result is not RESULT_OK, for example because the user backed out, no logout happens.
            BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext())
                    .logout(new LogoutParams.Builder()
                    .setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT,
                    "native", "settings")).build());
        }
    }

    /**
     * Starts a network speed test in the background if a network is connected.
     * @param context context used for checking connectivity and running the test
     */
    public static void startSpeedTestIfOnline(Context context) {
        // Connectivity is checked once, when this method runs. Offline, nothing is scheduled, and
        // nothing is retried when a network appears later.
        boolean isNetworkConnected = ConfiguredConnectManager.isNetworkConnected(context);
        if (isNetworkConnected) {
            // The test runs on the shared task executor under the name "NetSpeedTest", so it never
            // blocks the caller's thread.
            TaskExecutor.execute(new SpeedTestTask(context), "NetSpeedTest");
        }
    }

    /**
     * This is the fragment showing preferences.
     *
     */
    public static class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener {

        /**
         * Bound to the looper of the thread that constructs the fragment, normally the main
         * thread.
         */
        public Handler mHandler = new Handler();

        public Preference logoutPref;       // log out from account
        /**
         * onResume syncs this checkbox with night mode only when it is non-null.
         */
        public CheckBoxPreference optionCheckPref;
        public Preference fontSizePref;     // set website font size
        public Preference historyPrivacyPref;     // clear stored history data
        public CheckBoxPreference holidayAutoSkinPref;
        public Preference pushMessagePref;  // set push message related option
        public Preference qrCodeLoginPref;  // scan QR code to log in
        public Preference pluginCenterPref; // plugin center
        /**
         * Kept in a field because showAccountName adds it back to the screen and
         * hideLoginPreferences removes it, and a removed entry can no longer be found by key.
         */
        public PreferenceCategory blankCategory;

        public CheckBoxPreference lockScreenPref;

        public CheckBoxPreference notificationPref;

        public Preference saveStreamPref;   // traffic saving settings

        public Preference adBlockPref;      // ad filter

        public CheckBoxPreference freeSearchFlowPref;
        public Preference internetSecurityPref;

        public boolean pendingFlag = false;
        /**
         * Mirrors the stored "qrcode_login_notify" flag. onResume loads it, and a QR-login click
         * clears both the flag and the stored value.
         */
        public boolean qrCodeNotifyShown = false;

        public Preference localSearchPref; // local search

        public Preference aboutPref;         // about information

        public Preference accountPrivacyPref;

        public CheckBoxPreference wifiAutoPlayPref; // whether to play video in wifi setting

        /*
         * Indicates whether the new tip is shown on the "account settings" entry.
         * This is similar to qrCodeNotifyShown.
         */
        public boolean accountCenterNotified = false;

        public Preference voiceWakeUpPref; // voice wake-up

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before onActivityCreated, because every findPreference lookup there
            // searches the hierarchy inflated here.
            addPreferencesFromResource(R.xml.settings);

            // Created here so it exists before the first onResume registers it; onPause
            // unregisters it, which pairs each visible period with one registration.
            tipsObserver = new NewTipsObserver();
        }

        @Override
        public void onActivityCreated(Bundle state) {

            // Most lookups are null-checked, so an entry missing from the XML is simply skipped;
            // the fragment itself handles each click in onPreferenceClick.
            localSearchPref = findPreference("pref_key_local_search");
            if (localSearchPref != null) {
                localSearchPref.setOnPreferenceClickListener(this);
            }

            saveStreamPref = findPreference("pref_key_save_stream");
            if (saveStreamPref != null) {
                saveStreamPref.setOnPreferenceClickListener(this);
            }

            aboutPref = findPreference("pref_key_about_baidu");
            if (aboutPref != null) {
                aboutPref.setOnPreferenceClickListener(this);
            }

            // No listener is attached here; showAccountName attaches one only when an account is
            // logged in.
            logoutPref = findPreference("pref_key_logout");
            fontSizePref = findPreference("pref_key_font_size");
            if (fontSizePref != null) {
                fontSizePref.setOnPreferenceClickListener(this);
            }

            historyPrivacyPref = findPreference("pref_key_history_privacy");
            if (historyPrivacyPref != null) {
                historyPrivacyPref.setOnPreferenceClickListener(this);
            }

            voiceWakeUpPref  = findPreference("pref_key_voice_weak_up");
            if (voiceWakeUpPref != null) {
                voiceWakeUpPref.setOnPreferenceClickListener(this);
            }

            findPreference("pref_key_history_record_entry").setOnPreferenceClickListener(this);

            // The lock-screen summary is a fixed string. onResume sets the checked state and may
            // remove this entry again.
            lockScreenPref = (CheckBoxPreference) findPreference("pref_key_lockscreen");
            if (lockScreenPref != null) {
                lockScreenPref.setOnPreferenceClickListener(this);
                lockScreenPref.setSummary(R.string.lockscreen_setting_lockread_content);
            }
            pluginCenterPref = findPreference("pref_key_plugin_center");
            if (pluginCenterPref != null) {
                pluginCenterPref.setOnPreferenceClickListener(this);
            }

            notificationPref = (CheckBoxPreference) findPreference("pref_key_notification");
            if (notificationPref != null) {
                notificationPref.setOnPreferenceClickListener(this);
            }

            adBlockPref = findPreference("pref_key_ad_block");
            if (adBlockPref != null) {
                adBlockPref.setOnPreferenceClickListener(this);
            }

            qrCodeLoginPref = findPreference("pref_key_qrcode_login");
            if (qrCodeLoginPref != null) {
                qrCodeLoginPref.setOnPreferenceClickListener(this);
            }

            holidayAutoSkinPref = (CheckBoxPreference) findPreference("pref_key_holiday_auto_skin");
            if (holidayAutoSkinPref != null) {
                holidayAutoSkinPref.setOnPreferenceClickListener(this);
            }

            pushMessagePref = findPreference("pref_key_push_message");
            if (pushMessagePref != null) {
                pushMessagePref.setOnPreferenceClickListener(this);
            }

            accountPrivacyPref = findPreference("pref_key_account_privacy");
            if (accountPrivacyPref != null) {
                accountPrivacyPref.setOnPreferenceClickListener(this);
            }

            wifiAutoPlayPref = new CheckBoxPreference(getContext());
            wifiAutoPlayPref =(CheckBoxPreference) findPreference("pref_key_wifi_auto_play");
            if (null != wifiAutoPlayPref) {
                wifiAutoPlayPref.setOnPreferenceClickListener(this);
            }

            // Looked up only once, while it is still attached, so later code can toggle its
            // presence without searching for it.
            blankCategory = (PreferenceCategory) findPreference("pref_key_category_blank");

            freeSearchFlowPref = (CheckBoxPreference) findPreference("pref_key_free_search_flow");

            if (freeSearchFlowPref != null) {
                freeSearchFlowPref.setOnPreferenceClickListener(this);
            }

            internetSecurityPref = findPreference("pref_key_internet_security");
            if (internetSecurityPref != null) {
                internetSecurityPref.setOnPreferenceClickListener(this);
            }

            // The base class runs after all listeners are attached.
            super.onActivityCreated(state);
        }

        @Override
        public void onResume() {
            super.onResume();

            if (qrCodeLoginPref != null) {
                // Defaults to false, so the "new" tip shows only after other code has stored true
                // under this key; a null tip text clears any badge.
                qrCodeNotifyShown =
                    SearchBoxSettingsActivity.getBooleanPreference(
                        getActivity().getApplicationContext(), "qrcode_login_notify", false);
                qrCodeLoginPref.setTipText(qrCodeNotifyShown ? getString(R.string.tips_new) : null);
            }
            // Runs on every resume, so coming back from a login or logout page shows the current
            // account state.
            updateAccountSection();

            // Maps the stored size index to a label. For example, 0 gives small, 1 standard, 2 big
            // and 3 very big; any other value leaves the existing subtitle unchanged.
            switch (FontSizeUtils.getFontSize(getActivity())) {
                case 0:
                    fontSizePref.setSubTitle(R.string.font_setting_small);
                    break;
                case 1:
                    fontSizePref.setSubTitle(R.string.font_setting_standard);
                    break;
                case 2:
                    fontSizePref.setSubTitle(R.string.font_setting_big);
                    break;
                case 3:
                    fontSizePref.setSubTitle(R.string.font_setting_very_big);
                    break;
                default:
                    break;
            }

            // The checkbox is reloaded from the theme strategy rather than trusted from the last
            // click, because the setting can change elsewhere.
            if (holidayAutoSkinPref != null) {
                boolean isHolidayOptSkin = ThemeStrategyUtils.isHolidayOptSkinEnabled();
                holidayAutoSkinPref.setChecked(isHolidayOptSkin);
            }

            if (optionCheckPref != null) {
                boolean nightMode = NightModeHelper.isNightMode();
                optionCheckPref.setChecked(nightMode);
            }

            // Any unread plugin count above zero shows the "new" tip. For example, 3 shows it and
            // 0 passes null, which clears it.
            int pluginCountNew = PluginReadManager.getInstance(AppContextHolder.getAppContext()).getUnreadCount();
            boolean hasPluginNew  = pluginCountNew > 0 ? true : false;
            pluginCenterPref.setTipText(hasPluginNew ? getString(R.string.tips_new) : null);
            if (pluginCountNew > 0) {
                pluginCenterPref.setTitle(R.string.plugin_center_title);
            } else {
                pluginCenterPref.setTitle(R.string.plugin_center_title);
            }

            // Removes the traffic-saving entry when the WebView kernel reports it is not
            // available; the removal lasts for this fragment instance.
            if (!WebViewKernelManager.getInstance(AppContextHolder.getAppContext()).isAvailable()) {
                hideSaveStreamPref();
            }

            // Registered on each resume and unregistered in onPause, so tip updates reach the
            // observer only while the page is visible.
            tipsObserver.register();

            // The auto-play switch defaults to true when it was never stored. When it is false,
            // the Wi-Fi auto-play entry is removed instead of being synced.
            if (!PreferenceUtils2.getBoolean("key_video_auto_play_switch", true)) {
                hideWifiAutoPlayPref();
            } else {
                boolean isValidWifiAutoPlay = SizeUtils.isWifiAutoPlayEnabled();
                wifiAutoPlayPref.setChecked(isValidWifiAutoPlay);
            }

            // Lock screen counts as supported only when the multi-process value equals "1". The
            // default "0" means unsupported, and in that case the entry is removed from the
            // search-settings category after its checked state is set.
            boolean lockScreenSupport = "1".equals(LockScreenPrefs
                    .getStringFromMultiProcessPref("pref_lock_screen_state", "0"));
            boolean isLockScreenEnable = LockScreenPrefs.isLockScreenEnabled(getContext());
            if (lockScreenPref != null) {
                lockScreenPref.setChecked(isLockScreenEnable);
                if (!lockScreenSupport) {
                    PreferenceCategory preferenceCategory =
                            (PreferenceCategory) findPreference("pref_key_category_search_settings");
                    if (preferenceCategory != null) {
                        preferenceCategory.removePreference(lockScreenPref);
                    }
                }
            }

            // The notification checkbox reflects the current device setting each time, not the
            // last value clicked.
            boolean isNotificationOn = DeviceCapability.isNotificationSearchEnabled(getContext());
            if (notificationPref != null) {
                notificationPref.setChecked(isNotificationOn);
            }

            if (freeSearchFlowPref != null) {
                // Defaults to true when unset. The stored key matches the preference key, so the
                // click branch writes the same value this line reads.
                boolean canFreeSearchFlowPref = SearchBoxSettingsActivity.getBooleanPreference(
                        getActivity().getApplicationContext(),
                        "pref_key_free_search_flow",
                        true);
                freeSearchFlowPref.setChecked(canFreeSearchFlowPref);
            }

            if (adBlockPref != null) {
                boolean enableFilter = AdBlockManager.isAdBlockEnabled(getContext());
                // The subtitle says open only when both ad blocking and its swipe guide are
                // enabled. For example, blocking on with the guide off shows the closed text.
                boolean isEnable = enableFilter && AdBlockManager.isSwipeGuideEnabled(getContext());
                adBlockPref.setSubTitle(isEnable ? R.string.ad_block_open : R.string.ad_block_close);
            }
        }

        @Override
        public void onPause() {
            if (tipsObserver != null) {
                // Unregistered before the base pause runs, so no tip callback arrives while the
                // page is paused.
                tipsObserver.unregister();
            }
            super.onPause();
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
            // Only entries that carry an Intent get the slide transition set before the base class
            // handles the click; entries without one keep the default.
            if (null != preference.getIntent()) {
                BaseActivity.setNextPendingTransition(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }

        /**
         * Dispatches on the preference key. Most branches report an event with sendSettingsStat
         * and, for several keys, a legacy StatisticsHelper event too. Toggle branches also store
         * the new state. The method always returns false, leaving the click unconsumed.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {

            String key = preference.getKey();

            if ("pref_key_logout".equals(key)) {
                showLogoutDialog();
                sendSettingsStat("logout", "enter");
            } else if ("pref_key_account_privacy".equals(key)) {
                sendSettingsStat("privacy_settings", "enter");
            } else if ("pref_key_holiday_auto_skin".equals(key)) {
                // Pushes the checkbox's current state to the theme strategy, then reports it as
                // open or close and as 1 or 0 in the legacy event.
                CheckBoxPreference holidayAutoSkin = (CheckBoxPreference)preference;
                final boolean isChecked = holidayAutoSkin.isChecked();
                ThemeStrategyUtils.setHolidayOptSkin(isChecked);
                sendSettingsStat("holiday_autoskin", isChecked ?
                        "open" : "close");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "holiday_autoskin|" + (isChecked ? 1 : 0));
                ThemeStrategyUtils.reportThemeEvent("setting", "switch");
            } else if ("pref_key_font_size".equals(key)) {
                sendSettingsStat("font_size", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "font_size");
            } else if ("pref_key_push_message".equals(key)) {
                if (AppContextHolder.DEBUG) {
                    Log.d("SearchBoxSettingsActivity", "The key = " + key);
                }
                // The type extra is set to 0 in a fresh bundle and merged into the preference's
                // own intent; without an intent, the bundle is dropped.
                Intent intent = preference.getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 0);
                if (intent != null) {
                    intent.putExtras(bundle);
                }
                BaseActivity.setNextPendingTransition(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                sendSettingsStat("msg_settings", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "msg_settings");
            } else if ("pref_key_qrcode_login".equals(key)) {
                // Hides the tip and stores "qrcode_login_notify" as false, so it stays hidden on
                // later resumes.
                if (qrCodeNotifyShown) {
                    SearchBoxSettingsActivity.putBooleanPreference(
                        getActivity().getApplicationContext(), "qrcode_login_notify", false);
                    qrCodeNotifyShown = false;
                    qrCodeLoginPref.setTipText(null);
                }
                sendSettingsStat("scan_login", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "scan_login");
            } else if ("pref_key_account_center".equals(key)) {
                // Like the QR entry, this also stores "account_settings_notify" as false, so the
                // tip stays hidden on later resumes.
                if (accountCenterNotified) {
                    // Looked up again by key, because the field references cover only the entries
                    // cached in onActivityCreated.
                    final Preference accountCenter = findPreference("pref_key_account_center");
                    if (accountCenter != null) {
                        Context applicationContext = getActivity().getApplicationContext();
                        accountCenterNotified = false;
                        // Writes the default shared preferences directly, the same store
                        // putBooleanPreference uses.
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit().putBoolean("account_settings_notify", false).commit();
                        accountCenter.setTipText(null);
                    }
                }
                sendSettingsStat("pass_settings", "enter");
                StatisticsHelper.onEvent(
                    getActivity(),
                    "016801",
                    "settings");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "pass_settings");
            } else if ("pref_key_plugin_center".equals(key)) {
                // Clearing the unread count here means the next onResume reads zero and shows no
                // tip.
                PluginReadManager.getInstance(AppContextHolder.getAppContext()).clearUnread();
                pluginCenterPref.setTipText(null);
                BaseActivity.setNextPendingTransition(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                sendSettingsStat("plugin_center", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "plugin_center");
            } else if ("pref_key_notification".equals(key)) {
                // Checked shows the notification search, while unchecked reports an event and
                // cancels it. In both cases the chosen state is then stored through
                // DeviceCapability, which onResume reads back.
                boolean isChecked = notificationPref != null ? notificationPref.isChecked() : false;
                if (isChecked) {
                    DeviceCapability.showNotificationSearch();
                } else {
                    StatisticsHelper.onEvent(getActivity(), "017002");
                    DeviceCapability.cancelNotificationSearch(getActivity());
                }
                DeviceCapability.setNotificationSearchEnabled(getActivity(), isChecked);

                sendSettingsStat("noti_search", isChecked ? "open" : "close");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "noti_search");
            }  else if ("pref_key_local_search".equals(key)) {
                sendSettingsStat("local_search", "enter");
                StatisticsHelper.onEvent(
                        AppContextHolder.getAppContext(),
                        "010610",
                        "local_search");
            } else if ("pref_key_history_privacy".equals(key)) {
                sendSettingsStat("clean_cache", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "clean_cache");
            } else if ("pref_key_voice_weak_up".equals(key)) {
                sendSettingsStat("voice_search", "enter");
            } else if ("pref_key_history_record_entry".equals(key)) {
                // This entry only reports a first-entry event; no statistics for it are sent
                // through sendSettingsStat.
                SugUbcReporter.reportFirstEnter();
            } else if ("pref_key_save_stream".equals(key)) {
                sendSettingsStat("save_traffic", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "save_traffic");
            } else if ("pref_key_about_baidu".equals(key)) {
                sendSettingsStat("about", "enter");
                StatisticsHelper.onEvent(
                    AppContextHolder.getAppContext(),
                    "010610",
                    "about");
            } else if ("pref_key_ad_block".equals(key)) {
                sendSettingsStat("adblock", "enter");
                // This branch reports through a map of extras instead of the JSON string that
                // sendSettingsStat builds.
                HashMap<String, String> ext = new HashMap<String, String>();
                ext.put("from", "tool");
                ext.put("type", "entrance_clk");
                UBC.onEvent("283", ext);
            } else if ("pref_key_wifi_auto_play".equals(key)) {
                boolean autoPlay = wifiAutoPlayPref.isChecked();
                // Stores the new auto-play choice; onResume reads it back through
                // SizeUtils.isWifiAutoPlayEnabled.
                SizeUtils.setWifiAutoPlay(autoPlay);
                sendSettingsStat("wifi_video", autoPlay ? "open" : "close");
            } else if ("pref_key_lockscreen".equals(key)) {
                boolean lockScreenEnable = lockScreenPref.isChecked();
                // The flag is stored as a string. Enabling starts the lock screen and opens a
                // permission guide, while disabling stops it.
                LockScreenPrefs.putBooleanAsString("key_lockscreen", lockScreenEnable);
                if (lockScreenEnable) {
                    LockScreenManager.startLockScreen(getContext());
                    LockScreenUtil.openMiuiPermissionGuide(getContext());
                } else {
                    LockScreenManager.stopLockScreen(getContext());
                }
                sendSettingsStat("lock_read", lockScreenEnable ? "open" : "close");
            }else if ("pref_key_free_search_flow".equals(key)) {
                // Stores the new state under the preference key first, so SimCardManager
                // recomputes its free-flow state from the updated value.
                boolean freeSearchFlow = freeSearchFlowPref.isChecked();
                SearchBoxSettingsActivity.putBooleanPreference(
                        getActivity().getApplicationContext(),
                        "pref_key_free_search_flow",
                        freeSearchFlow);
                SimCardManager.getInstance().updateFreeFlowState();
            } else if ("pref_key_internet_security".equals(key)) {
                // This entry only reports a first-entry event.
                SafeUrlStatistics.statFirstEnter();
            }
            return false;
        }

        /**
         * Note the argument order: value first, type second. For example, ("logout", "enter")
         * sends {"from":"tool","type":"enter","value":"logout"}. If the JSON fails to build, the
         * error is printed and no event is sent.
         */
        private void sendSettingsStat(String value, String type) {
            JSONObject data = new JSONObject();
            try {
                data.put("from", "tool");
                data.put("type", type);
                data.put("value", value);
                UBC.onEvent("534", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Initiate a prompt dialog asking user to confirm for log out.
         */
        private void showLogoutDialog() {
            // When logged in, it asks for confirmation, and the positive button hands this
            // fragment and the manager to LogoutClickListener. When not logged in, it just hides
            // the account entries.
            BoxAccountManager boxAccountManager =
                    BoxAccountManagerFactory.getBoxAccountManager(getActivity());
            if (boxAccountManager.isLogin()) {
                new BaseDialog.DialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_logout)
                .setMessage(R.string.logout_remind_info)
                .setPositiveButton(R.string.menu_item_logout,
                        new LogoutClickListener(this, boxAccountManager))
                .setNegativeButton(R.string.cancel, null).show(true);
            } else {
                hideLoginPreferences();
            }
        }

        /**
         * Log out from current account and change login status accordingly.
         */
        public void performLogout(BoxAccountManager boxAccountManager) {
            // Uses the same logout source as the activity's onActivityResult path.
            LogoutParams logoutParams = new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "settings")).build();
            boxAccountManager.logout(logoutParams);
            // The logout happens even if the fragment is detached. The UI refresh and the switch
            // to the "Persional" tab run only while an activity is attached.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                updateAccountSection();
                MainActivity.launchTab(activity, "Persional");
            }
        }

        /**
         * Update account preference section in settings based on current account's
         * login status.
         */
        private void updateAccountSection() {
            // The display name is read from the session under "BoxAccount_displayname" and handed
            // to showAccountName; a logged-out state removes the account entries instead.
            BoxAccountManager boxAccountManager =
                BoxAccountManagerFactory.getBoxAccountManager(getActivity());

            if (boxAccountManager.isLogin()) {
                String displayname = boxAccountManager
                    .getSession("BoxAccount_displayname");
                showAccountName(displayname);
            } else {
                hideLoginPreferences();
            }
        }

        /**
         * Set up the account related preferences for a logged-in user.
         *
         * @param displayname display name of the current account
         */
        private void showAccountName(String displayname) {
            // With the intent cleared, onPreferenceTreeClick sets no transition for this entry,
            // and the click reaches showLogoutDialog through this listener.
            logoutPref.setIntent(null);
            logoutPref.setOnPreferenceClickListener(this);

            final Preference accountCenter = findPreference("pref_key_account_center");
            if (accountCenter != null) {
                accountCenter.setOnPreferenceClickListener(this);
                // The tip flag defaults to false, so the account-center badge appears only when
                // true has been stored under "account_settings_notify".
                accountCenterNotified =
                    SearchBoxSettingsActivity.getBooleanPreference(
                        getActivity().getApplicationContext(), "account_settings_notify", false);
                accountCenter.setTipText(accountCenterNotified ? getString(R.string.tips_new) : null);
            }

            final Preference accountPrivacy = findPreference("pref_key_account_privacy");
            if (accountPrivacy != null) {
                accountPrivacy.setOnPreferenceClickListener(this);
            }

            // This restores the spacer that hideLoginPreferences removes from the screen.
            getPreferenceScreen().addPreference(blankCategory);
        }

        /**
         * Hide explicit login options under "common settings" preference
         * category, namely "logout" and "account settings".
         */
        private void hideLoginPreferences() {
            // Each removal is skipped when its category or entry is not found, so a layout missing
            // any of them still loads.
            PreferenceCategory logoutCategory =
                    (PreferenceCategory)findPreference("pref_key_category_logout");
            Preference logout = findPreference("pref_key_logout");
            if (logoutCategory != null && logout != null) {
                logoutCategory.removePreference(logout);
            }

            PreferenceCategory accountCategory =
                    (PreferenceCategory)findPreference("pref_key_category_login_settings");
            Preference accountSettings = findPreference("pref_key_account_center");
            if (accountCategory != null && accountSettings != null) {
                accountCategory.removePreference(accountSettings);
            }

            // The privacy entry sits in the same login-settings category as the account-center
            // entry.
            PreferenceCategory accountPrivacyCategory =
                    (PreferenceCategory)findPreference("pref_key_category_login_settings");
            Preference accountPrivacy = findPreference("pref_key_account_privacy");
            if (accountPrivacy != null && accountPrivacyCategory != null) {
                accountPrivacyCategory.removePreference(accountPrivacy);
            }

            // Uses the cached field, because a category removed earlier can no longer be found by
            // key.
            getPreferenceScreen().removePreference(blankCategory);
        }

        private void hideSaveStreamPref() {
            // Removes the traffic-saving entry from the common-settings category only when both
            // are found.
            PreferenceCategory category  = (PreferenceCategory) findPreference("pref_key_category_common_settings");
            Preference saveStream = findPreference("pref_key_save_stream");
            if (category != null && saveStream != null) {
                category.removePreference(saveStream);
            }
        }

        private void hideWifiAutoPlayPref() {
            // The local variable hides the field of the same name; this method only detaches the
            // entry from the search-settings category.
            PreferenceCategory category = (PreferenceCategory) findPreference("pref_key_category_search_settings");
            Preference wifiAutoPlayPref = findPreference("pref_key_wifi_auto_play");
            if (category != null && wifiAutoPlayPref != null) {
                category.removePreference(wifiAutoPlayPref);
            }
        }

        /**
         * The tip display callbacks defer to NewTipsUiHandler, and isNodeRegistered answers false
         * for every node.
         */
        private class NewTipsObserver extends NewTipsUiHandler {
            @Override
            protected void showDotTip(NewTipsNodeID nodeID) {
                super.showDotTip(nodeID);
            }

            @Override
            protected void showNumTip(NewTipsNodeID node, String numTipString) {
                super.showNumTip(node, numTipString);
            }

            @Override
            protected void showTxtTip(NewTipsNodeID nodeID, String tipTxt) {
                super.showTxtTip(nodeID, tipTxt);
            }

            @Override
            protected void showTxtRedBgTip(NewTipsNodeID nodeID, String tipTxt) {
                super.showTxtRedBgTip(nodeID, tipTxt);
            }

            @Override
            protected void showTimeTip(NewTipsNodeID nodeID) {
                super.showTimeTip(nodeID);
            }

            @Override
            protected void hideTip(NewTipsNodeID nodeID) {
                super.hideTip(nodeID);
            }

            @Override
            protected boolean isNodeRegistered(NewTipsNodeID nodeID) {
                return false;
            }
        }

        /**
         * Assigned in onCreate, so it is set before onResume registers it; onPause still checks it
         * for null.
         */
        public NewTipsObserver tipsObserver = null;
    }
}
