package com.baidu.searchbox.aps.center.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.LaunchTaskManager;
import com.baidu.searchbox.PluginListUpdateTask;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.base.ui.PluginActivityDialog;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.aps.center.ui.detail.PluginDetailActivity;
import com.baidu.searchbox.feedback.FeedbackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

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
    public void centerOpensWithItsTitle_aKnownUninstalledPluginIsListedAndItsRowOpensItsInstallPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        Plugin plugin = new Plugin("com.example.reader");
        plugin.type = 2;
        plugin.version = 3;
        plugin.name = "Example Reader";
        plugin.visible = true;
        PluginControl.getInstance(app).addPlugin(plugin, true);
        // The launch task inits every known plugin; the plugin host stand-in installs none.
        new PluginListUpdateTask(new LaunchTaskManager()).run();

        PluginCenterActivity center = Robolectric.buildActivity(PluginCenterActivity.class,
                new Intent(app, PluginCenterActivity.class)).setup().get();
        String shown = waitForText(center, "Example Reader");
        assertTrue(shown, shown.contains(center.getString(com.baidu.searchbox.R.string.aps_center_plugin_center_title)));
        assertTrue(shown, shown.contains(center.getString(com.baidu.searchbox.R.string.aps_center_plugin_category_uninstalled)));
        assertTrue(shown, shown.contains("Example Reader"));

        // Its row opens its detail page, which stays open with its content laid out.
        Shadows.shadowOf(app).clearNextStartedActivities();
        center.mPluginListItemViewMap.get("com.example.reader").performClick();
        Intent detailIntent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        detailIntent.putExtra(PluginDetailActivity.EXTRA_ACTION_START_INSTALL, true);
        PluginDetailActivity detail = Robolectric.buildActivity(PluginDetailActivity.class, detailIntent).setup().get();
        waitForText(detail, "Example Reader");
        assertFalse(detail.isFinishing());
        View zone = detail.findViewById(com.baidu.searchbox.R.id.aps_center_detail_zone);
        assertTrue(zone.getWidth() > 0 && zone.getHeight() > 0);
        assertTrue(((ViewGroup) zone).getChildCount() > 0);
    }

    @Test
    public void aPluginTheAppShipsIsInitedAtLaunch_itsDetailPageOpensAndTheFaqGetsTheActivatorsInstallPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        // An earlier test's managers have read their presets and callbacks already.
        ReflectionHelpers.setStaticField(PluginInitManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(CenterCallbackController.class, "sInstance", null);
        new PluginListUpdateTask(new LaunchTaskManager()).run();
        assertTrue(PluginInitManager.getInstance(app).hasInited("com.baidu.ufosdk"));

        Intent intent = new Intent(app, PluginDetailActivity.class)
                .putExtra(PluginDetailActivity.EXTRA_PACKAGE_NAME, "com.baidu.ufosdk");
        PluginDetailActivity detail = Robolectric.buildActivity(PluginDetailActivity.class, intent).setup().get();
        String shown = waitForText(detail, "Feedback");
        assertFalse(detail.isFinishing());
        assertTrue(shown, shown.contains("Feedback"));
        View zone = detail.findViewById(com.baidu.searchbox.R.id.aps_center_detail_zone);
        assertTrue(zone.getWidth() > 0 && zone.getHeight() > 0);

        // The FAQ entry invokes the not-installed plugin: the activator asks to install it.
        TargetActivatorProxy.sHasShowDialogSet.clear();
        Shadows.shadowOf(app).clearNextStartedActivities();
        FeedbackHelper.openFaqActivity("2");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivityDialog.class.getName(), prompt.getComponent().getClassName());
        // The prompt shows its two buttons, with no empty third one between them.
        PluginActivityDialog dialog = Robolectric.buildActivity(PluginActivityDialog.class, prompt).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(com.baidu.searchbox.R.id.aps_base_positive_button).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(com.baidu.searchbox.R.id.aps_base_negative_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(com.baidu.searchbox.R.id.aps_base_neutral_button).getVisibility());
    }
}
