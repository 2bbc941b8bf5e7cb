package com.baidu.searchbox.reactnative;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RNSwitchManagerTest {

    @Test
    public void withComboOffTheNormalSwitchIsOnWhenItsFlagIs() {
        String version = RNVersion.version;
        try {
            RNSwitchManager.getInstance().setNormalSwitch(true);
            RNSwitchManager.getInstance().setComboSwitch(false);
            assertTrue(RNRuntimeUtils.isNormalSwitchOn());
        } finally {
            RNVersion.setVersion(version);
        }
    }
}
