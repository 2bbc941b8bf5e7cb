/*
 * Checks that the old version code is the one a previous run stored under key_version_code. Asking
 * for it stores the current code under that key, yet later calls in the same run still answer with
 * the old code 5.
 */
package com.baidu.searchbox.util.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    @Test
    public void oldVersionIsWhatThePreviousRunRecordedAndTheCurrentOneIsRecordedForTheNext() {
        // As the application does at start.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils2.setInt("key_version_code", 5);

        assertEquals(5, VersionUtils.getOldVersionCode(context));
        assertEquals(VersionUtils.getCurrentVersionCode(context), PreferenceUtils2.getInt("key_version_code", -1));
        // asked again in the same run, the answer stays the previous run's code
        assertEquals(5, VersionUtils.getOldVersionCode(context));
    }
}
