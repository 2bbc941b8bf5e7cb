/*
 * Posted by ChatPresenter.switchInputMode(false) after the keyboard hide request, it unmutes the
 * live view and hides the input bar, undoing the open step.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.searchbox.liveshow.presenter.LiveView;

public class HideInputTask implements Runnable {

    public final ChatPresenter owner;

    public HideInputTask(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.first.setMuted(false);
        owner.inputWrap.setVisibility(View.INVISIBLE);
    }
}
