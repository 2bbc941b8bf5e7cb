/*
 * Rx mapping step that turns a URL into the local audio file path returned by
 * AudioPlayer.getAudioFilePath.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import com.baidu.searchbox.liveshow.utils.AudioPlayer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import rx.functions.Func1;

public class TextLoadFunction implements Func1<String, String> {
    public static Interceptable $ic;
    public final TeletextVoicePresenter presenter;

    public TextLoadFunction(TeletextVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String call(String url) {
        return loadContent(url);
    }

    public String loadContent(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(28509, this, url);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // The lookup runs on whatever thread the stream calls this from.
        try {
            return AudioPlayer.getAudioFilePath(url);
        } catch (IOException e) {
            return null;
        }
    }
}
