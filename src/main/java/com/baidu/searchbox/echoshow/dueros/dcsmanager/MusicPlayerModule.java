/*
 * Accepts play directives for the music-player extension and hands each one to a background
 * MusicPlayTask. That task fetches the song list, moves the requested track to the front and
 * pushes songs to the EchoShowServiceCallback through onDisplay(3, ...). The static getCallback
 * and handleAudio let the task reach the callback field and the private handleMusicPlay. The
 * requested track goes out alone first with add mode 0. Later batches hold up to five tracks each
 * with add mode 1, and each is sent on its own copy of the directive payload.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.music.MusicConverter;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.music.MusicFetcher;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.music.MusicList;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.music.MusicList.Music;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.music.model.Song;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Device module for the music_player_for_shoubai namespace. Play directives go to a background
 * MusicPlayTask, which sends the list's songs in batches.
 */
public class MusicPlayerModule extends BaseDeviceModule {
    public static final String TAG = MusicPlayerModule.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * When this is null, handleDirective drops every directive, so no MusicPlayTask is ever
     * created.
     */
    public EchoShowServiceCallback callback;

    public MusicPlayerModule(String namespace, EchoShowServiceCallback callback) {
        super(namespace);
        this.callback = callback;
    }

    @Override
    public ClientContext clientContext() {
        // This namespace is a fixed string and does not depend on the namespace passed to the
        // constructor.
        Header header = new Header("ai.dueros.device_interface.extensions.music_player_for_shoubai",
                "MusicPlayerSearchBox");
        BoxBasePayload payload = new BoxBasePayload();
        return new ClientContext(header, payload);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // With no callback there is nowhere to deliver songs, so the directive is ignored rather
        // than rejected.
        if (callback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }
        String directiveName = directive.header.getName();
        // Only Play is accepted, and it runs on TaskExecutor so the list and per-song fetches in
        // handleMusicPlay happen off the thread that calls handleDirective.
        if (directiveName.equals(DCSAPIConstants.MusicPlayerSearchBox.Directives.Play.NAME)) {
            // 音乐的话请求列表数据
            TaskExecutor.execute(new MusicPlayTask(this, directive),
                    "DCSSearchBoxMusicPlayerManager-moremusic");
        } else {
            // Any other directive name under this namespace is rejected as unsupported.
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "MusicPlayerSearchBox cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        // The key is the namespace joined directly to the directive name with no separator.
        // Payloads registered here are parsed as SearchBoxAudio, which the cast in MusicPlayTask
        // depends on.
        map.put("ai.dueros.device_interface.extensions.music_player_for_shoubai"
                + DCSAPIConstants.MusicPlayerSearchBox.Directives.Play.NAME, SearchBoxAudio.class);
        return map;
    }

    private void handleMusicPlay(SearchBoxAudio play, EchoShowServiceCallback callback) {
        // 获取音频index
        MusicFetcher musicFetcher = new MusicFetcher(play);
        MusicList musicList = musicFetcher.fetchMusicList();
        // A missing or empty list ends playback silently, with no callback at all.
        if (musicList == null) {
            return;
        }
        List<Music> array = musicList.getList();
        if (array == null || array.size() <= 0) {
            return;
        }
        int total = array.size();
        // Stays 0 when no track id matches the token, so the list's first track is played first.
        int tokenIndex = 0;
        for (int i = 0; i < total; i++) {
            if (TextUtils.equals(array.get(i).getId(), play.getToken())) {
                tokenIndex = i;
                break;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "handleAudioPlay: tokenIndex: " + tokenIndex);
            Log.d(TAG, "handleAudioPlay: tokenIndex: " + play.getToken());
            for (int j = 0; j < total; j++) {
                Music musicTmp = array.get(j);
                Log.d(TAG, "handleAudioPlay: " + musicTmp.getId() + "--" + musicTmp.getName());
            }
        }
        // Moves the matched track to the front. For example, with five tracks and tokenIndex 3 the
        // order becomes 3,0,1,2,4, and the follow-up batches keep the remaining original order.
        array.add(0, array.remove(tokenIndex));
        //先发送tokenIndex对应的Audio所对应的音频url
        sendSongBatch(musicFetcher, array, 0, 1, callback, play, true); //第一首歌

        //然后每批五个加载后面的
        final int size = array.size();
        // preexLength is the exclusive end of the current batch. With 12 tracks the batches after
        // the first cover [1,6), [6,11) and [11,12). With a single track the loop is skipped.
        int preexLength = 6 > size ? size : 6;
        int startIndex = 1;
        while (startIndex < size && preexLength <= size) {
            // Failures in later batches are swallowed so the remaining batches still go out. A
            // failure in the first batch propagates to MusicPlayTask.
            try {
                //处理数据，批量发送出去
                sendSongBatch(musicFetcher, array, startIndex, preexLength, callback, play, false);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(TAG, "error fetch musiclist");
                }
            }
            // Each batch starts where the previous one ended, so no track is sent twice.
            startIndex = preexLength;
            // Advances the end by five but clamps it to size, so the last batch may be shorter.
            preexLength = preexLength + 5 > size ? size : preexLength + 5;
        }
    }


    /**
     * Sends tracks sindex (inclusive) to eindex (exclusive) in one onDisplay(3, ...) call. A Gson
     * round trip copies the payload, so each batch gets its own SearchBoxAudio holding only its
     * songs and the original play is left unchanged. Tracks whose converted Song has an empty
     * onlineUrl are dropped, and a batch that ends up empty sends nothing.
     */
    private void sendSongBatch(MusicFetcher musicFetcher, final List<Music> needLoadList, int sindex, int eindex,
                               EchoShowServiceCallback callback, SearchBoxAudio play, boolean isFirst) {
        if (needLoadList != null) {
            Gson gson = new Gson();
            String srcStr = gson.toJson(play);
            final SearchBoxAudio newOne = gson.fromJson(srcStr, SearchBoxAudio.class);
            List<Song> songList = new ArrayList<>();
            List<Music> subList = needLoadList.subList(sindex, eindex);
            for (final Music musicT : subList) {
                // Each track's item is fetched in turn, and an exception here abandons the rest of
                // this batch.
                Song songTmp = MusicConverter.convert(musicT, musicFetcher.fetchMusicItem(musicT.getId()));
                if (!TextUtils.isEmpty(songTmp.onlineUrl)) {
                    songList.add(songTmp);
                }
            }
            if (songList != null && songList.size() > 0) {
                newOne.setSongList(songList);
                if (isFirst) {
                    newOne.setAddMode(0);
                } else {
                    newOne.setAddMode(1);
                }
                callback.onDisplay(3, newOne);
            }
        }
    }

    /**
     * Holds nothing to free, and tasks that have already started are not cancelled.
     */
    @Override
    public void release() {
    }

    public static EchoShowServiceCallback getCallback(MusicPlayerModule player) {
        return player.callback;
    }

    /**
     * Runs on the MusicPlayTask thread and returns only after every batch has been sent or
     * skipped.
     */
    public static void handleAudio(MusicPlayerModule player, SearchBoxAudio audio,
                                   EchoShowServiceCallback callback) {
        player.handleMusicPlay(audio, callback);
    }
}
