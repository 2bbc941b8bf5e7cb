/*
 * Callback for the book list request that hands every outcome to the shelf tab's handler. Network
 * errors and missing or unparsed responses post message 2, and a response is wrapped in message 1
 * with the data as obj. The tab is then updated on the handler's thread rather than the
 * callback's.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.BookListResponse;

import java.util.List;

public class TabResponseListener extends ResponseCallback2.ResponseCallbackAdapter {
    public final NovelBookShelfTab bookShelfTab;

    public TabResponseListener(NovelBookShelfTab bookShelfTab){
        this.bookShelfTab=bookShelfTab;
    }

    @Override
    public void handleNetException(int i) {
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).obtainMessage(2).sendToTarget();
        if (NovelBookShelfTab.isDebugMode()) {
            Log.e("NovelBookShelfTab", "Network error!");
        }
    }

    @Override
    public void handleNoResponse(int i, List list) {
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).obtainMessage(2).sendToTarget();
        if (NovelBookShelfTab.isDebugMode()) {
            Log.e("NovelBookShelfTab", "No response or parse error!");
        }
    }

    @Override
    public void handleResponse(int i, List list, Object o) {
        // Casts the response to BookListResponse; any other type throws a ClassCastException here.
        handleBookListResponse(i, list, (BookListResponse) o);
    }

    /**
     * Null data still becomes message 1, and the handler then drops it because null fails its
     * instanceof check.
     */
    public void handleBookListResponse(int i, List<ParamPair<String>> list, BookListResponse data) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = 1;
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).sendMessage(msg);
    }
}
