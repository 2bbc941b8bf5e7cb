/*
 * Runnable that LocationQueryTask posts to the UI thread. It shows the server response text as a
 * toast, using the application context taken from the query task's stored context.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ShowResultToastTask implements Runnable {

    public final LocationQueryTask queryTask;

    public final String resultText;

    public ShowResultToastTask(LocationQueryTask queryTask, String resultText) {
        super();
        this.queryTask = queryTask;
        this.resultText = resultText;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(queryTask.context.getApplicationContext(), resultText)
            .setDuration(3)
            .showToast();
    }
}
