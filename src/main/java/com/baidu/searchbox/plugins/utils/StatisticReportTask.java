/*
 * Sends one HTTP GET to a statistics URL with background thread priority. It checks only the
 * status code, and only to log success in debug mode. Any exception is swallowed, with a stack
 * trace printed in debug mode.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.Utility;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public final class StatisticReportTask implements Runnable {

    public final Context context;
    public final String url;

    public StatisticReportTask(Context ctx, String url) {
        this.context = ctx;
        this.url = url;
    }

    @Override
    public void run() {
        // This lowers the priority of whichever thread runs this task, not just of the request.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DataflowHttpClient client = new DataflowHttpClient(context);
        try {
            HttpResponse response = client.executeSafely(new HttpGet(this.url));
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK && PluginDebug.DEBUG)
                Log.d("PluginStatistic", "addTCStatisticInPlugin SC_OK");
        } catch (Exception e) {
            if (PluginDebug.DEBUG) e.printStackTrace();
        } finally {
            // The finally block closes the client whether the request succeeded, returned a non-OK
            // status or threw.
            if (client != null) client.close();
        }
    }

}
