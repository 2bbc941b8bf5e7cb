/*
 * Fetches the new-item counts for coupons and cards from a business API, asynchronously.
 * loadCouponCardTips builds the trade/cardquannew search URL and passes it through UrlProcessor.
 * It sends one "data" parameter holding the last update times from NewTipsPrefs, and hands the
 * response stream to NewTipsResponseParser. The parsed NewTipsInfo reaches the caller's callback
 * through NetTaskResult. isIntervalExpired and setIntervalTime share one preference key that
 * stores the refresh interval in milliseconds, with -1 and -2 kept as special values.
 */
package com.baidu.searchbox.personalcenter.tickets.newtips;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.RequestTask;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券优惠与我的卡券newTips网络请求获取
 * <p>
 * 卡券优惠与我的卡券的newTips通过业务API获取
 */

public class CouponCardNewTipsNetTask {
    /**
     * Follows AppContextHolder.DEBUG, since "& true" does not change it. It gates every log call in
     * this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    /**
     * Returns at once; the result, or null when parsing fails, arrives later through
     * resultCallback. The params passed on are null if building the JSON failed.
     */
    public void loadCouponCardTips(final ResponseCallback2.ResponseCallbackAdapter<NewTipsInfo> resultCallback) {

        String url = RequestTask.buildSearchUrl("trade", "cardquannew");
        UrlProcessor processor = UrlProcessor.getInstance(AppContextHolder.getAppContext());
        url = processor.processUrl(url);

        final RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester req = new Requester<>(AppContextHolder.getAppContext(), true);
        req.setSkipResponse(true);
        List<ParamPair<?>> params = buildParamList();
        NetTaskResult<NewTipsInfo>  netTaskResult = new NetTaskResult<> (requestInfo, resultCallback);
        req.executeAsync(requestInfo, params, new NewTipsResponseParser(), netTaskResult);
    }

    /**
     * Builds one pair named "data" whose value is a JSON string such as {"ctimestamp":<card
     * time>,"qtimestamp":<coupon time>}, so the server can report only what changed since then.
     * Returns null instead of a list when a JSONException occurs.
     */
    protected List<ParamPair<?>> buildParamList() {
        String dataStr = null;
        try {
            JSONObject object = new JSONObject();
            object.put("ctimestamp", NewTipsPrefs.getCardLastUpdateTime());
            object.put("qtimestamp", NewTipsPrefs.getCouponLastUpdateTime());
            dataStr = object.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.w("CouponCardNewTipsNetTask", "getParamList", e);
            }
            return null;
        }

        if (DEBUG) {
            Log.i("CouponCardNewTipsNetTask", "getParamList:dataStr=" + dataStr);
        }
        List<ParamPair<?>> data = new ArrayList<>(1);
        data.add(new ParamPair<>("data", dataStr));
        return data;
    }

    /**
     * @param lastUpdateTime 上次更新newTips的时间
     * @return lastUpdateTime和当前时间的差值为否大于设定的极限值，是返回true，否返回false
     */
    public static boolean isIntervalExpired(long lastUpdateTime) {
        boolean result = true;
        // An unset key falls back to 60000 ms. Example: with interval 60000 and lastUpdateTime
        // 100000, a now of 130000 gives a gap of 30000 (not expired), while a now of 170000 gives
        // a gap of 70000 (expired).
        long intervalTime = PreferenceUtils2.getLong("coupon_net_task_interval_time", 60 * 1000);
        if (-1 == intervalTime) {
            // 每次都更新
            result = true;
        } else if (-2 == intervalTime) {
            // 不更新
            result = false;
        } else {
            // A lastUpdateTime in the future gives a negative gap, so the interval counts as not
            // expired.
            long nowMillis = System.currentTimeMillis();
            if (nowMillis - lastUpdateTime < intervalTime) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 设置更新时间间隔
     *
     * @param time time > 0 设置具体间隔时间，单位：秒
     *             time = -1 每次都更新
     *             time = -2 不更新
     *             time = 0 设置默认间隔时间 60s
     */
    public static void setIntervalTime(long time) {
        if (DEBUG) {
            Log.w("CouponCardNewTipsNetTask", "setIntervalTime: time=" + time);
        }

        // Values below -2 are rejected and the stored interval is left unchanged.
        if (time < -2) {
            if (DEBUG) {
                Log.w("CouponCardNewTipsNetTask", "setIntervalTime: invalid time, time must > -2. time=" + time);
            }
            return;
        }

        // Seconds become milliseconds before storing, to match isIntervalExpired: 5 is stored as
        // 5000 and 0 as the 60000 default. -1 and -2 fall through unchanged, so their special
        // meaning survives.
        if (time == 0) {
            time = 60 * 1000;
        } else if (time > 0) {
            time *= 1000;
        }

        PreferenceUtils2.setLong("coupon_net_task_interval_time", time);
    }

    class NewTipsResponseParser implements ResponseParser {
        public NewTipsResponseParser() {}

        @Override
        public Object parse(final Object rawdata) {
            // The raw data is assumed to be an InputStream; the cast fails for any other type.
            return parseResponse((InputStream) rawdata);
        }

        public NewTipsInfo parseResponse(InputStream cntIn) {
            NewTipsInfo newTipsData = null;
            // A null stream yields null without any parsing.
            if (null != cntIn) {
                try {
                    String dataStr = Utility.streamToString(cntIn);

                    JSONObject rootObj = new JSONObject(dataStr);

                    // The expected path is data.trade.cardquannew. Any missing key throws
                    // JSONException, which is caught below and turns the result into null.
                    JSONObject data = rootObj.getJSONObject("data");
                    JSONObject trade = data.getJSONObject("trade");
                    JSONObject cardquannew = trade.getJSONObject("cardquannew");

                    String errCode = cardquannew.getString("err_code");
                    // Only err_code "200" produces a NewTipsInfo; any other code returns null.
                    if (null != errCode && errCode.equals("200")) {
                        JSONObject dataset = cardquannew.getJSONObject("dataset");
                        newTipsData = new NewTipsInfo();
                        // Counts and timestamps are read and stored as strings, as the server
                        // sends them.
                        newTipsData.setCouponNewCount(dataset.getString("quan"));
                        newTipsData.setCouponLastUpdateTime(dataset.getString("qtimestamp"));
                        newTipsData.setCardNewCount(dataset.getString("card"));
                        newTipsData.setCardLastUpdateTime(dataset.getString("ctimestamp"));
                        if (DEBUG) {
                            Log.i("CouponCardNewTipsNetTask", "handleDataset: couponCardData=" + newTipsData);
                        }
                    }
                } catch (Exception e) {
                    // Resetting here matters because newTipsData is created before its fields are
                    // set. A failure partway through, for example a missing "card", would
                    // otherwise return a half-filled object.
                    newTipsData = null;
                    if (DEBUG) {
                        Log.w("CouponCardNewTipsNetTask", "JSONException", e);
                    }
                }
            }
            return newTipsData;
        }
    }
}
