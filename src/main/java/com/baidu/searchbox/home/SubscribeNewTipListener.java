/*
 * Takes part in the "mysub" command exchange. appendPostData adds each subscription's update and
 * click timestamps to the outgoing request, but only for a logged-in user whose subscription data
 * has expired. parseData wraps a "mysub" response, and handleData parses its start and end times
 * and stores them in SubscribeObservable. The timestamps come from two CardPrefs stores keyed by
 * subscription id.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.net.CommandListener;
import com.baidu.searchbox.net.CommandParser;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeNewTipListener implements CommandListener.CommandDataListener {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public void appendPostData(Context context, JSONObject json) throws JSONException {
        if (DEBUG) {
            Log.d("SubscribeNewTipListener", "addPostData(Context , JSONObject ), json = " + json);
        }
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (boxAccountManager != null && boxAccountManager.isLogin()) {
            // When the user is not logged in, or the data has not expired, json leaves unchanged
            // apart from debug logging.
            if (SubscribeObservable.getInstance(context).isExpired()) {
                //送给后端相关的param
                JSONArray jsonArray = new JSONArray();
                Map<String, ?> clickTimeStamp = CardPrefs.getInstance(context, "user_subscribe_click_time_stamp").getAll();
                Map<String, ?> updateTimeStamp = CardPrefs.getInstance(context, "user_subscribe_update_time_stamp").getAll();
                // Iterates the update store only, so a subscription that has just a click
                // timestamp is not sent.
                Iterator<? extends Map.Entry<String, ?>> iterator = updateTimeStamp.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ?> entry = iterator.next();
                    JSONObject itemObj = new JSONObject();
                    itemObj.put("sub_id", entry.getKey());
                    itemObj.put("mtime", entry.getValue());
                    if (clickTimeStamp.containsKey(entry.getKey())) {
                        // The stored value must be a String, or the cast throws. Its last three
                        // characters are dropped, e.g. "123456789" becomes "123456". Values that
                        // are empty or three characters or shorter become "0".
                        String clickStr = (String) clickTimeStamp.get(entry.getKey());
                        if (!TextUtils.isEmpty(clickStr) && clickStr.length() > 3) {
                            clickStr = clickStr.substring(0, clickStr.length() - 3);
                        } else {
                            clickStr = "0";
                        }
                        itemObj.put("rtime", clickStr);
                    } else {
                        itemObj.put("rtime", "0");
                    }
                    jsonArray.put(itemObj);
                }
                JSONObject mysubJsonObject = new JSONObject();
                mysubJsonObject.put("items", jsonArray);
                json.put("mysub_v", mysubJsonObject);
            }
        }
        if (DEBUG) {
            Log.d("SubscribeNewTipListener", "after add Subscribe, json = " + json);
        }
    }

    @Override
    public boolean handleData(Context context, CommandParser.FunctionCodeSource source) {
        //解开一遍json，得到startTime和endTime就可以用了
        boolean isSuccess = source instanceof SubscribeResponse && ((SubscribeResponse) source).parseTimeRange();
        if (isSuccess) {
            SubscribeObservable.getInstance(context).setTimeRange(SubscribeResponse.getStartTime((SubscribeResponse) source), SubscribeResponse.getEndTime((SubscribeResponse) source));
            if (DEBUG) {
                Log.d("SubscribeNewTipListener", "[update]  mysub response data -> [start :  " + SubscribeResponse.getStartTime((SubscribeResponse) source) + " , end : " + SubscribeResponse.getEndTime((SubscribeResponse) source) + " ]");
            }
            return true;
        }
        return false;
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(String tagName, String version, String content) {
        // Any other tag yields null, so only "mysub" content reaches handleData.
        return TextUtils.equals(tagName, "mysub") ? new SubscribeResponse(version, content) : null;
    }

    /**
     * "mysub" 响应数据，内容中带有 start_time 和 end_time
     */
    private class SubscribeResponse implements CommandParser.FunctionCodeSource {
        public String mVersion;
        public String mContent;
        public long mStartTime;
        public long endTime;

        public SubscribeResponse(String version, String content) {
            mVersion = version;
            mContent = content;
        }

        //解开一遍json，得到startTime和endTime就可以用了
        public boolean parseTimeRange() {
            // A missing key gives an empty string and therefore zero. Malformed JSON returns false
            // and leaves both times at zero.
            boolean isSuccess;
            try {
                JSONObject jsonObject = new JSONObject(mContent);
                String startTime = jsonObject.has("start_time") ? jsonObject.getString("start_time") : "";
                mStartTime = parseLong(startTime);

                String endTime = jsonObject.has("end_time") ? jsonObject.getString("end_time") : "";
                this.endTime = parseLong(endTime);
                isSuccess = true;
            } catch (JSONException e) {
                e.printStackTrace();
                isSuccess = false;
            }
            return isSuccess;
        }

        /**
         * Empty or non-numeric text returns 0, e.g. "12x" gives 0. The stack trace is printed only
         * in debug builds.
         */
        private long parseLong(String value) {
            try {
                if (!TextUtils.isEmpty(value)) {
                    return Long.parseLong(value);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        /**
         * Both accessors return zero until parseTimeRange has succeeded.
         */
        public static long getStartTime(SubscribeResponse response) {
            return response.mStartTime;
        }

        public static long getEndTime(SubscribeResponse response) {
            return response.endTime;
        }
    }
}
