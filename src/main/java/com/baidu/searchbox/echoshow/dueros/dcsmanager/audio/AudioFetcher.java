/*
 * Fetches audio metadata over HTTP, either a paged list from the list URL carried by the
 * SearchBoxAudio payload or one track by id from the configured track-info URL. Each method
 * appends query parameters to its URL and runs a synchronous request, which blocks the calling
 * thread until the response arrives. It then parses the JSON body with Gson into a response
 * wrapper and returns that wrapper's data. Exceptions are swallowed and printed only in debug
 * builds, and the response body is closed in a finally block.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.audio;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.google.gson.Gson;

import okhttp3.Response;

/**
 * 从搜索框接口拉取音频列表和单个音频
 */
public class AudioFetcher {
    /**
     * Shared by both fetch methods and their cleanup blocks so that stack traces are printed only
     * when the app-wide debug flag is on.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Set once by the constructor; fetchAudioList reads its list URL on every call.
     */
    public SearchBoxAudio searchBoxAudio;

    public AudioFetcher(SearchBoxAudio searchBoxAudio) {
        this.searchBoxAudio = searchBoxAudio;
    }

    /**
     * Returns an empty AudioList when there is no list URL. Otherwise it returns the parsed data,
     * or null on a non-2xx status, an empty body, malformed JSON or any exception, and also null
     * when the JSON has no data key.
     */
    public AudioList fetchAudioList() {
        AudioList audioData = null;

        String url = searchBoxAudio.getListUrl();
        if (TextUtils.isEmpty(url)) {
            // 没有数据也要默认返回一个空的给调用方
            audioData = new AudioList();
        } else {
            // Only appid and a fixed page_size of 20 are added; no page parameter is set here, so
            // which page comes back depends on what the list URL already carries.
            url = UrlUtils.addParam(url, "appid", "APP_ID_PLACEHOLDER");
            // default 20
            url = UrlUtils.addParam(url, "page_size", "20");

            Response response = null;
            try {
                // Sends a form POST whose parameters all travel in the query string; no form
                // fields are added to the body.
                response = HttpManager.getDefault(AppContextHolder.getAppContext()).postFormRequest().url(url).build().executeSync();
                if (response.isSuccessful()) {
                    // string() reads the whole body at once, and a body can be consumed only once.
                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {
                        // Malformed JSON throws here and is caught below, leaving audioData null.
                        AudioListResponse audioListResponse = new Gson().fromJson(res, AudioListResponse.class);
                        if (audioListResponse != null) {
                            audioData = audioListResponse.getData();
                        }
                    }
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                if (response != null) {
                    try {
                        // Closing releases the connection even after string() or a failed parse;
                        // it has its own try so a close error cannot escape the method.
                        response.body().close();
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return audioData;
    }


    /**
     * Uses a GET rather than the POST used for the list and returns the parsed Audio, or null on
     * any failure. The id goes in unchanged as trackid, followed by the device uid as cuid, the
     * appid and retry=0.
     */
    public AudioList.Audio fetchAudioById(String id) {
        AudioList.Audio audioItem = null;

        String url = AppConfig.getTrackInfoUrl();
        url = UrlUtils.addParam(url, "trackid", id);
        // 加cuid & appid & retry
        url = UrlUtils.addParam(url, "cuid", UrlProcessor.getInstance(AppContextHolder.getAppContext()).getUid());
        url = UrlUtils.addParam(url, "appid", "APP_ID_PLACEHOLDER");
        url = UrlUtils.addParam(url, "retry", "0");
        Response response = null;
        try {
            response = HttpManager.getDefault(AppContextHolder.getAppContext()).getRequest().url(url).build().executeSync();
            if (response.isSuccessful()) {
                String res = response.body().string();
                if (!TextUtils.isEmpty(res)) {
                    AudioItemResponse audioItemResponse = new Gson().fromJson(res, AudioItemResponse.class);
                    if (audioItemResponse != null) {
                        audioItem = audioItemResponse.getData();
                    }
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (response != null) {
                try {
                    response.body().close();
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Null here means the request failed, the body was empty or unparsable, or the JSON had no
        // data object.
        return audioItem;
    }

}
