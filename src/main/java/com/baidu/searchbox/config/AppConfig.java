package com.baidu.searchbox.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.baidu.abtest.AbTestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's configuration: the build flavour flags set by init, and the server addresses. Each
 * address can be replaced by a line KEY=VALUE in a config file: the one in the app's files
 * folder (activated from the external one, valid for ACTIVATION_HOURS after activation) or, on
 * a non-release build, the one on external storage. The server switches come from
 * AbTestManager (getInstance).
 */
public class AppConfig {
    private static final String TAG = "AppConfig";
    private static final String CONFIG_FILE_NAME = "searchbox_config.txt";
    private static final String CRASH_FILE_NAME = "searchbox_crash.txt";
    /** How long an activated (internal) config file stays in force. */
    private static final int ACTIVATION_HOURS = 24;
    private static final String DEFAULT_SERVER_HOST = "https://searchbox.example";
    private static final String DEFAULT_BACKUP_SERVER_HOST = "https://searchbox-backup.example";
    private static final String DEFAULT_SEARCH_HOST = "https://m.search.example";
    private static final String PREFS_NAME = "app_config";

    /** Decides whether a configured value may be used. */
    public interface PartFilter {
        boolean accept(String part);
    }

    private static Context sContext;
    private static boolean sDebug;
    private static boolean sDaily;
    private static boolean sWeekly;
    private static volatile Properties sConfig = new Properties();
    private static volatile PartFilter sPartFilter;

    public static void init(Context context, boolean daily, boolean weekly, boolean debug) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDaily = daily;
        sWeekly = weekly;
        sDebug = debug;
        reloadConfig(sContext);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** Neither a debug, daily nor weekly build. */
    public static boolean isReleaseBuild() {
        return !sDebug && !sDaily && !sWeekly;
    }

    /** The server switches. */
    public static AbTestManager getInstance() {
        return com.baidu.searchbox.abtest.AbTestManager.getInstance();
    }

    public static AbTestManager get() {
        return com.baidu.searchbox.abtest.AbTestManager.getInstance();
    }

    public static void setPartFilter(PartFilter filter) {
        sPartFilter = filter;
    }

    /**
     * The configured value of key, or defValue when no config file names it or the part filter
     * refuses the value.
     */
    public static String getString(String key, String defValue) {
        String value = sConfig.getProperty(key);
        if (value == null) {
            return defValue;
        }
        PartFilter filter = sPartFilter;
        if (filter != null && !filter.accept(value)) {
            return defValue;
        }
        return value;
    }

