/*
 * Receives the outcome of one recommendation request made by a RecommendRequestThread. A parsed
 * answer goes to deliverRecommend, which updates the manager's memory cache and file only when the
 * thread's query is still the manager's latest. A network exception or an empty response clears
 * both.
 */
package com.baidu.searchbox.frame.data;

import android.text.TextUtils;

import com.baidu.searchbox.database.WebShortcut;
import com.baidu.searchbox.frame.proto.SearchFrameProto;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class RecommendResponseCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * The thread that sent the request; it gives the query the request was sent for and, through
     * getManager, the manager to update.
     */
    public final HistoryRecommendManager.RecommendRequestThread requestThread;

    public RecommendResponseCallback(HistoryRecommendManager.RecommendRequestThread requestThread) {
        super();
        this.requestThread = requestThread;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleResponse(int statusCode, List headers, Object result) {
        // The cast expects the result of RecommendResponseParser, which is a StringListMessage or
        // null.
        deliverRecommend(statusCode, headers, (SearchFrameProto.StringListMessage) result);
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNetException(int ex) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(18009, this, ex) != null) {
            return;
        }
        // Drops both the memory cache and the file whatever query the thread had, unlike
        // deliverRecommend, which checks it.
        this.requestThread.getManager().clearCache();
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNoResponse(int status, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(18010, this, status, headers) != null) {
            return;
        }
        this.requestThread.getManager().clearCache();
    }

    public void deliverRecommend(int statusCode, List<ParamPair<String>> headerList, SearchFrameProto.StringListMessage result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = headerList;
            args[2] = result;
            if (interceptable.invokeCommon(18008, this, args) != null) {
                return;
            }
        }
        // 仅当本次请求的查询与最近一次发起请求的查询相同时才更新缓存
        if (TextUtils.equals(this.requestThread.mQuery, this.requestThread.getManager().query)) {
            // A null result from the parser still reaches here; saveRecommend then skips the
            // write, leaving the earlier file in place.
            this.requestThread.getManager().cache = WebShortcut.fromSearchResult(result);
            HistoryRecommendManager.saveRecommend(this.requestThread.getManager(), result, this.requestThread.getManager().mAppContext);
        }
    }
}
