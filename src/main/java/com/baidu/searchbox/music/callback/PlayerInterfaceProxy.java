/*
 * Bridges React Native requests to the native music player. JSON parameters are turned into Song
 * lists by parseSong, which drops entries without an audio URL. invokePlayer then posts an
 * InvokePlayerTask to the UI thread, while appendAudioList, setPullUpEnable and the getters go
 * straight to the MusicAdapter singleton. launchPlayer opens SmartTtsPlayerActivity and is also
 * called by InvokePlayerTask.
 */
package com.baidu.searchbox.music.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.SmartTtsPlayerActivity;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rn 调用原生播放器的实现
 */
public class PlayerInterfaceProxy {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "RNMusicPlayerModule";

    /**
     * Reads the paging and position values with optInt, so missing keys become 0, then builds the
     * song list and hands everything to the UI thread.
     */
    public void invokePlayer(final Activity activity,
                              final int playerType,
                              final int tab,
                              final ViewGroup viewGroup,
                              JSONObject param,
                              final MusicListener listener) {
        try {
            final int playerTypePar = param.optInt("playerType");
            final int currentIndex = param.optInt("currentIndex");
            final int currentProcess = param.optInt("currentProcess");
            final int albumTotal = param.optInt("albumTotal");
            final int pageNum = param.optInt("pageNum");
            final int pageSize = param.optInt("pageSize");
            JSONArray audioList = param.optJSONArray("audioList");

            final ArrayList<Song> songList = new ArrayList<>();
            if (null != audioList && audioList.length() > 0) {
                for (int i = 0; i < audioList.length(); i++) {
                    // getJSONObject throws for an entry that is not an object; the catch below
                    // then abandons the whole call, and no task is posted.
                    JSONObject object = audioList.getJSONObject(i);
                    if (null != object) {
                        // Entries that parseSong rejects are skipped, so the list can be shorter
                        // than audioList.
                        Song song = parseSong(object);
                        if (null == song) {
                            continue;
                        } else {
                            songList.add(song);
                        }
                    }
                }
            }

            if (DEBUG) Log.d(TAG, "——> invokePlayer: " + " param " + param.toString());

            // The argument order swaps roles: the JSON playerType becomes the task's playerType,
            // while this method's playerType parameter becomes the task's mode.
            Utility.runOnUiThread(new InvokePlayerTask(this, activity, playerTypePar, viewGroup, tab, playerType, listener, currentIndex, songList, currentProcess, albumTotal, pageNum, pageSize));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动
     */
    public static void launchPlayer(Context context, int mode) {
        // A null context starts nothing; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
        // the player.
        if (context != null) {
            Intent intent = new Intent(context, SmartTtsPlayerActivity.class);
            intent.putExtra("mode_key", mode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * optString yields an empty string for a missing key, so every field is non-null; only a
     * missing or empty audioURL makes this return null.
     */
    public Song parseSong(JSONObject object) {
        Song song = new Song();
        song.songId = object.optString("audioID");
        song.audioType = 1;
        song.mFrom = 2;
        song.onlineUrl = object.optString("audioURL");
        song.mSongName = object.optString("audioTitle");
        song.albumId = object.optString("albumID");
        song.mAlbumName = object.optString("albumName");
        song.mArtistName = object.optString("author");
        song.mAlbumImageLink = object.optString("imageURLString");

//        参数有问题 不返回播放
        if (TextUtils.isEmpty(song.onlineUrl)) return null;
        return song;
    }

    /**
     * Parses audioList the same way as invokePlayer and appends the result to MusicAdapter under
     * audioFrom, synchronously on the calling thread; a non-object entry aborts the whole append
     * through the catch.
     */
    public void appendAudioList(final int audioFrom, JSONObject param) {
        try {
            final String source = param.optString("source");
            final int pageNum = param.optInt("pageNum");
            JSONArray audioList = param.optJSONArray("audioList");

            final ArrayList<Song> songList = new ArrayList<>();
            if (null != audioList && audioList.length() > 0) {
                for (int i = 0; i < audioList.length(); i++) {
                    JSONObject object = audioList.getJSONObject(i);
                    if (null != object) {
                        Song song = parseSong(object);
                        if (null == song) {
                            continue;
                        } else {
                            songList.add(song);
                        }
                    }
                }
            }

            if (DEBUG) Log.d(TAG, "——> appendAudioList: " + songList.size());

            MusicAdapter.getInstance().appendSongList(audioFrom, songList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPullUpEnable(JSONObject param) {
        if (DEBUG) Log.d(TAG, "——> setPullUpEnable: " + param.toString());

        // optBoolean treats a missing key as false, so omitting either flag disables that
        // direction.
        boolean pullUpEnable = param.optBoolean("pullUpEnabled");
        boolean pullDownEnable = param.optBoolean("pullDownEnabled");
        MusicAdapter.getInstance().setPullEnabled(pullUpEnable, pullDownEnable);
    }


    /**
     * 获取RN 播放器播放模式
     */
    public int getPlayerMode() {
        if (DEBUG) Log.d(TAG, "——> getPlayerMode: ");
        // Both getters report the MusicAdapter singleton's state, not a value kept here.
        return MusicAdapter.getInstance().getPlayMode();
    }

    /**
     * 获取RN 播放器播放状态
     */
    public MusicPlayState getPlayerStatus() {
        if (DEBUG) Log.d(TAG, "——> getPlayerStatus: ");
        return MusicAdapter.getInstance().getPlayState();
    }


}
