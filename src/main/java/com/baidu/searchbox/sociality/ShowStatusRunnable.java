/*
 * Hides the activity's progress bar, then reports a status code by showing either the empty view
 * or a toast, and finally ends the list's loading state with the footer view. Statuses 0 to 2 show
 * the empty view with the given message; statuses 3 and 4 toast the message only when the adapter
 * already holds items.
 */
package com.baidu.searchbox.sociality;

import android.view.View;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ResourceUtils3;

public class ShowStatusRunnable implements Runnable {
    /**
     * Gives access to the activity whose views are changed.
     */
    public final ImportAdressBookActivity.ContactsCallback callback;
    public final int status;
    public final String message;

    public ShowStatusRunnable(ImportAdressBookActivity.ContactsCallback callback, int status, String message) {
        this.callback = callback;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.showProgressBar(false);
        switch (status) {
            case 0:
                callback.activity.emptyView.setTitle(message);
                callback.activity.emptyView.setIcon(R.drawable.empty_icon_noattention);
                callback.activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 1:
                callback.activity.emptyView.setTitle(message);
                callback.activity.emptyView.setIcon(R.drawable.empty_icon_noattention);
                callback.activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 2:
                callback.activity.emptyView.setTitle(message);
                callback.activity.emptyView.setIcon(R.drawable.empty_icon_noattention);
                callback.activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // A non-empty list stays visible and only the toast appears; with a count of 0 the
                // empty view shows a fixed error text and icon, and the message is not used.
                if (callback.activity.adapter.getCount() > 0) {
                    ResourceUtils3.showToast(message, false);
                } else {
                    callback.activity.emptyView.setTitle(R.string.common_emptyview_detail_text);
                    callback.activity.emptyView.setIcon(R.drawable.empty_icon_error);
                    callback.activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (callback.activity.adapter.getCount() > 0) {
                    ResourceUtils3.showToast(message, false);
                } else {
                    callback.activity.emptyView.setTitle(R.string.common_emptyview_detail_text);
                    callback.activity.emptyView.setIcon(R.drawable.empty_icon_error);
                    callback.activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // Any other status changes no view here besides the progress bar and the loading
            // footer.
            default:
                break;
        }
        // Runs for every status, unknown ones included, after the empty view or toast is handled.
        callback.activity.listView.finishLoading(callback.activity.footerView);
    }

}
