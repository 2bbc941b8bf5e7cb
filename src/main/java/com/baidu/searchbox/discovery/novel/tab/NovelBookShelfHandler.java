/*
 * Routes messages for the bookshelf tab by their what code into static update calls on
 * NovelBookShelfTab, so those updates run on the thread whose looper this handler is bound to.
 * Codes 1 and 3 carry a StoryDataBase in obj and an int in arg1, code 2 carries nothing, code 4
 * shows a connection failure toast, and any other code is dropped.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.titan.runtime.Interceptable;

public class NovelBookShelfHandler extends Handler {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelBookShelfHandler(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is unset or its call returns null.
        if (interceptable == null || interceptable.invokeL(49346, this, msg) == null) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj must be a StoryDataBase or null, or this cast throws ClassCastException;
                    // arg1 is forwarded unchanged.
                    StoryDataBase sdb = (StoryDataBase) msg.obj;
                    NovelBookShelfTab.updateDownloadProgressFrom(this.shelfTab, sdb, msg.arg1);
                    return;
                case 2:
                    NovelBookShelfTab.updateAllDataFrom(this.shelfTab);
                    return;
                case 3:
                    StoryDataBase sdb2 = (StoryDataBase) msg.obj;
                    NovelBookShelfTab.updateWaitingDataFrom(this.shelfTab, sdb2, msg.arg1);
                    return;
                case 4:
                    ToastBuilder.makeText(NovelBookShelfTab.getHostContext(this.shelfTab), R.string.card_connect_failure).show(true);
                    return;
                default:
                    return;
            }
        }
    }
}
