// Stand-in for the reader SDK's footer menu click interface (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk.view;

import android.content.Context;

import com.baidu.android.readersdk.BookInfo;

public interface OnReaderFooterMenuItemClickListener {
    /** Returns false when the item id was not handled. */
    boolean onClick(int itemId, Context context, BookInfo bookInfo);
}
