/*
 * Runnable that reapplies the list background color from resources and then asks the adapter to
 * redraw its rows. Because row colors are read during getView, this also reloads them.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class PersonalBackgroundRefreshTask implements Runnable {
    public static Interceptable $ic;
    public final PersonalSecondPageActivity activity;

    public PersonalBackgroundRefreshTask(PersonalSecondPageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(33412, this) == null)) {
            return;
        }
        PersonalSecondPageActivity.getListView(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.person_listview_bg));
        // The adapter may not exist yet; in that case only the background is updated.
        if (PersonalSecondPageActivity.getAdapter(this.activity) != null) {
            PersonalSecondPageActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
    }
}
