package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.searchbox.net.ServerCommandFetchTask;

public class GrabbingClickListener implements View.OnClickListener {
    public final AboutSettingsActivity activity;

    public GrabbingClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Same loader and task name as DevelopInfoProvider.fetchServerCommand; runs off the UI thread.
        BackgroundTaskRunner.execute(new ServerCommandFetchTask(), "GrabbingServerCommandExecuter");
    }
}
