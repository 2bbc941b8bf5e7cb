/*
 * Click handler for the load-more tip shown after a failed load; a tap reloads the fan list for
 * the activity held by the load callback.
 */
package com.baidu.searchbox.follow.fan;

import android.view.View;

public class FanLoadFailedClickListener implements View.OnClickListener {

    public final FanListLoadCallback callback;

    public FanLoadFailedClickListener(FanListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        FanListActivity.loadFanList(callback.activity);
    }

}
