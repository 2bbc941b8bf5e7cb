/*
 * Copies a shortened share link to the clipboard of the menu handler's activity and then shows a
 * confirmation toast. It is the completion callback that MiniVideoMenuListener passes to the
 * short-URL request.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.util.ClipboardUtils;

public class MenuShareListener implements ShareCompleteListener {
    public final MiniVideoMenuListener menuHandler;

    public MenuShareListener(MiniVideoMenuListener menuHandler2) {
        this.menuHandler = menuHandler2;
    }

    @Override
    public void onComplete(String shortUrl) {
        ClipboardUtils.getClipboard(this.menuHandler.activity).setText(shortUrl);
        ToastBuilder.makeText(this.menuHandler.activity.getApplicationContext(), R.string.copy_dialog_title).show();
    }
}
