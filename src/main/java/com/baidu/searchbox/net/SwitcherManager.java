/*
 * Applies on/off switches and small config values sent by the server in a command response to
 * local preferences and app components. setSwitchInfo walks the response items and, for each
 * StatisticItem, turns its content into a boolean with getSwitchValue. It writes that boolean
 * under the local key that switchKeyMap gives for the item's name, then runs at most one
 * name-specific branch that stores more values or calls a component. The "usrevt" item is passed
 * to handleStatisticSwitch, which parses a JSON config for statistics collection and writes its
 * limits into StatisticConfig. switchKeyMap is static, filled once in the class initializer and
 * only read afterwards.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.disasterrecovery.DisasterRecoveryManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticConfig;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.SecAbilityManager;
import com.baidu.searchbox.database.StatisticItem;
import com.baidu.searchbox.moplus.MoPlusManager;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.privacy.PrivacyManager;
import com.baidu.searchbox.push.PushServiceManager;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.ugc.videocapture.transcoder.VideoTranscoder;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.speed.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitcherManager {
    /**
     * Maps server switch names to local boolean preference keys. A name found here is written
     * through PreferenceUtils2.setBoolean before the if/else chain runs, so names such as "adcut",
     * "nsfsv", "ogcs", "wallet", "hisync" and "keyboard_adjust" get this generic write as well as
     * their own branch.
     */
    public static final HashMap<String, String> switchKeyMap = new HashMap<>();
    /**
     * AppContextHolder.DEBUG & true is just AppContextHolder.DEBUG; the flag only gates logging in
     * this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    static {
        // Several entries map a name to itself (for example "card", "vol", "video_live"), so the
        // server name is also the preference key.
        switchKeyMap.put("card", "card");
        switchKeyMap.put("zeus", "video_kernel_plugin_zeus_switch");
        switchKeyMap.put("imbar", "ime_banner_switch");
        switchKeyMap.put("vdl", "video_download_switch");
        switchKeyMap.put("soht", "sug_history_recommand_switch");
        switchKeyMap.put("sonb", "sug_nearby_switch");
        switchKeyMap.put("secry", "search_params_encrypt_switch");
        switchKeyMap.put("wallet", "my_wallet_switch");
        switchKeyMap.put("ligmsg", "lightapp_push_open");
        switchKeyMap.put("ogcs", "oem_global_switch");
        switchKeyMap.put("seweb", "security_web_switch");
        switchKeyMap.put("bdmsg", "baidu_msg_show");
        switchKeyMap.put("msgjoin", "msg_merge");
        switchKeyMap.put("directno", "sug_zhida_switch");
        switchKeyMap.put("seenhance", "search_enhancement_switch");
        switchKeyMap.put("ahjswt", "search_antihijack_switch");
        switchKeyMap.put("ahjicswt", "search_antihijack_upload_switch");
        switchKeyMap.put("asguide", "appsearch_download_guide_switch");
        switchKeyMap.put("adcut", "prefs_no_ads_server_setting");
        switchKeyMap.put("nsfsv", "novel_switch");
        switchKeyMap.put("hisync", "search_his_sync_switch");
        switchKeyMap.put("hisyncset", "user_his_sync_switch");
        switchKeyMap.put("zeusspdy3", "zeus_spdy3_switch");
        switchKeyMap.put("voice_sao_anim", "box_voice_sao_animation_switch");
        switchKeyMap.put("logintype", "account_default_smslogin_switch");
        switchKeyMap.put("reloginshare", "account_restart_share_switch");
        switchKeyMap.put("sync", "account_sync_switch");
        switchKeyMap.put("cloud_save", "cloud_save_switch");
        switchKeyMap.put("video_cloud_save", "video_cloud_save_switch");
        switchKeyMap.put("mhisentry", "his_sync_show_more_switch");
        switchKeyMap.put("antisign", "search_antihijack_sign_switch");
        switchKeyMap.put("zeuspageupload", "zeus_errorinfo_upload_switch");
        switchKeyMap.put("navstyle", "navigation_bar_style_switch");
        switchKeyMap.put("navcollapse", "navigation_bar_style_collapsible_switch");
        switchKeyMap.put("acc_l_guide_set", "account_user_settings_for_login_switch");
        switchKeyMap.put("acc_r_guide_set", "account_user_settings_for_register_switch");
        switchKeyMap.put("acc_n_setpass", "account_need_setting_password_for_logout_switch");
        switchKeyMap.put("acc_l_third", "account_third_login_switch");
        switchKeyMap.put("voice_login", "account_voice_login_switch");
        switchKeyMap.put("travel_login", "account_guest_login_switch");
        switchKeyMap.put("vol", "vol");
        switchKeyMap.put("video_live", "video_live");
        switchKeyMap.put("guard_icon_switch", "guard_icon_switch");
        switchKeyMap.put("https_sniff", "https_search_switch");
        switchKeyMap.put("bdSecretary", "bdSecretary");
        switchKeyMap.put("order_payment", "order_payment");
        switchKeyMap.put("socail_comment", "mycomments_show");
        switchKeyMap.put("search_frame", "load_url_in_main");
        switchKeyMap.put("risky_pop_check", "risky_popup_check_switch");
        switchKeyMap.put("novel_diff", "novel_diff_enable");
        switchKeyMap.put("novel_segment", "novel_segment_enable");
        switchKeyMap.put("location_permission", "location_permission_enable");
        switchKeyMap.put("download_story_enable", "download_story_switch");
        switchKeyMap.put("rn_mode_combo_enable", "rn_mode_combo_enable");
        switchKeyMap.put("webview_slide_anim_switch", "key_webview_slide_animation");
        switchKeyMap.put("nsldrawable", "use_new_state_list_drawable");
        switchKeyMap.put("simcard", "key_simcard_switch");
        switchKeyMap.put("autoplay_switch", "key_video_auto_play_switch");
        switchKeyMap.put("webview_mixed_content", "key_webview_mixed_content");
        switchKeyMap.put("keyboard_adjust", "key_keyboard_adjust");
        switchKeyMap.put("video_search_switch", "key_video_search_switch");
        switchKeyMap.put("decrais", "key_decrais_switch");
        switchKeyMap.put("telcom_simcard", "key_telecom_switch");
        switchKeyMap.put("ads_toast_switch", "key_ad_block_toast_switch");
    }

    /**
     * Requires netResponse.getData() and its item list to be non-null, because both are
     * dereferenced without checks. Items that are not StatisticItem instances are skipped without
     * any write or log.
     */
    public static void setSwitchInfo(Context context, CommandParser.NetResponse netResponse) {
        ArrayList<CommandParser.FunctionCodeSource> switchInfoList = netResponse.getData().getItems();
        if (DEBUG) {
            Log.d("SwitcherManager", "start setSwitchInfo");
        }
        // Items are applied in list order. If the same name appears twice, the later item's value
        // overwrites the earlier one.
        for (CommandParser.FunctionCodeSource switchInfo : switchInfoList) {
            if (switchInfo instanceof StatisticItem) {
                StatisticItem info = (StatisticItem) switchInfo;
                String name = info.getName();
                // Computed for every item, even when no map entry or branch uses it. Any content
                // other than "0" yields true.
                boolean switchValue = getSwitchValue(info);
                // The isEmpty check means a mapped key that is empty is never written. A name
                // absent from the map only reaches the branch chain below.
                if (switchKeyMap.containsKey(name)) {
                    String pre = switchKeyMap.get(name);
                    if (!TextUtils.isEmpty(pre)) {
                        PreferenceUtils2.setBoolean(pre, switchValue);
                    }
                }
                if (DEBUG) {
                    Log.d("SwitcherManager", "Switch info: switch name = " + name + ", " +
                            " value = " + switchValue + ", " +
                            " content = " + info.getContent() + ", " +
                            " url = " + info.getUrl());
                }
                // Exactly one branch at most runs per item. A name matched by neither the map nor
                // any branch is only logged in debug builds.
                if (TextUtils.equals(name, "usrevt")) {
                    handleStatisticSwitch(context, info);
                } else if (TextUtils.equals(name, "netspd")) {
                    // The URL is stored only when non-empty, so an item without a URL keeps the
                    // previously saved command URL.
                    PreferenceUtils2.setBoolean("net_speed_test_switch", switchValue);
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        PreferenceUtils2.setString("net_speed_test_command_url", info.getUrl());
                    }
                } else if (TextUtils.equals(name, "prco")) {
                    WebViewKernelManager.setPrcoEnabled(context, switchValue);
                } else if (TextUtils.equals(name, "prlo")) {
                    WebViewKernelManager.setPrloEnabled(context, switchValue);
                } else if (TextUtils.equals(name, "period")) {
                    String content = info.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // When "ap" is missing, the push service's current interval is used as
                            // the default and written back unchanged. A negative value, for
                            // example {"ap":-1}, leaves the preference as it was.
                            long pushInterval = jsonObject.optLong("ap",
                                    PushServiceManager.getInstance(context).getPushInterval(context));
                            if (pushInterval >= 0L) {
                                PreferenceUtils2.setLong("enable_push_service_interval", pushInterval);
                            }
                            long mappInterval = jsonObject.optLong("am",
                                    MoPlusManager.getInstance(context).getCacheDurationSeconds(context));
                            if (mappInterval >= 0L) {
                                PreferenceUtils2.setLong("enable_local_server_interval", mappInterval);
                            }
                        } catch (JSONException e) {
                            if (DEBUG) {
                                Log.d("SwitcherManager", "json err:" + e.getMessage());
                            }
                        }
                    }
                } else if (TextUtils.equals(name, "mspeaker")) {
                    // Reads the local weather-remind flag with !switchValue as its default, so an
                    // unset preference never matches. The branch only logs and writes nothing.
                    boolean vSwitch = PreferenceUtils2.getBoolean("weather_remind_switch", !switchValue);
                    if (switchValue == vSwitch) {
                        if (DEBUG) {
                            Log.i("SwitcherManager", "Local weather remind switch get the same value!");
                        }
                    }
                } else if (TextUtils.equals(name, "psnl")) {
                    // Stores the value under "prvy" and also pushes it into PrivacyManager, so
                    // both places hold the same state.
                    PreferenceUtils2.setBoolean("prvy", switchValue);
                    PrivacyManager.getInstance(context).setEnabled(switchValue);
                } else if (TextUtils.equals(name, "adcut")) {
                    // The raw content string is passed on here. The boolean form was already
                    // stored under "prefs_no_ads_server_setting" by the map lookup above.
                    NgWebViewUtils.setNoAdsServerConfig(context, info.getContent());
                } else if (TextUtils.equals(name, "bottom_navi_adcut")) {
                    NgWebViewUtils.setBottomNaviNoAdsConfig(context, info.getContent());
                } else if (TextUtils.equals(name, "nsfsv")) {
                    PreferenceUtils2.setBoolean("novel_swtich_special_version", switchValue);
                } else if (TextUtils.equals(name, "hisync")) {
                    // The mapped "search_his_sync_switch" boolean is written before updateHisSync
                    // is called, so that call sees the new value.
                    SearchManager.updateHisSync(false);
                } else if (TextUtils.equals(name, "https_switch")) {
                    // only an explicit "0" turns HTTPS off
                    boolean httpsSwitch = TextUtils.equals(info.getContent(), "1") ?
                            true : !TextUtils.equals(info.getContent(), "0");
                    // The expression yields true for "1", false for "0", and true for null or any
                    // other text. This matches getSwitchValue, so it always equals switchValue.
                    DefaultPrefs.getInstance().putBoolean("key_box_use_https", httpsSwitch);
                } else if (TextUtils.equals(name, "https_dotswitch")) {
                    String flag = info.getContent();
                    // Only the exact text "0" disables the flag; null or empty content enables it.
                    boolean dotEnable = !TextUtils.equals(flag, "0");
                    DefaultPrefs.getInstance().putBoolean("key_https_log", dotEnable);
                } else if (TextUtils.equals(name, "disaster_recovery")) {
                    // The preference key comes from DisasterRecoveryManager.dsSwitchKey rather
                    // than a literal, so both sides share one key.
                    PreferenceUtils2.setBoolean(DisasterRecoveryManager.dsSwitchKey, switchValue);
                } else if (TextUtils.equals(name, "outer_ability")) {
                    SecAbilityManager.getInstance().setBoolean("sec_ability_log_en", switchValue);
                } else if (TextUtils.equals(name, "check_ability")) {
                    SecAbilityManager.getInstance().setBoolean("sec_abi_chk_en", switchValue);
                } else if (TextUtils.equals(name, "aps_js_check_ability")) {
                    SecAbilityManager.getInstance().setBoolean("aps_js_sec_abi_chk_en", switchValue);
                } else if (TextUtils.equals(name, "aps_invoke_check_ability")) {
                    SecAbilityManager.getInstance().setBoolean("aps_invoke_sec_abi_chk_en", switchValue);
                } else if (TextUtils.equals(name, "bdwindow_fresh_first")) {
                    PreferenceUtils2.setBoolean("refresh_add_first_switch", switchValue);
                } else if (TextUtils.equals(name, "voice_entry")) {
                    DefaultPrefs.getInstance().putBoolean("voice_entry_need_show", switchValue);
                } else if (TextUtils.equals(name, "hf")) {
                    DefaultPrefs.getInstance().putBoolean("hf_redirect_url_switch", switchValue);
                } else if (TextUtils.equals(name, "ogcs")) {
                    DefaultPrefs.getInstance().putBoolean("oem_global_switch", switchValue);
                } else if (TextUtils.equals(name, "wallet")) {
                    DefaultPrefs.getInstance().putBoolean("my_wallet_switch", switchValue);
                } else if (TextUtils.equals(name, "activity_trace")) {
                    DefaultPrefs.getInstance().putBoolean("activity_trace_enable", switchValue);
                } else if (TextUtils.equals(name, "nuomi_sdk")) {
                    DefaultPrefs.getInstance().putBoolean("bner_sdk_enable", switchValue);
                } else if (TextUtils.equals(name, "video_compress")) {
                    DefaultPrefs.getInstance().putBoolean("video_compress_enable", switchValue);
                } else if (TextUtils.equals(name, "t7_mem_ctl")) {
                    try {
                        // Content such as "128" stores 128. Null, empty or non-numeric content
                        // throws NumberFormatException, which is caught, and no value is stored.
                        int memCtl = Integer.parseInt(info.getContent());
                        DefaultPrefs.getInstance().putInt("t7_mem_ctl", memCtl);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (TextUtils.equals(name, "xlis_lg_enable")) {
                    DefaultPrefs.getInstance().putBoolean("xlis_lg_enable", switchValue);
                } else if (TextUtils.equals(name, "syswebkit")) {
                    DefaultPrefs.getInstance().putBoolean("USE_SYS_WEBKIT", switchValue);
                } else if (TextUtils.equals(name, "video_plugin_hcode")) {
                    // The raw content string is handed to VideoTranscoder; no boolean conversion
                    // is applied.
                    VideoTranscoder.setHwEncodeSupport(info.getContent());
                } else if (TextUtils.equals(name, "keyboard_adjust")) {
                    DefaultPrefs.getInstance().putBoolean("key_keyboard_adjust", switchValue);
                }
            }
        }
    }

    /**
     * Treats "1" as on and "0" as off, and defaults to on for anything else, including null and
     * "". For example, content "yes" gives true and logs that the server did not set the switch.
     */
    private static boolean getSwitchValue(StatisticItem info) {
        boolean isSwitchOn = true;
        if (!TextUtils.equals(info.getContent(), "1")) {
            if (TextUtils.equals(info.getContent(), "0")) {
                isSwitchOn = false;
            } else if (DEBUG) {
                Log.i("SwitcherManager", "getSwitchValue, server don't set switch");
            }
        }
        return isSwitchOn;
    }

    /**
     * Returns false when the content is empty or the sub-object is null. It returns true
     * otherwise, even after a caught JSON error. setSwitchInfo ignores this return value.
     */
    private static boolean handleStatisticSwitch(Context context, StatisticItem info) {
        String json = info.getContent();
        if (DEBUG) {
            Log.e("SwitcherManager", "statistic switch:" + json);
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws if "master" is missing; the catch below then skips everything.
                // A master of "0" or "" goes to onMasterSwitchClosed.
                String master = jsonObject.getString("master");
                if (!TextUtils.isEmpty(master) && !master.equals("0")) {
                    // A missing or non-object "sub" raises JSONException here, which is handled by
                    // the catch at the end.
                    JSONObject subswitch = jsonObject.getJSONObject("sub");
                    if (subswitch == null) {
                        return false;
                    }
                    if (DEBUG) {
                        Log.d("SwitcherManager", "master switch 1: " + subswitch.toString());
                    }
                    StatisticConfig statisticConfig = StatisticConfig.getInstance(context);
                    // Only keys listed in StatisticConfig.SUB_SWITCH_KEYS are copied. "thirdpart" is
                    // stored as JSON text; every other key is stored as its string value.
                    for (String str : StatisticConfig.SUB_SWITCH_KEYS) {
                        // Keys in SUB_SWITCH_KEYS that the server omits are left at their stored
                        // values. Each stored key gets the "ubc1_ue_sub_preff_" prefix.
                        if (subswitch.has(str)) {
                            if (TextUtils.equals(str, "thirdpart")) {
                                if (DEBUG) {
                                    Log.d("SwitcherManager", "sub switch: " + subswitch.getJSONObject(str).toString());
                                }
                                statisticConfig.putSubSwitch("ubc1_ue_sub_preff_" + str, subswitch.getJSONObject(str).toString());
                            } else {
                                statisticConfig.putSubSwitch("ubc1_ue_sub_preff_" + str, subswitch.getString(str));
                            }
                        }
                    }
                    // getString throws if "sub" has no "03" key. The sub-switch writes above are
                    // then kept, but the timeout, threshold and start-time steps below are
                    // skipped.
                    if ("0".equals(subswitch.getString("03"))) {
                        StatisticsHelper.getInstance(context).resetSwitches();
                        statisticConfig.resetSwitchState();
                    }
                    // Stored speed data is cleared only when global debug is off and the speed
                    // switch, as read back from StatisticConfig after the writes above, is
                    // disabled.
                    if (!AppContextHolder.GLOBAL_DEBUG && !StatisticConfig.getInstance(context).isSpeedEnabled()) {
                        StorageManager.getInstance(context).clearData();
                    }
                    long time = System.currentTimeMillis();
                    // timeout and timeup are given in days
                    double timeout = jsonObject.getDouble("timeout");
                    // Limits timeout to 4–30 days, using 7 otherwise. 8.64E7 is the number of
                    // milliseconds in a day, so a timeout of 10 sets expiry to now plus
                    // 864,000,000 ms, and a timeout of 2 falls back to 7, giving now plus
                    // 604,800,000 ms.
                    if (timeout < 4.0d || timeout > 30.0d) {
                        timeout = 7.0d;
                    }
                    statisticConfig.setExpireTime(((long) (timeout * 8.64E7d)) + time);
                    double threshold = jsonObject.getDouble("threshold");
                    // Limits threshold to 1–300 and uses 10 outside that range. It is stored as
                    // given, with no unit conversion.
                    if (threshold < 1.0d || threshold > 300.0d) {
                        threshold = 10.0d;
                    }
                    statisticConfig.setThreshold(threshold);
                    double timeup = jsonObject.getDouble("timeup");
                    // Limits timeup to 1–4 days, using 2 otherwise. It is stored as a duration,
                    // not a timestamp, so 1.5 becomes 129,600,000 ms.
                    if (timeup < 1.0d || timeup > 4.0d) {
                        timeup = 2.0d;
                    }
                    statisticConfig.setUploadTimeUp((long) (timeup * 8.64E7d));
                    // The start and last-upload times are set only when absent, so repeated
                    // commands do not restart windows that are already running.
                    if (!statisticConfig.hasStartTime()) {
                        statisticConfig.setStartTime(context, System.currentTimeMillis());
                    }
                    if (!statisticConfig.hasUploadTime()) {
                        statisticConfig.setLastUploadTime(context, System.currentTimeMillis());
                    }
                } else {
                    // With the master switch off, no sub-switches, limits or times are written.
                    StatisticsHelper.getInstance(context).onMasterSwitchClosed();
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("SwitcherManager", "json err:" + e.getMessage());
                }
            }
            // Reached after any non-empty content, whether parsing succeeded or not.
            return true;
        }
        return false;
    }
}
