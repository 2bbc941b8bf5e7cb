/*
 * Writes the bitmap as a PNG at quality 100 under the external storage root, then posts the
 * success flag to the UI thread through SaveResultToastRunnable. If the save succeeded, it also
 * asks the media scanner to index the new file.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.MediaScanUtils;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public class SaveBitmapRunnable implements Runnable {
    public final UserQrcodeActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapRunnable(UserQrcodeActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String fileName;
        // A qrcode type of 1 gives the file a group prefix and any other type a user prefix. The
        // millisecond timestamp keeps names distinct between saves.
        if (UserQrcodeActivity.getQrcodeType(activity) == 1) {
            fileName = "group_" + System.currentTimeMillis() + ".png";
        } else {
            fileName = "user_" + System.currentTimeMillis() + ".png";
        }
        String destDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(destDir, "baidu/searchbox/downloads/" + fileName);
        boolean result = BitmapUtils.saveBitmap(bitmap, file.getAbsolutePath(), 100, Bitmap.CompressFormat.PNG);
        Utility.runOnUiThread(new SaveResultToastRunnable(this, result));

        // Scanning runs only after a successful save, so no scan is requested for a file that was
        // never written.
        if (result) {
            String[] path = {
                file.getAbsolutePath()
            };
            MediaScanUtils.scanFile(activity.getApplicationContext(), path[0], null, null);
        }
    }
}
