package com.baidu.searchbox.frame;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * The search frame's handler: the adapter posts its list updates here, and the input method's
 * result (message 1002, result code in arg1) decides whether the IME banner may show.
 */
class SearchHandler extends Handler {
    final SearchFrame searchFrame;

    SearchHandler(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void handleMessage(Message message) {
        // Only an input method that is shown (RESULT_UNCHANGED_SHOWN 0, RESULT_SHOWN 2) with text
        // in the box checks the banner.
        if (message.what == 1002 && (message.arg1 == 0 || message.arg1 == 2)
                && !TextUtils.isEmpty(searchFrame.getQuery())) {
            searchFrame.showImeBanner(searchFrame.getContext());
        }
    }
}
