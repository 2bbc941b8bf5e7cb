package com.baidu.searchbox.sociality.bdcomment.guide;

import android.util.Log;

import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResponse;

/**
 * Answer to the guide feedback report; nothing waits on it, so it is only logged.
 */
public class FeedbackCallback implements ResultCallback<ErrorResponse> {
    @Override
    public void onResult(int resultCode, ErrorResponse result, String message) {
        if (InteractiveGuideManager.DEBUG) {
            Log.d("InteractiveGuideManager", "feedback result:" + resultCode + ", " + message);
        }
    }
}
