package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ThirdPartyVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public ThirdPartyVPlayer(Context context, AbsVPlayer.VPType vpType) {
        super(context, vpType);
        // fromThird is set before setVideoModel runs below.
        fromThird = true;
        // This calls the overriding setVideoModel, so the file URL is already normalized during
        // construction.
        setVideoModel(VideoPluginHolder.getInstance().getVideoModel());
        // Only the "from_third" entry hides the legacy baywin.
        if ("from_third".equals(vpType.getFrom())) {
            VPlayerManager.getLegacyManager().hideBayWin();
        }
    }

    @Override
    public boolean isNoHalf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15466, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isOrientationLocked() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15465, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void setVideoModel(VideoModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15469, this, model) != null) {
            return;
        }
        normalizeFileUri(model);
        super.setVideoModel(model);
    }

    private void normalizeFileUri(VideoModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15470, this, model) != null) {
            return;
        }
        if (model != null) {
            VideoData videoData = model.getVideoData();
            if (videoData != null
                    && !TextUtils.isEmpty(videoData.getPlayUrl())
                    && videoData.getPlayUrl().startsWith("file://")) {
                Uri uri = Uri.parse(videoData.getPlayUrl());
                videoData.setPlayUrl(uri.getPath());
            }
        }
    }

    @Override
    public void play() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15471, this) != null) {
            return;
        }
        try {
            PlayMode playMode = VPlayerManager.getManager().refreshPlayModeWithPlayer();
            // Any mode other than baywin, including half mode or null, becomes full mode, so this
            // player never starts in half mode.
            if (playMode == PlayMode.BAYWIN_MODE) {
                this.playMode = playMode;
            } else {
                this.playMode = PlayMode.FULL_MODE;
            }

            super.play();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15472, this) != null) {
            return;
        }
        // A detached player ignores resume; end below follows the same rule.
        if (isAttached()) {
            super.resume();
        }
    }

    @Override
    public void end() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15468, this) != null) {
            return;
        }
        if (isAttached()) {
            super.end();
        }
    }
}
