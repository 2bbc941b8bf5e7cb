/*
 * Writes the track log to a file on each click; the stored HelpView reference is kept but not used
 * by onClick.
 */
package com.baidu.searchbox.echoshow.help;

import android.view.View;

import com.baidu.searchbox.echoshow.schedu.TrackLogger;

public class ExportLogClickListener implements View.OnClickListener {
    public final HelpView helpView;

    public ExportLogClickListener(HelpView helpView) {
        this.helpView = helpView;
    }

    @Override
    public void onClick(View view) {
        TrackLogger.writeLogToFile();
    }
}
