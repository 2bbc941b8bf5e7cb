package com.baidu.searchbox.discovery.novel;

import android.util.Log;

import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import java.util.List;

/**
 * 同步书架的回调
 */
public class BookShelfSyncCallback extends ResponseCallback2.ResponseCallbackAdapter {

    /**
     * The manager is held only so its context can reach the download control.
     */
    public final NovelBookShelfManager novelManager;

    public BookShelfSyncCallback(NovelBookShelfManager novelManager) {
        this.novelManager = novelManager;
    }

    /**
     * Handle response with data.
     *
     * @param statusCode request status code
     * @param headers    request headers
     * @param data       book list response
     */
    @Override
    public void handleResponse(int statusCode, List headers, Object data) {
        // The data is assumed to be a BookListResponse. Any other type throws ClassCastException
        // here.
        BookListResponse response = (BookListResponse) data;
        saveResponseBooks(statusCode, headers, response);
    }

    /**
     * Save response books.
     *
     * @param statusCode request status code
     * @param headers    request headers
     * @param data       book list response
     */
    public void saveResponseBooks(int statusCode, List<ParamPair<String>> headers, BookListResponse data) {
        if (NovelBookShelfManager.DEBUG) {
            Log.i(NovelBookShelfManager.TAG, "response success");
        }
        // A null or empty book list changes nothing. Each returned book updates its local row,
        // with -1 passed as the second argument.
        if (data != null && data.books != null && data.books.size() > 0) {
            for (OnlineBookInfo book : data.books) {
                if (NovelBookShelfManager.DEBUG) {
                    Log.i(NovelBookShelfManager.TAG, data.toString());
                }
                SearchBoxDownloadControl.getInstance(NovelBookShelfManager.getContext(novelManager))
                        .updateBookInfo(book, -1);
            }
        }
    }

    /**
     * Handle no response.
     *
     * @param statusCode request status code
     * @param headers    request headers
     */
    @Override
    public void handleNoResponse(int statusCode, List headers) {
        // Failures are only logged in debug builds. The local shelf stays as it was, and nothing
        // retries here.
        if (NovelBookShelfManager.DEBUG) {
            Log.e(NovelBookShelfManager.TAG, "No response or parse error!");
        }
    }

    /**
     * Handle net exception.
     *
     * @param ioe error code
     */
    @Override
    public void handleNetException(int ioe) {
        if (NovelBookShelfManager.DEBUG) {
            Log.e(NovelBookShelfManager.TAG, "Network error!");
        }
    }
}
