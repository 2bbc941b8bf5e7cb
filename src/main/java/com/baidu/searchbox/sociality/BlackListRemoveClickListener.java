/*
 * Hands a click on one blacklist row to the item holder's removal routine, passing the user that
 * row displays.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.sociality.data.PagedUserListResult;

public class BlackListRemoveClickListener implements View.OnClickListener {
    public final BlackListActivity.BlackListItemHolder holder;

    /**
     * This field is final and set when the listener is created, so it always refers to the user
     * the listener was built with.
     */
    public final PagedUserListResult.PagedUser item;

    public BlackListRemoveClickListener(BlackListActivity.BlackListItemHolder holder,
            PagedUserListResult.PagedUser item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BlackListActivity.BlackListItemHolder.removeFromBlackList(holder, item);
    }
}
