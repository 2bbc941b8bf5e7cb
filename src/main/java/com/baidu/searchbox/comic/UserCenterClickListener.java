/*
 * Opens the user center on the home activity, then reports a "usercenter" click.
 */
package com.baidu.searchbox.comic;

import android.view.View;

public class UserCenterClickListener implements View.OnClickListener {
    public final ComicHomeActivity homeActivity;

    public UserCenterClickListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        ComicHomeActivity.invokeOpenUserCenter(homeActivity);
        ComicHomeActivity.invokeReportClick(homeActivity, "usercenter");
    }
}
