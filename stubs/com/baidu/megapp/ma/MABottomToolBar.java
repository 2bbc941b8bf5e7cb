// Stand-in for the megapp plugin host's description of a plugin screen's bottom tool bar: its style and the plugin's listeners.
package com.baidu.megapp.ma;

public class MABottomToolBar {

    public enum CommonToolBarType {
        FONT_SIZE_TOOLBAR,
        MORE_FUNCTION_TOOLBAR,
        READER_MENU_TOOLBAR
    }

    public interface CommonToolBarItem {
        int getId();
    }

    public interface OnCommonToolBarClickListener {
        void onBackClick();
    }

    public interface OnCommonToolBarItemClickListener {
        void onClick(CommonToolBarItem item);

        boolean onItemClick(int itemId);
    }

    private final CommonToolBarType mToolBarStyle;
    private final OnCommonToolBarClickListener mOnToolBarClickListener;
    private final OnCommonToolBarItemClickListener mOnToolBarItemClickListener;

    public MABottomToolBar(CommonToolBarType toolBarStyle, OnCommonToolBarClickListener clickListener,
            OnCommonToolBarItemClickListener itemClickListener) {
        mToolBarStyle = toolBarStyle;
        mOnToolBarClickListener = clickListener;
        mOnToolBarItemClickListener = itemClickListener;
    }

    public CommonToolBarType getToolBarStyle() {
        return mToolBarStyle;
    }

    public OnCommonToolBarClickListener getOnToolBarClickListener() {
        return mOnToolBarClickListener;
    }

    public OnCommonToolBarItemClickListener getOnToolBarItemClickListener() {
        return mOnToolBarItemClickListener;
    }
}
