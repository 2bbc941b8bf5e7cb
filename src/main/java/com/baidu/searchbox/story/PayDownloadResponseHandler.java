/*
 * Turns network callbacks for the pay download request into messages on the activity's handler, so
 * the activity handles results on that handler's thread. A response sends what=4 with the
 * DownloadProgress. A missing response and a network exception both send what=2 with no payload.
 */
package com.baidu.searchbox.story;

import android.os.Message;

import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.DownloadProgress;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PayDownloadResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final PayDownloadStoryActivity activity;

    public PayDownloadResponseHandler(PayDownloadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object obj) {
        // The response object is cast, so this callback expects a DownloadProgress.
        dispatchResponse(statusCode, headers, (DownloadProgress) obj);
    }

    public void dispatchResponse(int statusCode, List<ParamPair<String>> list, DownloadProgress progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[4];
            params[0] = statusCode;
            params[1] = list;
            params[2] = progress;
            if (interceptable.invokeCommon(48952, this, params) != null) {
                return;
            }
        }
        // Message.obtain() takes a message from the shared pool. The handler receives the parsed
        // progress as msg.obj.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = progress;
        PayDownloadStoryActivity.getHandler(this.activity).sendMessage(msg);
    }

    @Override
    public void handleNoResponse(int statusCode, List list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(48954, this, statusCode, list) != null) {
            return;
        }
        // Shares what=2 with the network-exception path, so the activity cannot tell the two
        // failures apart.
        Message msg = Message.obtain();
        msg.what = 2;
        PayDownloadStoryActivity.getHandler(this.activity).sendMessage(msg);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48953, this, statusCode) != null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        PayDownloadStoryActivity.getHandler(this.activity).sendMessage(msg);
    }
}
