// Stand-in for the reader SDK's menu model (the reading engine that draws it is outside code that no registry serves).
// It keeps the items and listeners the app gives it for the engine to show.
package com.baidu.android.readersdk.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReaderMenu {
    private final Context mContext;
    private final List<ReaderMenuItem> mItems = new ArrayList<ReaderMenuItem>();
    private OnReaderMenuItemClickListener mMenuItemClickListener;
    private OnReaderFooterMenuItemClickListener mFooterMenuItemClickListener;

    public ReaderMenu(Context context) {
        mContext = context;
    }

    public ReaderMenuItem add(int itemId, int titleRes, int iconRes, int nightIconRes) {
        ReaderMenuItem item = new ReaderMenuItem(itemId, mContext.getString(titleRes), iconRes, nightIconRes);
        mItems.add(item);
        return item;
    }

    public List<ReaderMenuItem> getItems() {
        return mItems;
    }

    public void setMenuItemClickListener(OnReaderMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public OnReaderMenuItemClickListener getMenuItemClickListener() {
        return mMenuItemClickListener;
    }

    public void setFooterMenuItemClickListener(OnReaderFooterMenuItemClickListener listener) {
        mFooterMenuItemClickListener = listener;
    }

    public OnReaderFooterMenuItemClickListener getFooterMenuItemClickListener() {
        return mFooterMenuItemClickListener;
    }
}
