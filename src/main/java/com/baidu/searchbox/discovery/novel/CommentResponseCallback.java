/*
 * Handles the network outcome of the user-name request for the comment screen. A response with
 * status 0 stores the returned name on the activity, saves it with NovelUtility and hands it to
 * the comment adapter; comments are then loaded whatever the status. A missing response or a
 * network exception instead posts message 2 to the activity's handler, the value CommentHandler
 * treats as the error state.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.ApiResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Handles the response of the comment user name request
 */
public class CommentResponseCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public CommentResponseCallback(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object data) {
        // 解析网络返回的数据
        handleCommentResponse(statusCode, headers, (ApiResult) data);
    }

    public void handleCommentResponse(int statusCode, List<ParamPair<String>> headers, ApiResult data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Arguments are packed into one Object array for invokeCommon; statusCode is autoboxed
            // to Integer.
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = headers;
            args[2] = data;
            if (interceptable.invokeCommon(48822, this, args) != null) {
                return;
            }
        }
        // data must not be null; only the status inside the result is checked, not statusCode.
        if (data.getStatus() == 0) {
            // 获取评论者的name
            DiscoveryNovelCommentActivity.setUserName(activity, data.getName());
            // An empty name is set on the activity but neither saved nor passed to the adapter.
            if (!TextUtils.isEmpty(DiscoveryNovelCommentActivity.getUserName(activity))) {
                // 保存name
                NovelUtility.saveNovelUserName(activity, DiscoveryNovelCommentActivity.getUserName(activity));
                DiscoveryNovelCommentActivity.getCommentAdapter(activity).setUserName(DiscoveryNovelCommentActivity.getUserName(activity));
            }
        }
        // Runs for every status, so a failed name lookup still shows comments.
        DiscoveryNovelCommentActivity.loadComments(activity);
    }

    @Override
    public void handleNoResponse(int requestType, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(48824, this, requestType, headers) == null) {
            // send a message to handler, handleMessage will do the work
            Message msg = Message.obtain();
            msg.what = 2;
            DiscoveryNovelCommentActivity.getHandler(activity).sendMessage((msg));
        }
    }

    @Override
    public void handleNetException(int requestType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48823, this, requestType) == null) {
            // Same path as handleNoResponse, so both failures end in the same error view.
            Message msg = Message.obtain();
            msg.what = 2;
            DiscoveryNovelCommentActivity.getHandler(activity).sendMessage((msg));
        }
    }
}
