/*
 * Click listener for the aggregate news message settings page that opens the clear-confirmation
 * dialog when the view with id clear_msg is tapped.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.R;

public class ClearMsgClickListener implements View.OnClickListener {
    public final AggregateNewsMsgSetPage owner;

    public ClearMsgClickListener(AggregateNewsMsgSetPage page) {
        owner = page;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view id are ignored.
        switch (view.getId()) {
            case R.id.clear_msg:
                owner.showClearConfirmDialog();
                break;
        }
    }
}
