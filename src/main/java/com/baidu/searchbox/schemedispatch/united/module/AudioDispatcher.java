/*
 * Serves the "audio" module of a music result page. invoke checks the action, turns the "songlist"
 * param into Song objects, and hands them with the page's other params to the listener from
 * setEventListener. It then answers OK through the callback. getSubDispatcher returns null, so
 * nothing is nested below it.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.music.MusicDataCallback;
import com.baidu.searchbox.music.model.Song;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The "audio" command of a music result page: "musicResult" hands the page's song list to the
 * listener (params "tag", "mode", "retCode", "songlist" as a JSON array of songs, "errorMsg").
 * A song list that is not a JSON array fails with status 201.
 */
public class AudioDispatcher extends BaseDispatcher {

    /**
     * Set by the hosting screen. While it is null, a valid command still answers OK, but the songs
     * reach no one.
     */
    private MusicDataCallback mEventListener;

    public void setEventListener(MusicDataCallback listener) {
        mEventListener = listener;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String path) {
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        // The action is checked before the verify-only return, so verifying any other action also
        // reports it unsupported.
        if (!"musicResult".equals(params.getAction(false))) {
            params.result = DispatchStatus.buildStatus(DispatchStatus.NOT_SUPPORTED);
            return false;
        }
        // Verify-only requests stop here without parsing the list, so a malformed song list still
        // verifies.
        if (params.isOnlyVerify()) {
            return true;
        }
        ArrayList<Song> songs = new ArrayList<>();
        String list = params.getParam("songlist");
        if (!TextUtils.isEmpty(list)) {
            try {
                JSONArray array = new JSONArray(list);
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; any other element fails the whole
                    // command, not just that song.
                    songs.add(new Song().parseJson(array.getJSONObject(i).toString()));
                }
            } catch (JSONException e) {
                params.result = DispatchStatus.buildStatus(DispatchStatus.BAD_PARAMS);
                return false;
            }
        }
        if (mEventListener != null) {
            mEventListener.onMusicResult(params.getParam("tag"), toInt(params.getParam("mode")),
                    toInt(params.getParam("retCode")), songs, params.getParam("errorMsg"));
        }
        DispatchStatus.callbackResult(callback, params, DispatchStatus.buildStatus(DispatchStatus.OK));
        return true;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so a missing, empty or
     * non-numeric value such as "abc" gives 0, while "3" gives 3.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
