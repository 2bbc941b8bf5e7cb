/*
 * Routes clicks from a TeletextMessageView's long-press menu back to that view. Id 1 asks the
 * owner's callback to copy the message text, and id 2 asks it to confirm a delete.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.presenter.widget.ContextMenuPopup;

public class PopupMenuItemListener implements ContextMenuPopup.OnMenuItemClickListener {
    public final TeletextMessageView owner;

    public PopupMenuItemListener(TeletextMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int id) {
        switch (id) {
            case 1:
                if (this.owner.callback != null) {
                    this.owner.callback.copyMessageText(this.owner.message);
                    break;
                }
                break;
            case 2:
                if (this.owner.callback != null) {
                    this.owner.callback.confirmDeleteMessage(this.owner.message);
                    break;
                }
                break;
        }
        // This runs for every id, including unknown ones, so any click closes the menu if one was
        // created.
        if (this.owner.menuWindow != null) {
            this.owner.menuWindow.dismiss();
        }
    }
}
