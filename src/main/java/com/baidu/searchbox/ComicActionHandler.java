/*
 * Handles comic actions that arrive with ActivityParams by acting on one
 * LightBrowserActivityStandard. Some actions store a callback in an activity field for later use,
 * one launches the recharge page, and others send Intents to ComicNativeReaderActivity. Each
 * action method first offers the call to the static $ic hook and returns its result if it gives
 * one. Otherwise it runs its own code and returns true when it handled the action, false when it
 * did not.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.comic.ComicRechargeActivity;
import com.baidu.searchbox.comic.reader.ComicNativeReaderActivity;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.utils.ComicReaderActionHandler;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manage the whole actions in comic and dispatch them to different action handlers.
 *
 */
public class ComicActionHandler extends ComicReaderActionHandler {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Every action acts on this activity: the callbacks set here go into its fields, and the
     * Intents are started from it.
     */
    public final LightBrowserActivityStandard activity;

    /**
     * @param activity to LightBrowserActivityStandard.
     */
    public ComicActionHandler(LightBrowserActivityStandard activity) {
        this.activity = activity;
    }

    /**
     * 拉起充值页
     */
    @Override
    public boolean openRecharge(Context context, ActivityParams params, CallbackHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result replaces the whole method body; a null result falls through
            // to the default code below.
            InterceptResult result = interceptable.invokeLLL(8186, this, context, params, handler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // 获取充值页返回结果的 callback
        activity.mComicRechargeCallback = ComicHelper.getResultCallback(params);

        // 直接拉起充值页
        ComicRechargeActivity.launch(activity, 3, params);
        return true;
    }

    /**
     * 漫画详情页刷新页面
     */
    @Override
    public boolean refreshDetail(Context context, ActivityParams params, CallbackHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(8187, this, context, params, handler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Nothing is refreshed here; the callback value is only kept on the activity, replacing
        // any value stored earlier.
        activity.mComicDetailRefresh = params.getParam("callback");
        if (LightBrowserActivity.DEBUG) {
            Log.d("LightBrowserActivity", "ComicDetail: callback=" + activity.mComicDetailRefresh);
        }
        return true;
    }

    /**
     * 购买了单集之后，传递到阅读器
     */
    @Override
    public boolean handleBuyResult(Context context, ActivityParams params, CallbackHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(8188, this, context, params, handler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Intent intent = new Intent(activity, ComicNativeReaderActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a reader already in the task and closes the activities
        // above it, instead of stacking a second reader.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "flag" extra names the action for the reader, and the raw "params" string is
        // forwarded unparsed.
        intent.putExtra("flag", "buyresult");
        intent.putExtra("params", params.getParam("params"));
        activity.startActivity(intent);
        return true;
    }

    /**
     * 点击从头看，传递到详情页
     * 或者点击立即阅读，传递到详情页
     */
    @Override
    public boolean showChannelGuide(Context context, ActivityParams params, CallbackHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(8189, this, context, params, handler);
            if (result != null) {
                return result.booleanValue;
            }
        }

        String entranceId = null;
        // The entrance id is the word after "source=" in the page's initial URL, so
        // "...?source=feed&x=1" gives "feed" because \w+ stops at "&". With no match, null is
        // passed to shouldShowGuide.
        Pattern pattern = Pattern.compile("source=(\\w+)");
        Matcher matcher = pattern.matcher(activity.mInitialUrl);
        if (matcher.find()) {
            entranceId = matcher.group(1);
        }
        boolean isActivity = ComicHelper.shouldShowGuide(context, entranceId);
        if (isActivity) {
            ComicHelper.showChannelGuide(activity, "detail", 1.0f);
            // True only when the guide was shown; false reports the action as not handled.
            return true;
        }
        return false;
    }

    /**
     * 订阅失败，取消自动购买
     */
    @Override
    public boolean cancelAutoPay(Context context, ActivityParams params, CallbackHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(8190, this, context, params, handler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String param = params.getParam("params");
        // Null or empty params leave nothing to cancel, so the action is reported as not handled.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing or non-array "bids" throws JSONException, which is caught below and ends
            // in false; an empty array also ends in false.
            JSONArray failedBids = jsonObject.getJSONArray("bids");
            if (failedBids != null && failedBids.length() > 0) {
                Intent intent = new Intent(activity, ComicNativeReaderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("flag", "cancel_auto_buy");
                // Only the bids array goes to the reader, serialized back to a JSON string such as
                // ["b1","b2"].
                intent.putExtra("params", failedBids.toString());
                activity.startActivity(intent);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false when the reader has not been started.
        return false;
    }
}
