package com.baidu.searchbox.aps.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityDialogTest {

    @Test
    public void builderStartsTheDialogScreenWithItsTexts_withoutABuilderItCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        new PluginActivityDialog.DialogBuilder()
                .setTitle("Install plugin")
                .setMessage("The plugin is not installed.")
                .show(app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PluginActivityDialog.class.getName(), started.getComponent().getClassName());
        PluginActivityDialog dialog = Robolectric.buildActivity(PluginActivityDialog.class, started).setup().get();
        TextView title = dialog.findViewById(ResourceUtils.getHostIdId("aps_base_dialog_title"));
        TextView message = dialog.findViewById(ResourceUtils.getHostIdId("aps_base_dialog_message"));
        assertEquals("Install plugin", title.getText().toString());
        assertEquals("The plugin is not installed.", message.getText().toString());

        // The builder was taken by the first screen, so the same intent opens nothing.
        PluginActivityDialog again = Robolectric.buildActivity(PluginActivityDialog.class, started).create().get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPositiveButtonWithoutItsOwnColourKeepsAVisibleLabel() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        new PluginActivityDialog.DialogBuilder().setMessage("Install?").setPositiveButton("OK", null).show(app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        PluginActivityDialog dialog = Robolectric.buildActivity(PluginActivityDialog.class, started).setup().get();
        TextView positive = dialog.findViewById(ResourceUtils.getHostIdId("aps_base_positive_button"));
        assertNotEquals(0, positive.getCurrentTextColor());
    }
}
