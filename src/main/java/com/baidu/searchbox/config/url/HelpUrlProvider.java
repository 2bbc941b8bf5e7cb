package com.baidu.searchbox.config.url;

import com.baidu.searchbox.config.AppConfig;

/**
 * The addresses of the comic pages, on the server host or as the config file names them.
 */
public class HelpUrlProvider extends AppConfig.HelpUrlProvider {
    private static String comicUrl(String key, String page) {
        return AppConfig.getString(key, AppConfig.getServerUrl() + "?action=comic&type=" + page);
    }

    public static String getCategoryUrl() {
        return comicUrl("COMIC_CATEGORY_URL", "category");
    }

    public static String getHotUrl() {
        return comicUrl("COMIC_HOT_URL", "hot");
    }

    public static String getRecommendUrl() {
        return comicUrl("COMIC_RECOMMEND_URL", "recommend");
    }

    public static String getSearchUrl() {
        return comicUrl("COMIC_SEARCH_URL", "search");
    }

    public static String getUserCenterUrl() {
        return comicUrl("COMIC_USER_CENTER_URL", "usercenter");
    }
}
