/*
 * Turns a click into a request to flip an item's expanded state. It reads the item's current
 * isExpanded, negates it and passes the result with the stored position to
 * PersonalGroupAdapter.forwardExpandClick.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ToggleClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PersonalGroupAdapter centerManager;
    public final int position;
    public final PersonalGroupInfo item;

    public ToggleClickListener(PersonalGroupAdapter centerManager, PersonalGroupInfo item, int position) {
        this.centerManager = centerManager;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        Interceptable interceptable = $ic;
        // Runs the forward only when $ic is null or its invokeL returns null.
        if (interceptable == null || interceptable.invokeL(34124, this, view2) == null) {
            PersonalGroupAdapter centerManager = this.centerManager;
            // The item is not changed here; only the wanted new state is passed on, so an item
            // that is now expanded yields false.
            boolean isExpanded = !this.item.isExpanded();
            int i = this.position;
            PersonalGroupAdapter.forwardExpandClick(centerManager, isExpanded, i);
        }
    }
}
