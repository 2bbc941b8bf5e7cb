/*
 * Reapplies the list background color from resources to the activity's service list, then asks the
 * adapter, if one exists, to redraw its cells.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ListBackgroundTask implements Runnable {
    public static Interceptable $ic;
    public final PersonalServiceActivity activity;

    public ListBackgroundTask(PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33453, this) != null) {
            return;
        }
        // serviceList must already exist; unlike the adapter, it is not null-checked.
        this.activity.serviceList.setBackgroundColor(this.activity.getResources().getColor(R.color.person_listview_bg));
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
