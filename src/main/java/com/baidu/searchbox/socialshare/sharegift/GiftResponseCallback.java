/*
 * Handles the claim request for one popup. parseResponse turns the response body into a
 * ShareGiftInfo through ShareGiftResultParser. onSuccess passes that result to the popup and logs
 * UBC 268 with "1". onFail dismisses the popup and logs "0".
 */
package com.baidu.searchbox.socialshare.sharegift;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.socialshare.ShareUbcHelper;
import com.baidu.ubc.UBC;

import okhttp3.Response;

/**
 * 领取红包结果的返回
 * <li> <code>onSuccess<code>  对结果进行分析
 * <li> <code>onFail<code>  请求行为失败触发弹窗消失
 * <li> <code>parseResponse<code>  对结果进行解析
 */
public class GiftResponseCallback extends ResponseCallback {

    public final SocialShareGiftPopupWindow popupWindow;

    public GiftResponseCallback(SocialShareGiftPopupWindow popup) {
        this.popupWindow = popup;
    }

    @Override
    public void onSuccess(Object result, int status) {
        // The cast holds because parseResponse returns only a ShareGiftInfo or null.
        onGiftResult((ShareGiftInfo) result, status);
    }

    @Override
    public Object parseResponse(Response response, int status) throws Exception {
        return parseGiftInfo(response, status);
    }

    public ShareGiftInfo parseGiftInfo(Response response, int status) throws Exception {
        // A missing body gives null without calling the parser, and the parser also returns null
        // for incomplete data, so the result passed on can be null.
        return response.body() != null ? new ShareGiftResultParser().parse(response.body().string()) : null;
    }

    public void onGiftResult(ShareGiftInfo result, int status) {
        SocialShareGiftPopupWindow.postResult(popupWindow, result);
        UBC.onEvent("268", ShareUbcHelper.createShareUbcValue(SocialShareGiftManager.getInstance().shareContent, "ok", "1"));
    }

    @Override
    public void onFail(Exception err) {
        SocialShareGiftPopupWindow.triggerDismiss(popupWindow);
        UBC.onEvent("268", ShareUbcHelper.createShareUbcValue(SocialShareGiftManager.getInstance().shareContent, "ok", "0"));
    }

}
