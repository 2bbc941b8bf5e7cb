package com.baidu.searchbox.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug panel (developer.DebugMainActivity) that the personal centre's "debug" item opens by
 * command, and the developer screens its buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelScreensTest {

    /** The command PersonalGroupAdapter gives its "debug" item. */
    private static final String DEBUG_ITEM_COMMAND = "{\"miv_v\":\"16786176\",\"intent\":\"intent:#Intent;"
            + "component=com.baidu.searchbox/.developer.DebugMainActivity;end\",\"mode\":\"0\"}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
    }

    static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Opens the debug panel from the personal centre's command. */
    private Activity openPanel() {
        assertTrue(Utility.invokeCommand(app, DEBUG_ITEM_COMMAND));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(DebugMainActivity.class, intent).setup().get();
        assertNotNull(findByText(root(panel), "业务模块"));
        return panel;
    }

    /** Clicks the panel button with this text and opens the screen it starts. */
    private <T extends Activity> T openFromPanel(String button, Class<T> screen) {
        Activity panel = openPanel();
        View view = findByText(root(panel), button);
        assertNotNull(button, view);
        view.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The panel's tab indicator is a thin line under the selected tab, not a block over its name. */
    @Test
    public void tabIndicatorIsALineUnderTheSelectedTab() {
        Activity panel = openPanel();
        View tab = findByText(root(panel), "基础功能");
        int indicator = panel.getResources().getDrawable(R.drawable.download_tab_indi).getIntrinsicHeight();
        assertTrue(indicator > 0 && indicator < tab.getHeight() / 4);
    }

    @Test
    public void commandPageListsTheEntriesItCanInvoke() {
        DebugCmdActivity cmd = openFromPanel("Command组合页面", DebugCmdActivity.class);
        assertNotNull(findByText(root(cmd), "Invoke CMD"));
        assertNotNull(findByText(root(cmd), "小说"));
        // Rows taller than the page reach past its bottom, to be scrolled to.
        assertTrue(findByText(root(cmd), "插件入口").getHeight() > 0);
        assertTrue(cmd.pluginsLayout.getBottom() > cmd.rootContainer.getHeight());
        // With nothing on the clipboard, "Invoke CMD" still offers its (empty) command.
        findByText(root(cmd), "Invoke CMD").performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** The panel's comment popup opens over the panel with its comment list. */
    @Test
    public void commentPopupOpensWithItsList() {
        Activity panel = openPanel();
        findByText(root(panel), "评论popup").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertNotNull(popup.getContentView().findViewById(com.baidu.searchbox.R.id.commentList));
    }

    @Test
    public void abTestPageShowsItsSections() {
        DebugAbTestActivity ab = openFromPanel("Abtest配置详情", DebugAbTestActivity.class);
        assertNotNull(findByText(root(ab), "正在进行中的实验"));
    }

    @Test
    public void reactNativePageOffersItsBundleTools() {
        DebugRNActivity rn = openFromPanel("React-Native-Debug", DebugRNActivity.class);
        assertNotNull(findByText(root(rn), "安装SD卡中的预置包"));
    }

    @Test
    public void pluginCenterOpensAndItsDatabaseItemOpensThePluginDetail() {
        DebugPluginCenterActivity center = openFromPanel("插件中心", DebugPluginCenterActivity.class);
        assertNotNull(findByText(root(center), "数据库插件列表"));

        // A database list item opens the detail of its package (DbPluginItemClickListener).
        new DbPluginItemClickListener(center, "com.example.plugin").onClick(null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DebugPluginActivity detail = Robolectric.buildActivity(DebugPluginActivity.class, intent).setup().get();
        assertFalse(detail.isFinishing());
        assertNotNull(findByText(root(detail), "packageName:com.example.plugin"));
    }

    @Test
    public void pluginDetailWithoutPackageFinishes() {
        DebugPluginActivity detail = Robolectric.buildActivity(DebugPluginActivity.class,
                new Intent(app, DebugPluginActivity.class)).create().get();
        assertTrue(detail.isFinishing());
    }
}
