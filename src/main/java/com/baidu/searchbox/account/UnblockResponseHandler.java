/*
 * Turns the outcome of an unblock-user request into one call on a
 * BlackListApi.UnblockResultListener, and after a successful reply resets the user's relation to
 * NONE in the local DbControl store. The network layer reports through three hooks. A parsed reply
 * passes the server's error code and message to the listener. A network exception becomes 1, and a
 * missing or null reply becomes 2.
 */
package com.baidu.searchbox.account;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.Relation;

import java.util.List;

public final class UnblockResponseHandler extends ResponseCallbackAdapter {
    /**
     * When null, results are ignored and the stored relation stays unchanged even on success.
     */
    public final BlackListApi.UnblockResultListener listener;
    public final String userId;

    public UnblockResponseHandler(BlackListApi.UnblockResultListener listener, String userId) {
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public void handleResponse(int statusCode, List headerList, Object responseValue) {
        // A null responseValue casts fine and ends as code 2; any non-ApiResponse object makes the
        // cast throw ClassCastException.
        handleUnblockResult(statusCode, headerList, (ApiResponse) responseValue);
    }

    public void handleUnblockResult(int statusCode,
                                    List<ParamPair<String>> headerList,
                                    ApiResponse apiRes) {
        if (apiRes != null) {
            // The local relation is reset only when a listener is set, and only when the
            // server reports no error.
            if (listener != null) {
                //更新数据库
                if (apiRes.getErrorCode() == 0) {
                    DbControl dbControl = DbControl.getInstance(AppContextHolder.getAppContext());
                    dbControl.updateRelation(userId, Relation.NONE, false);
                }

                // Called only after the database update, so the listener sees the relation already
                // reset.
                listener.onResult(apiRes.getErrorCode(), apiRes.getErrorMessage());
            }
        } else {
            if (listener != null) {
                listener.onResult(2, null);
            }
        }
    }

    @Override
    public void handleNetException(int errCode) {
        if (listener != null) {
            // The network layer's errCode is discarded; all such failures report 1.
            listener.onResult(1, null);
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headerList) {
        if (listener != null) {
            listener.onResult(2, null);
        }
    }
}
