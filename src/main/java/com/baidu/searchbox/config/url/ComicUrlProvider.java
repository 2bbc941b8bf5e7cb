package com.baidu.searchbox.config.url;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;

/**
 * The addresses of the comic pages and requests, on the server host or as the config file names
 * them. The home tabs and the search page are asked for the comic source the home was opened with.
 */
public class ComicUrlProvider extends AppConfig.Comic {
    private static String comicUrl(String key, String page) {
        return AppConfig.getString(key, AppConfig.getServerUrl() + "?action=comic&type=" + page);
    }

    private static String withSource(String url, String source) {
        return TextUtils.isEmpty(source) ? url : url + "&source=" + Uri.encode(source);
    }

    public static String getBatchInfoUrl() {
        return comicUrl("COMIC_BATCH_INFO_URL", "batchinfo");
    }

    public static String getChapterBuyUrl() {
        return comicUrl("COMIC_CHAPTER_BUY_URL", "chapterbuy");
    }

    public static String getPurchaseUrl() {
        return comicUrl("COMIC_PURCHASE_URL", "purchase");
    }

    public static String getUserInfoUrl() {
        return comicUrl("COMIC_USER_INFO_URL", "userinfo");
    }

    public static String getCategoryUrl(String source) {
        return withSource(comicUrl("COMIC_CATEGORY_URL", "category"), source);
    }

    public static String getHotUrl(String source) {
        return withSource(comicUrl("COMIC_HOT_URL", "hot"), source);
    }

    public static String getRecommendUrl(String source) {
        return withSource(comicUrl("COMIC_RECOMMEND_URL", "recommend"), source);
    }

    public static String getSearchUrl(String source) {
        return withSource(comicUrl("COMIC_SEARCH_URL", "search"), source);
    }

    public static String getUserCenterUrl() {
        return comicUrl("COMIC_USER_CENTER_URL", "usercenter");
    }
}
