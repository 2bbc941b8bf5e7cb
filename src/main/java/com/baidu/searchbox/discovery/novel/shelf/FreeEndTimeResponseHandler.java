/*
 * Network callback for the free-status request that hands the parsed BookFreeInfo to a
 * BookInfoCallback. Network errors and empty responses both report null to the callback. A null
 * parsed body reports nothing at all. For free books it also saves the end time with the owner,
 * together with the request time given at construction.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

public class FreeEndTimeResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {

    public final NovelShelfManager mOwner;
    public final NovelShelfManager.BookInfoCallback mCallback;
    public final long mRequestTime;

    public FreeEndTimeResponseHandler(NovelShelfManager owner, NovelShelfManager.BookInfoCallback callback, long requestTime) {
        mOwner = owner;
        mCallback = callback;
        mRequestTime = requestTime;
    }

    @Override 
    public void handleNetException(int errorType) {
        mCallback.onBookInfo(null);
        NovelLog.d(NovelShelfManager.TAG, "fetchNovelFreeEndTime():handleNetException()");
    }
        
    @Override
    public void handleNoResponse(int statusCode, List headerLines) {
        mCallback.onBookInfo(null);
        NovelLog.d(NovelShelfManager.TAG, "fetchNovelFreeEndTime():handleNoResponse()");
    }

    @Override
    public void handleResponse(int statusCode, List headerLines, Object contents) {
        // The contents are taken to be the BookFreeInfo built by the request's parser; the
        // callback runs before the time is saved.
        BookFreeInfo info = (BookFreeInfo)contents;
        if (info != null) {
            mCallback.onBookInfo(info);
            NovelLog.d(NovelShelfManager.TAG, "fetchNovelFreeEndTime():handleResponse()");
            // parse time
            if (info.free) {
                long endTime = 0;
                try {
                    // A bad endTime string leaves 0, so 0 is saved; "120" seconds is saved as
                    // 120000 ms.
                    endTime = Long.parseLong(info.endTime);
                } catch (Exception e) {
                    NovelLog.e(NovelShelfManager.TAG, e.getMessage());
                }
                mOwner.saveFreeBookTime(mRequestTime, 1000 * endTime);
            }
        }
    }
}
