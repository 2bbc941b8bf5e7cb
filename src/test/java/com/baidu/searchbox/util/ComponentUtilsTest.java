/*
 * Checks that ComponentUtils reports a component as enabled only after it is switched on at run
 * time, and not while it is left to its manifest. Switching it off again makes it report disabled.
 */
package com.baidu.searchbox.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentUtilsTest {

    @Test
    public void aComponentCountsAsEnabledOnlyOnceItWasSwitchedOnAtRunTime() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(context, "com.baidu.searchbox.ManageSpaceActivity");

        // left to its manifest: not switched on
        assertFalse(ComponentUtils.isComponentEnabled(context, ComponentUtils.ComponentType.ALL, component));

        // The test turns the component on and then off, which shows that the query follows the
        // latest setting and is not a one-way flag.
        ComponentUtils.setComponentEnabled(context, ComponentUtils.ComponentType.ALL, component, true);
        assertTrue(ComponentUtils.isComponentEnabled(context, ComponentUtils.ComponentType.ALL, component));

        ComponentUtils.setComponentEnabled(context, ComponentUtils.ComponentType.ALL, component, false);
        assertFalse(ComponentUtils.isComponentEnabled(context, ComponentUtils.ComponentType.ALL, component));
    }
}
