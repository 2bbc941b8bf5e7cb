/*
 * Dialog button handler that holds the arguments of a pending music scheme request. On click, it
 * first answers the scheme callback with the result of buildErrorJson("0", ""), then switches the
 * player using the stored source, start index, play mode and playlist.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.searchbox.music.PlayListParams;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class MusicSchemeDialogListener implements DialogInterface.OnClickListener {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdFrameView frameView;
    public final String callback;
    public final String sourceId;
    public final int startIndex;
    public final int playMode;
    public final ArrayList playlist;

    public MusicSchemeDialogListener(BdFrameView frameView, String callback, String sourceId,
                                     int startIndex, int playMode, ArrayList playlist) {
        this.frameView = frameView;
        this.callback = callback;
        this.sourceId = sourceId;
        this.startIndex = startIndex;
        this.playMode = playMode;
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(8750, this, dialogInterface, i) != null) {
            return;
        }
        // The reply goes out before the switch, and the button index i is never read, so every
        // button wired to this listener acts the same way.
        frameView.invokeMusicSchemeCallback(callback, PlayListParams.buildErrorJson("0", ""));
        frameView.switchPlayer(sourceId, startIndex, playMode, playlist);
    }
}
