/*
 * Receives the reply to a request for another user's info. It writes that user's display and
 * remark names into the IM member database under the uid given at construction, then reports to
 * the caller's OtherUserInfoCallback. The listener gets 0 with the info on success, 2 with null
 * for an empty or missing response, and 1 with null on a network exception.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

/**
 * 获取指定用户信息请求的回调
 */
public final class OtherUserInfoHandler extends ResponseCallback2.ResponseCallbackAdapter {

    public final AccountUserInfoManager.OtherUserInfoCallback listener;
    public final String uid;

    public OtherUserInfoHandler(AccountUserInfoManager.OtherUserInfoCallback listener, String uid) {
        this.listener = listener;
        this.uid = uid;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object response) {
        // The response is cast to OtherUserInfo, so the request must parse its body into that
        // type.
        deliverUserInfo(statusCode, headers, (OtherUserInfo) response);
    }

    public void deliverUserInfo(int statusCode, List<ParamPair<String>> headers, OtherUserInfo response) {
        if (response != null && listener != null) {
            // mTime is passed to updateMemberInfo as a string, so for example 1500 becomes "1500".
            String time = String.valueOf(response.mTime);
            // A database failure is caught and at most logged, so the listener still receives the
            // fetched info.
            try {
                ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).updateMemberInfo(this.uid, time, response.getDisplayName(), response.getRemarkName(), false);
            } catch(Exception e) {
                if (AccountUserInfoManager.DEBUG) {
                    Log.e("accountUserInfoManager", "exception:" + e);
                }
            }
            listener.onGetOtherUserInfo(0, response);
        } else {
            if (AccountUserInfoManager.DEBUG) {
                Log.i("accountUserInfoManager", "handleResponse SubscribeResponseData is null");
            }
            if (listener != null) {
                listener.onGetOtherUserInfo(2, null);
            }
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        super.handleNoResponse(statusCode, headers);
        if (listener != null) {
            listener.onGetOtherUserInfo(2, null);
        }
    }

    @Override
    public void handleNetException(final int e) {
        super.handleNetException(e);
        if (listener != null) {
            listener.onGetOtherUserInfo(1, null);
        }
    }
}
