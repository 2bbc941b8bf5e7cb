/*
 * Dialog click handler that starts playback through the shared MusicPlayer instance, then stores
 * the PLAY state on the owning adapter and applies it.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.titan.runtime.Interceptable;

public class PlayConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final MusicAdapter owner;

    public PlayConfirmListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(31318, this, dialog, which) == null) {
            MusicPlayer.getInstance().play();
            // The field is written before setPlayState, which receives that same stored value, so
            // the field and the applied state match.
            owner.playState = MusicPlayState.PLAY;
            owner.setPlayState(owner.playState);
        }
    }
}
