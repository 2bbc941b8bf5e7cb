/*
 * Receives one scanner's outcome and hands it to the activity. Found paths are appended to the
 * shared scanPaths list and message 0 is posted to the activity's handler; any other result type
 * is posted as message 1 with the result attached. Each callback is bound to one scanner and
 * removes it from the activity's scanners list, which BuildItemsTask checks to know scanning is
 * done.
 */
package com.baidu.searchbox.video.local;

import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class ScanResultCallback implements FileTypeScanner.ScanCallback {
    public static Interceptable $ic;
    
    public final VideoLocalListActivity activity;
    public final FileTypeScanner scanner;

    public ScanResultCallback(VideoLocalListActivity activity,
            FileTypeScanner scanner) {
        this.activity = activity;
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(FileTypeScanner.ScanResultType result, List<String> paths) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(12446, this, result, paths) == null) {
            // This is the same class lock BuildItemsTask holds, so appending paths and removing
            // the scanner cannot interleave with its rebuild.
            synchronized (VideoLocalListActivity.class) {
                if (result == FileTypeScanner.ScanResultType.SUCCESS) {
                    // scanPaths is null before the first success and after BuildItemsTask saves
                    // the list, so it is created on demand here.
                    if (activity.scanPaths == null) {
                        activity.scanPaths = new ArrayList<String>();
                    }
                    activity.scanPaths.addAll(paths);
                    activity.handler.sendEmptyMessage(0);
                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                }
                // The scanner is removed on success and failure alike; if it were not, scanners
                // would never empty and the list would never be saved.
                activity.scanners.remove(scanner);
            }
        }
    }

}
