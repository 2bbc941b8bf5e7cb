/*
 * Tests AudioDispatcher registered as the audio module of a UnifiedDispatcher. Its event listener
 * stores the tag and song list it is handed, so each test reads what the player would receive. A
 * musicResult scheme carries the list as URL-encoded JSON in songlist. A valid list arrives parsed
 * into Song objects, and a value that is not a JSON list is refused without calling the listener.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.music.MusicDataCallback;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioDispatcherTest {
    static class Page implements CallbackHandler {
        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
        }

        @Override
        public String getCurrentPageUrl() {
            return "https://music.example/";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new test instance runs each test, so this stays null until the listener fires; the refusal
     * test relies on that.
     */
    private ArrayList<Song> songs;
    private String tag;
    private UnifiedDispatcher pageDispatcher;

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        AudioDispatcher audio = new AudioDispatcher();
        audio.setEventListener(new MusicDataCallback() {
            @Override
            public void onMusicResult(String t, int mode, int retCode, ArrayList<Song> songList, String errorMsg) {
                tag = t;
                songs = songList;
            }
        });
        // As the main browser's page registers its "audio" module.
        pageDispatcher = new UnifiedDispatcher();
        pageDispatcher.registerDispatcher("audio", audio);
    }

    @Test
    public void aMusicPagesSongListReachesThePlayer() {
        // The JSON field names follow Song's own. mSongId ends up in songId, as the assertions
        // below show.
        String list = "[{\"mSongId\":\"42\",\"mSongName\":\"Rain\",\"mArtistName\":\"Band\"}]";
        // Uri.encode escapes the JSON so its quotes and brackets survive as one query value.
        pageDispatcher.dispatch(context, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/audio/musicResult?tag=site&mode=1&songlist=" + Uri.encode(list))), new Page());
        assertEquals("site", tag);
        assertEquals(1, songs.size());
        assertEquals("Rain", songs.get(0).mSongName);
        assertEquals("42", songs.get(0).songId);
    }

    @Test
    public void aSongListThatIsNotAListIsRefused() throws Exception {
        ActivityParams params = new ActivityParams(Uri.parse("baiduboxapp://v1/audio/musicResult?songlist=nolist"));
        assertFalse(pageDispatcher.dispatch(context, params, new Page()));
        // 201 is the status left in the result for a song list that cannot be parsed.
        assertEquals("201", params.result.getString("status"));
        assertNull(songs);
    }
}
