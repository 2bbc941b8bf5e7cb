package com.baidu.browser.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The common menu's first panel: its items in rows of {@link #COLUMNS}, each a
 * {@link MenuItemView}. A click on an enabled item goes to the item click listener.
 */
public class MainMenu extends BaseMenuView {
    private static final int COLUMNS = 5;

    private final LinearLayout mItemsView;
    private final List<CommonMenuItem> mItems = new ArrayList<CommonMenuItem>();
    private MenuItemClickListener mItemClickListener;
    private int mMenuStyle;
    private boolean mNightEnable;

    public MainMenu(Context context) {
        this(context, null);
    }

    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        mItemsView = (LinearLayout) inflater.inflate(R.layout.common_menu_main_menu_layout, null);
        addContentView(mItemsView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<CommonMenuItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        refreshMenu();
    }

    public void setOnItemClickListener(MenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMenuStyle(int style) {
        mMenuStyle = style;
    }

    public void setNightEnable(boolean nightEnable) {
        mNightEnable = nightEnable;
        refreshMenu();
    }

    /** Puts the panel back where it shows, after a sub menu slid it away. */
    public void reset() {
        setTranslationY(0);
        setVisibility(VISIBLE);
    }

    /** Builds the item views again from the items. */
    public void refreshMenu() {
        mItemsView.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < mItems.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                mItemsView.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final CommonMenuItem item = mItems.get(i);
            MenuItemView itemView = new MenuItemView(getContext(), mNightEnable);
            itemView.setMenuStyle(mMenuStyle);
            itemView.setData(item);
            itemView.setEnabled(item.isEnable());
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null && item.isEnable()) {
                    mItemClickListener.onItemClick(v, item);
                }
            });
            row.addView(itemView, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
