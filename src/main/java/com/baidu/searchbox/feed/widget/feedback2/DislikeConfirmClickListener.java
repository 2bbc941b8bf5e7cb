/*
 * Confirm-button handler for the dislike popup: it always closes the popup, then sends action 0 to
 * popupListener only when some tag is selected.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class DislikeConfirmClickListener implements View.OnClickListener {
    private final DislikePopupView dislikeView;

    public DislikeConfirmClickListener(DislikePopupView dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public void onClick(View v) {
        dislikeView.dismiss();
        //如果一个都没选中，只关闭弹窗，否则通知监听器
        if (dislikeView.popupListener != null) {
            if (dislikeView.hasSelectedTag()) {
                dislikeView.popupListener.onAction(0);
            }
        }
    }
}
