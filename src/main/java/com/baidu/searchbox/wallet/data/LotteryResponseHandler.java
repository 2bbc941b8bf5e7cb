/*
 * Reacts to profile notice items of type "lottery": when the item's data carries status 1, it
 * stores the item's id and hint through the shared WalletLotteryManager instance and then calls
 * its update notification. It also adds a "lottery" object holding the passport id to a caller's
 * JSON. Each method body runs only when the static $ic hook is null or its invoke call returns
 * null.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.userprofile.UserProfileNoticeLoader;
import com.baidu.searchbox.userprofile.UserProfileNoticeParser;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryResponseHandler implements UserProfileNoticeLoader.ProfileItemHandler {
    public static Interceptable $ic;

    @Override
    public void handleNotice(Context context, String str, UserProfileNoticeParser.NoticeItem noticeItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16036, this, context, str, noticeItem) == null) {
            boolean equals = TextUtils.equals("lottery", noticeItem.getType());
            try {
                if (equals) {
                    JSONObject data = noticeItem.getData();
                    // A missing id falls back to "0" and a missing hint to an empty string; status
                    // defaults to 0, so an item without a status is ignored.
                    String string = data.has("id") ? data.getString("id") : "0";
                    int i = 0;
                    if (data.has("status")) {
                        i = data.optInt("status", 0);
                    }
                    String hint = data.has("hint") ? data.getString("hint") : "";
                    // Id and hint are stored before notifyLotteryUpdated, so observers notified
                    // there can already read both; hasWinLottery needs both to be non-empty.
                    if (i == 1) {
                        WalletLotteryManager.getInstance().setLotteryId(string);
                        WalletLotteryManager.getInstance().setLotteryHint(hint);
                        WalletLotteryManager.getInstance().notifyLotteryUpdated();
                    }
                }
            } catch (JSONException e) {
                // All reads happen before any write, so a JSONException here leaves the stored
                // lottery state untouched.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appendToJson(Context context, String str, JSONObject jSONObject) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16037, this, context, str, jSONObject) == null) {
            // Produces {"lottery":{"passportid":str}} inside the caller's object, replacing any
            // existing "lottery" key.
            JSONObject lotteryJson = new JSONObject();
            lotteryJson.put("passportid", str);
            jSONObject.put("lottery", lotteryJson);
        }
    }
}
