/*
 * Gives a top-bar entry pressed feedback: its container is dimmed while a finger is down, and full
 * opacity returns on any other event except a move.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.skin.NightModeHelper;

public class TouchListener implements View.OnTouchListener {

    public final FollowListView.TopEntryHolder holder;
    public final FollowListView owner;

    public TouchListener(FollowListView.TopEntryHolder holder, FollowListView owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Night mode dims less, to 0.5 alpha instead of 0.2.
                FollowListView.TopEntryHolder.getContainer(holder).setAlpha(NightModeHelper.isNightMode() ? 0.5f : 0.2f);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                FollowListView.TopEntryHolder.getContainer(holder).setAlpha(1.0f);
                break;
        }
        // Returning false lets the view's click listener still receive the touch.
        return false;
    }
}
