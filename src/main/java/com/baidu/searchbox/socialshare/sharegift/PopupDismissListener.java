package com.baidu.searchbox.socialshare.sharegift;

/**
 * Told when the share gift popup has been dismissed.
 */
public interface PopupDismissListener {
    void onDismiss();
}
