/*
 * Runnable that shows a toast built from the liveshow_cannot_speaking string resource against the
 * application context; run uses only that context and resource, not the stored listener.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class CannotSpeakingToastTask implements Runnable {

    public final SendMessageListener liveRoom;

    public CannotSpeakingToastTask(SendMessageListener liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                R.string.liveshow_cannot_speaking).show();
    }

}
