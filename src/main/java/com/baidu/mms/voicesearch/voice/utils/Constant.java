/*
 * Shared constants for the voice search code: numeric ids, entry codes, log and request keys,
 * server and page addresses, download folder paths and JS wake-up guide keys. Every field of an
 * interface is implicitly public static final. Because these are compile-time constants, their
 * values are copied into the classes that use them, so changing a value means rebuilding those
 * classes too.
 */
package com.baidu.mms.voicesearch.voice.utils;

public interface Constant {

    /**
     * Each id is distinct, so they can share one switch as case labels without a duplicate-label
     * error.
     */
    int VOICE_ID = 792;
    int VOICE_SICHUAN_ID = 793;
    int VOICE_SHANGHAI_ID = 794;
    int VOICE_THIRD_PART_PLUGIN_ID = 795;
    int VOICE_SOUND_CHANNEL_ID = 796;
    int VOICE_YUEYU_ID = 791;
    int VOICE_PID_HEADLESS_VOICE_RECGNITION_ID = 798;
    int VOICE_TTS_SHOW_ID = 7922;

    String USER_AGENT = "User-Agent";
    String COOKIE = "COOKIE";
    String REFERER = "Referer";
    String VOICE_SOURCE = "voiceSource";
    String KEY_VOICE_SOURCE_SOUND_CHANNEL_LOG = "soundChannel";
    /**
     * Same value as KEY_WAKE_UP below, so a string comparison cannot tell the two apart.
     */
    String KEY_VOICE_SOURCE_WAKE_UP_LOG = "wake";
    String KEY_VOICE_SOURCE_SOUND_CHANNEL = "sound_channel";
    String KEY_VOICE_SOURCE_INPUT_ICON = "input";
    String KEY_VOICE_SOURCE_WEBVIEW = "webview";
    String KEY_VOICE_FROM_DEFAULT = "api_mbaiducom_voice";
    String KEY_FEED_ICON = "feed_icon";
    String KEY_LANDING_ICON = "landing_icon";
    String KEY_HOME_ICON = "home_icon";
    String KEY_IME_ICON = "ime_icon";
    String KEY_RESULT_ICON = "result_icon";
    String KEY_WISE_ICON = "wise_icon";
    String IS_NIGHT = "isNight";
    String VOICE_SERVER = "https://vse.voice.example/echo.fcgi";
    String VOICE_CHUNK_SERVER = "https://vse.voice.example/v2";
    String DB_NAME = "mmsvoicesearch.db";
    int DB_VERSION = 1;
    String COMMON_PARAMS = "commonParams";
    String CUID = "CUID";
    /**
     * The prefix already has a query string, so further parameters are appended with '&', as in
     * prefix + "&x=1".
     */
    String WISE_URL_PREFIX = "http://m.search.example/s?tn=zbios&pu=csrc%40app_mainbox_voice";
    String KEY_RESULT_MENU = "searchResult";
    String KEY_HOME_MENU = "home";
    String KEY_LANDING_PAGE_MENU = "land";
    String KEY_FEED_MENU = "feed";
    String KEY_WAKE_UP = "wake";
    String KEY_UP_SCREEN = "nav_main";
    String KEY_UP_SETTING = "nav_set";
    String KEY_JS_SEARCH = "js";
    String KEY_AR_SEARCH = "ar";
    String KEY_SWAN_SEARCH = "SWAN";
    /**
     * Equal to VERSION_CODE, but the two are separate constants, so changing one leaves the other
     * as it is.
     */
    String SHOUBAI_VERSION_CODE = "10.0.9.0";
    String SHOUBAI_SOURCEAPP = "baiduboxapp";
    String VERSION_CODE = "10.0.9.0";
    String KEY_SHOUBAI_VERSION = "key_shoubai_version";
    String LAYOUT_FLAG_DEFAULT = "1";
    /**
     * Ends with an empty appvn= parameter, so a string concatenated onto it becomes that
     * parameter's value.
     */
    String FEEDBACK_URL = "http://ufosdk.feedback.example/?m=Client&a=postViewNew&appid=YOUR_APP_ID&channelId=32929&hasRt=false&appvn=";
    String DOWNLOAD_RES_BASE_FOLDER_PRE = "baidu/searchbox/plugin/voicesearch/";
    /**
     * Starts with DOWNLOAD_RES_BASE_FOLDER_PRE, as does DOWNLOAD_SUG_FOLDER_NAME. Both are
     * relative paths with no leading slash, so they resolve against whatever directory they are
     * joined to.
     */
    String DOWNLOAD_RES_FOLDER_NAME = "baidu/searchbox/plugin/voicesearch/mms_voice_theme";
    String DOWNLOAD_RES_FILE_NAME = "voice_theme";

    /**
     * UNKNOWN is 0, so an int field that was never assigned reads as unknown.
     */
    int MIC_STATE_UNKNOWN = 0;
    int MIC_STATE_FORBIDDEN = 1;
    int MIC_STATE_UN_FORBIDDEN = 2;
    String APP_NAME = "baiduboxapp";
    String BUSINESS_NAME = "baidubox";

