/*
 * Dialog button handler that starts short video playback with the params and source captured at
 * construction, then marks video as active in the global play config.
 */
package com.baidu.searchbox.home.feed;

import android.content.DialogInterface;

import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class ShortVideoDialogPlayListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;
    public final HashMap params;
    public final String source;

    public ShortVideoDialogPlayListener(ShortVideoDetailActivity shortVideoDetailActivity, HashMap hashMap, String str) {
        this.activity = shortVideoDetailActivity;
        this.params = hashMap;
        this.source = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(19502, this, dialogInterface, i) == null) {
            // Playback is requested before setVideoActive(true). The dialog is not dismissed here,
            // and the params map is the caller's own, held by reference.
            this.activity.playVideo(this.params, this.source);
            VideoPlayConfig.setVideoActive(true);
        }
    }
}
