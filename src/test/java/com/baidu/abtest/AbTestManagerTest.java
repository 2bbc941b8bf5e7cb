/*
 * Checks that switch lookups return the caller's default until update() supplies server values,
 * and that afterwards the given switches and the experiment list take their place.
 */
package com.baidu.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbTestManagerTest {
    @Test
    public void serverSwitchesAndExperimentsReplaceTheDefaults() throws Exception {
        AbTestManager manager = AbTestManager.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(manager.getSwitch("tcspeedup", false));
        assertEquals(2, manager.getSwitch("seachbox_ui_ab", 2));

        // The JSON carries a switch object and an exps array of id/version pairs, and one update
        // call is expected to read both.
        manager.update(new JSONObject("{\"switch\":{\"tcspeedup\":true,\"seachbox_ui_ab\":3},"
                + "\"exps\":[{\"id\":12,\"version\":3},{\"id\":7,\"version\":1}]}"));

        assertTrue(manager.getSwitch("tcspeedup", false));
        assertEquals(3, manager.getSwitch("seachbox_ui_ab", 2));
        assertEquals("dflt", manager.getSwitch("unknown", "dflt"));
        List<ExperimentInfo> exps = manager.getExperimentList();
        assertEquals(2, exps.size());
        // Running experiments are expected to join as id_version pairs separated by commas, in the
        // order the array lists them: 12_3, then 7_1.
        assertEquals("12_3,7_1", manager.getRunningExperiments());
    }
}
