/*
 * Turns the raw claim response text into a ShareGiftInfo. parse wraps the text as an ApiResponse,
 * takes its data object, and maps its fields onto a new info. A null at any step yields null, so
 * callers get either a fully filled info or null.
 */
package com.baidu.searchbox.socialshare.sharegift;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareGiftResultParser{

    /**
     * Debug logging follows the app-wide flag; "& true" leaves that value unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public ShareGiftInfo parse(String res) {
        if (DEBUG) Log.i("SocialShareGiftResultParser","parseResponse");
        ApiResponse response = parseBaseResult(res);
        if (response != null){
            JSONObject data = response.getDataJson();
            if (data != null) {
                ShareGiftInfo info = parseGiftInfo(data);
                if (null != info) {
                    return info;
                }
            }
        }
        return null;
    }

    private ApiResponse parseBaseResult(String result){
        ApiResponse response = null;
        if (result != null) {
            // Logs the whole response body, but only in debug builds.
            if (DEBUG) Log.i("SocialShareGiftResultParser","parseResponse result:"+result);
            response = ApiResponse.parse(result);
            if (response != null){
                return response;
            }
        } else {
            if (DEBUG) Log.i("SocialShareGiftResultParser","parseResponse result is null");
        }
        return null;
    }

    /**
     * getString throws when any of the first seven keys is absent, which drops the whole info.
     * is_entity and content use optString, so when they are missing they default to empty strings.
     */
    private ShareGiftInfo parseGiftInfo(JSONObject data) {
        ShareGiftInfo giftInfo = new ShareGiftInfo();
        try {
            giftInfo.isWin = data.getString("is_win");
            giftInfo.mTitle = data.getString("title");
            giftInfo.giftImage = data.getString("giftImage");
            giftInfo.bgImage = data.getString("bgImage");
            giftInfo.mDescription = data.getString("description");
            giftInfo.buttonTitle = data.getString("buttonTitle");
            giftInfo.buttonCmd = data.getString("buttonCmd");
            giftInfo.isEntity = data.optString("is_entity");
            giftInfo.mContent = data.optString("content");
            return giftInfo;
        } catch (JSONException e) {
            // 缺少必需字段时解析失败，返回null
        }
        return null;
    }

}
