package com.baidu.searchbox.aps.center.ui.center;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.center.ui.detail.PluginDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The plugin center (its rows open PluginDetailActivity for inited plugins). */
@RunWith(RobolectricTestRunner.class)
public class PluginCenterActivityTest {

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The page's texts once its background loading has posted them (up to five seconds). */
    private static String waitForText(Activity activity, String wanted) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains(wanted); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder();
            texts(activity.getWindow().getDecorView(), out);
            shown = out.toString();
        }
        return shown;
    }

    @Test
    public void centerOpensWithItsTitle_aPluginTheHostNeverInitedHasNoRowAndNoDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        Plugin plugin = new Plugin("com.example.reader");
        plugin.type = 1;
        plugin.version = 3;
        plugin.name = "Example Reader";
        plugin.visible = true;
        PluginControl.getInstance(app).addPlugin(plugin, true);

        PluginCenterActivity center = Robolectric.buildActivity(PluginCenterActivity.class,
                new Intent(app, PluginCenterActivity.class)).setup().get();
        String shown = waitForText(center, "Example Reader");
        assertTrue(shown, shown.contains(center.getString(com.baidu.searchbox.R.string.aps_center_plugin_center_title)));
        // The plugin host stand-in installs nothing, so no plugin is inited and none is listed.
        assertFalse(shown, shown.contains("Example Reader"));

        Intent detailIntent = new Intent(app, PluginDetailActivity.class).putExtra("package_name", "com.example.reader");
        PluginDetailActivity detail = Robolectric.buildActivity(PluginDetailActivity.class, detailIntent).create().get();
        assertTrue(detail.isFinishing());
    }
}
