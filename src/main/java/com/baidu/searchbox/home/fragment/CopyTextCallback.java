/*
 * Share-completion callback that copies the shared URL to the clipboard and then confirms it with
 * a toast.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.util.ClipboardHelper;

public class CopyTextCallback implements ShareCompleteListener {

    public final BaseToolBarFragment host;
    public final Context context;

    public CopyTextCallback(BaseToolBarFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onComplete(String url) {
        ClipboardHelper.getInstance(context).setText(url);
        // The clipboard write uses the context passed to the constructor, while the toast uses the
        // host fragment's mContext.
        ToastBuilder.makeText(host.mContext, R.string.copy_dialog_title).show();
    }

}
