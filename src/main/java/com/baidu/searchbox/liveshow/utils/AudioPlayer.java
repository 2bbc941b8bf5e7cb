/*
 * Plays one audio clip at a time through a single static MediaPlayer shared by all callers. It
 * also resolves clip URLs to local files through the inherited downloadFile and getCachedPath
 * helpers, always passing "live_audio". play uses the music stream, while playAudio lets the
 * caller choose between music and voice-call streams. stopAudio stops and releases whatever player
 * is current.
 */
package com.baidu.searchbox.liveshow.utils;

import android.media.MediaPlayer;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

public class AudioPlayer extends FileCacheUtils {
    public static Interceptable $ic = null;
    /**
     * Null when no clip is loaded; it is set again on each playAudio call and cleared on failure
     * or stop.
     */
    public static MediaPlayer player;

    /**
     * Downloads through the inherited helper, and an IOException from it reaches the caller.
     */
    public static String getAudioFilePath(String url) throws IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(28697, null, url)) == null) ? downloadFile(url, "live_audio") : (String) invokeL.objValue;
    }

    /**
     * Looks up the cached path only, without downloading.
     */
    public static String getAudioCachePath(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(28698, null, url)) == null) ? getCachedPath(url, "live_audio") : (String) invokeL.objValue;
    }

    public static void play(String path, MediaPlayer.OnCompletionListener completionListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(28693, null, path, completionListener) == null) {
            playAudio(path, completionListener, true);
        }
    }

    public static void playAudio(String path, MediaPlayer.OnCompletionListener completionListener, boolean isMusicStream) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(28694, null, new Object[]{path, completionListener, Boolean.valueOf(isMusicStream)}) == null) {
            // Each call releases any previous player before creating a new one, so stopAudio
            // always reaches the current one.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            if (completionListener != null) {
                player.setOnCompletionListener(completionListener);
            }
            try {
                player.setDataSource(path);
                if (isMusicStream) {
                    // 3 is AudioManager.STREAM_MUSIC and 0 is AudioManager.STREAM_VOICE_CALL; the
                    // stream must be set before prepare.
                    player.setAudioStreamType(3);
                } else {
                    player.setAudioStreamType(0);
                }
                // prepare is synchronous and blocks the calling thread until the source is ready;
                // only IOException is caught below.
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
                // Tells the caller that nothing plays, as the end of a clip does.
                if (completionListener != null) {
                    completionListener.onCompletion(null);
                }
            }
        }
    }

    public static void stopAudio(String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28699, null, path) == null) {
            if (player != null) {
                player.stop();
                // Cleared after release so the next playAudio does not release the same player
                // again.
                player.release();
                player = null;
            }
        }
    }
}
