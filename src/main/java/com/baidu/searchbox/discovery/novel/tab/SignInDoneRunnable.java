/*
 * Shows the sign-in done toast with the shelf tab's context; ShelfResponseListener posts it to the
 * UI thread when the welfare item reports a sign-in.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class SignInDoneRunnable implements Runnable {
    public final ShelfResponseListener shelfListener;

    public SignInDoneRunnable(ShelfResponseListener shelfListener){
        this.shelfListener=shelfListener;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(shelfListener.bookShelfTab.getContext(),
                R.string.novel_signin_done).show();
    }
}
