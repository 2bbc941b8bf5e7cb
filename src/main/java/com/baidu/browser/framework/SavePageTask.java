/*
 * Saves the current page of the frame view as an HTML folder under a BdSavedPage directory on
 * writable storage. It is meant to run on an executor thread. Each outcome posts its own toast
 * runnable to the UI thread: success, a false result, no storage, or an exception.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.StorageUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the current page to writable storage and reports the result with a toast.
 */
public class SavePageTask implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;

    public final FrameMenuListener menuListener;

    public SavePageTask(FrameMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8994, this) != null) {
            return;
        }

        try {
            StorageUtils.MountPoint mountPoint = menuListener.frameView.getWritableStorage();
            // Resolution is one minute, so two saves within the same minute produce the same
            // title.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH-mm");
            // A null mount point means no writable storage, which is reported through
            // NoStorageToast without attempting a save.
            if (mountPoint != null) {

                // The title is a fixed prefix followed by the formatted time, and the boolean
                // result selects the success or failure toast.
                boolean flag = menuListener.frameView.getCurrentWindow().getExploreView().getWebView().getWebViewExt()
                        .savePageAsLocalFilesExt(
                                mountPoint.mPath + "/BdSavedPage",
                                "Baidu " + sdf.format(new Date()),
                                WebView.SaveAsType.SAVE_AS_HTML_FOLDER);

                if (flag) {
                    Utility.runOnUiThread(new SaveSuccessToast(this));
                } else {
                    Utility.runOnUiThread(new SaveFailedToast(this));
                }
            } else {
                Utility.runOnUiThread(new NoStorageToast(this));
            }

        } catch (Exception e) {
            // Any exception from the lookup chain or the save is caught here, so the worker ends
            // normally and the user sees the message through SaveErrorToast.
            e.printStackTrace();
            Utility.runOnUiThread(new SaveErrorToast(this, e));
        }
    }
}
