/*
 * Routes JSON-encoded commands from callers to video player instances. initPlayer builds a player
 * of the type named in the JSON and registers it in PlayerRegistry under its player_id. Most other
 * methods read player_id from their JSON argument, look the player up there and forward the call,
 * doing nothing or returning 0, false or a default when no player matches. A smaller group acts on
 * whatever player or manager VPlayerManager currently holds, and two methods use the
 * FileCacheManager made with the singleton. Each method other than the constructor and
 * isPlayerReady first offers its call to the static Interceptable $ic; a non-null result is
 * returned (or the method simply returns) and the body is skipped.
 */
package com.baidu.searchbox.video.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.FrameLayout;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.videoplayer.config.ParamsBuilder;
import com.baidu.searchbox.video.videoplayer.config.VideoPlayerConfig;
import com.baidu.searchbox.video.videoplayer.meta.VideoMeta;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.json.JsonEventBuilder;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoRootView;
import com.baidu.searchbox.video.videoplayer.utils.BdCyberUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerFactory;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.zeus.media.localserver.FileCacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerFacade {
    public static Interceptable $ic = null;
    /**
     * Lazily created singleton; stays null until getInstance first runs its body.
     */
    public static VideoPlayerFacade instance = null;
    /**
     * Assigned a new FileCacheManager in the constructor, so every instance getInstance creates
     * has one; getCacheBytes and addProxyListener depend on it.
     */
    public FileCacheManager localServer = null;

    /**
     * Private, so instances come only from getInstance. Cyber is initialised here and again on
     * every initPlayer call.
     */
    private VideoPlayerFacade() {
        BdCyberUtils.initCyber();
        this.localServer = new FileCacheManager(ActivityTracker.getInstance().getAppContext(), null);
    }

    public static VideoPlayerFacade getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14095, null);
            if (invokeV != null) {
                // A non-null intercept result supplies the instance, and the lazy creation below
                // is skipped.
                return (VideoPlayerFacade) invokeV.objValue;
            }
        }
        // The first call builds the instance; later calls return that same object.
        if (instance == null) {
            instance = new VideoPlayerFacade();
        }
        return instance;
    }

    /**
     * Sets up one player from a JSON description. ctx is cast to Activity and handed to
     * ActivityTracker, so it must be an Activity. player_type is compared with each VPType's
     * toString, and a missing or unmatched value keeps VP_WEB: {"player_type":"unknown"} yields a
     * web player.
     */
    public void initPlayer(Context ctx, String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14101, this, ctx, json) == null) {
            BdCyberUtils.initCyber();
            // Native libraries are installed with the application context from ActivityTracker,
            // not with ctx, and a new PlayerDownloader is made on each call.
            BVideoView.installLibs(ActivityTracker.getInstance().getAppContext(), new PlayerDownloader(), null);
            // Each init replaces the activity ActivityTracker holds, so the most recently
            // initialised caller wins.
            ActivityTracker.getInstance().setActivity((Activity) ctx);
            // Default used when player_type matches none of the branches below.
            AbsVPlayer.VPType vstype = AbsVPlayer.VPType.VP_WEB;
            JSONObject jo = JsonEventBuilder.parseJsonObject(json);
            String type = jo.optString("player_type");
            if (AbsVPlayer.VPType.VP_TUCAO.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_TUCAO;
            } else if (AbsVPlayer.VPType.VP_WEB.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_WEB;
            } else if (AbsVPlayer.VPType.VP_OFFLINE.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_OFFLINE;
                // Only the offline type takes an extra value, read from player_vtype_ext. setFrom
                // is called on the enum constant itself, which every VP_OFFLINE use shares.
                vstype.setFrom(jo.optString("player_vtype_ext"));
            } else if (AbsVPlayer.VPType.VP_LIVE.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_LIVE;
            } else if (AbsVPlayer.VPType.VP_RN.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_RN;
            } else if (AbsVPlayer.VPType.VP_AD.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_AD;
            } else if (AbsVPlayer.VPType.VP_SURFACE.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_SURFACE;
            } else if (AbsVPlayer.VPType.VP_MINI.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_MINI;
            } else if (AbsVPlayer.VPType.VP_PREVIEW.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_PREVIEW;
            } else if (AbsVPlayer.VPType.VP_TTS.toString().equals(type)) {
                vstype = AbsVPlayer.VPType.VP_TTS;
            }
            // player_id is read from the raw JSON string again rather than from jo.
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = VPlayerFactory.createPlayer(ctx, vstype);
            if (!TextUtils.isEmpty(playId)) {
                // Registration is what lets later calls such as startPlay, seekTo and release find
                // this player. With an empty player_id the player is still created but nothing in
                // this class can reach it.
                PlayerRegistry.registerPlayer(playId, player);
            }
        }
    }

    /**
     * Registers listeners[0] for the player named by cate's player_id. The array must have at
     * least one element, and entries after the first are ignored. The registry key is the player's
     * own playerId field, not the cate string. Nothing happens when the player or the first
     * listener is missing.
     */
    public void addListener(String cate, JsonCallback[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = cate;
            args[1] = listeners;
            if (interceptable.invokeCommon(14090, this, args) != null) {
                return;
            }
        }
        String playId = VideoJsonUtils.getJsonString(cate, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        JsonCallback listener = listeners[0];
        if (player != null && listener != null) {
            PlayerRegistry.registerListener(player.playerId, listener);
        }
    }

    public void bindListeners(String json, JsonCallback[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = json;
            args[1] = listeners;
            if (interceptable.invokeCommon(14094, this, args) != null) {
                return;
            }
        }
        // Registration runs before VideoPlayerConfig.update, and the update still runs when
        // registration hit a JSON error, because registerListeners catches that error itself.
        registerListeners(json, listeners);
        VideoPlayerConfig.update("");
    }

    /**
     * Attaches a suffix-ad state callback to the player found by player_id. A null callback is
     * ignored, so any callback already set is left alone.
     */
    public void setSuffixAdListener(String json, PlayerStateCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14089, this, json, listener) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null && listener != null) {
                player.setSuffixAdListener(listener);
            }
        }
    }

    /**
     * The full JSON string is parsed as a video list model only when a player with that id already
     * exists. A null model leaves the player's current model unchanged.
     */
    public void setModelFromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14105, this, json) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                VideoModel model = VideoJsonUtils.parseVideoListModel(JsonEventBuilder.parseJsonObject(json));
                if (model != null) {
                    player.setVideoModel(model);
                }
            }
        }
    }

    public void setSurface(String json, Surface surface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14087, this, json, surface) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.setSurface(surface);
            }
        }
    }

    /**
     * Unlike setModelFromJson, the target comes from the model's own player id. A null model, or
     * one whose id is not registered, is ignored.
     */
    public void setModel(VideoModel model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14102, this, model) == null) {
            if (model != null) {
                String playId = model.getPlayerId();
                BaseVPlayer player = PlayerRegistry.getPlayer(playId);
                if (player != null) {
                    player.setVideoModel(model);
                }
            }
        }
    }

    /**
     * start_type is converted by StartType.parser and stored on the player before play() is
     * called, so playback begins with that start type.
     */
    public void startPlay(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14077, this, json) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            String type = VideoJsonUtils.getJsonString(json, "start_type");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.setStartType(AbsVPlayer.StartType.parser(type));
                player.play();
            }
        }
    }

    /**
     * Pauses the player named by player_id; an unknown id is ignored.
     */
    public void pause(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14104, this, json) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.pause();
            }
        }
    }

    /**
     * Resumes the player named by player_id; an unknown id is ignored.
     */
    public void resume(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14078, this, json) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.resume();
            }
        }
    }

    /**
     * Both the player and the layout must be non-null before the layout becomes the player's video
     * view holder.
     */
    public void setVideoContainer(String json, FrameLayout layout) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14088, this, json, layout) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null && layout != null) {
                player.setVideoViewHolder(layout);
            }
        }
    }

    /**
     * The value is the player's current playback position, read from getCurrentPosition, or 0 when
     * no player matches player_id.
     */
    public int getBufferStart(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14079, this, json);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * The value is the player's duration, or 0 when no player matches player_id.
     */
    public int getBufferEnd(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14080, this, json);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null ? player.getDuration() : 0;
    }

    /**
     * An unregistered id also yields 0, the same as a reported height of 0.
     */
    public int getVideoHeight(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14081, this, json);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null ? player.getVideoHeight() : 0;
    }

    /**
     * An unregistered id also yields 0, the same as a reported width of 0.
     */
    public int getVideoWidth(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14082, this, json);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null ? player.getVideoWidth() : 0;
    }

    /**
     * Passes isBackground to the player's goBackOrForground and returns its answer. It returns
     * false without a matching player, because the && skips the call.
     */
    public boolean goBackOrForeground(String json, boolean isBackground) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(14091, this, json, isBackground);
            if (invokeLZ != null) {
                return invokeLZ.booleanValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null && player.goBackOrForground(isBackground);
    }

    /**
     * Returns false both when the player is not playing and when no player has that id.
     */
    public boolean isPlaying(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14083, this, json);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(json, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null && player.isPlaying();
    }

    /**
     * time is passed to the player's seekTo unchanged, with no range check at this layer.
     */
    public void seekTo(String json, int time) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14093, this, json, time) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.seekTo(time);
            }
        }
    }

    /**
     * Expects an object with player_id, action and params. Absent keys come back empty, so a
     * missing action skips the call. params is passed on as a string, and nested JSON there
     * arrives as its text form.
     */
    public void dispatchAction(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14084, this, json) == null) {
            JSONObject object = JsonEventBuilder.parseJsonObject(json);
            if (object != null) {
                String playerId = object.optString("player_id");
                String action = object.optString("action");
                String params = object.optString("params");
                BaseVPlayer player = PlayerRegistry.getPlayer(playerId);
                if (player != null && !TextUtils.isEmpty(action)) {
                    player.doAction(action, params);
                }
            }
        }
    }

    /**
     * Reports the play mode of VPlayerManager's current manager, falling back to HALF_MODE when
     * there is none. It is not tied to any player_id.
     */
    public AbsVPlayer.PlayMode getPlayMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14096, this);
            if (invokeV != null) {
                return (AbsVPlayer.PlayMode) invokeV.objValue;
            }
        }
        VideoControl manager = VPlayerManager.getManager();
        if (manager != null) {
            return manager.getPlayMode();
        }
        return AbsVPlayer.PlayMode.HALF_MODE;
    }

    /**
     * end() runs before the registry entry is removed. An id that is not registered leaves
     * everything untouched.
     */
    public void release(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14085, this, json) == null) {
            String playId = VideoJsonUtils.getJsonString(json, "player_id");
            BaseVPlayer player = PlayerRegistry.getPlayer(playId);
            if (player != null) {
                player.end();
                PlayerRegistry.unregisterPlayer(playId);
            }
        }
    }

    /**
     * Releases the manager's current player with release(true) but leaves PlayerRegistry entries
     * in place.
     */
    public void resetPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14097, this) == null) {
            VideoControl manager = VPlayerManager.getManager();
            if (manager != null && manager.getVPlayer() != null) {
                manager.getVPlayer().release(true);
            }
        }
    }

    /** Whether a player has been created and is the current one. */
    public boolean isPlayerReady() {
        return VPlayerManager.getPlayer() != null;
    }

    /**
     * Returns whatever the current manager's handleKeyBack reports, and false when no manager
     * exists.
     */
    public boolean isFullScreen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14098, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        VideoControl manager = VPlayerManager.getManager();
        if (manager != null) {
            return manager.handleKeyBack();
        }
        return false;
    }

    /**
     * Passes the flag to the full-screen root view's setDanmakuVisible; nothing happens when there
     * is no full-screen view.
     */
    public void setFullScreen(boolean isDanmakuVisible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(14103, this, isDanmakuVisible) == null) {
            VideoRootView rootView = VPlayerManager.getFullPlayerView();
            if (rootView != null) {
                rootView.setDanmakuVisible(isDanmakuVisible);
            }
        }
    }

    /**
     * This method, setLongVideo and setSuffixAdInfo act on VPlayerManager's current player, not on
     * a player picked by id. Here the JSON is stored on its model as given, and it is dropped when
     * there is no player or model.
     */
    public void setDanmaku(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14075, this, json) == null) {
            if (VPlayerManager.getPlayer() != null) {
                VideoModel model = VPlayerManager.getPlayer().getVideoModel();
                if (model != null) {
                    model.setDanmaku(json);
                }
            }
        }
    }

    /**
     * The string is converted by ParamsBuilder.parseLongVideo before it reaches the current
     * player's model.
     */
    public void setLongVideo(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14107, this, json) == null) {
            if (VPlayerManager.getPlayer() != null) {
                VideoModel model = VPlayerManager.getPlayer().getVideoModel();
                if (model != null) {
                    model.setLongVideo(ParamsBuilder.parseLongVideo(json));
                }
            }
        }
    }

    /**
     * Stored unparsed on the current player's model; dropped when there is no player or model.
     */
    public void setSuffixAdInfo(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14108, this, json) == null) {
            if (VPlayerManager.getPlayer() != null) {
                VideoModel model = VPlayerManager.getPlayer().getVideoModel();
                if (model != null) {
                    model.setSuffixAdInfo(json);
                }
            }
        }
    }

    /**
     * The mute flag goes to the player named by player_id; an unknown id is ignored.
     */
    public void setMute(String json, boolean isMute) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(14092, this, json, isMute) == null) {
            BaseVPlayer player = PlayerRegistry.getPlayer(VideoJsonUtils.getJsonString(json, "player_id"));
            if (player != null) {
                player.mute(isMute);
            }
        }
    }

    /**
     * player_id holds a JSON string, not a bare id: its player_id key is read before the lookup,
     * and an unknown id gives false.
     */
    public boolean isBuffering(String player_id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14076, this, player_id);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        String playId = VideoJsonUtils.getJsonString(player_id, "player_id");
        BaseVPlayer player = PlayerRegistry.getPlayer(playId);
        return player != null && player.isBuffering();
    }

    /**
     * Uses the same JSON lookup as isBuffering. data is handed to setPlayerOption as is.
     */
    public void setExtraData(String player_id, Object data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14106, this, player_id, data) == null) {
            BaseVPlayer player = PlayerRegistry.getPlayer(VideoJsonUtils.getJsonString(player_id, "player_id"));
            if (player != null) {
                player.setPlayerOption(data);
            }
        }
    }

    /**
     * Pairs listeners with the entries of the JSON listeners array by index and registers each
     * under that entry's cate. A null callback ends the pairing, while an entry with an empty cate
     * is skipped and the loop moves on. A JSON parse failure is only printed, and then no ref
     * count change happens.
     */
    private void registerListeners(String json, JsonCallback[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = json;
            args[1] = listeners;
            if (interceptable.invokeCommon(14100, this, args) != null) {
                return;
            }
        }
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray ja = jo.optJSONArray("listeners");
            if (ja != null) {
                // The loop runs over the shorter of the two: 3 callbacks and a 2-entry array give
                // length 2, so listeners[2] is never read.
                int length = listeners.length > ja.length() ? ja.length() : listeners.length;
                int i = 0;
                while (i < length) {
                    JSONObject obj = ja.optJSONObject(i);
                    JsonCallback listener = listeners[i];
                    // This is a break, not a skip, so callbacks after a null one are dropped too.
                    if (listener == null) {
                        break;
                    }
                    String cate = obj.optString("cate");
                    if (!TextUtils.isEmpty(cate)) {
                        PlayerRegistry.registerListener(cate, listener);
                    }
                    i++;
                }
                // Runs once per call whenever the listeners array exists, even when no callback
                // was registered.
                PlayerRegistry.incrementListenerRef();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to VPlayerManager's current player; with none, the flag is dropped.
     */
    public void setSupportOrientation(boolean isSupport) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(14109, this, isSupport) == null) {
            BaseVPlayer player = VPlayerManager.getPlayer();
            if (player != null) {
                player.setSupportOrientation(isSupport);
            }
        }
    }

    /**
     * Reads the cache size from the FileCacheManager made in the constructor.
     */
    public long getCacheBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14099, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        return this.localServer.getCacheSize();
    }

    /**
     * Clears the local file cache and passes the callback to clearCache. This class does not store
     * the callback.
     */
    public void addProxyListener(FileCacheManager.DeleteCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14086, this, listener) == null) {
            this.localServer.clearCache(listener);
        }
    }

    /**
     * Goes to VPlayerManager's current player, not one picked by id, and is dropped when no player
     * exists.
     */
    public void setVideoMeta(VideoMeta videoMeta) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14110, this, videoMeta) == null) {
            BaseVPlayer player = VPlayerManager.getPlayer();
            if (player != null) {
                player.setVideoMeta(videoMeta);
            }
        }
    }
}
