/*
 * Retries the blacklist load when clicked, using the same load routine that pull-up paging calls.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

public class BlackListRetryClickListener implements View.OnClickListener {
    public final BlackListActivity activity;

    public BlackListRetryClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BlackListActivity.loadBlackList(activity);
    }
}
