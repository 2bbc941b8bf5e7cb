/*
 * Runs a command for writing a comment in the tieba mode of CommentListView, after checking that
 * the installed plugin version is supported.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

public class TiebaWriteClickListener implements View.OnClickListener {

    public final CommentListView owner;
    public final String command;
    public final Context context;

    public TiebaWriteClickListener(CommentListView owner, String command, Context context) {
        this.owner = owner;
        this.command = command;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The reader context is read at click time, and a missing context or an empty command
        // makes the click do nothing.
        if (owner.mReaderContext != null && !TextUtils.isEmpty(command)) {

            if (PluginUtils.isTiebaPluginVersionSupported(context)) {
                // The statistics event is recorded only when invokeCommand reports success.
                if (Utility.invokeCommand(owner.mReaderContext, command)) {
                    StatisticsHelper.onEvent(context,"015312","1");
                }
            } else {
                // An unsupported plugin shows a tip toast on the application context instead of
                // running the command.
                ToastBuilder
                        .makeText(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip)
                        .setDuration(3).show();
            }
        }
    }
}
