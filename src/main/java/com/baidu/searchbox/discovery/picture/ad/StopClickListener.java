/*
 * Handles a tap on the stop view by hiding the countdown overlay and cancelling its timer.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.view.View;

public class StopClickListener implements View.OnClickListener {
    private final RelativeAlbumView owner;

    public StopClickListener(RelativeAlbumView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.toggleCountdown(false);
    }
}