    /**
     * How many net traffic records make their upload due (UPLOAD_THRESHOLD in the config file; 10,
     * the statistics server's own fallback, when it names none or no number).
     */
    public static int getUploadThreshold() {
        try {
            return Integer.parseInt(getString("UPLOAD_THRESHOLD", "10").trim());
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    private static boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        return "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim());
    }

    /** Reads the config files again: the activated internal one first, the external one over it. */
    public static void reloadConfig(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Properties config = new Properties();
        load(config, getDebugConfigFile());
        if (!isReleaseBuild()) {
            load(config, getConfigFile());
        }
        sConfig = config;
        if (sDebug) {
            Log.d(TAG, "config loaded: " + config.size() + " entries");
        }
    }

    /**
     * Activates the external config file: copies it into the files folder, where it is in force
     * for ACTIVATION_HOURS, and reloads. Without an external file the activated one is removed.
     */
    public static void reset(Context context) {
        reloadConfig(context);
        File internal = getInternalFile();
        File external = getConfigFile();
        if (internal == null) {
            return;
        }
        if (external == null) {
            internal.delete();
        } else {
            copy(external, internal);
        }
        reloadConfig(context);
    }

    public static String getConfigFileName() {
        return CONFIG_FILE_NAME;
    }

    public static String getCrashFileName() {
        return CRASH_FILE_NAME;
    }

    /** The config file on external storage, or null if there is none. */
    public static File getConfigFile() {
        File file = new File(Environment.getExternalStorageDirectory(), CONFIG_FILE_NAME);
        return file.isFile() ? file : null;
    }

    /** The activated config file in the files folder, or null if there is none or it expired. */
    public static File getDebugConfigFile() {
        File file = getInternalFile();
        if (file == null || !file.isFile()) {
            return null;
        }
        long age = System.currentTimeMillis() - file.lastModified();
        return age <= ACTIVATION_HOURS * 3600L * 1000L ? file : null;
    }

    private static File getInternalFile() {
        return sContext == null ? null : new File(sContext.getFilesDir(), CONFIG_FILE_NAME);
    }

    public static String getConfigFilePath() {
        File file = getConfigFile();
        return file == null ? null : file.getAbsolutePath();
    }

    public static String getInternalConfigFilePath() {
        File file = getDebugConfigFile();
        return file == null ? null : file.getAbsolutePath();
    }

    /** The config file shipped in the app's assets. */
    public static String getBuiltInConfigFilePath() {
        return "file:///android_asset/" + CONFIG_FILE_NAME;
    }

    public static String getConfigContent() {
        return read(getConfigFile());
    }

    public static String getInternalConfigContent() {
        return read(getDebugConfigFile());
    }

    public static String getActivationValidity() {
        return ACTIVATION_HOURS + "小时";
    }

    public static String getActivateValidTime() {
        return getActivationValidity();
    }

    public static String getSdkDetail() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static boolean isHttpsEnabled() {
        return getBoolean("HTTPS_ENABLE", true);
    }

    public static boolean isBackupRequestEnabled() {
        return getBoolean("BACKUP_REQUEST_ENABLE", true);
    }

    public static boolean isSilentWebkitEnabled() {
        return getBoolean("SILENT_WEBKIT_ENABLE", false);
    }

    public static String getPushApiKey() {
        return getString("PUSH_API_KEY", "");
    }

    public static String getPushKey() {
        return getPushApiKey();
    }

    public static String getServerHost() {
        return getString("SERVER_HOST", DEFAULT_SERVER_HOST);
    }

    public static String getBackupServerHost() {
        return getString("BACKUP_SERVER_HOST", DEFAULT_BACKUP_SERVER_HOST);
    }

    public static String getSearchHost() {
        return getString("SEARCH_HOST", DEFAULT_SEARCH_HOST);
    }

    public static String getHostUrl() {
        return getServerHost();
    }

    /** The server's root, without a closing "/": callers append a path ("/searchbox?..."). */
    public static String getBaseUrl() {
        return getServerHost();
    }

    public static String getServerUrl() {
        return getServerHost() + "/searchbox";
    }

    public static String getBaseUrlAll() {
        return getServerUrl();
    }

    /** Puts the server host (allMbd) or the search host before a url that has none. */
    public static String appendHost(boolean allMbd, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = allMbd ? getServerHost() : getSearchHost();
        return url.startsWith("/") ? host + url : host + "/" + url;
    }

    public static String getCompressedReportUrl(int length) {
        return getReportUrl() + "&size=" + length;
    }

    public static String getShowReportUrl(int length) {
        return url("SHOW_REPORT_URL", "show_report") + "&size=" + length;
    }

    public static String getSizedEventLogUrl(int length) {
        return getEventLogUrl() + "&size=" + length;
    }

    /** The configured url under key, else the server url with the given action. */
    private static String url(String key, String action) {
        return getString(key, getServerUrl() + "?action=" + action);
    }

    public static String getActionReportUrl() {
        return url("ACTION_REPORT_URL", "action_report");
    }

    public static String getAddFavoriteUrl() {
        return url("ADD_FAVORITE_URL", "add_favorite");
    }

    public static String getAddressListInfoUrl() {
        return url("ADDRESS_LIST_INFO_URL", "address_list_info");
    }

    public static String getApiUrl() {
        return url("API_URL", "api");
    }

    public static String getBlackListAddUrl() {
        return url("BLACK_LIST_ADD_URL", "black_list_add");
    }

    public static String getBlackListQueryUrl() {
        return url("BLACK_LIST_QUERY_URL", "black_list_query");
    }

    public static String getBlackListRemoveUrl() {
        return url("BLACK_LIST_REMOVE_URL", "black_list_remove");
    }

    public static String getCommandBaseUrl() {
        return url("COMMAND_BASE_URL", "command_base");
    }

    public static String getConfigUrl() {
        return url("CONFIG_URL", "config");
    }

    public static String getDebugDataUrl() {
        return url("DEBUG_DATA_URL", "debug_data");
    }

    public static String getDefaultAppUrl() {
        return url("DEFAULT_APP_URL", "default_app");
    }

    public static String getDefaultUrl() {
        return url("DEFAULT_URL", "default");
    }

    public static String getDigUrl() {
        return url("DIG_URL", "dig");
    }

    public static String getDomesticServiceUrl() {
        return url("DOMESTIC_SERVICE_URL", "domestic_service");
    }

    public static String getEventLogUrl() {
        return url("EVENT_LOG_URL", "event_log");
    }

    public static String getFanListUrl() {
        return url("FAN_LIST_URL", "fan_list");
    }

    public static String getFeedBaseUrl() {
        return url("FEED_BASE_URL", "feed_base");
    }

    public static String getFeedReportUrl() {
        return url("FEED_REPORT_URL", "feed_report");
    }

    public static String getFeedbackUrl() {
        return url("FEEDBACK_URL", "feedback");
    }

    public static String getFirstLightStartUrl() {
        return url("FIRST_LIGHT_START_URL", "first_light_start");
    }

    public static String getFollowActionUrl() {
        return url("FOLLOW_ACTION_URL", "follow_action");
    }

    public static String getFollowListUrl() {
        return url("FOLLOW_LIST_URL", "follow_list");
    }

    public static String getGroupQrcodeUrl() {
        return url("GROUP_QRCODE_URL", "group_qrcode");
    }

    public static String getGrowthServerUrl() {
        return url("GROWTH_SERVER_URL", "growth_server");
    }

    public static String getHelpUrl() {
        return url("HELP_URL", "help");
    }

    public static String getHistoryDeleteUrl() {
        return url("HISTORY_DELETE_URL", "history_delete");
    }

    public static String getHistoryClearUrl() {
        return url("HISTORY_CLEAR_URL", "history_clear");
    }

    public static String getHistorySaveUrl() {
        return url("HISTORY_SAVE_URL", "history_save");
    }

    public static String getHistorySyncUrl() {
        return url("HISTORY_SYNC_URL", "history_sync");
    }

    public static String getHistoryStatusUrl() {
        return url("HISTORY_STATUS_URL", "history_status");
    }

    public static String getHistorySuggestionUrl() {
        return url("HISTORY_SUGGESTION_URL", "history_suggestion");
    }

    public static String getIpListUrl() {
        return url("IP_LIST_URL", "ip_list");
    }

    public static String getLightAppStoreUrl() {
        return url("LIGHT_APP_STORE_URL", "light_app_store");
    }

    public static String getLikeUrl() {
        return url("LIKE_URL", "like");
    }

    public static String getLockScreenPicturesUrl() {
        return url("LOCK_SCREEN_PICTURES_URL", "lock_screen_pictures");
    }

    public static String getLockScreenReportUrl() {
        return url("LOCK_SCREEN_REPORT_URL", "lock_screen_report");
    }

    public static String getMusicItemUrl() {
        return url("MUSIC_ITEM_URL", "music_item");
    }

    public static String getNovelCategoryUrl() {
        return url("NOVEL_CATEGORY_URL", "novel_category");
    }

    public static String getNovelDetailUrl() {
        return url("NOVEL_DETAIL_URL", "novel_detail");
    }

    public static String getNovelPayAlternateUrl() {
        return url("NOVEL_PAY_ALTERNATE_URL", "novel_pay_alternate");
    }

    public static String getNovelPayUrl() {
        return url("NOVEL_PAY_URL", "novel_pay");
    }

    public static String getNovelPersonalUrl() {
        return url("NOVEL_PERSONAL_URL", "novel_personal");
    }

    public static String getNovelSearchUrl() {
        return url("NOVEL_SEARCH_URL", "novel_search");
    }

    public static String getNovelSuggestUrl() {
        return url("NOVEL_SUGGEST_URL", "novel_suggest");
    }

    public static String getOrderNewsUrl() {
        return url("ORDER_NEWS_URL", "order_news");
    }

    public static String getOtherUserInfoUrl() {
        return url("OTHER_USER_INFO_URL", "other_user_info");
    }

    public static String getPersonalCenterItemUrl() {
        return url("PERSONAL_CENTER_ITEM_URL", "personal_center_item");
    }

    public static String getUserProfileNoticeUrl() {
        return url("USER_PROFILE_NOTICE_URL", "user_profile_notice");
    }

    /** Where the debug build's code coverage report is uploaded. */
    public static String getCoverageUploadUrl() {
        return url("COVERAGE_UPLOAD_URL", "coverage_upload");
    }

    public static String getPersonalPageUrl() {
        return url("PERSONAL_PAGE_URL", "personal_page");
    }

    public static String getPostApiUrl() {
        return url("POST_API_URL", "post_api");
    }

    public static String getPreviewUpdateUrl() {
        return url("PREVIEW_UPDATE_URL", "preview_update");
    }

    public static String getPrivacyPolicyUrl() {
        return url("PRIVACY_POLICY_URL", "privacy_policy");
    }

    public static String getProvinceCityUrl() {
        return url("PROVINCE_CITY_URL", "province_city");
    }

    public static String getPushRegisterUrl() {
        return url("PUSH_REGISTER_URL", "push_register");
    }

    public static String getReleaseUpdateUrl() {
        return url("RELEASE_UPDATE_URL", "release_update");
    }

    public static String getRemoveFavoriteUrl() {
        return url("REMOVE_FAVORITE_URL", "remove_favorite");
    }

    public static String getReportUrl() {
        return url("REPORT_URL", "report");
    }

    public static String getSecondLightStartUrl() {
        return url("SECOND_LIGHT_START_URL", "second_light_start");
    }

    public static String getServiceProtocolUrl() {
        return url("SERVICE_PROTOCOL_URL", "service_protocol");
    }

    public static String getShareGiftUrl() {
        return url("SHARE_GIFT_URL", "share_gift");
    }

    public static String getShareUrl() {
        return url("SHARE_URL", "share");
    }

    public static String getStatisticUrl() {
        return url("STATISTIC_URL", "statistic");
    }

    public static String getSubSearchUrl() {
        return url("SUB_SEARCH_URL", "sub_search");
    }

    public static String getSubscribeUrl() {
        return url("SUBSCRIBE_URL", "subscribe");
    }

    public static String getTrackInfoUrl() {
        return url("TRACK_INFO_URL", "track_info");
    }

    public static String getUserInfoModifyUrl() {
        return url("USER_INFO_MODIFY_URL", "user_info_modify");
    }

    public static String getUserInfoUrl() {
        return url("USER_INFO_URL", "user_info");
    }

    public static String getVideoListUrl() {
        return url("VIDEO_LIST_URL", "video_list");
    }

    public static String getVoteUrl() {
        return url("VOTE_URL", "vote");
    }

    public static String getWeatherUrl() {
        return url("WEATHER_URL", "weather");
    }

    public static String getWeeklyUpdateUrl() {
        return url("WEEKLY_UPDATE_URL", "weekly_update");
    }

    public static String getUpdateUrl() {
        return url("UPDATE_URL", "update");
    }

    public static String getVideoFavoriteUrl() {
        return url("VIDEO_FAVORITE_URL", "video_favorite");
    }

    public static String getVideoFavoriteSyncUrl() {
        return url("VIDEO_FAVORITE_SYNC_URL", "video_favorite_sync");
    }

    public static String getTokenUrl() {
        return url("TOKEN_URL", "token");
    }

    public static String getVideoDownUrl() {
        return url("VIDEO_DOWN_URL", "video_down_url");
    }

    public static String getSubmitRequestUrl() {
        return url("SUBMIT_REQUEST_URL", "submit_request");
    }

    public static String getSubmitFormUrl() {
        return url("SUBMIT_FORM_URL", "submit_form");
    }

    public static String getReplyStatusUrl() {
        return url("REPLY_STATUS_URL", "reply_status");
    }

    public static String getReplyListUrl() {
        return url("REPLY_LIST_URL", "reply_list");
    }

    public static String getReplyInfoUrl() {
        return url("REPLY_INFO_URL", "reply_info");
    }

    public static String getReplyCommentUrl() {
        return url("REPLY_COMMENT_URL", "reply_comment");
    }

    public static String getRecommendListUrl() {
        return url("RECOMMEND_LIST_URL", "recommend_list");
    }

    public static String getRecommendBrowserUrl() {
        return url("RECOMMEND_BROWSER_URL", "recommend_browser");
    }

    public static String getQrcodeUrlPrefix() {
        return url("QRCODE_URL_PREFIX", "qrcode_url_prefix");
    }

    public static String getPublishCommentUrl() {
        return url("PUBLISH_COMMENT_URL", "publish_comment");
    }

    public static String getInitDataUrl() {
        return url("INIT_DATA_URL", "init_data");
    }

    public static String getHistoryRecommendUrl() {
        return url("HISTORY_RECOMMEND_URL", "history_recommend");
    }

    public static String getHistoryPageUrl() {
        return url("HISTORY_PAGE_URL", "history_page");
    }

    public static String getFollowBrowserUrl() {
        return url("FOLLOW_BROWSER_URL", "follow_browser");
    }

    public static String getCommentListUrl() {
        return url("COMMENT_LIST_URL", "comment_list");
    }

    public static String getPaCommentListUrl() {
        return url("PA_COMMENT_LIST_URL", "pa_comment_list");
    }

    public static String getFollowAddUrl() {
        return url("FOLLOW_ADD_URL", "follow_add");
    }

    public static String getSkinDataUrl() {
        return url("SKIN_DATA_URL", "skin_data");
    }

    public static String getDiscountDetailUrl() {
        return url("DISCOUNT_DETAIL_URL", "discount_detail");
    }

    /** The host (with a trailing slash) of the wallet pages. */
    public static String getWalletUrlHost() {
        return getString("WALLET_URL_HOST", getServerHost() + "/wallet/");
    }

    /** The page to buy more novel chapters; its query is appended by the caller. */
    public static String getBuyMoreChaptersUrlHost() {
        return getString("BUY_MORE_CHAPTERS_URL", getServerHost() + "/novel/buychapters");
    }

    /** The config file was saved into the files folder (the activated one): puts it in force. */
    public static void onConfigSaved(Context context) {
        reloadConfig(context);
    }

    /** The addresses on the backup server host. */
    public static class AltConfig {
        public static String getSubmitFormAltUrl() {
            return getString("SUBMIT_FORM_ALT_URL", getBackupServerHost() + "/searchbox?action=submit_form");
        }
    }

    public static class Sync {
        public static String getFavorGetUrl() {
            return url("SYNC_FAVOR_GET_URL", "sync_favor_get");
        }

        public static String getFavorSaveUrl() {
            return url("SYNC_FAVOR_SAVE_URL", "sync_favor_save");
        }
    }

    public static class Push {
        public static String getFeedbackUrl() {
            return url("PUSH_FEEDBACK_URL", "push_feedback");
        }
    }

    public static class LiveShow {
        public static String getExitRoomUrl() {
            return url("LIVESHOW_EXIT_ROOM_URL", "liveshow_exit_room");
        }

        public static String getFollowUrl() {
            return url("LIVESHOW_FOLLOW_URL", "liveshow_follow");
        }

        public static String getJoinRoomUrl() {
            return url("LIVESHOW_JOIN_ROOM_URL", "liveshow_join_room");
        }

        public static String getLikeUrl() {
            return url("LIVESHOW_LIKE_URL", "liveshow_like");
        }

        public static String getReportUrl() {
            return url("LIVESHOW_REPORT_URL", "liveshow_report");
        }

        public static String getRoomNotifyUrl() {
            return url("LIVESHOW_ROOM_NOTIFY_URL", "liveshow_room_notify");
        }

        public static String getRoomOperationUrl() {
            return url("LIVESHOW_ROOM_OPERATION_URL", "liveshow_room_operation");
        }

        public static String getRoomUkUrl() {
            return url("LIVESHOW_ROOM_UK_URL", "liveshow_room_uk");
        }
    }

    public static class Comic {
        public static String getAdUrl() {
            return url("COMIC_AD_URL", "comic_ad");
        }

        public static String getBeanProductUrl() {
            return url("COMIC_BEAN_PRODUCT_URL", "comic_bean_product");
        }

        public static String getComicDetailUrl() {
            return url("COMIC_COMIC_DETAIL_URL", "comic_comic_detail");
        }

        public static String getHomeUrl() {
            return url("COMIC_HOME_URL", "comic_home");
        }

        public static String getPurchaseOrderUrl() {
            return url("COMIC_PURCHASE_ORDER_URL", "comic_purchase_order");
        }

        public static String getPurchaseResultUrl() {
            return url("COMIC_PURCHASE_RESULT_URL", "comic_purchase_result");
        }

        public static String getRankUrl() {
            return url("COMIC_RANK_URL", "comic_rank");
        }

        /**
         * The chapter page of a comic book: the comic detail url with the book, source and
         * chapter as parameters.
         */
        public static String buildComicUrl(String bookId, String source, int chapterIndex) {
            return getComicDetailUrl() + "&book_id=" + Uri.encode(bookId) + "&source=" + Uri.encode(source)
                    + "&chapter=" + chapterIndex;
        }
    }

    public static class HttpsTip {
        /** Records that the user chose to ignore the https tip. */
        public static void ignore() {
            if (sContext != null) {
                SharedPreferences prefs = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                prefs.edit().putBoolean("https_tip_ignored", true).apply();
            }
        }
    }

    private static void load(Properties config, File file) {
        if (file == null) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            config.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file, e);
        } finally {
            close(in);
        }
    }

    private static String read(File file) {
        if (file == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot copy " + from, e);
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
