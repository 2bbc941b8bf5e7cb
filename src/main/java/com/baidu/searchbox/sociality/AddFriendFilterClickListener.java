/*
 * Opens the filter screen from the add-friend page when clicked, passing the filter data read from
 * the holder's activity, then logs a click statistics event.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.AppContextHolder;

public class AddFriendFilterClickListener implements View.OnClickListener {
    public final AddFriendActivity.AddFriendActivityHolder holder;

    public AddFriendFilterClickListener(AddFriendActivity.AddFriendActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FilterActivity.launch(holder.activity,
                AddFriendActivity.getFilterData(holder.activity));
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018827");
    }
}
