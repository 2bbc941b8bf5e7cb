/*
 * Retries loading the fan list when the view it is attached to is tapped, passing the work to the
 * activity's loadFanList.
 */
package com.baidu.searchbox.follow.fan;

import android.view.View;

public class FanListRetryClickListener implements View.OnClickListener {

    public final FanListActivity activity;

    public FanListRetryClickListener(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FanListActivity.loadFanList(activity);
    }

}
