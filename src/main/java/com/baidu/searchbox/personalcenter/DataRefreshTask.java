package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.Interceptable;

/**
 * Rebuilds the activity's flat item list from its categories and hands that same list to the
 * adapter.
 */
public class DataRefreshTask implements Runnable {
    public static Interceptable $ic;
    public final PersonalServiceActivity activity;

    public DataRefreshTask(PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33451, this) != null) {
            return;
        }
        if (PersonalServiceActivity.getItems(this.activity) != null && PersonalServiceActivity.getAdapter(this.activity) != null) {
            // Cleared first so repeated runs do not duplicate items. Null categories leave the
            // list empty.
            PersonalServiceActivity.getItems(this.activity).clear();
            if (PersonalServiceActivity.getServiceCategories(this.activity) != null) {
                for (ServiceCategory tag : PersonalServiceActivity.getServiceCategories(this.activity)) {
                    // Categories with a null or empty item list are skipped.
                    if (tag.getItems() != null && tag.getItems().size() > 0) {
                        PersonalServiceActivity.getItems(this.activity).addAll(tag.getItems());
                    }
                }
            }
            PersonalServiceActivity.getAdapter(this.activity).setServiceItems(PersonalServiceActivity.getItems(this.activity));
        }
    }
}
