package com.baidu.browser.abblock;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class AdBlockSuccessTask implements Runnable {

    public final AdBlockSaveResultCallback holder;

    public AdBlockSuccessTask(AdBlockSaveResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Reloads only when the availability check fails; the state update and the toast below run
        // either way.
        if(!BdActiveAdBlock.isWebViewAvailable(holder.webView.getContext())) {
            holder.webView.reload();
        }

        AdBlockManager.setAdBlockEnabled(holder.webView.getContext(), true, false);
        // The application context keeps the toast from depending on the web view's activity.
        ToastBuilder.makeText(holder.webView.getContext().getApplicationContext(),
                R.string.ad_block_success_toast).show();
    }
}
