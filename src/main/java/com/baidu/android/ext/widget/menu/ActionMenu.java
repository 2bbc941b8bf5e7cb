/*
 * Fills a white vertical LinearLayout with one TextView row per menu item, showing the title with
 * the icon on the left, and routes a row tap to onItemClicked. The popup opens anchored below the
 * attached view.
 */
package com.baidu.android.ext.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A drop-down list of items, each its icon and title, shown below the view it is attached to. */
public class ActionMenu extends BdMenu {

    public ActionMenu(View viewToAttach) {
        super(viewToAttach);
    }

    @Override
    protected View getMenuView(Context context) {
        // Runs from the ExtMenu constructor, before this class is fully set up, so it uses only
        // the context argument.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xffffffff);
        return view;
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List<ExtMenuItem> items) {
        LinearLayout list = (LinearLayout) menuView;
        // Rows are rebuilt from scratch on each load, so repeated shows or item updates never
        // duplicate rows.
        list.removeAllViews();
        // 12dp in pixels: at density 2.0 this is 24px, used for padding and the icon gap.
        int padding = (int) (12 * mResources.getDisplayMetrics().density);
        for (final ExtMenuItem item : items) {
            TextView row = new TextView(mContext);
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            // A disabled row is drawn in its disabled state, and onItemClicked also ignores
            // disabled items.
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
            list.addView(row);
        }
    }

    @Override
    protected void showMenu(PopupWindow popupWindow) {
        popupWindow.showAsDropDown(mViewToAttach);
    }
}
