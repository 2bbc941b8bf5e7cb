/*
 * Menu handler that opens a confirmation dialog for deleting an order. Title, message and button
 * labels are fixed at construction. Confirming hands control to OrderDeleteConfirmListener, which
 * reaches the fragment through this listener's public activity field.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.menu.ExtMenuItem;

public class OrderDeleteMenuListener implements ExtMenuItem.MenuItemClickListener {
    /**
     * The list fragment that deletion acts on; OrderDeleteConfirmListener reads it from here.
     */
    public final OrderCenterActivity.OrderListFragment activity;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;

    public OrderDeleteMenuListener(OrderCenterActivity.OrderListFragment activity, String title, String message, String positiveText, String negativeText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        // Only menu item id 0 opens the dialog; any other id falls through and does nothing.
        switch (item.getItemId()) {
            case 0: {
                // The dialog is built on the fragment's context, and the confirm listener gets
                // this listener as its owner; the cancel button has no listener attached.
                new BaseDialog.DialogBuilder(OrderCenterActivity.OrderListFragment.getContextOf(this.activity))
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveText, new OrderDeleteConfirmListener(this))
                        .setNegativeButton(negativeText, null)
                        .show();
                break;
            }
        }
    }
}
