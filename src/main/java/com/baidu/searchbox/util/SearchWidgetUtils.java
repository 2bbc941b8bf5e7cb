/*
 * Helpers for the search screen. They read where a search came from in the launching Intent: the
 * widget source, the query and the entrance key. getWidgetSource and sendWidgetStatistics both
 * check the widget action and resolve the category through Utility.getCategoryOfWidget. The first
 * turns the category into a source label and the second into statistics events. putSearchParams
 * and putRecommendParams write tracking values into a caller-owned HashMap. The rest are
 * null-tolerant string, list and suggestion-item checks.
 */
package com.baidu.searchbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.common.util.WordEncrypt;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.sug.SugHisStateTracker;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索小部件相关类
 */
public class SearchWidgetUtils {

    /**
     * 判断新值是否不为空并且旧值为空
     *
     * @param newValue The new value.
     * @param oldValue The old value.
     * @return 若新值不为空并且旧值为空，返回true，其他返回false
     */
    public static boolean isFirstNonEmptySecondEmpty(final String newValue, final String oldValue) {
        boolean ret = false;
        // TextUtils.isEmpty treats null and "" alike, so ("a", null) and ("a", "") both give true,
        // while ("a", "b") and ("", null) give false.
        if (!TextUtils.isEmpty(newValue) && TextUtils.isEmpty(oldValue)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 判断新值是否与旧值不等
     *
     * @param newValue The new value.
     * @param oldValue The old value.
     * @return 若新值与旧值不等，返回true，其他返回false
     */
    public static boolean isNotEqual(final String newValue, final String oldValue) {
        boolean ret = false;
        // TextUtils.equals counts two nulls as equal, but null and "" as different, so (null, "")
        // gives true.
        if (!TextUtils.equals(newValue, oldValue)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 对字符串进行处理，仅截取 非空源字符串 前特定数目的字符组成目标字符串，若源字符串为空，取空字符串
     *
     * @param sourceString 源字符串
     * @param maxLength    需要截取字符的最大数目
     * @return 字符串处理结果
     */
    public static String truncateString(String sourceString, final int maxLength) {
        String destString;
        // Null and "" both map to "", so callers never get null back.
        if (TextUtils.isEmpty(sourceString)) {
            destString = "";
        } else if (sourceString.length() > maxLength) {
            // For example ("abcdef", 3) gives "abc". A negative maxLength reaches this branch for
            // any non-empty string and makes substring throw.
            destString = sourceString.substring(0, maxLength);
        } else {
            destString = sourceString;
        }
        return destString;
    }

    /**
     * 判断给定的字符串 是否为空 或者 去除前后空白字符后是否为空字符串
     *
     * @param sourceString 源字符串
     * @return 若源字符串为空或去除前后空白字符后为空字符串返回true，其他返回false
     */
    public static boolean isBlank(final String sourceString) {
        // The isEmpty check comes first so trim() is never called on null; "   " gives true.
        return TextUtils.isEmpty(sourceString) || TextUtils.isEmpty(sourceString.trim());
    }

    /**
     * 判定列表是否为空
     *
     * @param list 源列表
     * @return 若源列表为空或size <= 0 返回true，其他返回false
     */
    public static boolean isListEmpty(final List list) {
        // Accepts a raw List of any element type; null counts as empty.
        return list == null || list.size() <= 0;
    }

    /**
     * 获取 search widget 来源，统计用
     *
     * @param context GlobalContext
     * @param intent  The intent.
     * @return search widget 来源
     */
    public static String getWidgetSource(final Context context, final Intent intent) {
        // There are three outcomes. A null intent, another action or a category-less intent gives
        // "MAIN". A recognised widget category gives its label. A category that resolves empty or
        // matches no case leaves "".
        String widgetSource = "";
        if (intent != null && "com.baidu.searchbox.action.FROM_WIDGET_PROVIDER".equals(intent.getAction())) {
            // The categories are checked before Utility.getCategoryOfWidget is called, so that
            // helper only sees intents that carry at least one category.
            if (intent.getCategories() != null && intent.getCategories().size() > 0) {
                String categoryOfWidget = Utility.getCategoryOfWidget(context, intent);
                if (!TextUtils.isEmpty(categoryOfWidget)) {
                    // A switch on a String needs a non-null value, which the isEmpty check above
                    // ensures.
                    switch (categoryOfWidget) {
                        case "com.baidu.searchbox.category.DIGITAL":
                            widgetSource = "DIGITAL";
                            break;
                        case "com.baidu.searchbox.category.ANALOG":
                            widgetSource = "ANALOG";
                            break;
                        case "com.baidu.searchbox.category.TRANSPARENT":
                            widgetSource = "TRANSPARENT";
                            break;
                        case "com.baidu.searchbox.category.WOOD":
                            widgetSource = "WOOD";
                            break;
                        case "com.baidu.searchbox.category.Search":
                            widgetSource = "BOX";
                            break;
                        case "com.baidu.searchbox.category.TRANS_SEARCH":
                            widgetSource = "TRANSBOX";
                            break;
                    }
                }
            } else {
                // A widget-action intent without categories counts as "MAIN", the same as a
                // non-widget launch.
                widgetSource = "MAIN";
            }
        } else {
            widgetSource = "MAIN";
        }
        return widgetSource;
    }

    /**
     * Send widget statistics.
     *
     * @param context     GlobalContext
     * @param intent      The intent.
     * @param engineValue The engine value.
     */
    public static void sendWidgetStatistics(final Context context, final Intent intent, final String engineValue) {
        // Intents without the widget action send nothing at all.
        if (intent != null && "com.baidu.searchbox.action.FROM_WIDGET_PROVIDER".equals(intent.getAction())) {
            if (intent.getCategories() != null && intent.getCategories().size() > 0) {
                String categoryOfWidget = Utility.getCategoryOfWidget(context, intent);
                if (!TextUtils.isEmpty(categoryOfWidget)) {
                    // It stays null for an unlisted category, so the isEmpty check below skips the
                    // per-category event.
                    String statisticID = null;
                    switch (categoryOfWidget) {
                        case "com.baidu.searchbox.category.DIGITAL":
                            statisticID = "011609";
                            break;
                        case "com.baidu.searchbox.category.ANALOG":
                            statisticID = "011507";
                            break;
                        case "com.baidu.searchbox.category.TRANSPARENT":
                            statisticID = "011307";
                            break;
                        case "com.baidu.searchbox.category.WOOD":
                            statisticID = "011407";
                            break;
                        case "com.baidu.searchbox.category.Search":
                            statisticID = "011204";
                            break;
                        case "com.baidu.searchbox.category.TRANS_SEARCH":
                            statisticID = "013104";
                            break;
                    }
                    if (!TextUtils.isEmpty(statisticID)) {
                        StatisticsHelper helper = StatisticsHelper.getInstance(context);
                        helper.addEvent(helper.createEvent(statisticID));
                    }
                }
            }
            // This event is sent for every widget-action intent, including ones without categories
            // or with an unlisted category.
            StatisticsHelper.onEvent(context, "020101", engineValue);
        }
    }

    /**
     * 获取搜索内容
     *
     * @param intent Intent
     * @return 搜索内容
     */
    private static String getQueryFromIntent(Intent intent) {
        String searchQuery = "";
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and that case is turned into
            // "".
            searchQuery = intent.getStringExtra("extra_key_query");
            if (searchQuery == null) {
                searchQuery = "";
            }
        }
        return searchQuery;
    }

    /**
     * Get search query.
     *
     * @param context Context The Context.
     * @param intent  The intent.
     * @return search query string.
     */
    public static String getSearchQuery(final Context context, final Intent intent) {
        // The intent must not be null, since its action is read at once.
        String query;
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.action.BAIDU_SEARCH")) {
            // Only the BAIDU_SEARCH action reads key_value with a null fallback and may also
            // record a click event.
            query = intent.getStringExtra("key_value");
            if (query == null) {
                query = "";
            }
            String fragmentName = intent.getStringExtra("extra_key_from");
            // 非 fragment 来源时记录点击统计
            if (!TextUtils.equals("fragment", fragmentName)) {
                StatisticsHelper.onEvent(context, "010224");
            }
        } else if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.action.SEARCH")
                && intent.hasExtra("key_value")) {
            // WEB_SEARCH (MainActivity), the browser/search scheme and the barcode entry hand
            // their query in key_value under the SEARCH action.
            query = intent.getStringExtra("key_value");
        } else {
            // Any other action, including SEARCH without key_value, falls back to extra_key_query,
            // which yields "" when missing.
            query = getQueryFromIntent(intent);
        }
        return query;
    }

    /**
     * 读取 intent 中的 entrance key
     *
     * @param intent 意图
     * @return 入口键值，若为空，返回空字符串
     */
    public static String getEntranceKey(final Intent intent) {
        // Both a null intent and an absent or empty extra give "".
        String entranceKey = null;
        if (intent != null) {
            entranceKey = intent.getStringExtra("search_box_entrance_key");
        }
        if (TextUtils.isEmpty(entranceKey)) {
            entranceKey = "";
        }
        return entranceKey;
    }

    /**
     * stateTracker and map must be non-null. This writes "ss" only when some suggestion list had
     * items, writes "rq" only for a non-empty query, and always writes "sa".
     */
    public static void putSearchParams(final Activity activity, final HashMap<String, String> map,
                                       final SugHisStateTracker stateTracker, final String encodedQuery, final String inputMode) {
        if (stateTracker.hasItems || stateTracker.hasSpecialItem || stateTracker.hasItemsInFirstList || stateTracker.hasSecondaryItems) {
            // Eight characters are built from four flags, "001" or "000", and one more flag. For
            // example, special item and items set, image-and-text set, all else clear, gives
            // "1100" + "000" + "1" = "11000001".
            String ss = (stateTracker.hasSpecialItem ? "1" : "0") + (stateTracker.hasItems ? "1" : "0") + (stateTracker.hasItemsInFirstList ? "1" : "0") + (stateTracker.hasSecondaryItems ? "1" : "0")
                    + (stateTracker.hasImageOnlyItem ? "001" : "000") + (stateTracker.hasImageAndTextItem ? "1" : "0");
            map.put("ss", ss);
        }

        if (!TextUtils.isEmpty(encodedQuery)) {
            // The query is formatted by StatisticsHelper.formatQuery before
            // WordEncrypt.wordEncrypt receives it along with the fixed "ckirq=1" argument.
            map.put("rq", WordEncrypt.wordEncrypt(activity, StatisticsHelper.formatQuery(encodedQuery), "ckirq=1"));
        }
        // String concatenation turns a null inputMode into "nullkb".
        map.put("sa", inputMode + "kb");
    }


    /**
     * Only the two recommend view ids write "sa", and they replace any existing "sa" value. Other
     * views leave the map as it was.
     */
    public static void putRecommendParams(final HashMap<String, String> map, final View view, final String inputMode) {
        switch (view.getId()) {
            case R.id.recommend1:
                putParam(map, "sa", inputMode + "kp_1");
                break;
            case R.id.recommend2:
                putParam(map, "sa", inputMode + "kp_2");
                break;
            default:
                break;
        }
    }

    /**
     * HashMap.put replaces an earlier value for the same key.
     */
    private static void putParam(final HashMap<String, String> map, final String key, final String value) {
        map.put(key, value);
    }

    /**
     * 检查当前 Item 是否需要用无图的布局显示
     *
     * @param item 当前item
     * @return 若当前 item 需要无图的布局显示返回true，其他返回false
     */
    public static boolean hasNoThumbnail(final SuggestionItem item) {
        // Image items count as thumbnail-less only when getThumbUrl is empty. Text-only items
        // count only when getImageCount is 0. Any other item kind gives false. The item must be
        // non-null.
        boolean hasNoThumbnail = false;
        if (item.isImageItem()) {
            hasNoThumbnail = TextUtils.isEmpty(item.getThumbUrl());
        } else if (item.isTextOnlyItem() && item.getImageCount() == 0) {
            hasNoThumbnail = true;
        }
        return hasNoThumbnail;
    }
}
