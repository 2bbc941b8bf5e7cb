/*
 * Adds the wallet tips version to outgoing command requests and turns "walletrp" command replies
 * into stored tips. parseData only wraps the raw JSON with its version; handleData later parses
 * the fields and passes them to WalletTipsStore. Missing fields become empty strings or zero
 * times, and tips are saved only when the JSON itself parses.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandListener;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTipsGrabberListener implements CommandListener.CommandDataListener {

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    private static final String TAG = "WalletTipsGrabberListener";

    @Override
    public void appendPostData(Context context, JSONObject json)
        throws JSONException{
        if (DEBUG) Log.d(TAG, "addPostData(Context, JSONObject), json=" + json);
        // Sends the stored tips version as "walletrp_v" so the server can compare it with its own.
        String version = WalletTipsStore.getWalletRpVersion(context);
        json.put("walletrp_v", version);
    }

    @Override
    public FunctionCodeSource parseData(String type, String version, String json_string) {
        TipsData r = null;
        if (TextUtils.equals(type, "walletrp")) {
            r = new TipsData(version, json_string);
        }
        return r;
    }

    @Override
    public boolean handleData(Context context, FunctionCodeSource fcs) {
        boolean handled = false;
        if (fcs instanceof TipsData) {
            TipsData tipsData = (TipsData) fcs;
            if (tipsData.parseFields()) {
                WalletTipsStore.saveTips(
                    context, tipsData.mType, tipsData.mText,
                    tipsData.mStartTime, tipsData.mEndTime, tipsData.mVersion);
                handled = true;
            }
        }
        return handled;
    }

    public static long parseTime(String time) {
        return parseLong(time);
    }

    /**
     * Empty or unparsable text gives 0, e.g. "1500" gives 1500 and "abc" gives 0.
     */
    private static long parseLong(String num) {
        long l = 0;
        try {
            if (!TextUtils.isEmpty(num)) {
                l = Long.parseLong(num);
            }
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
        return l;
    }

    static class TipsData implements FunctionCodeSource {
        public long mEndTime;
        public long mStartTime;
        public String mText;
        public String mType;
        public String mVersion;
        public String jsonText;

        public TipsData(String version, String json_string) {
            mVersion = version;
            jsonText = json_string;
        }

        /**
         * Absent keys default to "", so a missing time becomes 0. getString also accepts numeric
         * values, e.g. start_time 1500 becomes "1500" and then 1500. Invalid JSON returns false.
         */
        public boolean parseFields() {
            boolean noException = false;
            try {
                JSONObject json = new JSONObject(jsonText);
                mType = json.has("type") ? json.getString("type") : "";
                mText = json.has("text") ? json.getString("text") : "";
                String st_s = json.has("start_time") ? json.getString("start_time") : "";
                mStartTime = parseTime(st_s);
                String et_s = json.has("end_time") ? json.getString("end_time") : "";
                mEndTime = parseTime(et_s);
                noException = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return noException;
        }

    }
}
