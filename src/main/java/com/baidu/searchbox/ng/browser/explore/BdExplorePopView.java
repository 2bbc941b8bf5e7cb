package com.baidu.searchbox.ng.browser.explore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.R;

/**
 * The menu shown over selected page text: copy it, or search for it.
 */
public class BdExplorePopView {

    /** Takes the choice made in the menu, with the selected text. */
    public interface PopupWindowListener {
        void doSelectionCopy(String selectContent);

        void doSelectionSearch(String searchContent);
    }

    private final PopupWindow mPopupWindow;
    private PopupWindowListener mListener;
    private String mKeyword;

    public BdExplorePopView(Context context) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setBackgroundColor(0xff333333);
        menu.addView(createItem(context, R.string.ng_text_selection_copy, true));
        menu.addView(createItem(context, R.string.ng_search, false));
        mPopupWindow = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private TextView createItem(Context context, int textRes, final boolean copy) {
        TextView item = new TextView(context);
        item.setText(textRes);
        item.setTextColor(0xffffffff);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (copy) {
                    mListener.doSelectionCopy(mKeyword);
                } else {
                    mListener.doSelectionSearch(mKeyword);
                }
            }
        });
        return item;
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        mListener = listener;
    }

    /** Shows the menu for the keyword at a point of the anchor view. */
    public void show(View anchor, int x, int y, String keyword) {
        mKeyword = keyword;
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update(x, y, -1, -1);
        } else {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
