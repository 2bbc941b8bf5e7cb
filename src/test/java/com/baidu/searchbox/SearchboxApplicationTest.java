/*
 * Checks under Robolectric that the application object built for the test is SearchboxApplication
 * and that isMainProcess reports true; with ShadowSearchboxApplication in use, that answer comes
 * from the ActivityManager fallback.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchboxApplicationTest {

    @Test
    public void startsAsTheMainProcess() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SearchboxApplication);
        assertTrue(SearchboxApplication.isMainProcess());
    }
}
