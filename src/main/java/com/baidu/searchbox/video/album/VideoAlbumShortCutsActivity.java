/*
 * Acts as a pass-through shortcut target. It reads a JSON command from the launching intent's
 * "command" extra and either opens its url in the video browse frame or passes the whole command
 * on to be invoked, then finishes and records a statistics event.
 */
package com.baidu.searchbox.video.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.VideoFrameLoadUrlHelper;

import org.json.JSONObject;

public class VideoAlbumShortCutsActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body runs only when the guard returns false; otherwise only super.onCreate has run.
        if (!ActivityGuard.shouldSkipCreate(this)) {
            final Intent intent = getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                if (args != null) {
                    handleCommand(args.getString("command"));
                }
            }
            // Reached with or without a command, so this path closes the activity right after
            // handling it.
            finish();
            StatisticsHelper.onEvent(this, "017702");
        }
    }

    /**
     * Opens the url for mode "2", otherwise invokes the command.
     */
    private void handleCommand(String command) {
        if (!TextUtils.isEmpty(command)) {
            try {
                JSONObject jsonObject = new JSONObject(command);
                // getString throws when "mode" is missing and the catch swallows it, so nothing
                // happens; {"mode":"2","url":"u"} opens u, while any other mode invokes the full
                // JSON text.
                if (TextUtils.equals(jsonObject.getString("mode"), "2")) {
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        VideoFrameLoadUrlHelper.loadUrlForFrame(VideoFrameLoadUrlHelper.FrameType.VIDEO_BROWSE, this, url);
                    }
                } else {
                    ComponentEntryLogger.log(VideoAlbumShortCutsActivity.class.getSimpleName(), command);
                    Utility.invokeCommand(this, command);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
