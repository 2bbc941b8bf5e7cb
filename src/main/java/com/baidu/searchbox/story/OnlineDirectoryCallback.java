/*
 * Completes one pending reader SDK data request, identified by requestId, with the directory text
 * fetched for bookId. Every path ends in notifyLoadDataFinished for that requestId. A non-empty
 * response string is wrapped in a BookInfo and reported with 0. An empty response, a network
 * exception or no response is reported with 1 and no data. The two failure callbacks also record a
 * statistics event when the owner's context is available.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

public class OnlineDirectoryCallback extends ResponseCallback2.ResponseCallbackAdapter {

    public final ChapterLoader owner;
    /**
     * The id handed back to notifyLoadDataFinished, so the reader can match this answer to its
     * request.
     */
    public final long requestId;
    public final String bookId;

    public OnlineDirectoryCallback(ChapterLoader owner, long requestId, String bookId) {
        this.owner = owner;
        this.requestId = requestId;
        this.bookId = bookId;
    }

    @Override
    public void handleResponse(int statusCode, List params, Object responseResult) {
        // The request must deliver a String, because the result is cast before use.
        handleResponseData(statusCode, params, (String) responseResult);
    }

    @Override
    public void handleNetException(int statusCode) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleNetException status: " + statusCode);
        }
        // The reader is notified before the context check below, so the request is finished even
        // when no statistics event can be recorded.
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);

        if (ChapterLoader.getContext(owner) != null) {
            StatisticsHelper.onEvent(ChapterLoader.getContext(owner), "018511", "novel_unexpectation: load lastpage data error : net exception " + statusCode);
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List params) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleNoResponse status: " + statusCode);
        }
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);

        if (ChapterLoader.getContext(owner) != null) {
            StatisticsHelper.onEvent(ChapterLoader.getContext(owner), "018511", "novel_unexpectation: load lastpage data error : no response");
        }
    }

    public void handleResponseData(int statusCode, List<ParamPair<String>> params,
                                     String responseResult) {
        if (!TextUtils.isEmpty(responseResult)) {
            // Only the id and the extra info are set; the raw response text is passed on unparsed
            // as the extra info.
            BookInfo info = new BookInfo();
            info.setExtraInfo(responseResult);
            info.setId(bookId);
            ReaderManager.getInstance(ChapterLoader.getContext(owner))
                    .notifyLoadDataFinished(requestId, 0, info);
        } else {
            if (ChapterLoader.DEBUG) {
                Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleResponse failed");
            }
            // An empty or null response finishes the request with 1, the same value as the network
            // failure paths.
            ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);
        }
    }
}
