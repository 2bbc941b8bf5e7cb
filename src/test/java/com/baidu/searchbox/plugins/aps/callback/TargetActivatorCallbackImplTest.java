/*
 * Robolectric tests of the host's callbacks into the plugin center, driven through the center's
 * own entry points. The first calls TargetActivatorProxy.loadTargetAndRun for the WebView kernel's
 * id and for an unknown package: only the kernel must yield code 10 and start a PluginActivity
 * carrying its id. The second tells the center's UI callback that the center page was created,
 * asks it for extra uninstalled list items and clicks the single item, which must open the
 * kernel's PluginActivity. Each test calls PluginManager.init before using the center.
 */
package com.baidu.searchbox.plugins.aps.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The host's answers to the plugin center, registered by the manifest's meta-data. */
@RunWith(RobolectricTestRunner.class)
public class TargetActivatorCallbackImplTest {

    @Test
    public void failedOpenOfAHostPlugin_opensItsPluginPage_anUnknownPackageIsLeftToTheCenter() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        // The host's plugins are initialised after PluginManager.init and before the kernel id is
        // read and loaded.
        PluginManager2.getInstance(app).initPlugins(app);
        String kernel = WebViewKernelManager.getInstance(app).getId();

        // The plugin host stand-in installs nothing, so the open fails and the host's handler runs.
        int code = TargetActivatorProxy.loadTargetAndRun(app, kernel, 0,
                PluginInvokeArgs.packArgs(kernel, null, null, false, false, false, 1, null));
        assertEquals(10, code);
        // getNextStartedActivity removes the start it returns, so the null check after the second
        // load sees only starts made by that load.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(kernel, started.getStringExtra(PluginActivity.EXTRA_PLUGIN_ID));

        int unknown = TargetActivatorProxy.loadTargetAndRun(app, "com.example.unknown", 0,
                PluginInvokeArgs.packArgs("com.example.unknown", null, null, false, false, false, 1, null));
        // The unknown package must get a code other than 10 and start no activity.
        assertNotEquals(10, unknown);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pluginCenterListsTheHostsKernel_enteringItOpensItsPluginPage() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        UICallback ui = CenterCallbackController.getInstance(app).getUICallback();
        // The callback is told that a TYPE_CENTER page was created before its list items are
        // requested. The activity and bundle arguments are null.
        ui.onActivityCreated(null, null, new UICallback.PageType(UICallback.PageType.TYPE_CENTER, null));

        List<UICallback.ListItem> items = ui.getExtraUninstalledListItems(app);
        String kernel = WebViewKernelManager.getInstance(app).getId();
        // Exactly one extra item is expected, and its id must be the kernel's.
        assertEquals(1, items.size());
        assertEquals(kernel, items.get(0).getId());

        // Calling the item's enterListener directly does what a tap on its row would, without
        // laying out a list.
        items.get(0).enterListener.onClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(kernel, started.getStringExtra(PluginActivity.EXTRA_PLUGIN_ID));
    }
}
