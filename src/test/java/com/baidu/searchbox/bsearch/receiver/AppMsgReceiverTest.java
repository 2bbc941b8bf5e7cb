package com.baidu.searchbox.bsearch.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import org.robolectric.util.ReflectionHelpers;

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
        for (int i = 0; i < 600 && cache.needsUpdate(AppTable.TABLE_NAME); i++) {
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

    /** A re-sync keeps the clicks of an app, though an app installed meanwhile comes before it. */
    @Test
    public void resyncKeepsTheClicksOfAnApp() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppTable.class, "instance", null);
        AppTable table = AppTable.getInstance(app, SQLiteDatabase.create(null));
        table.prepareSync();
        install(app, "org.example.zed");
        assertTrue(table.syncTable());
        table.recordClick(null, table.findId("org.example.zed", -1));
        install(app, "org.example.alpha");
        assertTrue(table.syncTable());
        Cursor c = table.mDb.rawQuery("SELECT clicks FROM " + AppTable.TABLE_NAME + " WHERE package = ?",
                new String[]{"org.example.zed"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    private static void install(Application app, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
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
