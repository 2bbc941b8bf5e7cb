/*
 * Flattens the activity's service categories into the activity's shared items list and hands that
 * list to the adapter. It runs as a Runnable and works only through the activity's fields.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.Interceptable;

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
        // Nothing happens unless both the list and the adapter exist. With no categories, the list
        // is cleared and the adapter is given it empty.
        if (this.activity.items != null && this.activity.adapter != null) {
            this.activity.items.clear();
            if (this.activity.serviceCategories != null) {
                for (ServiceCategory tag : this.activity.serviceCategories) {
                    // Categories whose item list is null or empty add nothing, so categories of 3
                    // and 0 items give a list of 3.
                    if (tag.getItems() != null && tag.getItems().size() > 0) {
                        this.activity.items.addAll(tag.getItems());
                    }
                }
            }
            this.activity.adapter.setItems(this.activity.items);
        }
    }
}
