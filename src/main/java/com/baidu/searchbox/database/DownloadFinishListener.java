/*
 * Completion callback holding a SearchBoxDownloadControl; onFinished does nothing unless the
 * static $ic hook is set, and with the hook set it passes itself to invokeV and ignores what comes
 * back.
 */
package com.baidu.searchbox.database;

import com.baidu.titan.runtime.Interceptable;

public class DownloadFinishListener implements DBControl.DBFinishListener {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;

    public DownloadFinishListener(SearchBoxDownloadControl downloadControl) {
        this.downloadControl = downloadControl;
    }

    @Override
    public void onFinished() {
        // Nothing to do here unless an installed Titan patch takes over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(45539, this);
        }
    }
}
