/*
 * Handles a click on a reply comment row by running the comment's command in the reader context,
 * but only when the tieba plugin version check passes; otherwise it shows a version tip toast.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

public class CommentReplyClickListener implements View.OnClickListener {
    public final CommentItemView itemView;
    public final String command;
    public final Context context;

    public CommentReplyClickListener(CommentItemView itemView, String command, Context context) {
        this.itemView = itemView;
        this.command = command;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing when the row has no reader context or there is no command.
        if (itemView.mReaderContext == null || TextUtils.isEmpty(command)) {
            return;
        }

        if (PluginUtils.isTiebaPluginVersionSupported(context)) {
            // The statistics event is sent only when invokeCommand reports success.
            if (Utility.invokeCommand(itemView.mReaderContext, command)) {
                StatisticsHelper.onEvent(context, "015312", "1");
            }
        } else {
            ToastBuilder.makeText(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip)
                    .setDuration(3).show();
        }
    }
}
