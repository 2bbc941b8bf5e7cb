/*
 * Per-type row contract: build or create an item from raw data, and bind an item into a row view;
 * the adapter calls bindView through MessageItemManager.
 */
package com.baidu.searchbox.push;

import android.view.View;

public abstract class MyMessageItemRenderer {
    public abstract MyMessageItem buildItem(Object obj, Object obj2);

    public abstract MyMessageItem createItem(Object obj);

    public abstract View bindView(View view, MyMessageItem myMessageItem);
}
