/*
 * Fetches music data over HTTP and turns the JSON replies into model objects with Gson. The audio
 * payload given to the constructor supplies the list URL, while the single-track URL comes from
 * app config. Both fetch methods send the request with executeSync, so they block the calling
 * thread until the reply arrives. Failures never throw: they end in null, or in an empty list when
 * there is no list URL. Stack traces are printed only when DEBUG is set.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.music;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.HttpManager;
import com.google.gson.Gson;

import okhttp3.Response;

public class MusicFetcher {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Source of the list URL read by fetchMusicList; it must be non-null before that call.
     */
    public SearchBoxAudio searchAudio;

    public MusicFetcher(SearchBoxAudio mSearchAudio) {
        this.searchAudio = mSearchAudio;
    }

    /**
     * A missing list URL gives an empty MusicList. A failed request, a non-2xx status, an empty
     * body, a null parse result or any exception gives null.
     */
    public MusicList fetchMusicList() {
        String listRequestUrl = searchAudio.getListUrl();
        if (TextUtils.isEmpty(listRequestUrl)) {
            return new MusicList();
        }
        // Adds the appid query parameter before the request is built.
        listRequestUrl = UrlUtils.addParam(listRequestUrl, "appid", "YOUR_APP_ID");
        Response resp = null;
        MusicList musicList = null;
        try {
            // Sends a form POST with no form fields and blocks until the response comes back.
            resp = HttpManager.getDefault(AppContextHolder.getAppContext()).postFormRequest().url(listRequestUrl).build().executeSync();
            if (resp.isSuccessful()) {
                // Reads the whole body into memory; string() can be read only once per response.
                String result = resp.body().string();
                if (!TextUtils.isEmpty(result)) {
                    MusicListResponse response = new Gson().fromJson(result, MusicListResponse.class);
                    // Gson can return null for a body that holds no JSON value; this path returns
                    // null, and the finally block still closes the body.
                    if (response == null) {
                        return null;
                    }
                    musicList = response.getData();
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (resp != null) {
                try {
                    resp.body().close();
                } catch (Exception e2) {
                    if (DEBUG) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return musicList;
    }

    /**
     * Looks up one track by id with a GET request. Unlike fetchMusicList, it has no finally block,
     * so each exit path closes the body itself before returning.
     */
    public MusicItemResponse.Music fetchMusicItem(String id) {
        String musicChoiceUrl = AppConfig.getMusicItemUrl();
        // Passes the caller's id unchanged as the song_id query parameter.
        musicChoiceUrl = UrlUtils.addParam(musicChoiceUrl, "song_id", id);
        Response resp = null;
        try {
            resp = HttpManager.getDefault(AppContextHolder.getAppContext()).getRequest().url(musicChoiceUrl).build().executeSync();
            if (resp.isSuccessful()) {
                String result = resp.body().string();
                if (!TextUtils.isEmpty(result)) {
                    MusicItemResponse response = new Gson().fromJson(result, MusicItemResponse.class);
                    if (response == null) {
                        if (resp != null) {
                            try {
                                resp.body().close();
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return null;
                    }
                    MusicItemResponse.Music data = response.getData();
                    if (resp == null) {
                        return data;
                    }
                    // A failed close does not lose the parsed track; data is returned either way.
                    try {
                        resp.body().close();
                        return data;
                    } catch (Exception e2) {
                        if (!DEBUG) {
                            return data;
                        }
                        e2.printStackTrace();
                        return data;
                    }
                }
            }
            // Reached on a non-2xx status or an empty body; the body is closed before returning
            // null.
            if (resp != null) {
                try {
                    resp.body().close();
                } catch (Exception e3) {
                    if (DEBUG) {
                        e3.printStackTrace();
                    }
                }
            }
            return null;
        } catch (Exception e4) {
            if (DEBUG) {
                e4.printStackTrace();
            }
            if (resp != null) {
                try {
                    resp.body().close();
                } catch (Exception e5) {
                    if (DEBUG) {
                        e5.printStackTrace();
                    }
                }
            }
            return null;
        } catch (Throwable th) {
            if (resp != null) {
                try {
                    resp.body().close();
                } catch (Exception e6) {
                    if (DEBUG) {
                        e6.printStackTrace();
                    }
                }
            }
            throw th;
        }
    }
}
