/*
 * Converts the name request's outcome into handler messages for the username dialog. A parsed
 * ApiResult status 0 to 5 is forwarded under the same code, and only status 0 carries the returned
 * name. No response and network exceptions both become code 6, which the handler treats as a
 * network error.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Message;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.ApiResult;

import java.util.List;

public class UserNameResponseCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;

    public UserNameResponseCallback(NovelInputUserNameActivity.UsernameDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void handleResponse(int statuCode, List headerList, Object obj) {
        // The response object is cast to ApiResult, so any other type fails here before a message
        // is sent.
        sendStatusMessage(statuCode, headerList, (ApiResult) obj);
    }

    public void sendStatusMessage(int httpStatusCode, List<ParamPair<String>> headerList, ApiResult result) {
        int status = result.getStatus();
        // A new Message has what 0 and obj null. A status outside 0 to 5 therefore reaches the
        // handler as code 0 without a name, which takes its re-show path.
        Message msg = new Message();
        switch (status) {
            case 0:
                String name = result.getName();
                // A null name is replaced by "", so the handler's isEmpty check sees it and
                // re-shows the dialog instead of saving it.
                if (name == null) {
                    name = "";
                }
                msg.what = 0;
                msg.obj = name;
                break;
            case 1:
                msg.what = 1;
                break;
            case 2:
                msg.what = 2;
                break;
            case 3:
                msg.what = 3;
                break;
            case 4:
                msg.what = 4;
                break;
            case 5:
                msg.what = 5;
                break;
        }
        NovelInputUserNameActivity.UsernameDialogFragment.getHandlerOf(this.dialogFragment).sendMessage(msg);
    }

    @Override
    public void handleNoResponse(int httpStatusCode, List headerList) {
        Message.obtain(NovelInputUserNameActivity.UsernameDialogFragment.getHandlerOf(this.dialogFragment), 6).sendToTarget();
    }

    @Override
    public void handleNetException(int resultCode) {
        Message.obtain(NovelInputUserNameActivity.UsernameDialogFragment.getHandlerOf(this.dialogFragment), 6).sendToTarget();
    }
}
