/*
 * Wraps a book-info request so it can be handed to TaskExecutor: the dispatcher, context, request
 * and callback handler are captured at construction, and run passes them to the dispatcher's
 * getBookInfo.
 */
package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;

public class ComicBookInfoTask implements Runnable {
    public final Context context;
    public final ActivityParams entity;
    public final CallbackHandler handler;
    public final ComicSchemeHandler owner;

    public ComicBookInfoTask(ComicSchemeHandler owner, Context ctx, ActivityParams params, CallbackHandler handler) {
        this.owner = owner;
        this.context = ctx;
        this.entity = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The boolean result is dropped; the page gets the chapter JSON or a failure status
        // through the callback inside getBookInfo.
        owner.getBookInfo(context, entity, handler);
    }
}
