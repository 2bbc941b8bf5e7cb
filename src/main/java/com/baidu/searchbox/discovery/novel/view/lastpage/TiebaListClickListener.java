package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

/**
 * Runs the block's list command. A click is recorded only when invokeCommand reports success.
 */
public class TiebaListClickListener implements View.OnClickListener {

    public final CommentListView owner;
    public final String command;
    public final Context context;

    public TiebaListClickListener(CommentListView owner, String command, Context context) {
        this.owner = owner;
        this.command = command;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // owner.mReaderContext is read at click time, not at construction. Either a missing context or
        // an empty command makes the click do nothing.
        if (owner.mReaderContext != null && !TextUtils.isEmpty(command)) {
            if (Utility.invokeCommand(owner.mReaderContext, command)) {
                StatisticsHelper.onEvent(context,"015312","1");
            }
        }
    }
}
