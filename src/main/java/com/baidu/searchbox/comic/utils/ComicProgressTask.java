package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;

/**
 * Runnable that forwards a progress update to the owner's reader handler on a TaskExecutor thread.
 */
public class ComicProgressTask implements Runnable {
    public final Context context;
    public final ActivityParams entity;
    public final CallbackHandler handler;
    public final ComicSchemeHandler owner;

    public ComicProgressTask(ComicSchemeHandler owner, Context ctx, ActivityParams params, CallbackHandler handler) {
        this.owner = owner;
        this.context = ctx;
        this.entity = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Reads the reader handler at run time; it may have been cleared since the task was queued,
        // so it is read once.
        ComicReaderActionHandler readerHandler = ComicSchemeHandler.getReaderHandler(owner);
        if (readerHandler != null) {
            readerHandler.updateProgress(context, entity, handler);
        }
    }
}
