/*
 * Handles the search-box audio Play directive by fetching the audio list, locating the requested
 * track by token, and streaming playable songs to the service callback. handleDirective only
 * validates and dispatches, while an AudioPlayTask on TaskExecutor does the fetching. The task
 * reaches the private handleAudioPlay through the static bridges at the bottom. Songs arrive in
 * order: the token's track alone, then batches of up to five. sendSongBatch sends each batch as
 * its own copy of the directive payload.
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
import com.baidu.searchbox.echoshow.dueros.dcsmanager.audio.AudioConverter;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.audio.AudioFetcher;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.audio.AudioList;
import com.baidu.searchbox.echoshow.dueros.dcsmanager.audio.AudioList.Audio;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.music.model.Song;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioPlayerModule extends BaseDeviceModule {
    public static final String TAG = AudioPlayerModule.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Receiver of all output; when it is null, handleDirective drops every directive without
     * error.
     */
    public EchoShowServiceCallback callback;

    public AudioPlayerModule(String namespace, EchoShowServiceCallback callback) {
        super(namespace);
        this.callback = callback;
    }

    @Override
    public ClientContext clientContext() {
        // Reports this module's namespace and name with a new BoxBasePayload as its client
        // context.
        Header header = new Header("ai.dueros.device_interface.extensions.audio_player_for_shoubai",
                "AudioPlayerSearchBox");
        BoxBasePayload payload = new BoxBasePayload();
        return new ClientContext(header, payload);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        if (callback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }
        String directiveName = directive.header.getName();
        // Play is moved to a worker thread because handleAudioPlay fetches the whole list and then
        // every track before it returns.
        if (directiveName.equals(DCSAPIConstants.AudioPlayerSearchBox.Directives.Play.NAME)) {
            // search 播放指令，需要调用getlist返回列表，然后再重新调用播放
            TaskExecutor.execute(new AudioPlayTask(this, directive),
                    "DCSSearchBoxAudioPlayerManager-getlist"); //移到其他线程
        } else {
            // Any other directive name is rejected with UNSUPPORTED_OPERATION rather than ignored.
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "AudioPlayerSearchBox cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        // The key is the namespace string with the directive name appended, no separator, and it
        // pairs Play with SearchBoxAudio, which the cast in AudioPlayTask depends on.
        map.put("ai.dueros.device_interface.extensions.audio_player_for_shoubai"
                + DCSAPIConstants.AudioPlayerSearchBox.Directives.Play.NAME, SearchBoxAudio.class);
        return map;
    }

    private void handleAudioPlay(SearchBoxAudio play, EchoShowServiceCallback callback) {
        // 获取音频index
        AudioFetcher audioFetcher = new AudioFetcher(play);
        AudioList audioList = audioFetcher.fetchAudioList();
        // A missing or empty list ends the request silently, with no error callback.
        if (audioList == null) {
            return;
        }
        List<Audio> array = audioList.getList();
        if (array == null || array.size() <= 0) {
            return;
        }
        int total = array.size();
        // If no item's id matches the token, playback starts from the first item.
        int tokenIndex = 0;
        for (int i = 0; i < total; i++) {
            if (TextUtils.equals(array.get(i).getId(), play.getToken())) {
                tokenIndex = i;
                break;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "handleAudioPlay: tokenIndex: " + tokenIndex);
            Log.d(TAG, "handleAudioPlay: tokenIndex: " + play.getToken() + " -- " + total);
            for (int j = 0; j < total; j++) {
                Audio audioT = array.get(j);
                Log.d(TAG, "handleAudioPlay: " + audioT.getId() + "--" + audioT.getTrackTitle());
            }
        }
        // The sublist is a view that drops items before the token, so a token at index 3 of 10
        // leaves 7 items. The first send below is outside the try, so its exception reaches
        // AudioPlayTask's onError.
        List<Audio> needLoadList = array.subList(tokenIndex, total);
        //先发送tokenIndex对应的Audio所对应的音频url
        sendSongBatch(audioFetcher, needLoadList, 0, 1, callback, play, true);

        //然后每批五个加载后面的
        final int size = needLoadList.size();
        // Batch bounds are [1,6), then the end grows by 5 and is capped at size. For size 13 that
        // gives [1,6), [6,11), [11,13). For size 1 the loop never runs.
        int preexLength = 6 > size ? size : 6;
        int startIndex = 1;
        while (startIndex < size && preexLength <= size) {
            try {
                //处理数据，批量发送出去
                sendSongBatch(audioFetcher, needLoadList, startIndex, preexLength, callback, play, false);
            } catch (Exception e) {
                // A failed batch is only logged, and the loop still moves on to the next range.
                if (DEBUG) {
                    Log.d(TAG, "error fetch audiolist");
                }
            }
            startIndex = preexLength;
            preexLength = preexLength + 5 > size ? size : preexLength + 5;
        }
    }


    private void sendSongBatch(AudioFetcher audioFetcher, final List<Audio> needLoadList, int sindex, int eindex,
                               EchoShowServiceCallback callback, SearchBoxAudio play, boolean isFirst) {
        if (needLoadList != null) {
            // A JSON round-trip gives each batch its own payload object, so setting its song list
            // and add mode leaves play and the other batches unchanged.
            Gson gson = new Gson();
            String srcStr = gson.toJson(play);
            final SearchBoxAudio newOne = gson.fromJson(srcStr, SearchBoxAudio.class);
            List<Song> songList = new ArrayList<>();
            // Covers indices sindex inclusive to eindex exclusive; each item is fetched again by
            // id to build a Song.
            List<Audio> subList = needLoadList.subList(sindex, eindex);
            for (final Audio music : subList) {
                Song songTmp = AudioConverter.convert(music, audioFetcher.fetchAudioById(music.getId()));
                // Items whose converted song has no online URL are skipped.
                if (!TextUtils.isEmpty(songTmp.onlineUrl)) {
                    songList.add(songTmp);
                }
            }
            // If nothing in the batch is playable, nothing is sent for it.
            if (songList != null && songList.size() > 0) {
                newOne.setSongList(songList);
                // Add mode 0 marks the token's track and 1 marks every later batch.
                if (isFirst) {
                    newOne.setAddMode(0);
                } else {
                    newOne.setAddMode(1);
                }

                callback.onDisplay(4, newOne);
            }
        }
    }

    @Override
    public void release() {
    }

    /**
     * Static bridge so AudioPlayTask can read the callback field.
     */
    public static EchoShowServiceCallback getCallback(AudioPlayerModule player) {
        return player.callback;
    }

    /**
     * Static bridge so AudioPlayTask can call the private instance method.
     */
    public static void handleAudioPlay(AudioPlayerModule player, SearchBoxAudio audio,
                                       EchoShowServiceCallback callback) {
        player.handleAudioPlay(audio, callback);
    }
}
