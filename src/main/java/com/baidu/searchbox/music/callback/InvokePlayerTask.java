/*
 * Runs, on the UI thread, the player setup that PlayerInterfaceProxy.invokePlayer prepares. It
 * shows the mini player and may open the full player screen. It then loads the song list and
 * paging info into the MusicAdapter singleton and queues playback through EchoScheduler. Every
 * input is captured as a final field at construction, so the task can be posted and run later.
 */
package com.baidu.searchbox.music.callback;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;

import java.util.ArrayList;

public class InvokePlayerTask implements Runnable {
    public final PlayerInterfaceProxy module;
    public final Activity activity;
    public final int playerType;
    public final ViewGroup viewGroup;
    public final int tab;
    public final int mode;
    public final MusicListener listener;
    public final int currentIndex;
    public final ArrayList songList;
    public final int currentProcess;
    public final int albumTotal;
    public final int pageNum;
    public final int pageSize;

    public InvokePlayerTask(PlayerInterfaceProxy module, Activity activity, int playerType, ViewGroup viewGroup, int tab, int mode, MusicListener listener, int currentIndex, ArrayList songList, int currentProcess, int albumTotal, int pageNum, int pageSize) {
        this.module = module;
        this.activity = activity;
        this.playerType = playerType;
        this.viewGroup = viewGroup;
        this.tab = tab;
        this.mode = mode;
        this.listener = listener;
        this.currentIndex = currentIndex;
        this.songList = songList;
        this.currentProcess = currentProcess;
        this.albumTotal = albumTotal;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        if (PlayerInterfaceProxy.DEBUG)
            Log.d("RNMusicPlayerModule", "——> invokePlayer: " + " activity ： " + String.valueOf(activity));

        // Without a host ViewGroup the mini player attaches to the activity; otherwise it goes
        // into the given group.
        if (null == viewGroup) {
            MiniPlayerView.showInActivity(activity, true, tab);
        } else {
            MiniPlayerView.showInGroup(viewGroup, true, tab);
        }

        MiniPlayerView.getInstance().setMode(mode);
        // Only playerType 1 opens the full player activity, and the same test picks 2 instead of 1
        // for the value passed to enqueuePlay below.
        if (1 == playerType) {
            PlayerInterfaceProxy.launchPlayer(activity, mode);
        }

        // The adapter is filled before enqueuePlay, which is handed this same adapter instance, so
        // playback starts with the new listener, list, index and page info already set.
        MusicAdapter.getInstance().setPlayerListener(listener);
        MusicAdapter.getInstance().setSongListAt(currentIndex, songList, currentProcess);
        MusicAdapter.getInstance().setPageInfo(playerType, albumTotal, pageNum, pageSize);

        EchoScheduler.getInstance().enqueuePlay(3, -1, songList, null,
                MusicAdapter.getInstance(), currentIndex, (1 == playerType) ?
                        2 : 1, true);
    }
}
