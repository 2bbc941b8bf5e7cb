/*
 * Copies the URL handed to this share-completion callback onto the clipboard and then shows a
 * short confirmation toast on the owning activity, unless a Titan patch handles the call first.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.util.ClipboardUtils;
import com.baidu.titan.runtime.Interceptable;

public class CopyTextCallback implements ShareCompleteListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final Context context;

    public CopyTextCallback(BottomToolBarActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onComplete(String url) {
        // A Titan patch may take over this method.
        Interceptable interceptable = $ic;
        // The local code runs only when no patch is installed or the patch's invokeL returns null,
        // and any non-null result skips both the clipboard write and the toast.
        if (interceptable == null || interceptable.invokeL(26827, this, url) == null) {
            ClipboardUtils.getClipboard(context).setText(url);
            ToastBuilder.makeText(activity, R.string.copy_dialog_title).show();
        }
    }
}
