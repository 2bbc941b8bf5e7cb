/*
 * Routes taps on chat rows back into the owning ChatPresenter. A name tap asks the live view for
 * the sender's user card. An at tap only acts for a logged-in user: it records the message as the
 * reply target, sets a reply hint and opens the input bar.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.chat.ChatAdapter;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;

public class AdapterItemListener implements ChatAdapter.OnChatClickListener {

    public final ChatPresenter owner;

    public AdapterItemListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNameClick(LiveMessage message) {
        // Hides the keyboard, then asks the live view to show this user's card.
        SoftKeyboardMonitor.hideKeyboard(owner.inputEditText);
        owner.first.showUserCard(message.uid, message.name);
    }

    @Override
    public void onAtClick(LiveMessage message) {
        // When logged out nothing happens, so replyTarget and the hint stay as they were.
        if (AccountUtils.isLogin()) {
            owner.replyTarget = message;
            String hint = "回复" + message.name + " :  ";
            owner.inputEditText.setHint(hint);
            owner.switchInputMode(true);
        }
    }
}
