package com.baidu.searchbox.bsearch.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.bsearch.BSearchManager;
import com.baidu.searchbox.bsearch.BSearchProxy;
import com.baidu.searchbox.bsearch.database.AppTable;
import com.baidu.searchbox.bsearch.database.TableStateCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMsgReceiverTest {

    /** After a failed app sync, an installed app's PACKAGE_ADDED re-syncs the app table with it. */
    @Test
    public void packageAddedResyncsTheAppTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        BSearchProxy.getInstance(app).syncSearchDb();
        BSearchManager manager = BSearchManager.getInstance(app);
        TableStateCache cache = TableStateCache.getInstance(app, manager.mDb);
        for (int i = 0; i < 150 && cache.needsUpdate(AppTable.TABLE_NAME); i++) {
            Thread.sleep(100);
        }
        cache.markUpdated(AppTable.TABLE_NAME, false);

        ComponentName installed = new ComponentName("org.example.newapp", "org.example.newapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installed);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installed, launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.newapp")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(waitForApp(manager, "org.example.newapp"));
    }

    private static boolean waitForApp(BSearchManager manager, String pkg) throws Exception {
        for (int i = 0; i < 600; i++) {
            Cursor c = manager.mDb.rawQuery("SELECT 1 FROM " + AppTable.TABLE_NAME + " WHERE package = ?",
                    new String[]{pkg});
            boolean found = c.moveToFirst();
            c.close();
            if (found) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
