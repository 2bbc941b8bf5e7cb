/*
 * Restores the pay preview after a failed purchase. It re-enables the pay button so the user can
 * try again, shows the failure toast, hides the loading view and reports preview status 0 to the
 * reader.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.view.View;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.util.Utility;

public class BuyFailedRunnable implements Runnable {

    public final PayPreviewManager view;

    public BuyFailedRunnable(PayPreviewManager view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewManager.getPayButton(view).setClickable(true);
        Utility.showToast(PayPreviewManager.getContext(view),
                PayPreviewManager.getContext(view).getResources().getString(R.string.novel_pay_preview_buy_failed));
        PayPreviewManager.getLoadingView(view).setVisibility(View.GONE);
        NovelLog.d("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        ReaderManager.getInstance(PayPreviewManager.getContext(view)).notifyPayPreviewStatus(0);
    }
}
