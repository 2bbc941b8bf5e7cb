/*
 * Receives reader events from any thread and re-posts each one as a message on a handler bound to
 * the main looper, so the listener set here sees them on the main thread. Web-view events are
 * wrapped in page-event args carrying the view, URL and content, while numeric events travel in
 * the message's two int arguments. Only getAppendData bypasses the queue and answers
 * synchronously.
 */
package com.baidu.browser.sailor.feature.reader;

import android.os.Handler;
import android.os.Looper;

import com.baidu.browser.sailor.platform.eventcenter.args.BdWebPageEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * 分发器
 */
public class ReaderEventDispatcher implements ReaderDetectListener {

    public ReaderDetectListener listener;

    public Handler handler;

    public ReaderEventDispatcher(){
        // The handler reads this dispatcher's listener when each message is handled, not when it
        // is posted.
        handler=new ReaderHandler(this,Looper.getMainLooper());
    }

    public void cancelPending(){
        // Drops only queued append-finished messages; other pending events are still delivered.
        handler.removeMessages(503);
    }

    @Override
    public void onAppendFinished(int id, int height) {
        handler.obtainMessage(503,id,height).sendToTarget();
    }

    @Override
    public void onClickRefresh() {
        handler.obtainMessage(504).sendToTarget();
    }

    @Override
    public void onContentFinished(int id, int height) {
        handler.obtainMessage(505,id,height).sendToTarget();
    }

    @Override
    public void onDetected(BdWebView view, String content) {
        BdWebPageEventArgs args=new BdWebPageEventArgs(view,null);
        args.obj=content;
        handler.obtainMessage(500,args).sendToTarget();
    }

    @Override
    public void onDomLoaded() {
        handler.obtainMessage(506).sendToTarget();
    }

    @Override
    public void onNextPageLoadError(BdWebView view, String url) {
        BdWebPageEventArgs args=new BdWebPageEventArgs(view,url);
        handler.obtainMessage(507,args).sendToTarget();
    }

    @Override
    public void onNextPageLoaded(BdWebView view, String url, String content) {
        BdWebPageEventArgs args=new BdWebPageEventArgs(view,url);
        args.obj=content;
        handler.obtainMessage(501,args).sendToTarget();
    }

    @Override
    public String getAppendData() {
        return (null == listener) ? null : listener.getAppendData();
    }

    public void setListener(ReaderDetectListener aListener) {
        listener = aListener;
    }
}
