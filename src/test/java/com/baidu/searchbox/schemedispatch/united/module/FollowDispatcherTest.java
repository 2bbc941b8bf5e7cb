package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowDispatcherTest {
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
    public void theInterestPageMarksItsChoiceComplete() throws Exception {
        assertFalse(FollowUtils.isShowComplete(context));
        Page page = new Page();
        assertTrue(new UnifiedDispatcher().dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/follow/interest/complete?callback=cb")), page));
        assertTrue(FollowUtils.isShowComplete(context));
        assertEquals("0", new JSONObject(page.result).getJSONObject("data").getString("status"));

        // Without any parameter the scheme is refused.
        ActivityParams bare = new ActivityParams(Uri.parse("baiduboxapp://v1/follow/interest/complete"));
        assertFalse(new UnifiedDispatcher().dispatch(context, bare, new Page()));
        assertEquals(201, bare.result.getInt("status"));
    }
}
