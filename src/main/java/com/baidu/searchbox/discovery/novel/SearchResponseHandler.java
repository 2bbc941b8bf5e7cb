/*
 * Network callback for one explore search request, carrying the request id that was current when
 * the request was made. Each outcome is checked against the activity's latest request id, and only
 * a match posts a task to the activity's handler. A numeric body stores the count and posts
 * ShowResultStateTask, and a body that is unusable posts ShowEmptyStateTask. No response or a
 * network exception posts the matching toast task, so replies to superseded requests leave the UI
 * untouched.
 */
package com.baidu.searchbox.discovery.novel;

import android.util.Log;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SearchResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<String> {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public final long requestId;

    public SearchResponseHandler(NovelExploreActivity inActivity, long requestId) {
        this.activity = inActivity;
        this.requestId = requestId;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers, String r) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Four slots for three arguments; the last one stays null.
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = headers;
            args[2] = r;
            if (interceptable.invokeCommon(48461, this, args) != null) {
                return;
            }
        }
        if (NovelExploreActivity.DEBUG) {
            Log.d("NovelExploreActivity", "handleResponse(int, List<ParamPair<String>>, String)");
            Log.d("NovelExploreActivity", "r: " + r);
        }

        // -1 marks an unusable body. It stays -1 when r is null or not an integer, such as "abc",
        // while "42" gives 42.
        int count = -1;
        try {
            count = Integer.valueOf(r);
        } catch (NumberFormatException e) {
            if (NovelExploreActivity.DEBUG) {
                e.printStackTrace();
            }
        }

        // A parsed negative value such as "-5" is treated the same as a parse failure.
        if (count < 0) {
            if (requestId == NovelExploreActivity.getRequestId(activity)) {
                NovelExploreActivity.getHandler(activity).post(new ShowEmptyStateTask(this));
            }
        } else {
            if (requestId == NovelExploreActivity.getRequestId(activity)) {
                // The count is stored before the task is posted, so the state change and
                // SearchResultTask can read it.
                NovelExploreActivity.setResultCount(activity, count);
                NovelExploreActivity.getHandler(activity).post(new ShowResultStateTask(this));
            }
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headers) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(48463, this, statusCode, headers) != null) {
            return;
        }
        if (requestId == NovelExploreActivity.getRequestId(activity)) {
            NovelExploreActivity.getHandler(activity).post(new NetErrorToastTask(this));
        }
    }

    @Override
    public void handleNetException(int exceptionId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48462, this, exceptionId) != null) {
            return;
        }
        if (requestId == NovelExploreActivity.getRequestId(activity)) {
            NovelExploreActivity.getHandler(activity).post(new NetExceptionToastTask(this));
        }
    }

}
