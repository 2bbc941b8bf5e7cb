package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficFreeDispatcherTest {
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

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePageStoresTheCardBindingAndReadsItBack() throws Exception {
        // "netutils" is found in the app's module table.
        Page page = new Page();
        new UnifiedDispatcher().dispatch(context, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/netutils/setTrafficFreeInfo?callback=cb&params=" + Uri.encode("{\"bind_status\":\"1\"}"))), page);
        assertEquals("0", new JSONObject(page.result).getString("status"));

        page = new Page();
        assertTrue(new UnifiedDispatcher().dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/netutils/isTrafficFree?callback=cb")), page));
        JSONObject data = new JSONObject(page.result).getJSONObject("data");
        assertEquals("1", data.getString("bind_status"));
        // No carrier card here, so traffic is not free.
        assertEquals("0", data.getString("isfree"));
    }

    @Test
    public void theCardBindingIsStoredUnderATurkishLocale() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            Page page = new Page();
            new UnifiedDispatcher().dispatch(context, new ActivityParams(Uri.parse(
                    "baiduboxapp://v1/netutils/setTrafficFreeInfo?callback=cb&params=" + Uri.encode("{\"bind_status\":\"2\"}"))), page);
            assertEquals("0", new JSONObject(page.result).getString("status"));
        } finally {
            Locale.setDefault(saved);
        }
        Page page = new Page();
        new UnifiedDispatcher().dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/netutils/isTrafficFree?callback=cb")), page);
        assertEquals("2", new JSONObject(page.result).getJSONObject("data").getString("bind_status"));
    }
}
