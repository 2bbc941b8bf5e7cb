/*
 * Receives the result of the guide info request that showGuide sends, and on success hands the
 * payload to showWithDelay. In debug builds it first logs the status, the error message and the
 * payload serialized to JSON with Gson.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.util.Log;

import com.baidu.searchbox.reactnative.listview.GsonHolder;
import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;

public final class GuideRequestCallback implements ResultCallback<CommentPayload> {
    public final CommentParamsBuilder callParams;

    public GuideRequestCallback(final CommentParamsBuilder callParams) {
        this.callParams = callParams;
    }

    @Override
    public void onResult(final int status, final CommentPayload guideData, final String errMsg) {
        if (InteractiveGuideManager.DEBUG) {
            Log.d("InteractiveGuideManager", "status:" + status + ", errMsg:" + errMsg + ", result:"
                    + GsonHolder.getInstance().getGson().toJson(guideData));
        }

        // Any nonzero status ends here and shows nothing. A zero status with a null payload still
        // goes on and is dropped later by dispatchGuide's null check.
        if (status != 0) {
            return;
        }
        InteractiveGuideManager.showWithDelay(callParams, guideData);
    }
}
