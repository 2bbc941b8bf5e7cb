/*
 * Runs the steps that follow a successful purchase. It re-enables the pay button, then either
 * shows a success toast or queues SaveBookToShelfTask followed by AddToShelfToastTask on a
 * TaskManager. It then hides the loading view, clears the last cid and stores the auto-buy
 * checkbox state. Finally it reads the stored auto-buy setting to tell the reader whether the pay
 * preview succeeded or should hide, closes the reader menu and adds an account entry for the gid.
 * Both tasks reach the preview manager through this runnable's field.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

public class BuySuccessRunnable implements Runnable {
    final PayPreviewManager previewManager;

    public BuySuccessRunnable(PayPreviewManager previewManager) {
        this.previewManager = previewManager;
    }

    @Override
    public void run() {
        NovelLog.d("PayPreviewManager", "buySuccessed()");
        PayPreviewManager.getPayButton(previewManager).setClickable(true);

        // isAddToShelf stays false when the gid is zero or negative, so such books always take the
        // save-and-toast branch, with a bookInfo that holds only the gid.
        boolean isAddToShelf = false;
        OnlineBookInfo bookInfo = new OnlineBookInfo();
        bookInfo.setGid(PayPreviewManager.getGid(previewManager));
        if (PayPreviewManager.getGid(previewManager) > 0) {
            bookInfo = SearchBoxDownloadManager.getInstance(PayPreviewManager.getContext(previewManager))
                    .getOnlineBookInfo(PayPreviewManager.getGid(previewManager));
            // A null lookup result replaces the local bookInfo, so the save task later receives
            // null and skips the shelf write; type 1 takes the plain success-toast branch instead
            // of being added.
            isAddToShelf = bookInfo != null && bookInfo.getType() == 1;
        }

        if (isAddToShelf) {
            ToastBuilder.makeText(PayPreviewManager.getContext(previewManager), PayPreviewManager.getContext(previewManager).getResources()
                    .getString(R.string.novel_pay_preview_buy_successed)).showToast();
        } else {
            //添加到书架并toast提示
            (new TaskManager("add_book_to_shelf"))
                    .next(new SaveBookToShelfTask(this, Task.RunningStatus.UI_THREAD, bookInfo))
                    .next(new AddToShelfToastTask(this, Task.RunningStatus.UI_THREAD)).execute();
        }

        PayPreviewManager.getLoadingView(previewManager).setVisibility(View.GONE);

        PayPreviewManager.accessClearLastCid(previewManager);

        //get autobuy status from checkbox
        if (PayPreviewManager.getGid(previewManager) > 0) {
            // A null checkbox leaves the stored status alone; with gid 7 and the box checked, "1"
            // is saved for 7. SaveBookToShelfTask performs the same write after adding a book.
            if (PayPreviewManager.getAutoBuyCheckBox(previewManager) != null) {
                String autoBuyStatus;
                if (PayPreviewManager.getAutoBuyCheckBox(previewManager).isChecked()) {
                    autoBuyStatus = "1";
                } else {
                    autoBuyStatus = "0";
                }
                SearchBoxDownloadManager.getInstance(PayPreviewManager.getContext(previewManager)).saveOrUpdateAutoBuyStatus(
                        PayPreviewManager.getGid(previewManager), autoBuyStatus);
            }
        }

        String autoBuySetting = SearchBoxDownloadManager.getInstance(PayPreviewManager.getContext(previewManager)).
                getLoginUserAutoBuyStatus(PayPreviewManager.getGid(previewManager));

        // Status 1 is sent only for "1" in any case, and 3 for every other stored value including
        // "0", which hides the preview.
        if (autoBuySetting.equalsIgnoreCase("1")) {
            NovelLog.d("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).notifyPayPreviewStatus(1);
        } else {
            NovelLog.d("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).notifyPayPreviewStatus(3);
        }
        ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).hideMenu();
        NovelUtility.addAccountEntry(PayPreviewManager.getContext(previewManager), String.valueOf(PayPreviewManager.getGid(previewManager)));
    }
}
