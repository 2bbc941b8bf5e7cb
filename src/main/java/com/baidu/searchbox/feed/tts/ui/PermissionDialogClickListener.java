/*
 * Dialog click listener that starts the dispatcher's inner read for any button, because which is
 * ignored. The dialog itself is not dismissed here.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class PermissionDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public PermissionDialogClickListener(FeedTTSDispatcher inst) {
        this.dispatcher = inst;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ($ic != null &&
                $ic.invokeLI(15259, this, dialog, which) != null) {
            return;
        }
        dispatcher.startReadInner();
    }

}
