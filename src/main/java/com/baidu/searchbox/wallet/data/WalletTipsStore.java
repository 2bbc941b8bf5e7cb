/*
 * Stores one wallet tip in the default shared preferences and answers queries about it. saveTips
 * overwrites the type, text, start and end times and an rp version string, and bumps a notice
 * counter in the same commit. Readers check the stored type: "point" tips expose their start time
 * and an active flag, while "word" tips expose their text only within their time window. Times are
 * compared with System.currentTimeMillis()/1000, so they are expected in seconds.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class WalletTipsStore {
    public static Interceptable $ic = null;

    public static void saveTips(Context context, String str, String text, long j, long endTime, String walletRpVersion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16009, (Object) null, new Object[]{context, str, text, Long.valueOf(j), Long.valueOf(endTime), walletRpVersion}) == null) {
            // The counter is read before the edit begins, so its increment is written in the same
            // commit as the tip.
            long nextNoticeVersion = nextNoticeVersion(context);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putString("new_wallet_tips_type", str);
            edit.putString("new_wallet_tips_text_key", text);
            edit.putLong("new_wallet_tips_starttime", j);
            edit.putLong("new_wallet_tips_endtime", endTime);
            edit.putString("key_walletrp_v", walletRpVersion);
            edit.putLong("key_wallet_notice_v", nextNoticeVersion);
            edit.commit();
        }
    }

    public static String getPointTipsStartTime(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16010, (Object) null, context)) != null) {
            return (String) invokeL.objValue;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default "none" stands for no saved tip; any type other than "point" returns "0".
        String string = defaultSharedPreferences.getString("new_wallet_tips_type", "none");
        if (!TextUtils.isEmpty(string) && TextUtils.equals(string, "point")) {
            // The start time is returned as decimal text, for example 1500 becomes "1500", with
            // "0" when it is missing.
            return String.valueOf(defaultSharedPreferences.getLong("new_wallet_tips_starttime", 0));
        }
        return "0";
    }

    private static long nextNoticeVersion(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16011, (Object) null, context)) != null) {
            return invokeL.longValue;
        }
        long j = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_wallet_notice_v", 0);
        // The counter wraps: values up to 10000 rise by one (0 to 1, 10000 to 10001), and anything
        // above, such as 10001, resets to 0.
        return j <= 10000 ? 1 + j : 0;
    }

    public static String getWordTipsText(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16012, (Object) null, context)) != null) {
            return (String) invokeL.objValue;
        }
        String str = null;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = defaultSharedPreferences.getString("new_wallet_tips_type", "none");
        if (!TextUtils.isEmpty(string) && TextUtils.equals(string, "word")) {
            long j = defaultSharedPreferences.getLong("new_wallet_tips_starttime", 0);
            long endTime = defaultSharedPreferences.getLong("new_wallet_tips_endtime", 0);
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // The window includes both ends: with start 100 and end 200, now=200 still returns the
            // text and now=201 returns null; a missing end time of 0 means no text is shown.
            if (j <= currentTimeMillis && currentTimeMillis <= endTime) {
                str = defaultSharedPreferences.getString("new_wallet_tips_text_key", (String) null);
            }
        }
        return str;
    }

    public static boolean hasActivePointTips(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16013, (Object) null, context)) != null) {
            return invokeL.booleanValue;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = defaultSharedPreferences.getString("new_wallet_tips_type", "none");
        // Active means type "point" with its start time reached, and no end time is checked; a
        // missing start defaults to 0, which counts as started.
        return !TextUtils.isEmpty(string) && TextUtils.equals(string, "point") && defaultSharedPreferences.getLong("new_wallet_tips_starttime", 0) <= System.currentTimeMillis() / 1000;
    }

    public static String getWalletRpVersion(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16014, (Object) null, context)) != null) {
            return (String) invokeL.objValue;
        }
        // Returns "0" when no version has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("key_walletrp_v", "0");
    }
}
