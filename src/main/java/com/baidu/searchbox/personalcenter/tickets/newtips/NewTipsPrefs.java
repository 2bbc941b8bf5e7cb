/*
 * Stores the tip counts and last-update times per account in SharedPreferences whose file name is
 * the account uid. The uid is read once when the class loads and again on each refreshUid call.
 * After an account switch, values go to the new account's file only once refreshUid has run. While
 * the uid is null, getters return defaults ("0" for times, 0 for counts) and setters write
 * nothing. Writes use commit, which saves synchronously on the calling thread.
 */
package com.baidu.searchbox.personalcenter.tickets.newtips;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public class NewTipsPrefs {

    /**
     * Also serves as the SharedPreferences file name; null disables all reads and writes.
     */
    private static String uidPrefsName = null;

    static {
        uidPrefsName = Utility.getAccountUid(AppContextHolder.getAppContext());
    }

    public static String getCardLastUpdateTime() {
        if (uidPrefsName == null) {
            return "0";
        }
        SharedPreferences preferences =
                AppContextHolder.getAppContext().getSharedPreferences(
                        uidPrefsName, Context.MODE_PRIVATE);
        // "0" is returned when nothing was stored yet for this account.
        return preferences.getString("my_card_last_update_time", "0");
    }

    public static void setCardLastUpdateTime(String cardLastUpdateTime) {
        if (uidPrefsName != null) {
            AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .edit().putString("my_card_last_update_time", cardLastUpdateTime).commit();
        }
    }

    public static String getCouponLastUpdateTime() {
        if (uidPrefsName == null) {
            return "0";
        }
        SharedPreferences preferences =
                AppContextHolder.getAppContext().getSharedPreferences(
                        uidPrefsName, Context.MODE_PRIVATE);
        return preferences.getString("my_coupon_last_update_time", "0");
    }

    public static void setCouponLastUpdateTime(String couponLastUpdateTime) {
        if (uidPrefsName != null) {
            AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .edit().putString("my_coupon_last_update_time", couponLastUpdateTime).commit();
        }
    }

    public static int getCouponNewCount() {
        int couponNewCount = 0;
        if (uidPrefsName != null) {
            couponNewCount = AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .getInt("my_coupon_card_coupon_new", 0);
        }
        return couponNewCount;
    }

    /**
     * A string that does not parse, including null, is stored as 0, so setCouponNewCount("abc")
     * saves 0 while "3" saves 3.
     */
    public static void setCouponNewCount(String couponNewCount) {
        int newCount = 0;
        try {
            newCount = Integer.parseInt(couponNewCount);
        } catch (NumberFormatException exception) {
        }
        saveCouponNewCount(newCount);
    }

    /**
     * Int variant for counts already parsed, as the response callback uses.
     */
    public static void saveCouponNewCount(int couponNewCount) {
        if (uidPrefsName != null) {
            AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .edit().putInt("my_coupon_card_coupon_new", couponNewCount).commit();
        }
    }

    public static int getCardNewCount() {
        int cardNewCount = 0;
        if (uidPrefsName != null) {
            cardNewCount = AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .getInt("my_coupon_card_card_new", 0);
        }
        return cardNewCount;
    }

    /**
     * Same parsing as setCouponNewCount: unparsable input is saved as 0.
     */
    public static void setCardNewCount(String cardNewCount) {
        int newCount = 0;
        try {
            newCount = Integer.parseInt(cardNewCount);
        } catch (NumberFormatException exception) {
        }
        saveCardNewCount(newCount);
    }

    public static void saveCardNewCount(int cardNewCount) {
        if (uidPrefsName != null) {
            AppContextHolder.getAppContext()
                    .getSharedPreferences(uidPrefsName, Context.MODE_PRIVATE)
                    .edit().putInt("my_coupon_card_card_new", cardNewCount).commit();
        }
    }

    /**
     * Must run after a login change and before the next read or write, or values keep going to the
     * previous account's file.
     */
    public static final void refreshUid() {
        uidPrefsName = Utility.getAccountUid(AppContextHolder.getAppContext());
    }
}
