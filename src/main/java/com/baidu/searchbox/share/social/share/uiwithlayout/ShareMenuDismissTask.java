/*
 * Does the real teardown of a share menu popup after its exit animation. ShareMenuPopup.dismiss
 * posts this task with a 300 ms delay. The task then uses the popup's static accessors to close
 * the window, release its views and report a cancel.
 */
package com.baidu.searchbox.share.social.share.uiwithlayout;

import android.app.Activity;

public class ShareMenuDismissTask implements Runnable {
    public final ShareMenuPopup popupMenu;

    public ShareMenuDismissTask(ShareMenuPopup popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void run() {
        // The context is cleared below, so any later run of this task does nothing, and the
        // teardown and cancel notice happen at most once.
        if (ShareMenuPopup.getContext(popupMenu) != null) {
            if (popupMenu.isShowing()) {
                try {
                    if (ShareMenuPopup.getContext(popupMenu) instanceof Activity) {
                        ShareMenuPopup.dismissImmediately(popupMenu);
                        popupMenu.setFocusable(false);
                        if (ShareMenuPopup.getRootLayout(popupMenu) != null) {
                            ShareMenuPopup.getRootLayout(popupMenu).removeAllViews();
                            ShareMenuPopup.getRootLayout(popupMenu).destroyDrawingCache();
                            ShareMenuPopup.setRootLayout(popupMenu, null);
                        }
                        ShareMenuPopup.setContext(popupMenu, null);
                        // A grid item click has already started a share, so the cancel notice is
                        // sent only when the menu closed without one.
                        if (!ShareMenuPopup.isItemClicked(popupMenu)) {
                            ShareMenuPopup.notifyCancel(popupMenu);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
