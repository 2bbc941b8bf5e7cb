/*
 * Click handler that runs the home activity's search command through the shared command invoker
 * and then logs a click statistics event, in that order.
 */
package com.baidu.searchbox.video;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

public class SearchClickListener implements View.OnClickListener {

    public final VideoHomeActivity homeActivity;

    public SearchClickListener(VideoHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        final String cmd = homeActivity.getSearchAction();
        Utility.invokeCommand(homeActivity, cmd);
        StatisticsHelper.onEvent(homeActivity.getApplicationContext(), "017907");
    }
}
