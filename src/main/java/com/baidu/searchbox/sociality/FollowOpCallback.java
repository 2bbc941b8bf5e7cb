/*
 * Handles the reply to a follow operation between a target id and a source id. When a parsed
 * ApiResponse arrives and a listener exists, it marks the pair as not followed in both the
 * follow-address database and the IM member database, using the reply's timestamp as timeline. It
 * then reports the server's code and message. A missing parsed reply reports 2, and transport
 * failures report 1.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

public final class FollowOpCallback extends ResponseCallbackAdapter {

    /**
     * targetId and sourceId are stored so the database rows for this pair can be updated when the
     * reply arrives.
     */
    public final String targetId;
    public final String sourceId;
    public final SocialityHttpMethodUtils.ResultListener listener;

    public FollowOpCallback(
            SocialityHttpMethodUtils.ResultListener listener,
            String targetId, String sourceId) {
        this.listener = listener;
        this.targetId = targetId;
        this.sourceId = sourceId;
    }

    @Override
    public void handleResponse(int statusCode, List headers,
                               Object parsedOutput) {
        onFollowOpResponse(statusCode, headers, (ApiResponse) parsedOutput);
    }

    public void onFollowOpResponse(int statusCode,
                                   List<ParamPair<String>> headers, ApiResponse response) {
        if (response != null) {
            if (listener != null) {
                String timeline = String.valueOf(response.getTimestamp());
                // These updates run for any error code, but only when a listener is set.
                DbControl.getInstance(AppContextHolder.getAppContext()).updateFollowStatus(targetId, sourceId, false);
                ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).updateFollowStatus(targetId, timeline, sourceId, false);
                listener.onResult(response.getErrorCode(), response.getErrorMessage());
            }
        } else {
            if (listener != null) listener.onResult(2, null);
        }
    }

    @Override
    public void handleNetException(int statusCode) {
        super.handleNetException(statusCode);
        if (listener != null) listener.onResult(1, null);
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        if (listener != null) listener.onResult(1, null);
        super.handleNoResponse(statusCode, headers);
    }
}
