/*
 * Callback for the shelf welfare request. Failures post message 2 to the tab's handler. A response
 * is cached in the shelf manager, and if notifyUser is set, a sign-in toast or the item's welfare
 * command runs on the UI thread. Message 3 is then sent 300 ms later so the handler refreshes the
 * welfare layout.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.WelfareInfo;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class ShelfResponseListener extends ResponseCallback2.ResponseCallbackAdapter {
    public final NovelBookShelfTab bookShelfTab;
    /**
     * When false, the response is still cached and message 3 still sent, but nothing is shown or
     * invoked.
     */
    public final boolean notifyUser;

    public ShelfResponseListener(NovelBookShelfTab bookShelfTab,boolean value){
        this.bookShelfTab=bookShelfTab;
        this.notifyUser=value;
    }
    
    @Override
    public void handleNetException(int i) {
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).obtainMessage(2).sendToTarget();
        if (NovelBookShelfTab.isDebugMode()) {
            Log.e("NovelBookShelfTab", "Network error!");
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).obtainMessage(2).sendToTarget();
        if (NovelBookShelfTab.isDebugMode()) {
            Log.e("NovelBookShelfTab", "No response or parse error!");
        }
    }

    @Override
    public void handleResponse(int statusCode, List headers,
                                      Object response) {
        // Casts the response to WelfareInfo; any other type throws a ClassCastException here.
        handleWelfareResponse(statusCode, headers, (WelfareInfo) response);
    }

    public void handleWelfareResponse(int statusCode, List<ParamPair<String>> headers, WelfareInfo item) {
        // Caches the item, even a null one, before any null check.
        NovelShelfManager.getInstance().setCachedShelfInfo(item);
        if (item != null && notifyUser) {
            // Sign-in takes precedence: a signed item only shows the toast, and the command runs
            // only for an unsigned item with a non-empty command.
            if (item.isSign()) {
                Utility.runOnUiThread(new SignInDoneRunnable(this));
            } else if (!TextUtils.isEmpty(item.getWelfareCommand())) {
                Utility.runOnUiThread(new InvokeCommandRunnable(this,item));
            }
        }
        Message msg = new Message();
        msg.what = 3;
        // Sent regardless of the item or the flag, including when the item is null.
        NovelBookShelfTab.getOfflineHandler(bookShelfTab).sendMessageDelayed(msg, 300L);
    }
}
