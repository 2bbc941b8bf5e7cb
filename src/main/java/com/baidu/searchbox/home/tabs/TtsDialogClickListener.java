/*
 * Dialog click handler that hides the mini player with its animation.
 */
package com.baidu.searchbox.home.tabs;

import android.content.DialogInterface;

import com.baidu.searchbox.music.MiniPlayerView;

public class TtsDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeTabTTSItemView ttsItem;

    public TtsDialogClickListener(HomeTabTTSItemView ttsItem) {
        this.ttsItem = ttsItem;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MiniPlayerView.getInstance().hideAnimated();
    }
}
