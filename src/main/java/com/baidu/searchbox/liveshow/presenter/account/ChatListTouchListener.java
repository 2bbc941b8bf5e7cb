/*
 * Watches touches on the chat list. A down/up pair whose vertical travel is under the touch slop
 * toggles the live view's controls. Every touch event switches the adapter to buffering and
 * restarts a delayed message 2016 on the presenter's handler. An up event also closes the input
 * bar if it is showing, and returning false leaves scrolling and item clicks to the list.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.presenter.LiveView;

public class ChatListTouchListener implements View.OnTouchListener {

    public final ChatPresenter owner;

    /**
     * Set on ACTION_DOWN and read on the following ACTION_UP; before any down it holds 0.
     */
    public float touchStartY;

    public ChatListTouchListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchStartY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            float touchEndY = event.getY();

            // Movement below the system touch slop counts as a tap, which calls setControlsVisible with
            // the opposite of areControlsVisible().
            if (Math.abs(touchStartY - touchEndY) < ViewConfiguration
                    .get(AppContextHolder.getAppContext())
                    .getScaledTouchSlop()) {

                owner.first.setControlsVisible(!owner.first.areControlsVisible());
            }
            break;
        default:
            break;
        }

        // Removing the pending 2016 first keeps only one queued, so it fires 3000 ms after the
        // latest touch rather than the first.
        owner.handler.removeMessages(2016);
        owner.adapter.setNeedBuffer(true);
        owner.handler.sendEmptyMessageDelayed(2016, 3000L);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (owner.inputWrap.getVisibility() == View.VISIBLE) {
                owner.switchInputMode(false);
            }
        }
        return false;
    }
}
