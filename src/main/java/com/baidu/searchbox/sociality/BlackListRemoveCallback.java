/*
 * Handles the server's answer to an unblock request made for one blacklist row. It first clears
 * the activity's removal-in-progress state. On success it removes that user from the adapter's
 * items and refreshes the list. On failure it leaves the list unchanged and shows a toast chosen
 * by the result code.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.sociality.data.PagedUserListResult;

public class BlackListRemoveCallback implements BlackListApi.UnblockResultListener {
    public final BlackListActivity.BlackListItemHolder holder;

    /**
     * This user is removed from the adapter's items when the unblock succeeds.
     */
    public final PagedUserListResult.PagedUser item;

    public BlackListRemoveCallback(BlackListActivity.BlackListItemHolder holder,
            PagedUserListResult.PagedUser item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        BlackListActivity.onRemoveFinished(holder.activity);
        // Code 0 is success; the items list is fetched through the adapter and skipped if it is
        // null.
        if (resultCode == 0) {
            if (BlackListActivity.BlackListItemHolder.getItems(
                    BlackListActivity.getAdapter(holder.activity)) != null) {
                BlackListActivity.BlackListItemHolder.getItems(
                        BlackListActivity.getAdapter(holder.activity)).remove(this.item);
                BlackListActivity.getAdapter(holder.activity).notifyDataSetChanged();
            }
        } else if (resultCode == 1) {
            ToastBuilder.makeText(holder.activity.getApplication(),
                    R.string.user_info_save_no_network).showToast();
        } else if (resultCode == 2){
            ToastBuilder.makeText(holder.activity.getApplication(),
                    R.string.remove_black_list_fail).showToast();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastBuilder.makeText(holder.activity.getApplication(), msg).showToast();
            } else {
                ToastBuilder.makeText(holder.activity.getApplication(),
                        R.string.remove_black_list_fail).showToast();
            }
        }
    }
}
