/*
 * Opens the novel personal page, or login, through NovelUtility with the application context, then
 * logs a statistics event for the click.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.titan.runtime.Interceptable;

public class PersonalEntryClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelHomeActivity activity;

    public PersonalEntryClickListener(NovelHomeActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48476, this, view) != null) {
            return;
        }
        NovelUtility.openNovelPersonalOrLogin(activity.getApplicationContext());
        // The event is logged on every click that the hook does not intercept, after the open call
        // returns.
        StatisticsHelper.onEvent(activity, "014604");
    }
}
