/*
 * Walks the developer settings screens: the about logo gated on AppConfig's debug flag, the config
 * web page whose JavaScript bridge writes the config file, the plugin tools link, the scheme
 * debugger, and the SDK debug panel. Tests overwrite the static sDebug field by reflection, so
 * setUp saves its value and tearDown restores it for later tests. Started activities are read one
 * at a time from the application's queue, which is cleared before each test.
 */
package com.baidu.searchbox.developer;

import static com.baidu.searchbox.developer.DebugPanelScreensTest.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.searchbox.AboutActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The developer settings that the about screen's logo opens in debug builds, the config page and
 * plugin tools they lead to, the scheme debugger and the SDK debug panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsScreensTest {

    private Application app;
    private boolean debugBefore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        debugBefore = AppConfig.isDebug();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so a reflected sDebug value never leaks into
        // other tests.
        ReflectionHelpers.setStaticField(AppConfig.class, "sDebug", debugBefore);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutLogoTappedFourTimesOpensDeveloperSettingsOnlyInDebugBuilds() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.about_logo_icon);

        // With debug off, four logo taps start nothing.
        ReflectionHelpers.setStaticField(AppConfig.class, "sDebug", false);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertEquals(null, nextStarted());

        // With debug on, four more taps must start AboutSettingsActivity.
        ReflectionHelpers.setStaticField(AppConfig.class, "sDebug", true);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        Intent intent = nextStarted();
        assertEquals(AboutSettingsActivity.class.getName(), intent.getComponent().getClassName());
        AboutSettingsActivity settings = Robolectric.buildActivity(AboutSettingsActivity.class, intent).setup().get();
        assertNotNull(findByText(root(settings), "一键清除全部数据"));
    }

    @Test
    public void configPageSavesWhatItsPageAppliesToTheConfigFile() throws Exception {
        AboutSettingsActivity settings = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
        findByText(root(settings), "配置文件").performClick();
        Intent intent = nextStarted();
        // The page gets the config URL in the load_url extra.
        assertEquals(AppConfig.getConfigUrl(), intent.getStringExtra("load_url"));
        ConfigWebActivity page = Robolectric.buildActivity(ConfigWebActivity.class, intent).setup().get();
        assertNotNull(findByText(root(page), app.getString(R.string.config_web_title)));

        // Calls the object registered on the system WebView under the name Bdbox_android_appConfig
        // directly, as page script would.
        Object bridge = shadowOf(page.mWebView.getCurrentWebView().getSystemWebView())
                .getJavascriptInterface("Bdbox_android_appConfig");
        ((ConfigWebActivity.ConfigJSInterface) bridge).applyConfig("{\"k\":\"v\"}");
        File file = new File(app.getFilesDir(), AppConfig.getConfigFileName());
        // The file is written after applyConfig returns, so the test polls up to 100 times at 20
        // ms (about two seconds) for it to appear. It then waits another 50 ms so the write can
        // finish before the file is read.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        assertEquals("{\"k\":\"v\"}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Once saved, the config is put in force (and the app restarts); the saved file stays.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        // AppConfig must now report the saved file as its debug config file.
        assertEquals(file, AppConfig.getDebugConfigFile());
    }

    @Test
    public void pluginToolsOpenThePluginCenter() {
        DebugPluginThirdActivity tools = Robolectric.buildActivity(DebugPluginThirdActivity.class).setup().get();
        findByText(root(tools), "插件中心").performClick();
        Intent intent = nextStarted();
        assertEquals(DebugPluginCenterActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void schemeDebuggerDispatchesTheTypedScheme() {
        DebugSchemeActivity debugger = Robolectric.buildActivity(DebugSchemeActivity.class).setup().get();
        // With the field empty, launching starts nothing.
        debugger.launchButton.performClick();
        assertEquals(null, nextStarted());

        // The inner url is percent-encoded, so the scheme's query keeps it whole.
        debugger.mEditText.setText("baiduboxapp://v1/easybrowse/open?url=http%3A%2F%2F127.0.0.1%2Fpage");
        debugger.launchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertNotNull(intent);
        // The debugger stays open after it dispatches the scheme.
        assertFalse(debugger.isFinishing());
    }

    @Test
    public void sdkDebugPanelShowsTheAppInfo() {
        // The full name is used because this is a different class with the same simple name as the
        // panel in this package.
        com.baidu.searchbox.tools.develop.DebugMainActivity panel = Robolectric.buildActivity(
                com.baidu.searchbox.tools.develop.DebugMainActivity.class).setup().get();
        assertNotNull(findByText(root(panel), "基础功能"));
        assertNotNull(findByText(root(panel), app.getPackageName()));
    }
}
