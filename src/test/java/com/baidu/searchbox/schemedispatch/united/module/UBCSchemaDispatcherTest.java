/*
 * Tests how a page times named slots inside a UBC flow through the "ubc" scheme module. One
 * UBCSchemaDispatcher is registered with a UnifiedDispatcher, much as a light browser would do it,
 * and startSlot and endSlot schemes are sent to it. Until setFlow hands it a Flow, a slot request
 * fails with status 201; after that, a slot's started state is read straight from the Flow's slot
 * map. The flow must be set before the slots are dispatched.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.ubc.Flow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UBCSchemaDispatcherTest {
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
    /**
     * One module instance is shared by the registration and the test, so setFlow on it changes
     * what the registered dispatcher sees.
     */
    private final UBCSchemaDispatcher ubc = new UBCSchemaDispatcher();
    private UnifiedDispatcher pageDispatcher;

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // As the light browser registers the page's "ubc" module.
        pageDispatcher = new UnifiedDispatcher();
        pageDispatcher.registerDispatcher("ubc", ubc);
    }

    /**
     * Returns the params rather than the handled flag, because a scheme without a callback leaves
     * its answer in params.result.
     */
    private ActivityParams dispatch(String scheme, Page page) {
        ActivityParams params = new ActivityParams(Uri.parse(scheme));
        pageDispatcher.dispatch(context, params, page);
        return params;
    }

    @Test
    public void thePageTimesItsPartsInThePagesFlow() throws Exception {
        // Before the screen hands its flow over, a slot has nowhere to go.
        assertEquals("201", dispatch("baiduboxapp://v1/ubc/startSlot?slot=video", new Page()).result.getString("status"));

        // The Flow is built directly and passed to the module instead of being started through
        // UBC, so the test can read its slot map.
        Flow flow = new Flow("346", 1, 0);
        ubc.setFlow(flow);
        Page page = new Page();
        // The info JSON is URI-encoded so it stays one query value; with a callback present, the
        // status comes back through the page.
        dispatch("baiduboxapp://v1/ubc/startSlot?slot=video&callback=cb&info=" + Uri.encode("{\"vid\":\"7\"}"), page);
        assertEquals("0", new JSONObject(page.result).getString("status"));
        // Slots are keyed by their slot name, here "video".
        assertTrue(flow.mSlotMaps.get("video").isStarted());
        // endSlot needs no callback; its effect can only be seen in the slot's started state.
        dispatch("baiduboxapp://v1/ubc/endSlot?slot=video", new Page());
        assertFalse(flow.mSlotMaps.get("video").isStarted());
    }
}
