/*
 * Checks NightModeHelper's static mode switches against one subscriber. Setting night mode twice
 * is heard once, switching back to day is heard, and nothing is heard after unsubscribing, so the
 * listener sees exactly true then false. The final setDayMode leaves the process-wide mode at day.
 */
package com.baidu.searchbox.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.skin.listener.NightModeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NightModeHelperTest {

    @Test
    public void subscribersHearOnlyRealChangesUntilUnsubscribed() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        final List<Boolean> heard = new ArrayList<>();
        // The key object names the subscription and is needed again later to unsubscribe.
        Object key = new Object();
        NightModeHelper.subscribe(key, new NightModeListener() {
            @Override
            public void onNightModeChanged(boolean isNightMode) {
                heard.add(isNightMode);
            }
        });

        NightModeHelper.setNightMode(true);
        // Setting the mode that is already on is not a change, so the listener hears nothing.
        NightModeHelper.setNightMode(true);
        assertTrue(NightModeHelper.isNightMode());
        NightModeHelper.setDayMode(true);
        NightModeHelper.unsubscribe(key);
        // After unsubscribing, this change reaches no listener.
        NightModeHelper.setNightMode(true);

        // Puts the shared mode back to day; the listener is already gone, so nothing more is
        // recorded.
        NightModeHelper.setDayMode(true);

        assertEquals(2, heard.size());
        assertEquals(Boolean.TRUE, heard.get(0));
        assertEquals(Boolean.FALSE, heard.get(1));
    }
}
