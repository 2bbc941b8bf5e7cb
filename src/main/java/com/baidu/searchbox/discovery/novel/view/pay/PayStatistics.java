package com.baidu.searchbox.discovery.novel.view.pay;

import android.text.TextUtils;

import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the pay-flow analytics events. The page and source differ per entry point, and all events
 * share one event id.
 */
public class PayStatistics {
    //ubc 统计
    public static String mFrom = "novel";

    /**
     * setFrom
     *
     * @param from String
     */
    public static void setFrom(String from) {
        // A null or empty origin resets to "novel", so each event always carries a non-empty
        // "from".
        if (!TextUtils.isEmpty(from)) {
            mFrom = from;
        } else {
            mFrom = "novel";
        }
    }

    /**
     * logEvent
     *
     * @param page page
     * @param from from
     * @param type type
     */
    public static void logEvent(String page, String from, String type) {
        // "from" is the shared origin set by setFrom, while the from parameter is written under
        // "source".
        JSONObject json = new JSONObject();
        // On a JSON error the event is still sent with the fields added before the failure.
        try {
            json.put("from", mFrom);
            json.put("page", page);
            json.put("source", from);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("420", json.toString());
    }

    /**
     * logChapterBuy
     *
     * @param type String
     */
    public static void logChapterBuy(String type) {
        // e.g. logChapterBuy("show") sends page "chapterbuy", source "chapter", type "show".
        logEvent("chapterbuy", "chapter", type);
    }

    /**
     * logMoreChapterBuy
     *
     * @param type String
     */
    public static void logMoreChapterBuy(String type) {
        logEvent("chapterbuy", "morechapter", type);
    }

    /**
     * logRechargeChapterBuy
     *
     * @param type String
     */
    public static void logRechargeChapterBuy(String type) {
        logEvent("chapterbuy", "rechargechapter", type);
    }

    /**
     * logAutoBuy
     *
     * @param type String
     */
    public static void logAutoBuy(String type) {
        logEvent("chapterbuy", "autobuy", type);
    }

    /**
     * logBookBuy
     *
     * @param type String
     */
    public static void logBookBuy(String type) {
        // Book purchases use page "publishbuy", while chapter purchases use "chapterbuy".
        logEvent("publishbuy", "book", type);
    }

    /**
     * logRechargeBookBuy
     *
     * @param type String
     */
    public static void logRechargeBookBuy(String type) {
        logEvent("publishbuy", "rechargebook", type);
    }

    /**
     * logMonthly
     *
     * @param page page
     * @param type type
     */
    public static void logMonthly(String page, String type) {
        logEvent(page, "monthly", type);
    }

    /**
     * logWithAd
     *
     * @param page page
     * @param type type
     */
    public static void logWithAd(String page, String type) {
        logEvent(page, "withad", type);
    }

    /**
     * logBackAd
     *
     * @param page page
     * @param type type
     */
    public static void logBackAd(String page, String type) {
        logEvent(page, "backad", type);
    }

    /**
     * logBalance
     *
     * @param page page
     * @param type type
     */
    public static void logBalance(String page, String type) {
        logEvent(page, "balance", type);
    }

    /**
     * logDiscount
     *
     * @param page page
     * @param type type
     */
    public static void logDiscount(String page, String type) {
        logEvent(page, "discount", type);
    }

    /**
     * logTagline
     *
     * @param page page
     * @param type type
     */
    public static void logTagline(String page, String type) {
        logEvent(page, "tagline", type);
    }

    /**
     * logBanner
     *
     * @param page page
     * @param type type
     */
    public static void logBanner(String page, String type) {
        logEvent(page, "banner", type);
    }

    /**
     * logToBuy
     *
     * @param type type
     */
    public static void logToBuy(String type) {
        // Ad-related events share page "ad" and differ only by source.
        logEvent("ad", "tobuy", type);
    }

    /**
     * logAdvert
     *
     * @param type type
     */
    public static void logAdvert(String type) {
        logEvent("ad", "advert", type);
    }
}
