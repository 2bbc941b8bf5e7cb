/*
 * Runnable that gives a new category list to the activity's adapter and redraws it. If no refresh
 * is pending, it also marks the activity as needing a refresh and starts observing item changes.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PersonalListUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final PersonalSecondPageActivity activity;
    public final List items;

    public PersonalListUpdateTask(PersonalSecondPageActivity activity2, List items2) {
        this.activity = activity2;
        this.items = items2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(33410, this) == null)) {
            return;
        }
        // Unlike the background refresh task, this assumes the adapter exists; a null adapter
        // throws here.
        PersonalSecondPageActivity.getAdapter(this.activity).setItems(this.items);
        PersonalSecondPageActivity.getAdapter(this.activity).notifyDataSetChanged();
        // The pending flag is checked first and set last, so item observing starts only once while
        // the flag stays true.
        if (!PersonalSecondPageActivity.isPendingRefresh(this.activity)) {
            PersonalSecondPageActivity.setNeedRefresh(this.activity, true);
            PersonalSecondPageActivity.startItemObserving(this.activity);
            PersonalSecondPageActivity.setPendingRefresh(this.activity, true);
        }
    }
}
