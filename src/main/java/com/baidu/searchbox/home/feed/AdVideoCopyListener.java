/*
 * Takes the text delivered when a share flow completes, puts it on the clipboard of the ad video
 * detail activity, then shows a toast with the copy dialog title string.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.util.ClipboardUtils;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoCopyListener implements ShareCompleteListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoCopyListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // com.baidu.searchbox.socialshare.ShareCompleteListener
    public void onComplete(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19533, this, str) == null) {
            // str is written without any check, so the copied text is exactly what the share flow
            // delivered.
            ClipboardUtils.getClipboard(this.activity).setText(str);
            ToastBuilder.makeText(this.activity, R.string.copy_dialog_title).showToast();
        }
    }
}
