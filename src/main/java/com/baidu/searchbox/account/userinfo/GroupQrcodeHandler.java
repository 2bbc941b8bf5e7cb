/*
 * Turns the outcomes of a group QR code request into one call on the listener with a status code.
 * A non-null response gives 0 with the info, a null or absent response gives 2 with null, and a
 * network exception gives 1 with null. When the listener is null, no path reports anything.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.userinfo.model.GroupQrcodeInfo;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

/**
 * 获取群二维码信息请求的回调
 */
public final class GroupQrcodeHandler extends ResponseCallback2.ResponseCallbackAdapter {

    public final AccountUserInfoManager.GroupQrcodeCallback listener;

    public GroupQrcodeHandler(AccountUserInfoManager.GroupQrcodeCallback listener) {
        this.listener = listener;
    }

    public void deliverGroupQrcode(int statusCode, List<ParamPair<String>> headers, GroupQrcodeInfo response) {
        // A null response with a listener present falls to the else branch and reports status 2.
        if (response != null && listener != null) {
            listener.onGetGroupQrcodeInfo(0, response);
        } else {
            if (AccountUserInfoManager.DEBUG) {
                Log.i("accountUserInfoManager", "handleResponse getGroupQrcodeInfo is null");
            }
            if (listener != null) {
                listener.onGetGroupQrcodeInfo(2, null);
            }
        }
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object response) {
        // A null response casts without error and ends in status 2; a response of another type
        // throws ClassCastException here.
        deliverGroupQrcode(statusCode, headers, (GroupQrcodeInfo) response);
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        // The superclass handling runs before the listener hears status 2.
        super.handleNoResponse(statusCode, headers);
        if (listener != null) {
            listener.onGetGroupQrcodeInfo(2, null);
        }
    }

    @Override
    public void handleNetException(final int e) {
        super.handleNetException(e);
        if (listener != null) {
            listener.onGetGroupQrcodeInfo(1, null);
        }
    }
}