    String DOWNLOAD_MIC_PRE_RES_UNZIP_FOLDER_NAME = "mic_pre_res";
    String DOWNLOAD_SUG_FOLDER_NAME = "baidu/searchbox/plugin/voicesearch/mms_voice_sug";
    String DOWNLOAD_SUG_FILE_NAME = "sug_info";

    /**
     * Entry codes run from 1 to 15 with no gaps and none is 0, so an unset int matches no entry.
     */
    int ENTRY_STRONG_HOME_PAGE = 1;
    int ENTRY_STRONG_FEED_PAGE = 2;
    int ENTRY_STRONG_RESULT_PAGE = 3;
    int ENTRY_STRONG_LANDING_PAGE = 4;
    int ENTRY_WEAK = 5;
    int ENTRY_KEYBOARD = 6;
    int ENTRY_THIRD = 7;
    int ENTRY_SOUND_CHANNEL_INNER = 8;
    int ENTRY_SOUND_CHANNEL_OUTER = 9;
    int ENTRY_WAKE_UP = 10;
    int ENTRY_INPUT_ICON = 11;
    int ENTRY_HEADLESS_RECOGNITION = 12;
    int ENTRY_PAGE_RECOGNITION = 13;
    int ENTRY_SWAN_RECOGNITION = 14;
    int ENTRY_TTS_SHOW = 15;

    int CUSTOM_VOICE_PARAM_HOST = 0;
    String SOURCE_APP_TYPE_STRONG = "strong";
    String SOURCE_APP_TYPE_WEAK = "weak";
    String SOURCE_APP_TYPE_IME = "ime";
    String SOURCE_APP_TYPE_UPDATE = "update";
    String UPDATE_VERSION_KEY = "version";
    String UPDATE_SHOUBAI_VERSION_KEY = "minver";
    String UPDATE_ACTION_KEY = "action";
    String UPDATE_ACTION_SYNC_RES = "syncResource";

    String KEY_INNER_SITE = "innerSite";
    String KEY_OUTER_SITE = "outerSite";
    String HIDE_SMALLUPSCREEN_SETTING_BUTTON = "hide_setting_button";

    String KEY_HIDE_SETTING_BUTTON = "hide";
    String KEY_SHOW_SETTING_BUTTON = "show";

    String VOICE_FROM_KEY = "voiceFrom";
    String VOICE_SEARCH_FROM = "voiceSearchFrom";

    String COMMAND_DORMATER = "{\"mode\": \"2\",\"url\": \"search://%s?csrc=app_mainbox_voice&ts=%d&mmsuse=apoff@%s&sa=%s\",\"append\": \"0\"}";

    String ENTRANCE_MAIN_VOICE = "app_mainbox_voice";
    String ENTRANCE_MAIN_BOX = "app_mainbox_txt";

    String CSRC_ENTRANCE_VOICE_HOME = "app_bdboxhome_voice";
    String CSRC_ENTRANCE_VOICE_FEED = "app_feedtop_voice";
    String CSRC_ENTRANCE_VOICE_KEYBOARD = "app_keyboard_voice";
    String CSRC_ENTRANCE_VOICE_SEARCHRESULT = "app_serchresult_voice";


    String WORD_STATE = "word_state";
    String WORD_STATE_PARTIAL = "partial";
    String WORD_STATE_FINAL = "final";
    String WORD_STATE_CANCEL = "cancel";
    String KEY_TTS_SHOW = "BaiduBoxTTS";

    /**
     * Kept as strings, not ints, so they are compared with equals.
     */
    String CALL_DUMI_FROM_BUTTON = "2";
    String CALL_DUMI_FROM_VOICE = "3";


    String KEY_JS_WAKEUP_INTRODUCE_ACTION_SHOW = "introduce-show";
    String KEY_JS_WAKEUP_INTRODUCE_ACTION_CLOSE = "introduce-close";
    /**
     * Guide types are the strings "0" to "2", compared as text, not as numbers.
     */
    String KEY_JS_WAKEUP_GUIDE_TYPE_JUDGE = "0";
    String KEY_JS_WAKEUP_GUIDE_TYPE_OPEN = "1";
    String KEY_JS_WAKEUP_GUIDE_TYPE_STAT = "2";
    String KEY_JS_WAKEUP_GUIDE_ACTION = "wakeUpAction";
    String KEY_JS_WAKEUP_GUIDE_TYPE = "wakeUpType";
    String KEY_JS_WAKEUP_GUIDE_ACTION_SHOW = "guide-show";
    String KEY_JS_WAKEUP_GUIDE_ACTION_OPEN = "guide-open";
    String KEY_JS_WAKEUP_GUIDE_ACTION_CLOSE = "guide-close";
    String KEY_JS_WAKEUP_GUIDE_ACTION_LATER = "guide-later";
}
