// Stand-in for the reader SDK's menu click interface (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk.view;

import android.content.Context;

import com.baidu.android.readersdk.BookInfo;

public interface OnReaderMenuItemClickListener {
    void onClick(ReaderMenuItem item, Context context, BookInfo bookInfo);
}
