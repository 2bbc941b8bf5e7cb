/*
 * Sends every music command to one installed plugin through PluginInvoker. Each command is named
 * by a method string, and its arguments travel as a JSON string or as an empty one. A lazily
 * created singleton stores the application context in a static field, and every command uses that
 * field. Most commands take an InvokeCallback, which a debug build replaces with a per-command
 * default when it is null; the query commands always wrap their ResultCallback in an adapter that
 * receives the raw reply. Every public method first offers its call to the static Interceptable
 * hook and returns early when the hook gives a non-null result.
 */
package com.baidu.searchbox.music.callback;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与音乐插件通信类
 *
 */
public class MusicManager {
    /**
     * Static hook checked at the top of each method. When it is set and returns non-null, the
     * method's own body is skipped, and the value-returning methods return the hook's value
     * instead.
     */
    public static Interceptable $ic;

    /**
     * Passed as the host argument of every plugin invocation. It is an instance field, so commands
     * read it through the singleton.
     */
    public final String HOST = "searchbox:";
    /**
     * Set by the private constructor, so it is filled once getInstance has built the singleton;
     * the static install queries take their own Context instead and do not read it.
     */
    public static Context mContext;
    /**
     * Read once when the class loads. It decides whether null callbacks get debug defaults, and it
     * also gates the debug log in DurationInvokeCallback.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Returns the hook's object when the hook supplies one. Otherwise it creates the instance on
     * first use; the second null check under the class lock stops a thread that waited on the lock
     * from building another MusicManager.
     */
    public static MusicManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31719, null);
            if (result != null) {
                return (MusicManager) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Outside code obtains an instance only through getInstance. The constructor stores the
     * application-wide context rather than any caller's context.
     */
    private MusicManager() {
        mContext = AppRuntime.getAppContext();
    }

    /**
     * 初始化
     *
     * @param callback
     */
    public void initMusic(InvokeCallback callback) {
        // Like every method here, this returns without sending anything when the hook claims the
        // call.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31732, this, callback) != null) {
            return;
        }
        // Only debug builds replace a missing callback; in release builds a null callback is
        // passed on to the plugin unchanged.
        if (DEBUG && callback == null) {
            callback = new InitCallback(this);
        }
        // The state-change listener is registered before the init command is sent, and it receives
        // the same callback that init uses, including a debug default.
        PluginInstallManager.getInstance(mContext).addStateChangeListener("com.ralnozo.music.baiduplugin", new PluginStateListener(this, callback));
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_init", HOST, "", callback, null);
    }

    /**
     * 添加播放准备事件监听
     *
     * @param callback
     * @param ctl
     */
    public void addPreparedListener(InvokeCallback callback, InvokeListener[] ctl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // These methods pack their arguments into an Object array for invokeCommon, where the
            // other methods use a typed hook call such as invokeL or invokeIL.
            Object[] args = new Object[3];
            args[0] = callback;
            args[1] = ctl;
            if (interceptable.invokeCommon(31716, this, args) != null) {
                return;
            }
        }
        if (DEBUG && callback == null) {
            callback = new AddPreparedListenerCallback(this);
        }
        // Unlike plain commands, these methods pass the listener array as the last argument, so
        // the plugin gets the listeners together with the registration request.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_add_prepared_listener", HOST, "", callback, ctl);
    }

    /**
     * 开启播放歌曲列表
     *
     * @param position 播放位置
     * @param sl       音乐
     * @param callback
     * @param mode
     */
    public void playSongList(int position, ArrayList<Song> sl, InvokeCallback callback, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = position;
            args[1] = sl;
            args[2] = callback;
            args[3] = mode;
            if (interceptable.invokeCommon(31714, this, args) != null) {
                return;
            }
        }
        if (DEBUG && callback == null) {
            callback = new SetSongListCallback(this);
        }
        // A null list sends no request, so the callback is never called. An empty list still sends
        // a request, with an empty songlist and the given position.
        if (sl != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("position", position);
                JSONArray ja = new JSONArray();
                // Null songs are skipped, which shifts the later entries. For example, position 2
                // with [a, null, b] sends {"position":2,"songlist":[a, b]} as JSON, so b lands at
                // index 1.
                for (Song s : sl) {
                    if (s != null) {
                        JSONObject jo = s.toJson();
                        ja.put(jo);
                    }
                }
                json.put("songlist", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The plugin receives the JSON as text, not as an object.
            PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_play_song_list", HOST, json.toString(), callback, null);
        }
    }

    /**
     * 开始播放
     *
     * @param callback
     */
    public void play(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31734, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new PlayCallback(this);
        }
        // Play, pause, previous, next, isPlaying and release all send an empty argument string;
        // they differ only in the method string and in the debug default callback.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_play", HOST, "", callback, null);
    }

    /**
     * 暂停
     *
     * @param callback
     */
    public void pause(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31736, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new PauseCallback(this);
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_pause", HOST, "", callback, null);
    }

    /**
     * 播放上一首
     *
     * @param callback
     */
    public void playPrevious(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31740, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new PreviousCallback(this);
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_play_previous", HOST, "", callback, null);
    }

    /**
     * 播放下一首
     *
     * @param callback
     */
    public void playNext(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31741, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new NextCallback(this);
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_play_next", HOST, "", callback, null);
    }


    /**
     * 从指定位置开始播放
     *
     * @param index    播放位置
     * @param callback
     */
    public void playAtPosition(int index, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31712, this, index, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new PlayAtCallback(this);
        }
        // The index is sent as is, with no range check here; index 3, for example, becomes
        // {"position":3}.
        JSONObject json = new JSONObject();
        try {
            json.put("position", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_play_at_position",
                HOST, json.toString(), callback, null);
    }

    /**
     * 是否在播放
     *
     * @param callback
     */
    public void isPlaying(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31742, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new IsPlayingCallback(this);
        }
        // The method returns void, so any playing state can come back only through the callback it
        // passes.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_is_playing", HOST, "", callback, null);
    }


    /**
     * 调整播放位置
     *
     * @param position
     * @param callback
     */
    public void seek(int position, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31722, this, position, callback) != null) {
            return;
        }
        // The debug default here is SeekLogCallback, whose onResult logs in every build.
        if (DEBUG && callback == null) {
            callback = new SeekLogCallback(this);
        }
        // Uses the same payload shape as playAtPosition, a single "position" key.
        JSONObject json = new JSONObject();
        try {
            json.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_seek", HOST, json.toString(), callback, null);
    }


    /**
     * 获取当前音频总播放时长
     *
     * @param callback
     */
    public void getDuration(ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31715, this, callback) != null) {
            return;
        }
        // There is no debug substitution here. The result reaches callback only through
        // DurationInvokeCallback, which forwards only on result code 0.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_get_duration", HOST, "", new DurationInvokeCallback(this, callback), null);
    }


    /**
     * 获取当前音频播放进度
     *
     * @param callback
     */
    public void getPosition(ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31723, this, callback) != null) {
            return;
        }
        // Like getDuration, this always wraps the caller's ResultCallback in an adapter, including
        // a null one, so the plugin never receives the ResultCallback itself.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_get_position", HOST, "", new PositionInvokeCallback(this, callback), null);
    }


    /**
     * 获取歌曲下载进度
     *
     * @param callback
     */
    public void getDownloadProgress(ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31727, this, callback) != null) {
            return;
        }
        // Sends an empty argument string; the reply reaches the caller only through the
        // DownloadProgressCallback adapter.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_get_download_progress", HOST, "", new DownloadProgressCallback(this, callback), null);
    }


    /**
     * 获取当前歌曲
     *
     * @param callback
     */
    public void getCurrentSong(ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31730, this, callback) != null) {
            return;
        }
        // The current song is not returned here; it can arrive only through the
        // CurrentSongCallback adapter.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_get_current_song", HOST, "", new CurrentSongCallback(this, callback), null);
    }

    /**
     * 在播放列表指定位置插入歌曲
     *
     * @param index    播放位置
     * @param sl       音乐
     * @param callback
     */
    public void addPlaySongs(int index, ArrayList<Song> sl, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = index;
            args[1] = sl;
            args[2] = callback;
            if (interceptable.invokeCommon(31713, this, args) != null) {
                return;
            }
        }
        if (DEBUG && callback == null) {
            callback = new AddAtCallback(this);
        }
        // Builds the same payload as playSongList, with the same null-song skipping and the same
        // partial payload after an exception, but sends it under a different method string.
        if (sl != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("position", index);
                JSONArray ja = new JSONArray();
                for (Song s : sl) {
                    if (s != null) {
                        JSONObject jo = s.toJson();
                        ja.put(jo);
                    }
                }
                json.put("songlist", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null list sends nothing here either, so the callback is not called.
            PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_add_playsongs", HOST, json.toString(), callback, null);
        }

    }


    /**
     * 释放
     *
     * @param callback
     */
    public void release(InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31743, this, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new ReleaseCallback(this);
        }
        // Sends an empty argument string, like the other argument-free commands.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_release", HOST, "", callback, null);
    }


    /**
     * 添加播放信息监听
     *
     * @param callback
     * @param ctl
     */
    public void addPlayInfoListener(InvokeCallback callback, InvokeListener[] ctl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = callback;
            args[1] = ctl;
            if (interceptable.invokeCommon(31724, this, args) != null) {
                return;
            }
        }
        if (DEBUG && callback == null) {
            callback = new AddPlayInfoListenerCallback(this);
        }
        // Passes the listener array through in the same way as addPreparedListener.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_add_playinfolistener", HOST, "", callback, ctl);
    }

    /**
     * 添加播放状态监听
     *
     * @param callback
     * @param ctl
     */
    public void addPlayStateListener(InvokeCallback callback, InvokeListener[] ctl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = callback;
            args[1] = ctl;
            if (interceptable.invokeCommon(31728, this, args) != null) {
                return;
            }
        }
        if (DEBUG && callback == null) {
            callback = new AddPlayStateListenerCallback(this);
        }
        // Same shape as addPlayInfoListener; only the method string and the debug default differ.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_add_playstatelistener", HOST, "", callback, ctl);
    }


    /**
     * 修改播放模式
     *
     * @param mode
     * @param callback
     */
    public void setPlayMode(int mode, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31725, this, mode, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetPlayModeCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // The mode int is sent unchecked under the "mode" key.
            json.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_playmode", HOST, json.toString(), callback, null);
    }


    /**
     * 设置歌词界面显示的 layout
     *
     * @param fl
     */
    public void setLyricView(FrameLayout fl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31726, this, fl) != null) {
            return;
        }
        // The view object goes into the objects array of a model ResultCallback rather than into
        // the JSON argument, which stays empty.
        com.baidu.searchbox.music.model.ResultCallback resultCallback = new com.baidu.searchbox.music.model.ResultCallback();
        resultCallback.objects = new Object[]{fl};
        // Uses the longer invokePlugin overload with a null InvokeCallback, so no reply callback
        // is attached to this call.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_lyric_view", HOST, "", null, resultCallback, null, 0, null);
    }


    /**
     * 设置歌词一行的高度
     *
     * @param rowHeight
     * @param callback
     */
    public void setRowHeight(int rowHeight, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31729, this, rowHeight, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetRowHeightCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // The key is lowercase "rowheight"; the value is sent as given, with no unit
            // conversion here.
            json.put("rowheight", rowHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_row_height", HOST, json.toString(), callback, null);
    }


    /**
     * 设置非当前行歌词字体颜色
     *
     * @param textcolor
     * @param callback
     */
    public void setNormalTextColor(int textcolor, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31731, this, textcolor, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetNormalTextColorCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // The color int is sent as is. A value with the top bit set, such as 0xFF000000, is
            // stored as the negative number -16777216.
            json.put("color", textcolor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_normal_textcolor", HOST, json.toString(), callback, null);
    }


    /**
     * 设置当前歌词字体颜色
     *
     * @param textcolor
     * @param callback
     */
    public void setCurrentTextColor(int textcolor, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31733, this, textcolor, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetCurrentTextColorCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // Uses the same "color" key as setNormalTextColor; only the method string tells the
            // plugin which color to change.
            json.put("color", textcolor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_current_textcolor", HOST, json.toString(), callback, null);
    }


    /**
     * 设置非当前行歌词字体大小
     *
     * @param textsize
     * @param callback
     */
    public void setNormalTextSize(int textsize, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31735, this, textsize, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetNormalTextSizeCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // Uses the "size" key, which setCurrentTextSize shares; the method string separates
            // the two.
            json.put("size", textsize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_normal_textsize", HOST, json.toString(), callback, null);
    }


    /**
     * 设置当前歌词字体大小
     *
     * @param textsize
     * @param callback
     */
    public void setCurrentTextSize(int textsize, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31739, this, textsize, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SetCurrentTextSizeCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // The size is sent unconverted, exactly as the caller passed it.
            json.put("size", textsize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_current_textsize", HOST, json.toString(), callback, null);
    }


    /**
     * 通过songid获取当前音频下载的uri
     *
     * @param songid
     * @param resultCallback
     */
    public void getDownloadSong(final String songid, ResultCallback resultCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(31717, this, songid, resultCallback) != null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // A null songid makes JSONObject.put remove the key rather than fail, so the payload
            // becomes {}.
            json.put("songId", songid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The songid is also handed to the adapter, together with the caller's ResultCallback.
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_get_download_song", HOST, json.toString(), new GetDownloadSongCallback(this, resultCallback, songid), null);
    }


    /**
     * 设置空歌词时 歌词界面显示的text
     *
     * @param text
     * @param callback
     */
    public void setEmptyLyric(String text, InvokeCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(31718, this, text, callback) != null) {
            return;
        }
        if (DEBUG && callback == null) {
            callback = new SeekCallback(this);
        }
        JSONObject json = new JSONObject();
        try {
            // As with songId, a null text drops the "text" key, and the payload becomes {}.
            json.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, "com.ralnozo.music.baiduplugin", "method_set_empty_lyric", HOST, json.toString(), callback, null);
    }


    public static long getInstalledVersion(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(31737, null, context);
            if (result != null) {
                return result.longValue;
            }
        }
        // Reads the version from the plugin cache with the caller's context, so this works before
        // getInstance has set mContext.
        return PluginCache.getInstance("com.ralnozo.music.baiduplugin").getInstallVersion(context);
    }


    public static boolean isInstalled(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(31738, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Installed means a version of 0 or more; a negative cache value such as -1 gives false,
        // and 0 gives true.
        return getInstalledVersion(context) >= 0;
    }

    /**
     * Written by getInstance under the class lock. It is public and not final, so outside code can
     * also read or overwrite it.
     */
    public static MusicManager instance;
}
