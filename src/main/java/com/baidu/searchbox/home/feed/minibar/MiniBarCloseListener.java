/*
 * Positive-button listener for the close-confirm dialog: it hides the shared mini player with
 * animation, whatever the dialog or button index.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.DialogInterface;

import com.baidu.searchbox.music.MiniPlayerView;

public final class MiniBarCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MiniPlayerView.getInstance().hideAnimated();
    }
}
