package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.discovery.ad.AdAtlasActivity;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.follow.fan.FanListActivity;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnitedSchemeDispatcherTest {

    static class Page implements CallbackHandler {
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.result = result;
        }

        @Override
        public String getCurrentPageUrl() {
            return "https://page.example/";
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityParams dispatch(String scheme, Page page, boolean[] handled) {
        new AppContextHolder(app);
        ActivityParams params = new ActivityParams(Uri.parse(scheme));
        handled[0] = new UnifiedDispatcher().dispatch(app, params, page);
        return params;
    }

    /** The unitedscheme module's ad atlas action opens the atlas screen with the scheme's query. */
    @Test
    public void adAtlasOpensTheAtlasWithTheQuery() throws Exception {
        Page page = new Page();
        boolean[] handled = new boolean[1];
        dispatch("baiduboxapp://v1/unitedscheme/ad/atlas?params=%7B%22lpUrl%22%3A%22x%22%7D&callback=cb", page, handled);
        assertTrue(handled[0]);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AdAtlasActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"lpUrl\":\"x\"}", started.getStringExtra("params"));
        assertEquals("0", new JSONObject(page.result).getString("status"));
    }

    /** A speech open without a url in its params is refused with 202 and starts nothing. */
    @Test
    public void speechOpenWithoutUrlIsRefused() {
        Page page = new Page();
        boolean[] handled = new boolean[1];
        ActivityParams params = dispatch("baiduboxapp://v1/unitedscheme/speech/open?params=%7B%7D", page, handled);
        assertFalse(handled[0]);
        assertEquals(202, params.status.optInt("status"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** A page's ad download keeps its extra info (type, auto install, ext info) with the download. */
    @Test
    public void anAdDownloadKeepsItsExtraInfo() throws Exception {
        String url = "http://127.0.0.1:9/ad/game.apk";
        JSONObject json = new JSONObject().put("type", "h5_ad_dialog_download").put("url", url)
                .put("file_name", "game.apk").put("apk_auto_install", "1").put("ext_info", "campaign7");
        boolean[] handled = new boolean[1];
        dispatch("baiduboxapp://v1/download?params=" + Uri.encode(json.toString()), new Page(), handled);
        assertTrue(handled[0]);
        try (Cursor row = DownloadClient.getInstance(app, app.getPackageName()).queryDownloads("uri=?", new String[]{url})) {
            assertTrue(row.moveToFirst());
            JSONObject extra = new JSONObject(row.getString(row.getColumnIndexOrThrow("extra_info")));
            assertEquals("h5_ad_dialog_download", extra.getString("type"));
            assertEquals("1", extra.getString("apk_auto_install"));
            assertEquals("campaign7", extra.getString("ext_info"));
        }
    }

    /** user/relation/open with type fans opens the fans list, as type follow opens the follow list. */
    @Test
    public void relationOpenOfFansOpensTheFansList() throws Exception {
        Page page = new Page();
        boolean[] handled = new boolean[1];
        dispatch("baiduboxapp://v1/user/relation/open?type=fans&callback=cb", page, handled);
        assertTrue(handled[0]);
        assertEquals("0", new JSONObject(page.result).getString("status"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FanListActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A page's ad download without a known file length is still downloaded. */
    @Test
    public void anAdDownloadWithAnEmptyFileLengthIsDownloaded() throws Exception {
        String url = "http://127.0.0.1:9/ad/app.apk";
        JSONObject json = new JSONObject().put("type", "h5_ad_dialog_download").put("url", url)
                .put("file_name", "app.apk").put("fileLength", "");
        boolean[] handled = new boolean[1];
        dispatch("baiduboxapp://v1/download?params=" + Uri.encode(json.toString()), new Page(), handled);
        assertTrue(handled[0]);
        try (Cursor row = DownloadClient.getInstance(app, app.getPackageName()).queryDownloads("uri=?", new String[]{url})) {
            assertTrue(row.moveToFirst());
        }
    }

    /** A chat open without its params entry is refused with 202. */
    @Test
    public void aChatOpenWithoutParamsIsRefused() throws Exception {
        boolean[] handled = new boolean[1];
        ActivityParams params = dispatch("baiduboxapp://v1/user/profile/chat?callback=cb", new Page(), handled);
        assertFalse(handled[0]);
        assertEquals("202", params.result.getString("status"));
    }
}
