// Stand-in for the reader SDK's menu entry (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk.view;

public class ReaderMenuItem {
    private final int mItemId;
    private String mTitle;
    private final int mIconRes;
    private final int mNightIconRes;

    public ReaderMenuItem(int itemId, String title, int iconRes, int nightIconRes) {
        mItemId = itemId;
        mTitle = title;
        mIconRes = iconRes;
        mNightIconRes = nightIconRes;
    }

    public int getItemId() {
        return mItemId;
    }

    public String getTitle() {
        return mTitle;
    }

    protected void setTitle(String title) {
        mTitle = title;
    }
}
