/*
 * Writes a plugin row through PluginControl and checks that PluginCache, looked up by package
 * name, reads the row's current state. It checks the install version, download version, name and
 * invoke methods, then the versions again after the row's type changes and after the row is
 * deleted.
 */
package com.baidu.searchbox.aps.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.searchbox.aps.base.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginCacheTest {

    @Test
    public void cacheFollowsThePluginTable() {
        Context context = RuntimeEnvironment.getApplication();
        PluginControl control = PluginControl.getInstance(context);
        Plugin installed = new Plugin("com.example.cache");
        // Type 1 reads back as an installed record, install version 5 and download -1; type 2
        // later reads as downloaded.
        installed.type = 1;
        installed.version = 5;
        // A comma list with a space after the comma; the lookups below must match whole entries,
        // so close is found and clo is not.
        installed.invokeMethods = "open, close";
        installed.name = "Example";
        assertTrue(control.addPlugin(installed, true));

        PluginCache cache = PluginCache.getInstance("com.example.cache");
        assertEquals(5, cache.getInstallVersion(context));
        // -1 is what the cache reports when there is no record of that kind.
        assertEquals(-1, cache.getDownloadVersion(context));
        assertEquals("Example", cache.getName(context));
        assertTrue(cache.isInstallInvokeMethod(context, "close"));
        assertFalse(cache.isInstallInvokeMethod(context, "clo"));

        // The installed record becomes a downloaded one.
        assertTrue(control.updatePluginType("com.example.cache", 2, 1, true));
        // After the record moves from type 1 to type 2, the same version, 5, moves from install to
        // download.
        assertEquals(-1, cache.getInstallVersion(context));
        assertEquals(5, cache.getDownloadVersion(context));

        assertTrue(control.deletePluginByPackageName("com.example.cache", true));
        // Once the row is deleted, the download version also falls back to -1.
        assertEquals(-1, cache.getDownloadVersion(context));
    }
}
