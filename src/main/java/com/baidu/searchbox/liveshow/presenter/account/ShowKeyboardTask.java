/*
 * Runnable that ChatPresenter.switchInputMode posts after making the input box visible and
 * focused, so the soft keyboard opens for the chat field.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;

public class ShowKeyboardTask implements Runnable {

    public final ChatPresenter owner;

    public ShowKeyboardTask(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SoftKeyboardMonitor.showKeyboard(owner.inputEditText);
    }
}
