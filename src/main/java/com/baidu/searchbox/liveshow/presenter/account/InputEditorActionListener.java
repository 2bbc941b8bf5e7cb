/*
 * Lets the keyboard's send action submit the chat input through ChatPresenter.sendMessage.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class InputEditorActionListener implements TextView.OnEditorActionListener {

    public final ChatPresenter owner;

    public InputEditorActionListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEND:
            owner.sendMessage();
            break;
        default:
            break;
        }
        // Returns true for every action, including those other than IME_ACTION_SEND, so the
        // default editor handling never runs for this field.
        return true;
    }
}
