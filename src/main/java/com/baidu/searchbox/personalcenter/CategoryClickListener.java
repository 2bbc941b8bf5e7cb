/*
 * Forwards a click on a group item to PersonalGroupAdapter.forwardItemClick, passing the adapter,
 * the item's category and the index captured when the listener was built.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CategoryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PersonalGroupAdapter centerManager;
    public final int index;
    public final PersonalGroupInfo item;

    public CategoryClickListener(PersonalGroupAdapter centerManager, PersonalGroupInfo item, int index) {
        this.centerManager = centerManager;
        this.item = item;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // When $ic is set and its invokeL returns non-null, the forward is skipped. With $ic null,
        // every click reaches forwardItemClick.
        if (interceptable == null || interceptable.invokeL(34126, this, view) == null) {
            PersonalGroupAdapter.forwardItemClick(this.centerManager, this.item.getCategory(), this.index);
        }
    }
}
