/*
 * Routes a tap on one grid cell back to the group adapter, tagged with this grid's category, so
 * the adapter can find that category's grid adapter and notify its action listener. A non-null
 * result from the static $ic hook skips the forwarding.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

/**
 * GridView item 点击事件
 * */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final PersonalGroupAdapter adapter;
    public final int category;

    public CategoryItemClickListener(PersonalGroupAdapter adapter, int category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(34122, this, args) != null) {
                return;
            }
        }
        // This goes through the static forwarder because dispatchChildItemClick is private to the
        // adapter.
        PersonalGroupAdapter.forwardChildClick(adapter, category, position);
    }
}
