/*
 * Routes a tap on a message row to a type-specific handler. The row is looked up in the adapter by
 * position, a handler is built from the item's type and home flag, and the main state is passed to
 * it as the click listener.
 */
package com.baidu.searchbox.push;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MyMessageMainState mainState;

    public ItemClickListener(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MyMessageItemHandler handler;
        MyMessageItem item;
        // Any missing link stops silently: no adapter, a position past the list end (getItem
        // returns null), or a type for which create returns null outside debug builds.
        if (MyMessageMainState.accessAdapter(this.mainState) != null && (item = (MyMessageItem) MyMessageMainState.accessAdapter(this.mainState).getItem(position)) != null && (handler = MyMessageItemHandler.create(item.type, item.isHomeItem)) != null) {
            handler.onClick(item, this.mainState);
        }
    }
}
