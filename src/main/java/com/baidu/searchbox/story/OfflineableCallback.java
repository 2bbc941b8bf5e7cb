/*
 * Handles the reply to a request asking whether a book can be read offline, for the ChapterLoader
 * given as owner and the numeric bookId. A reply carrying a non-empty URL is saved with the
 * current time against bookId in the download table, and then the reader SDK's offline button is
 * enabled. Network exceptions and missing replies log only in debug builds and record a statistics
 * event when the owner's context is available. Those failure paths leave the stored URL and the
 * button as they were.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.OfflineUrlInfo;

import java.util.List;

public class OfflineableCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public final ChapterLoader owner;
    public final long bookId;

    public OfflineableCallback(ChapterLoader owner, long bookId) {
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public void handleResponse(int statusCode, List params, Object responseResult) {
        // The request must deliver an OfflineUrlInfo or null, because the result is cast before
        // use.
        handleOfflineResponse(statusCode, params, (OfflineUrlInfo) responseResult);
    }

    @Override
    public void handleNetException(int statusCode) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onLoadOrganizedOfflineable handleNetException status: " + statusCode);
        }

        // The context comes from the owner and may be null, so the statistics event is recorded
        // only when it exists.
        if (ChapterLoader.getContext(owner) != null) {
            StatisticsHelper.onEvent(ChapterLoader.getContext(owner), "018511", "novel_unexpectation: check offlieable : net exception " + statusCode);
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List params) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onLoadOrganizedOfflineable handleNoResponse status: " + statusCode);
        }

        if (ChapterLoader.getContext(owner) != null) {
            StatisticsHelper.onEvent(ChapterLoader.getContext(owner), "018511", "novel_unexpectation: check offlieable : no response");
        }
    }

    public void handleOfflineResponse(int statusCode, List<ParamPair<String>> param,
                                       OfflineUrlInfo responseResult) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onLoadOrganizedOfflineable handleResponse");
        }

        // A null result or an empty URL is dropped without any event or store.
        if (responseResult != null && !TextUtils.isEmpty(responseResult.getUrl())) {
            if (ChapterLoader.DEBUG) {
                Log.d("DataServiceCallbackImpl", "onLoadOrganizedOfflineable handleResponse offline url = " + responseResult.getUrl());
            }
            // The stored time is System.currentTimeMillis() when the reply is handled, not when
            // the request was sent.
            SearchBoxDownloadControl.getInstance(ChapterLoader.getContext(owner))
                    .updateOfflineUrl(bookId, responseResult.getUrl(), System.currentTimeMillis());
            ReaderManager.getInstance(ChapterLoader.getContext(owner)).enableOfflineBtn();

        }
    }
}
