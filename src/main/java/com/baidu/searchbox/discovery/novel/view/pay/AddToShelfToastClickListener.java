/*
 * Handles a tap on the clickable purchase toast by opening the bookshelf through the preview
 * manager, which it reaches via the owning task's BuySuccessRunnable.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class AddToShelfToastClickListener implements ToastBuilder.ToastClickCallback {
    private final AddToShelfToastTask addToShelfTask;

    public AddToShelfToastClickListener(AddToShelfToastTask addToShelfTask) {
        this.addToShelfTask = addToShelfTask;
    }

    @Override
    public void onToastClick() {
        PayPreviewManager.accessGotoBookshelf(addToShelfTask.buySuccessTask.previewManager);
    }
}
